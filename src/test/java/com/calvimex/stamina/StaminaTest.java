package com.calvimex.stamina;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calvimex.stamina.client.StaminaClientData;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;

class StaminaTest {
    @BeforeAll
    static void start() {
        new StaminaMod();
    }

    static ServerPlayer player() {
        return new ServerPlayer(new Level(false));
    }

    static void tick(Player player) {
        StaminaHandler.onPlayerTick(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }

    @Test
    void sprintingDrainsAndSyncsOnlyEveryFourTicks() {
        ServerPlayer player = player();
        player.sprinting = true;
        StaminaClientData.received = false;
        player.level.gameTime = 7;
        tick(player);
        assertEquals(99.4f, StaminaData.get(player).stamina, 1e-4f);
        assertFalse(StaminaClientData.received);

        player.level.gameTime = 8;
        tick(player);
        assertEquals(98.8f, StaminaClientData.stamina, 1e-4f);
        assertTrue(StaminaClientData.received && !StaminaClientData.exhausted);

        StaminaData.get(player).stamina = 0.3f;
        player.level.gameTime = 12;
        tick(player);
        assertEquals(0f, StaminaClientData.stamina);
        assertTrue(StaminaClientData.exhausted);
    }
}
