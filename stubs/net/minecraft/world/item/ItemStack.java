// Stand-in for Minecraft's ItemStack: empty when it holds no item.
package net.minecraft.world.item;

public record ItemStack(Item item) {
    public boolean m_41619_() { return item == null; }
}
