/*
 * Drives the stamina mod's handlers and HUD directly, with no game running, and checks the numbers
 * they produce. The helpers build a server-side player and post end-phase tick, jump and logout
 * events, and render frames into a recording GuiGraphics. The stubbed channel decodes and handles
 * each sync packet inside the sending call, so a test can assert StaminaClientData right after a
 * tick. StaminaClientData and the gun data map are static and shared across tests, so each test
 * sets the fields it reads.
 */
package com.calvimex.stamina;

import static org.junit.jupiter.api.Assertions.*;

import com.calvimex.stamina.client.StaminaClientData;
import com.calvimex.stamina.client.StaminaHud;

import com.tacz.guns.api.item.GunItem;
import com.tacz.guns.resource.CommonAssetsManager;
import com.tacz.guns.resource.pojo.data.gun.GunData;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

class StaminaTest {
    @BeforeAll
    static void start() {
        // The mod is constructed once for the whole class, and every test then calls the handlers
        // as static methods.
        new StaminaMod();
    }

    static ServerPlayer player() {
        // Passing false makes the level server-side, with game time 0; a new player starts at 100
        // stamina, as the jump test's 94 shows.
        return new ServerPlayer(new Level(false));
    }

    static void tick(Player player) {
        // Only the END phase is posted here; the rest test shows that a START tick leaves stamina
        // unchanged.
        StaminaHandler.onPlayerTick(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }

    static void jump(Player player) {
        StaminaHandler.onJump(new LivingEvent.LivingJumpEvent(player));
    }

    static ItemStack gun(String name, Float weight) {
        ResourceLocation id = new ResourceLocation("tacz", name);
        // A null weight registers no gun data, and the code under test then uses a multiplier of
        // 1.0.
        if (weight != null) CommonAssetsManager.getInstance().guns.put(id, new GunData(weight));
        return new ItemStack(new GunItem(id));
    }

    /**
     * frames must be at least 1, or gui stays null and the return throws; each frame gets a fresh
     * GuiGraphics, so only the last frame's rectangles come back, while the HUD's smoothed value
     * carries over between frames and calls.
     */
    static List<int[]> hud(float stamina, boolean exhausted, int frames) {
        StaminaClientData.stamina = stamina;
        StaminaClientData.exhausted = exhausted;
        GuiGraphics gui = null;
        for (int i = 0; i < frames; i++) {
            gui = new GuiGraphics();
            StaminaHud.onRenderGui(new RenderGuiEvent.Post(gui));
        }
        return gui.fills;
    }

    @Test
    void sprintingDrainsAndSyncsOnlyEveryFourTicks() {
        ServerPlayer player = player();
        player.sprinting = true;
        StaminaClientData.received = false;
        // Syncs go out only at game times that are multiples of four: 7 sends nothing, while 8 and
        // 12 send.
        player.level.gameTime = 7;
        tick(player);
        // Sprinting drains 0.6 a tick, so 100 becomes 99.4, and then 98.8 at time 8.
        assertEquals(99.4f, StaminaData.get(player).stamina, 1e-4f);
        assertFalse(StaminaClientData.received);

        player.level.gameTime = 8;
        tick(player);
        assertEquals(98.8f, StaminaClientData.stamina, 1e-4f);
        assertTrue(StaminaClientData.received && !StaminaClientData.exhausted);

        StaminaData.get(player).stamina = 0.3f;
        player.level.gameTime = 12;
        // 0.3 minus 0.6 would be negative, so stamina is clamped to 0 and the exhausted flag is
        // synced.
        tick(player);
        assertEquals(0f, StaminaClientData.stamina);
        assertTrue(StaminaClientData.exhausted);
    }

    @Test
    void restRegeneratesOnlyOnServerEndTicksOfPlayersInSurvival() {
        ServerPlayer player = player();
        StaminaData.Data data = StaminaData.get(player);
        data.stamina = 50;
        StaminaHandler.onPlayerTick(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        player.creative = true;
        tick(player);
        player.creative = false;
        player.spectator = true;
        tick(player);
        player.spectator = false;
        player.level = new Level(true);
        // The same applies to a client-side level: stamina stays at 50 through all four ticks.
        tick(player);
        assertEquals(50f, data.stamina);

        player.level = new Level(false);
        tick(player);
        // Rest adds 0.42 a tick, so 50 becomes 50.42; from 99.9 it is capped at 100.
        assertEquals(50.42f, data.stamina, 1e-4f);
        data.stamina = 99.9f;
        tick(player);
        assertEquals(100f, data.stamina);
    }

    @Test
    void exhaustionCancelsSprintUntilStaminaIsBackToThirty() {
        ServerPlayer player = player();
        StaminaData.Data data = StaminaData.get(player);
        data.stamina = 0.5f;
        player.sprinting = true;
        // 0.5 minus 0.6 empties the bar, so exhaustion starts and the sprint is cancelled in the
        // same tick.
        tick(player);
        assertTrue(data.exhausted && !player.sprinting);

        data.stamina = 10;
        player.sprinting = true;
        tick(player);
        assertFalse(player.sprinting);
        data.stamina = 29.55f;
        // 29.55 plus 0.42 is 29.97, still under 30, so exhaustion holds; the next tick reaches
        // 30.39 and clears it.
        tick(player);
        assertTrue(data.exhausted);
        tick(player);
        assertFalse(data.exhausted);
    }

    @Test
    void jumpCostsSixAndExhaustsAtOnceWhenItEmptiesTheBar() {
        ServerPlayer player = player();
        StaminaData.Data data = StaminaData.get(player);
        jump(player);
        assertEquals(94f, data.stamina);

        data.stamina = 5;
        player.sprinting = true;
        // 5 minus 6 clamps to 0, and exhaustion and the sprint cancel happen at once, with no tick
        // needed.
        jump(player);
        assertTrue(data.stamina == 0 && data.exhausted && !player.sprinting);
    }

    @Test
    void heldGunRaisesCostsByWeight() {
        ServerPlayer player = player();
        player.mainHand = gun("rifle", 4f);
        jump(player);
        // A weight of 4 gives a multiplier of 1.6, so the jump costs 9.6 instead of 6.
        assertEquals(100 - 6 * 1.6f, StaminaData.get(player).stamina, 1e-4f);

        assertEquals(1.15f, TaczCompat.gunWeightMultiplier(gun("pistol", 0f)));
        assertEquals(2.5f, TaczCompat.gunWeightMultiplier(gun("cannon", 12f)));
        // A weight of 0 gives 1.15, a weight of 12 gives 2.5, and a gun id with no data gives 1.0.
        assertEquals(1.0f, TaczCompat.gunWeightMultiplier(gun("unknown", null)));
    }

    @Test
    void logoutDropsThePlayersStamina() {
        ServerPlayer player = player();
        StaminaData.get(player).stamina = 10;
        StaminaHandler.onLogout(new PlayerEvent.PlayerLoggedOutEvent(player));
        // After logout, get returns new data at 100 instead of the 10 set before.
        assertEquals(100f, StaminaData.get(player).stamina);
    }

    @Test
    void hudDrawsTheSmoothedBarOnlyWhenItShould() {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer local = new LocalPlayer(new Level(true));
        mc.f_91074_ = local;
        StaminaClientData.received = false;
        // Each case down to the spectator check must draw nothing: no sync received yet, no local
        // player, 99.5 stamina, mc.f_91066_.f_92062_ set, creative and spectator.
        assertTrue(hud(50, false, 1).isEmpty());
        StaminaClientData.received = true;
        mc.f_91074_ = null;
        assertTrue(hud(50, false, 1).isEmpty());
        mc.f_91074_ = local;
        assertTrue(hud(99.5f, false, 1).isEmpty());
        mc.f_91066_.f_92062_ = true;
        assertTrue(hud(50, false, 1).isEmpty());
        mc.f_91066_.f_92062_ = false;
        local.creative = true;
        assertTrue(hud(50, false, 1).isEmpty());
        local.creative = false;
        local.spectator = true;
        assertTrue(hud(50, false, 1).isEmpty());
        local.spectator = false;

        // From a full bar toward 61, the first frame shows 90.25, which fills 135.4 px.
        hud(100, true, 100);
        // 100 frames at 100 first settle the smoothed value; the single frame toward 61 then moves
        // a quarter of the 39 gap, giving 100 - 9.75.
        List<int[]> fills = hud(61, false, 1);
        // The background spans 152 px from x 137, and the fill starts 1 px inside it; 150 px of
        // fill at full stamina times 90.25% gives 135.4, which truncates to 135 and ends at 273.
        assertArrayEquals(new int[] {137, 181, 289, 188, 0xCC000000}, fills.get(0));
        assertArrayEquals(new int[] {138, 182, 273, 187, 0xFFFFFFFF}, fills.get(1));
        // After 100 frames the shown value reaches its target; 30.2 draws white and 29.8 dark red,
        // so the colour turns at 30 even when the player is not exhausted.
        assertEquals(0xFFFFFFFF, hud(30.2f, false, 100).get(1)[4]);
        assertEquals(0xFF8B0000, hud(29.8f, false, 100).get(1)[4]);
    }
}
