/*
 * Holds each player's stamina and exhaustion flag in a static map keyed by a UUID taken from the
 * player, next to the tuning constants that both the server rules and the HUD use.
 */
package com.calvimex.stamina;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;

public final class StaminaData {
    public static final float MAX = 100.0f;
    public static final float RUN_COST = 0.6f;
    public static final float JUMP_COST = 6.0f;
    public static final float REGEN = 0.42f;
    public static final float DANGER_RATIO = 0.30f;

    private static final Map<UUID, Data> PLAYERS = new HashMap<>();

    public static final class Data {
        public float stamina = MAX;
        public boolean exhausted = false;
    }

    private StaminaData() {}

    public static Data get(Player player) {
        // The first lookup creates a full, non-exhausted entry, so callers never get null; the
        // entry stays until remove.
        return PLAYERS.computeIfAbsent(player.m_20148_(), u -> new Data());
    }

    public static void remove(Player player) {
        PLAYERS.remove(player.m_20148_());
    }
}
