/*
 * Turns the weight of a TaCZ gun into a cost multiplier for stamina. The static block resolves
 * five methods once and sets available only if every lookup succeeds. gunWeightMultiplier then
 * follows the chain stack, gun interface, gun id, asset manager, gun data and weight. A missing
 * link, a null anywhere or any thrown error yields 1.0.
 */
package com.calvimex.stamina;

import java.lang.reflect.Method;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class TaczCompat {
    private static boolean available = false;

    private static Method getIGunOrNull;
    private static Method getGunId;
    private static Method getInstance;
    private static Method getGunData;
    private static Method getWeight;

    // TaCZ is optional, so its API is looked up reflectively.
    static {
        try {
            Class<?> igun = Class.forName("com.tacz.guns.api.item.IGun");
            Class<?> manager = Class.forName("com.tacz.guns.resource.CommonAssetsManager");
            Class<?> gunData = Class.forName("com.tacz.guns.resource.pojo.data.gun.GunData");
            getIGunOrNull = igun.getMethod("getIGunOrNull", ItemStack.class);
            getGunId = igun.getMethod("getGunId", ItemStack.class);
            getInstance = manager.getMethod("getInstance");
            getGunData = manager.getMethod("getGunData", ResourceLocation.class);
            getWeight = gunData.getMethod("getWeight");
            available = true;
        } catch (Throwable ignored) {
            available = false;
        }
    }

    private TaczCompat() {}

    public static boolean isAvailable() {
        return available;
    }

    public static float gunWeightMultiplier(ItemStack stack) {
        // A result of 1.0 means the base cost: it is returned when the compat is unavailable and
        // for a null stack or one flagged by m_41619_.
        if (!available || stack == null || stack.m_41619_()) {
            return 1.0f;
        }
        try {
            Object igun = getIGunOrNull.invoke(null, stack);
            if (igun == null) return 1.0f;
            Object gunId = getGunId.invoke(igun, stack);
            if (gunId == null) return 1.0f;
            Object manager = getInstance.invoke(null);
            if (manager == null) return 1.0f;
            Object data = getGunData.invoke(manager, gunId);
            if (data == null) return 1.0f;
            // The cast unboxes the reflective result, so a weight that is not a Float throws here,
            // is caught below and gives 1.0.
            float weight = (float) getWeight.invoke(data);
            float mult = 1.0f + weight * 0.15f;
            // Each unit of weight adds 15%, then the value is clamped to 1.15..2.5. Weight 4 gives
            // 1.6, weight 0 or below gives 1.15, and weight 12 would give 2.8 but is capped at
            // 2.5.
            return Math.max(1.15f, Math.min(2.5f, mult));
        } catch (Throwable ignored) {
            return 1.0f;
        }
    }
}
