/*
 * Draws a stamina bar centred near the bottom of the screen after the GUI renders, using the
 * values in StaminaClientData. Nothing is drawn before the first sync arrives, or for players
 * flagged by m_7500_ or m_5833_. It is also hidden while stamina is effectively full and the
 * player is not exhausted. The shown value eases toward the synced one on each frame, and the bar
 * turns dark red at or below the danger ratio.
 */
package com.calvimex.stamina.client;

import com.calvimex.stamina.StaminaData;
import com.calvimex.stamina.StaminaMod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = StaminaMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class StaminaHud {
    private static final int BAR_W = 150;
    private static final int BAR_H = 5;
    private static final int Y_OFFSET = 58;
    private static final int COLOR_NORMAL = 0xFFFFFFFF;
    private static final int COLOR_DANGER = 0xFF8B0000;
    private static final int COLOR_BG = 0xCC000000;
    private static final float SMOOTH = 0.25f;
    /**
     * Stamina within 0.5 of MAX counts as full and hides the bar.
     */
    private static final float HIDE_FULL = StaminaData.MAX - 0.5f;

    private static float displayStamina = StaminaData.MAX;

    private StaminaHud() {}

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        if (mc.f_91066_.f_92062_) return;
        if (!StaminaClientData.received) return;
        if (mc.f_91074_.m_7500_() || mc.f_91074_.m_5833_()) return;

        if (StaminaClientData.stamina >= HIDE_FULL && !StaminaClientData.exhausted) {
            return;
        }

        // Each frame the shown value moves 25% of the remaining gap, so going from 100 toward 40
        // it shows 85, then 73.75; the easing speed therefore depends on the frame rate.
        displayStamina += (StaminaClientData.stamina - displayStamina) * SMOOTH;

        GuiGraphics gui = event.getGuiGraphics();
        int screenW = mc.m_91268_().m_85445_();
        int screenH = mc.m_91268_().m_85446_();

        int x = (screenW - BAR_W) / 2;
        int y = screenH - Y_OFFSET;

        // The ratio is clamped to 0..1 so the fill never spills outside the background.
        float ratio = Math.max(0f, Math.min(1f, displayStamina / StaminaData.MAX));
        boolean danger = ratio <= StaminaData.DANGER_RATIO;

        // The background extends one pixel past the fill on every side, which forms a border.
        gui.m_280509_(x - 1, y - 1, x + BAR_W + 1, y + BAR_H + 1, COLOR_BG);

        int color = danger ? COLOR_DANGER : COLOR_NORMAL;

        // Truncation means a ratio of 0.5 fills 75 pixels, and any ratio under 1/150 fills
        // nothing, leaving only the background.
        int fillW = (int) (BAR_W * ratio);
        if (fillW > 0) {
            gui.m_280509_(x, y, x + fillW, y + BAR_H, color);
        }
    }
}
