/*
 * Checks the souled ignitium armour set and the elytra chestplate. Each case equips a player from
 * Host, places lava or a campfire at block 0, 64, 0, then ticks, hurts the player or posts events.
 * wearing always equips chest, legs and boots and adds the helmet only on request. A bare player
 * in the same setup serves as the control for several effects.
 */
package com.welroza.ignissoulfires.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.L_Ender.cataclysm.init.ModEffect;
import com.github.L_Ender.lionfishapi.server.event.StandOnFluidEvent;
import com.welroza.ignissoulfires.Host;
import com.welroza.ignissoulfires.content.config.common.ISValues;
import com.welroza.ignissoulfires.registries.ISItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 21 and 24: the souled ignitium armour set and the elytra chestplate. */
class SouledArmorTest {

    @BeforeAll
    static void boot() {
        Host.boot();
    }

    private static ServerPlayer wearing(ServerLevel level, boolean helmet) {
        ServerPlayer player = Host.player(level, null);
        if (helmet) player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ISItems.SOULED_IGNITIUM_HELMET.get()));
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ISItems.SOULED_IGNITIUM_CHESTPLATE.get()));
        player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(ISItems.SOULED_IGNITIUM_LEGGINGS.get()));
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ISItems.SOULED_IGNITIUM_BOOTS.get()));
        return player;
    }

    /** Lava at the feet, and at the eyes too when deep. */
    private static ServerLevel lava(boolean deep) {
        ServerLevel level = Host.level();
        level.setBlock(new BlockPos(0, 64, 0), Blocks.LAVA.defaultBlockState(), 3);
        if (deep) level.setBlock(new BlockPos(0, 65, 0), Blocks.LAVA.defaultBlockState(), 3);
        return level;
    }

    @Test
    void theSetKeepsOffFireAndLavaAndHealsInLava() {
        ServerPlayer armoured = wearing(lava(false), false);
        armoured.setHealth(10.0F);
        // Exactly healInterval ticks are run, so exactly one heal of healAmount is expected, with
        // no burning.
        Host.tick(armoured, ISValues.SouledIgnitiumChestplate.healInterval);
        assertEquals(10.0F + ISValues.SouledIgnitiumChestplate.healAmount, armoured.getHealth());
        assertFalse(armoured.isOnFire());

        // A bare player in the same shallow lava is the control: within 3 ticks it must drop below
        // the full 20 health and catch fire.
        ServerPlayer bare = Host.player(lava(false), null);
        Host.tick(bare, 3);
        assertTrue(bare.getHealth() < 20.0F);
        assertTrue(bare.isOnFire());
    }

    @Test
    void eyesInLavaNeedTheHelmetToo() {
        // With lava also at eye height, chest, legs and boots alone still let one tick hurt the
        // player; adding the helmet keeps health at the full 20.
        ServerPlayer noHelmet = wearing(lava(true), false);
        noHelmet.tick();
        assertTrue(noHelmet.getHealth() < 20.0F);

        ServerPlayer full = wearing(lava(true), true);
        full.tick();
        assertEquals(20.0F, full.getHealth());
    }

    @Test
    void leggingsSpeedUpSprintingInLavaAndLightCampfires() {
        ServerPlayer sprinter = wearing(lava(false), false);
        sprinter.setSprinting(true);
        sprinter.tick();
        // After one sprinting tick in shallow lava, the z speed must equal movementBoostStrength
        // within 1e-6.
        assertEquals(ISValues.SouledIgnitiumLeggings.movementBoostStrength, sprinter.getDeltaMovement().z, 1.0E-6);

        ServerLevel camp = Host.level();
        // An unlit campfire in the wearer's block must be lit after one tick of a player wearing
        // the set without a helmet.
        camp.setBlock(new BlockPos(0, 64, 0), Blocks.CAMPFIRE.defaultBlockState().setValue(CampfireBlock.LIT, false), 3);
        wearing(camp, false).tick();
        assertTrue(camp.getBlockState(new BlockPos(0, 64, 0)).getValue(CampfireBlock.LIT));
    }

    @Test
    void bootsWalkOnLavaAndIgnoreHotFloors() {
        ServerPlayer player = wearing(Host.level(), false);
        // The test reads a cancelled StandOnFluidEvent as the boots holding the player on top of
        // lava.
        assertTrue(NeoForge.EVENT_BUS.post(new StandOnFluidEvent(player, Fluids.LAVA.defaultFluidState())).isCanceled());
        // hurt returns false here because the hot-floor damage is not applied to the wearer.
        assertFalse(player.hurt(player.level().damageSources().hotFloor(), 1.0F));
        // Sneaking turns lava walking off, so the same event is no longer cancelled.
        player.setShiftKeyDown(true);
        assertFalse(NeoForge.EVENT_BUS.post(new StandOnFluidEvent(player, Fluids.LAVA.defaultFluidState())).isCanceled());

        ServerPlayer bare = Host.player(Host.level(), null);
        // Without the armour the event stays uncancelled and hot-floor damage lands.
        assertFalse(NeoForge.EVENT_BUS.post(new StandOnFluidEvent(bare, Fluids.LAVA.defaultFluidState())).isCanceled());
        assertTrue(bare.hurt(bare.level().damageSources().hotFloor(), 1.0F));
    }

    @Test
    void leggingsBrandAttackersByChance() {
        ServerPlayer player = wearing(Host.level(), false);
        Zombie attacker = Host.zombie(player.level(), 0.5, 64.0, 1.5);
        // A roll under 0.5 from the wearer's seeded random brands the attacker at amplifier 0 and
        // sets it on fire. A roll of 0.5 or more leaves the second zombie unbranded.
        player.getRandom().setSeed(Host.seedWhere(r -> r < 0.5));
        player.hurt(player.level().damageSources().mobAttack(attacker), 2.0F);
        // getEffect gives null when the brand is missing, so the test would then error with a
        // NullPointerException rather than fail the assertion.
        assertEquals(0, attacker.getEffect(ModEffect.EFFECTBLAZING_BRAND).getAmplifier());
        assertTrue(attacker.isOnFire());

        // The second attacker stands one block along x from the first, at 1.5, 64, 1.5.
        Zombie lucky = Host.zombie(player.level(), 1.5, 64.0, 1.5);
        player.getRandom().setSeed(Host.seedWhere(r -> r >= 0.5));
        player.hurt(player.level().damageSources().mobAttack(lucky), 2.0F);
        assertFalse(lucky.hasEffect(ModEffect.EFFECTBLAZING_BRAND));
    }

    @Test
    void elytraChestplateFliesWhenWorn() {
        ServerPlayer player = Host.player(Host.level(), null);
        ItemStack chest = new ItemStack(ISItems.SOULED_IGNITIUM_ELYTRA_CHESTPLATE.get());
        player.setItemSlot(EquipmentSlot.CHEST, chest);
        assertTrue(chest.getItem().canElytraFly(chest, player));
        // 19 is passed as the flight tick count; a true result lets the flight go on.
        assertTrue(chest.getItem().elytraFlightTick(chest, player, 19));
        assertTrue(ISUtils.isWearingChestplate(player));
    }
}
