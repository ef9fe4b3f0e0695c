// Stand-in for a TaCZ gun item, which answers its gun id.
package com.tacz.guns.api.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class GunItem extends Item implements IGun {
    private final ResourceLocation gunId;

    public GunItem(ResourceLocation gunId) { this.gunId = gunId; }
    public ResourceLocation getGunId(ItemStack stack) { return gunId; }
}
