/*
 * Defines the one network channel and the single message that carries a player's stamina and
 * exhaustion state to their client. StaminaMod's constructor calls register before anything is
 * sent. StaminaHandler then sends a CStaminaSync every few game ticks, and handle copies the two
 * values into the static StaminaClientData fields that the HUD reads.
 */
package com.calvimex.stamina;

import com.calvimex.stamina.client.StaminaClientData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkHandler {
    /**
     * Each side reports protocol "1" and accepts only a peer that reports exactly "1", so a peer
     * with any other string is rejected.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(StaminaMod.MODID, "main"),
            () -> "1",
            version -> "1".equals(version),
            version -> "1".equals(version)
    );

    private NetworkHandler() {}

    public static void register() {
        // Discriminator 0 identifies this message on the channel, so any further message type
        // needs a different id.
        CHANNEL.registerMessage(0, CStaminaSync.class, CStaminaSync::encode, CStaminaSync::decode, CStaminaSync::handle);
    }

    public record CStaminaSync(float stamina, boolean exhausted) {
        public static void encode(CStaminaSync msg, FriendlyByteBuf buf) {
            buf.writeFloat(msg.stamina);
            buf.writeBoolean(msg.exhausted);
        }

        /**
         * This reads the float and then the boolean, in the same order encode writes them;
         * changing the order on only one side corrupts both values.
         */
        public static CStaminaSync decode(FriendlyByteBuf buf) {
            return new CStaminaSync(buf.readFloat(), buf.readBoolean());
        }

        public static void handle(CStaminaSync msg, Supplier<NetworkEvent.Context> ctx) {
            // The copy is queued with enqueueWork so the fields change on the main thread, not the
            // network thread; setting received lets the HUD start drawing.
            ctx.get().enqueueWork(() -> {
                StaminaClientData.stamina = msg.stamina;
                StaminaClientData.exhausted = msg.exhausted;
                StaminaClientData.received = true;
            });
            ctx.get().setPacketHandled(true);
        }
    }
}
