// Stand-in for Minecraft's FriendlyByteBuf, over a netty buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/**
 * Wraps a ByteBuf here; the real class extends ByteBuf.
 */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }
    public ByteBuf writeFloat(float value) { return source.writeFloat(value); }
    public ByteBuf writeBoolean(boolean value) { return source.writeBoolean(value); }
    public float readFloat() { return source.readFloat(); }
    public boolean readBoolean() { return source.readBoolean(); }
}
