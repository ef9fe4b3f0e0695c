// Stand-in for Minecraft's Level: its side and the game time the host advances.
package net.minecraft.world.level;

public class Level {
    public final boolean f_46443_;
    public long gameTime;

    public Level(boolean clientSide) { f_46443_ = clientSide; }
    public long m_46467_() { return gameTime; }
}
