// Does the game's part for one player, so the mod can be run and seen: it constructs the mod and posts its events.
package example;

import com.calvimex.stamina.StaminaData;
import com.calvimex.stamina.StaminaHandler;
import com.calvimex.stamina.StaminaMod;
import com.calvimex.stamina.client.StaminaClientData;
import com.calvimex.stamina.client.StaminaHud;
import com.tacz.guns.api.item.GunItem;
import com.tacz.guns.resource.CommonAssetsManager;
import com.tacz.guns.resource.pojo.data.gun.GunData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public final class ExampleGame {
    private ExampleGame() {}

    public static void main(String[] args) {
        new StaminaMod();
        Level level = new Level(false);
        ServerPlayer player = new ServerPlayer(level);
        Minecraft.m_91087_().f_91074_ = new LocalPlayer(new Level(true));
        int ticks = arg(args, 0, 500);
        int sprintTicks = arg(args, 1, 200);
        int jumpEvery = arg(args, 2, 0);
        if (args.length > 3) {
            ResourceLocation gunId = new ResourceLocation("tacz", "example_gun");
            CommonAssetsManager.getInstance().guns.put(gunId, new GunData(Float.parseFloat(args[3])));
            player.mainHand = new ItemStack(new GunItem(gunId));
        }

        for (int tick = 1; tick <= ticks; tick++) {
            level.gameTime++;
            player.m_6858_(tick <= sprintTicks);
            if (jumpEvery > 0 && tick % jumpEvery == 0) StaminaHandler.onJump(new LivingEvent.LivingJumpEvent(player));
            // Calls the handler directly with only the END phase, whereas Forge posts each player
            // tick on its event bus in both START and END phases.
            StaminaHandler.onPlayerTick(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            GuiGraphics gui = new GuiGraphics();
            // Draws the HUD once per tick here, whereas Minecraft fires RenderGuiEvent.Post on
            // every rendered frame, often several per tick.
            StaminaHud.onRenderGui(new RenderGuiEvent.Post(gui));
            if (tick % 20 != 0) continue;
            StringBuilder drawn = new StringBuilder(gui.fills.isEmpty() ? " nothing" : "");
            for (int[] f : gui.fills) drawn.append(String.format(" (%d,%d)-(%d,%d) #%08X", f[0], f[1], f[2], f[3], f[4]));
            StaminaData.Data data = StaminaData.get(player);
            System.out.printf("tick %d: server %.2f exhausted %b; client %.2f exhausted %b; HUD drew%s%n",
                    tick, data.stamina, data.exhausted, StaminaClientData.stamina, StaminaClientData.exhausted, drawn);
        }
        StaminaHandler.onLogout(new PlayerEvent.PlayerLoggedOutEvent(player));
        System.out.println("player logged out");
    }

    private static int arg(String[] args, int index, int fallback) {
        return args.length > index ? Integer.parseInt(args[index]) : fallback;
    }
}
