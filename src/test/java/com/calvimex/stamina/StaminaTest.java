package com.calvimex.stamina;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calvimex.stamina.client.StaminaClientData;

import com.tacz.guns.api.item.GunItem;
import com.tacz.guns.resource.CommonAssetsManager;
import com.tacz.guns.resource.pojo.data.gun.GunData;
import org.junit.jupiter.api.BeforeAll;
import com.tacz.guns.api.item.GunItem;
import com.tacz.guns.resource.CommonAssetsManager;
import com.tacz.guns.resource.pojo.data.gun.GunData;
import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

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

    static void jump(Player player) {
        StaminaHandler.onJump(new LivingEvent.LivingJumpEvent(player));
    }

    // A gun whose data has the given weight, or none when the weight is null.
    static ItemStack gun(String name, Float weight) {
        ResourceLocation id = new ResourceLocation("tacz", name);
        if (weight != null) CommonAssetsManager.getInstance().guns.put(id, new GunData(weight));
        return new ItemStack(new GunItem(id));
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

    @Test
    void heldGunRaisesCostsByWeight() {
        ServerPlayer player = player();
        player.mainHand = gun("rifle", 4f);
        jump(player);
        assertEquals(100 - 6 * 1.6f, StaminaData.get(player).stamina, 1e-4f);

        assertEquals(1.15f, TaczCompat.gunWeightMultiplier(gun("pistol", 0f)));
        assertEquals(2.5f, TaczCompat.gunWeightMultiplier(gun("cannon", 12f)));
        assertEquals(1.0f, TaczCompat.gunWeightMultiplier(gun("unknown", null)));
    }
}
