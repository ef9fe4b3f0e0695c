// Stand-in for Forge's SimpleChannel: sender and receiving client share this process.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final Map<Class<?>, IndexedMessageCodec.MessageHandler<?>> codecs = new HashMap<>();

    /**
     * The index is ignored; Forge uses it as the packet discriminator.
     */
    public <M> IndexedMessageCodec.MessageHandler<M> registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        IndexedMessageCodec.MessageHandler<M> codec = new IndexedMessageCodec.MessageHandler<>(encoder, decoder, handler);
        codecs.put(type, codec);
        return codec;
    }

    // Encodes as the server would, then decodes and handles as the target's client would.
    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        // The target is ignored, so each message reaches this process's handler.
        IndexedMessageCodec.MessageHandler<M> codec = (IndexedMessageCodec.MessageHandler<M>) codecs.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        codec.encoder().accept(message, buf);
        NetworkEvent.Context context = new NetworkEvent.Context();
        codec.handler().accept(codec.decoder().apply(buf), () -> context);
    }
}
