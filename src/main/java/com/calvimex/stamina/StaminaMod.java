/*
 * Mod entry point whose constructor registers the stamina sync message.
 */
package com.calvimex.stamina;

import net.minecraftforge.fml.common.Mod;

@Mod(StaminaMod.MODID)
public final class StaminaMod {
    public static final String MODID = "stamina";

    public StaminaMod() {
        NetworkHandler.register();
    }
}
