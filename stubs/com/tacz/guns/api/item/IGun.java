// Stand-in for TaCZ's gun item API.
package com.tacz.guns.api.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Declares only getGunId, whereas TaCZ's own IGun declares many more gun methods.
 */
public interface IGun {
    static IGun getIGunOrNull(ItemStack stack) { return stack.item() instanceof IGun gun ? gun : null; }
    ResourceLocation getGunId(ItemStack stack);
}
