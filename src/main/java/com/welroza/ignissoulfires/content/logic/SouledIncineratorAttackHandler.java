/*
 * Drives the charged incinerator weapon through three entry points called in order: start of use,
 * each tick while held, and release. The ticks held are worked out from the remaining use count,
 * taken against 72000. Sneaking while held shows soul-flame rings and rising charge sounds, and on
 * release launches a dash. Not sneaking fires ten strikes in a line ahead instead. Either action
 * needs at least 60 ticks of charge. The dash hands its damage, duration and direction to the
 * player's charge attachment, while the strikes are handed to the strike spawner.
 */
package com.welroza.ignissoulfires.content.logic;

import com.github.L_Ender.cataclysm.Attachment.ChargeAttachment;
import com.github.L_Ender.cataclysm.entity.effect.ScreenShake_Entity;
import com.github.L_Ender.cataclysm.init.ModDataAttachments;
import com.github.L_Ender.cataclysm.init.ModSounds;
import com.welroza.ignissoulfires.content.config.CMConfig;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.ItemAbilities;

/**
 * Attack logic for The Incinerator: a line of erupting strikes, or a forward dash while sneaking.
 */
public class SouledIncineratorAttackHandler {

    public static final float INCINERATOR_DASH_DAMAGE = 2.7F;
    public static final float INCINERATOR_DASH_KNOCKBACK = 0.2F;
    public static final int INCINERATOR_DASH_DURATION = 15;

    /**
     * Ticks of holding needed before either the dash or the strike line can fire; it is also the
     * point where the particle rings switch.
     */
    private static final int DASH_CHARGE_TICKS = 60;

    /** Handle use-start: check shields, begin using the item */
    public static InteractionResultHolder<ItemStack> handleUse(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        InteractionHand otherHand = hand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        // A shield in the other hand that is not on cooldown wins, so use fails and the
        // incinerator never starts charging.
        if (player.getItemInHand(otherHand).canPerformAction(ItemAbilities.SHIELD_BLOCK)
                && !player.getCooldowns().isOnCooldown(player.getItemInHand(otherHand).getItem())) {
            return InteractionResultHolder.fail(stack);
        }
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(stack);
    }

    /**
     * Handle each tick of use: charge sounds, and client-side charge particles while sneaking.
     */
    public static void handleTick(Level level, LivingEntity living, int count) {
        // With count falling from 72000, duration is the number of ticks held, starting at 0.
        int duration = 72000 - count;

        // Client-side particle rendering
        if (level.isClientSide && living.isShiftKeyDown()) {
            double footY = living.getY() + 0.05;
            double belt = living.getY() + living.getBbHeight() * 0.55;
            // The ring radius grows 0.03 per tick, for example 0.9 at 20 ticks and 2.1 at 60, and
            // stops at 2.6 from 77 ticks on.
            double lineReach = net.minecraft.util.Mth.clamp(0.3 + duration * 0.03, 0.3, 2.6);

            // Five flames spaced 72 degrees apart at the feet, turning slowly with tickCount,
            // while charging between ticks 5 and 59.
            if (duration >= 5 && duration < DASH_CHARGE_TICKS) {
                for (int i = 0; i < 5; i++) {
                    double a = (i * (Math.PI * 0.4)) + (living.tickCount * 0.05);
                    double px = living.getX() + Math.cos(a) * lineReach;
                    double pz = living.getZ() + Math.sin(a) * lineReach;
                    double py = footY + level.random.nextFloat() * 0.05;
                    double speed = 0.015 + level.random.nextDouble() * 0.015;
                    level.addParticle(net.minecraft.core.particles.ParticleTypes.SOUL_FIRE_FLAME,
                            px, py, pz, 0.0, speed, 0.0);
                }
            }

            // Once charged, eight flames 45 degrees apart circle at belt height, set 0.2 inside
            // the radius.
            if (duration >= DASH_CHARGE_TICKS) {
                for (int i = 0; i < 8; i++) {
                    double a = (i * Math.PI * 0.25) + (living.tickCount * 0.12);
                    double px = living.getX() + Math.cos(a) * (lineReach - 0.2);
                    double pz = living.getZ() + Math.sin(a) * (lineReach - 0.2);
                    double py = belt;
                    level.addParticle(net.minecraft.core.particles.ParticleTypes.SOUL_FIRE_FLAME,
                            px, py, pz, 0.0, 0.03, 0.0);
                }
                // About 15 percent of ticks add one faster flame rising from above the belt.
                if (level.random.nextFloat() < 0.15f) {
                    level.addParticle(net.minecraft.core.particles.ParticleTypes.SOUL_FIRE_FLAME,
                            living.getX(), belt + 0.3, living.getZ(),
                            0.0, 0.08 + level.random.nextDouble() * 0.02, 0.0);
                }
            }
        }

        // Charge sounds
        if (living.isShiftKeyDown()) {
            // The three charge sounds rise in pitch at 20, 40 and 60 ticks; the last one marks
            // that the dash is ready.
            if (duration == 20) {
                living.playSound(SoundEvents.RESPAWN_ANCHOR_CHARGE, 1.0F, 0.8F);
            }
            if (duration == 40) {
                living.playSound(SoundEvents.RESPAWN_ANCHOR_CHARGE, 1.0F, 1.0F);
            }
            if (duration == 60) {
                living.playSound(SoundEvents.RESPAWN_ANCHOR_CHARGE, 1.0F, 1.2F);
            }
        } else {
            // When not sneaking, only one burst sound plays, at the moment the strike line becomes
            // available.
            if (duration == DASH_CHARGE_TICKS) {
                living.playSound(ModSounds.FLAME_BURST.get(), 1.0F, 1.0F);
            }
        }
    }

    /**
     * Handle release: a line of erupting strikes (normal) or dash forward (shift).
     */
    public static void handleRelease(Level level, LivingEntity living, ItemStack stack, int timeLeft) {
        // Only players can dash or cast strikes, because cooldowns and the charge attachment
        // belong to the player.
        if (!(living instanceof Player player)) return;
        int duration = 72000 - timeLeft;

        if (player.isShiftKeyDown()) {
            // Releasing before 60 ticks does nothing and sets no cooldown.
            if (duration >= DASH_CHARGE_TICKS) {
                ChargeAttachment charge = player.getData(ModDataAttachments.CHARGE_ATTACHMENT);
                charge.setCharge(true);
                charge.setTimer(INCINERATOR_DASH_DURATION);
                charge.seteffectiveChargeTime(INCINERATOR_DASH_DURATION);
                charge.setdamagePerEffectiveCharge(INCINERATOR_DASH_DAMAGE);
                charge.setknockbackSpeedIndex(INCINERATOR_DASH_KNOCKBACK);

                float yaw = player.getYRot();
                float pitch = player.getXRot();
                // Forward direction from yaw, scaled by the cosine of pitch, so looking up or down
                // shortens the horizontal push.
                float dx = -Mth.sin(yaw * Mth.DEG_TO_RAD) * Mth.cos(pitch * Mth.DEG_TO_RAD);
                float dz = Mth.cos(yaw * Mth.DEG_TO_RAD) * Mth.cos(pitch * Mth.DEG_TO_RAD);
                // The attachment keeps a tenth of the direction for the dash, separate from the
                // push below.
                charge.setdx(dx * 0.1F);
                charge.setdZ(dz * 0.1F);

                // About 2.67 times the direction; looking level, the push is 2.67 along the
                // facing.
                float launchSpeed = 32.0F / 12.0F;
                dx *= launchSpeed;
                dz *= launchSpeed;
                player.push(dx, 0.0, dz);
                // Lifts a grounded player by about 0.6 so the dash is not held back by ground
                // friction on the first tick.
                if (player.onGround()) {
                    player.move(MoverType.SELF, new Vec3(0.0, 0.5999999642372131, 0.0));
                }

                level.playSound(null, player.getX(), player.getY(), player.getZ(),
                        ModSounds.SWORD_STOMP.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                ScreenShake_Entity.ScreenShake(level, player.position(), 40.0F, 0.35F, 0, 20);
                if (!level.isClientSide) {
                    // The dash cooldown is 200 ticks longer than the configured value, 600 with
                    // the default 400, and is set on the server only.
                    player.getCooldowns().addCooldown(stack.getItem(), CMConfig.TheIncineratorCooldown + 200);
                }
            }
        } else {
            if (duration >= DASH_CHARGE_TICKS) {
                useIncineratorSlam(level, player, stack);
            }
        }
    }

    private static void useIncineratorSlam(Level level, Player player, ItemStack stack) {
        // Adding 90 degrees makes cos and sin of this angle give the player's facing direction on
        // X and Z.
        float yaw = (float) Math.toRadians(90.0F + player.getYRot());
        double baseX = player.getX();
        double baseZ = player.getZ();
        double playerFeetY = player.getY() + 1.0;
        // Two blocks below the player's block, passed to the spawner with the height one block
        // above the player.
        int floorY = net.minecraft.util.Mth.floor(player.getY()) - 2;
        boolean any = false;
        for (int l = 0; l < 10; l++) {
            // Strikes sit 2.25 blocks apart, from 2.25 out to 22.5 for the tenth.
            double lineOffset = 2.25 * (l + 1);
            // Truncation gives 0, 1, 3, 4, 6, 7, 9, 10, 12 and 13 for the ten strikes.
            int dist = (int) (1.5 * l);
            double sx = baseX + Math.cos(yaw) * lineOffset;
            double sz = baseZ + Math.sin(yaw) * lineOffset;
            if (SouledIncineratorStrikeSpawner.spawnStrike(sx, sz, floorY, playerFeetY, yaw, dist, level, player)) {
                any = true;
            }
        }
        // Shake, sound and cooldown happen only if the spawner placed at least one strike, so a
        // fully failed cast costs nothing.
        if (any) {
            ScreenShake_Entity.ScreenShake(level, player.position(), 30.0F, 0.15F, 0, 30);
            player.playSound(ModSounds.SWORD_STOMP.get(), 1.0F, 1.0F);
            if (!level.isClientSide) {
                player.getCooldowns().addCooldown(stack.getItem(), CMConfig.TheIncineratorCooldown);
            }
        }
    }
}
