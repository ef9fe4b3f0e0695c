// Stand-in for Minecraft's Player: the state the host sets and the mod reads.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final UUID uuid = UUID.randomUUID();
    public Level level;
    public boolean creative, spectator, sprinting;
    public ItemStack mainHand = new ItemStack(null);

    public Player(Level level) { this.level = level; }
    public UUID m_20148_() { return uuid; }
    public Level m_9236_() { return level; }
    public boolean m_7500_() { return creative; }
    public boolean m_5833_() { return spectator; }
    public boolean m_20142_() { return sprinting; }
    /**
     * Only stores it; the game also changes the speed modifier.
     */
    public void m_6858_(boolean sprinting) { this.sprinting = sprinting; }
    public ItemStack m_21205_() { return mainHand; }
}
