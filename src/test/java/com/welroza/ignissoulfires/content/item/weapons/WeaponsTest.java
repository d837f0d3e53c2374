/*
 * Checks the Incinerator, Immolator, Gauntlet of Bulwark and Bulwark of the Soul Flame on a stone
 * floor. Each weapon is used and held for a counted number of ticks through Host.tick, then
 * released. Results are read from Flame_Strike_Entity spawns, zombie effects and health, motion,
 * Cataclysm's charge attachment and item cooldowns, all against ISValues. Chance-based results are
 * pinned by seeding the player's random with Host.seedWhere before the roll. Every case takes a
 * fresh level from Host.level() and builds its own floor.
 */
package com.welroza.ignissoulfires.content.item.weapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.L_Ender.cataclysm.Attachment.ChargeAttachment;
import com.github.L_Ender.cataclysm.entity.effect.Flame_Strike_Entity;
import com.github.L_Ender.cataclysm.init.ModDataAttachments;
import com.github.L_Ender.cataclysm.init.ModEffect;
import com.welroza.ignissoulfires.Host;
import com.welroza.ignissoulfires.content.config.common.ISValues;
import com.welroza.ignissoulfires.registries.ISItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.CriticalHitEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 16 to 19: the Souled Incinerator, Immolator, Gauntlet of Bulwark and Bulwark of the Soul Flame. */
class WeaponsTest {

    @BeforeAll
    static void boot() {
        Host.boot();
    }

    /** A player on a stone floor holding the weapon. */
    private static ServerPlayer holding(Item item) {
        ServerLevel level = Host.level();
        // The floor reaches z = 30 because strikes and dashes go forward along +z, and the tenth
        // strike lands at z = 23.
        Host.fill(level, new BlockPos(-8, 63, -8), new BlockPos(8, 63, 30), Blocks.STONE);
        return Host.player(level, item);
    }

    /** Uses the held weapon for the given ticks, then lets go. */
    private static void holdAndRelease(ServerPlayer player, int ticks) {
        // Use starts the hold, the ticks count its duration, and releasing runs the weapon's
        // release logic.
        player.getMainHandItem().use(player.level(), player, InteractionHand.MAIN_HAND);
        Host.tick(player, ticks);
        player.releaseUsingItem();
    }

    private static List<Flame_Strike_Entity> strikes(ServerPlayer player) {
        return player.level().getAllEntities().stream().filter(e -> e instanceof Flame_Strike_Entity).map(e -> (Flame_Strike_Entity) e).toList();
    }

    /**
     * Returns the remaining cooldown ticks, so a value set on release is compared right after it.
     */
    private static int cooldown(ServerPlayer player, Item item) { return player.getCooldowns().getRemaining(item); }

    @Test
    void incineratorSlamsTenStrikesAheadOrDashesWhenSneaking() {
        ServerPlayer slam = holding(ISItems.THE_SOULED_INCINERATOR.get());
        holdAndRelease(slam, 60);
        List<Flame_Strike_Entity> line = strikes(slam);
        assertEquals(10, line.size());
        // Strikes are 2.25 apart along z from the player's z of 0.5, so the tenth lands at 0.5 +
        // 22.5 = 23.0, on the floor top at y 64.
        assertEquals(0.5 + 2.25 * 10, line.get(9).getZ(), 1.0E-6);
        assertEquals(64.0, line.get(9).getY(), 1.0E-6);
        assertEquals(ISValues.TheSouledIncinerator.slamCooldown, cooldown(slam, ISItems.THE_SOULED_INCINERATOR.get()));

        ServerPlayer dash = holding(ISItems.THE_SOULED_INCINERATOR.get());
        dash.setShiftKeyDown(true);
        holdAndRelease(dash, 60);
        ChargeAttachment charge = dash.getData(ModDataAttachments.CHARGE_ATTACHMENT);
        assertTrue(charge.isCharge());
        // Sneaking swaps the slam for a charge: the attachment is set and forward speed exceeds 2.
        assertTrue(dash.getDeltaMovement().z > 2.0);
        assertEquals(ISValues.TheSouledIncinerator.dashCooldown, cooldown(dash, ISItems.THE_SOULED_INCINERATOR.get()));

        ServerPlayer early = holding(ISItems.THE_SOULED_INCINERATOR.get());
        // One tick short of 60 produces no strikes and no cooldown, so the release needs a full
        // 60-tick hold.
        holdAndRelease(early, 59);
        assertTrue(strikes(early).isEmpty());
        assertEquals(0, cooldown(early, ISItems.THE_SOULED_INCINERATOR.get()));
    }

    @Test
    void dualImmolatorsStunTheAreaWhenSneakingOrStrikeAtTheFeet() {
        ServerPlayer player = holding(ISItems.THE_SOULED_IMMOLATOR.get());
        // Both hands hold an immolator; the single-hand case further down is refused.
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ISItems.THE_SOULED_IMMOLATOR.get()));
        Zombie near = Host.zombie(player.level(), 4.5, 64.0, 0.5);
        Zombie far = Host.zombie(player.level(), 12.5, 64.0, 0.5);
        player.setShiftKeyDown(true);
        holdAndRelease(player, 45);
        assertTrue(near.hasEffect(ModEffect.EFFECTSTUN) && near.hasEffect(ModEffect.EFFECTBLAZING_BRAND));
        // Zombies start at 20 health, so the near one loses exactly stunDamage.
        assertEquals(20.0F - ISValues.TheSouledImmolator.stunDamage, near.getHealth());
        // The zombie 12 blocks out is outside the stun area.
        assertFalse(far.hasEffect(ModEffect.EFFECTSTUN));
        assertEquals(ISValues.TheSouledImmolator.areaCooldown, cooldown(player, ISItems.THE_SOULED_IMMOLATOR.get()));

        ServerPlayer striker = holding(ISItems.THE_SOULED_IMMOLATOR.get());
        striker.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ISItems.THE_SOULED_IMMOLATOR.get()));
        holdAndRelease(striker, 45);
        assertEquals(1, strikes(striker).size());
        assertEquals(ISValues.TheSouledImmolator.strikeCooldown, cooldown(striker, ISItems.THE_SOULED_IMMOLATOR.get()));

        ServerPlayer single = holding(ISItems.THE_SOULED_IMMOLATOR.get());
        // With no immolator in the off hand, use fails and never starts a hold.
        assertEquals(InteractionResult.FAIL, single.getMainHandItem().use(single.level(), single, InteractionHand.MAIN_HAND).getResult());
        assertFalse(single.isUsingItem());
    }

    @Test
    void immolatorForcesCriticalHitsOnBrandedTargetsAndRaisesTheMultiplier() {
        ServerPlayer player = holding(ISItems.THE_SOULED_IMMOLATOR.get());
        Zombie branded = Host.zombie(player.level(), 1.5, 64.0, 1.5);
        branded.addEffect(new MobEffectInstance(ModEffect.EFFECTBLAZING_BRAND, 100));
        // The event carries vanilla's 1.5 multiplier with no critical hit.
        CriticalHitEvent hit = NeoForge.EVENT_BUS.post(new CriticalHitEvent(player, branded, 1.5F, false));
        assertTrue(hit.isCriticalHit());
        // The percent is added to the multiplier: for example, 50 would give 1.5 + 0.5 = 2.0.
        assertEquals(1.5F + ISValues.TheSouledImmolator.criticalDamage / 100.0, hit.getDamageMultiplier(), 1.0E-5);

        Zombie plain = Host.zombie(player.level(), 2.5, 64.0, 1.5);
        assertFalse(NeoForge.EVENT_BUS.post(new CriticalHitEvent(player, plain, 1.5F, false)).isCriticalHit());
    }

    @Test
    void gauntletBurstsAtTwentyTicksChainsWhenSneakingAndDashesOnRelease() {
        ServerPlayer player = holding(ISItems.SOULED_GAUNTLET_OF_BULWARK.get());
        Zombie close = Host.zombie(player.level(), 3.5, 64.0, 0.5);
        close.setOnGround(true);
        player.getMainHandItem().use(player.level(), player, InteractionHand.MAIN_HAND);
        // At 20 ticks the burst has not fired yet; it fires on the next player tick.
        Host.tick(player, 20);
        assertFalse(close.hasEffect(ModEffect.EFFECTSTUN));
        player.tick();
        assertTrue(close.hasEffect(ModEffect.EFFECTSTUN) && close.hasEffect(ModEffect.EFFECTBLAZING_BRAND));
        // The zombie stands at +x, so knockback away from the player gives positive x speed.
        assertTrue(close.getDeltaMovement().x > 0.0);

        ServerPlayer chainer = holding(ISItems.SOULED_GAUNTLET_OF_BULWARK.get());
        Zombie target = Host.zombie(chainer.level(), 0.5, 64.0, 6.5);
        chainer.setShiftKeyDown(true);
        chainer.getMainHandItem().use(chainer.level(), chainer, InteractionHand.MAIN_HAND);
        chainer.tick();
        // Sneaking use pulls the target at z 6.5 toward the player, so its z speed is negative.
        assertTrue(target.getDeltaMovement().z < 0.0);
        // The target is moved into reach to stand for a finished pull; the next tick lands the
        // chain hit.
        target.moveTo(0.5, 64.0, 1.5);
        chainer.tick();
        assertEquals(20.0F - ISValues.SouledGauntletOfBulwark.chainHitDamage, target.getHealth());
        assertFalse(chainer.isUsingItem());
        // The hit lands during the player tick, whose cooldown step then counts one tick off.
        assertEquals(ISValues.SouledGauntletOfBulwark.chainCooldown - 1, cooldown(chainer, ISItems.SOULED_GAUNTLET_OF_BULWARK.get()));

        ServerPlayer dasher = holding(ISItems.SOULED_GAUNTLET_OF_BULWARK.get());
        holdAndRelease(dasher, 20);
        assertTrue(dasher.getData(ModDataAttachments.CHARGE_ATTACHMENT).isCharge());
        // A 20-tick hold released gives a forward speed of exactly 2.5.
        assertEquals(2.5, dasher.getDeltaMovement().z, 1.0E-4);
        assertEquals(ISValues.SouledGauntletOfBulwark.chargeCooldown, cooldown(dasher, ISItems.SOULED_GAUNTLET_OF_BULWARK.get()));
    }

    /** The player raises the bulwark in the off hand and blocks for the given ticks; a zombie in front hits. */
    private static Zombie blockAfter(int ticks, long defenderSeed) {
        // An empty main hand leaves the off-hand bulwark as the blocking item.
        ServerPlayer player = holding(null);
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ISItems.BULWARK_OF_THE_SOUL_FLAME.get()));
        Zombie attacker = Host.zombie(player.level(), 0.5, 64.0, 2.5);
        player.getOffhandItem().use(player.level(), player, InteractionHand.OFF_HAND);
        Host.tick(player, ticks);
        // The seed is set after the ticks, so the next roll is the one the block uses.
        player.getRandom().setSeed(defenderSeed);
        // hurt returns false because the blow is blocked.
        assertFalse(player.hurt(player.level().damageSources().mobAttack(attacker), 4.0F));
        return attacker;
    }

    @Test
    void bulwarkParryBrandsAndIgnitesLaterBlocksKnockBackByChance() {
        // Six ticks into the block falls in the parry window, which ignites the attacker, brands
        // it at amplifier 1 and knocks it back.
        Zombie parried = blockAfter(6, 0);
        assertTrue(parried.isOnFire());
        assertEquals(1, parried.getEffect(ModEffect.EFFECTBLAZING_BRAND).getAmplifier());
        assertTrue(parried.getDeltaMovement().z > 0.0);

        // At 30 ticks a plain block only knocks back. The seed makes the roll fall under
        // knockbackChance here and at or above it for the kept zombie.
        Zombie pushed = blockAfter(30, Host.seedWhere(r -> r < ISValues.BulwarkOfTheSoulFlame.knockbackChance));
        assertFalse(pushed.isOnFire());
        assertTrue(pushed.getDeltaMovement().z > 0.0);
        Zombie kept = blockAfter(30, Host.seedWhere(r -> r >= ISValues.BulwarkOfTheSoulFlame.knockbackChance));
        assertEquals(0.0, kept.getDeltaMovement().z);
    }

    @Test
    void bulwarkDashesOnSneakReleaseAndMayIgniteWhatItHits() {
        ServerPlayer player = holding(ISItems.BULWARK_OF_THE_SOUL_FLAME.get());
        player.setShiftKeyDown(true);
        holdAndRelease(player, 4);
        // The expected speed is 4 × 4 / 6 ≈ 2.667 for a 4-tick hold.
        assertEquals(4.0F * 4 / 6, player.getDeltaMovement().z, 1.0E-4);
        assertEquals(ISValues.BulwarkOfTheSoulFlame.chargeCooldown, cooldown(player, ISItems.BULWARK_OF_THE_SOUL_FLAME.get()));

        Zombie target = Host.zombie(player.level(), 0.5, 64.0, 1.5);
        // The seed makes the next roll fall under igniteChance, so the hit sets the zombie on
        // fire.
        player.getRandom().setSeed(Host.seedWhere(r -> r < ISValues.BulwarkOfTheSoulFlame.igniteChance));
        player.getMainHandItem().hurtEnemy(target, player);
        assertTrue(target.isOnFire());
    }
}
