/*
 * Static client copy of the last synced stamina values, written by the sync handler and read by
 * the HUD.
 */
package com.calvimex.stamina.client;

import com.calvimex.stamina.StaminaData;

public final class StaminaClientData {
    public static float stamina = StaminaData.MAX;
    public static float displayStamina = StaminaData.MAX;
    public static boolean exhausted = false;
    public static boolean received = false;

    private StaminaClientData() {}
}
