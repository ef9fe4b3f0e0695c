/*
 * Applies the stamina rules on player ticks and jumps. Stamina drains while the player's m_20142_
 * flag is on and refills otherwise, and a jump subtracts a fixed cost. Both costs scale by
 * TaczCompat's multiplier for the stack from m_21205_. Reaching zero marks the player exhausted,
 * and while exhausted each tick calls m_6858_(false) until stamina recovers. A ServerPlayer
 * receives its own state every SYNC_INTERVAL game ticks, and logging out drops the map entry.
 */
package com.calvimex.stamina;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = StaminaMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class StaminaHandler {
    private static final int SYNC_INTERVAL = 4;

    private StaminaHandler() {}

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase runs, so each player's stamina changes once per tick rather than
        // twice.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().f_46443_) return;
        if (player.m_7500_() || player.m_5833_()) return;

        StaminaData.Data data = StaminaData.get(player);
        boolean running = player.m_20142_();

        if (running) {
            float mult = TaczCompat.gunWeightMultiplier(player.m_21205_());
            // With a multiplier of 1.5 the drain is 0.9 per tick, so a full bar of 100 lasts 112
            // ticks of running.
            data.stamina = Math.max(0f, data.stamina - StaminaData.RUN_COST * mult);
        } else {
            data.stamina = Math.min(StaminaData.MAX, data.stamina + StaminaData.REGEN);
        }

        if (data.stamina <= 0) {
            data.stamina = 0;
            data.exhausted = true;
        } else if (data.exhausted && data.stamina >= StaminaData.MAX * StaminaData.DANGER_RATIO) {
            data.exhausted = false;
        }

        if (data.exhausted) {
            player.m_6858_(false);
        }

        // A sync goes out only on game ticks divisible by 4, so a change from a jump reaches the
        // client on the next such tick.
        if (player instanceof ServerPlayer sp && (sp.m_9236_().m_46467_() % SYNC_INTERVAL == 0)) {
            NetworkHandler.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> sp),
                    new NetworkHandler.CStaminaSync(data.stamina, data.exhausted)
            );
        }
    }

    @SubscribeEvent
    public static void onJump(LivingEvent.LivingJumpEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;
        if (player.m_7500_() || player.m_5833_()) return;

        StaminaData.Data data = StaminaData.get(player);
        float mult = TaczCompat.gunWeightMultiplier(player.m_21205_());
        data.stamina = Math.max(0f, data.stamina - StaminaData.JUMP_COST * mult);

        if (data.stamina <= 0) {
            data.exhausted = true;
            player.m_6858_(false);
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() != null) {
            StaminaData.remove(event.getEntity());
        }
    }
}
