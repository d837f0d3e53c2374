/*
 * Applies the Souled Ignitium gear effects through NeoForge event listeners, with equipment and
 * lava checks delegated to ISUtils. Grips worn by a hitter can brand, ignite and stun the victim,
 * while the leggings and Ignitium horse armor brand whoever caused the damage. Fire, lava, hot
 * floor and campfire damage to equipped players and armored horses is stopped twice: it is
 * canceled at the incoming stage and zeroed at the pre-damage stage. Per-tick player listeners
 * each re-check their own conditions to boost lava movement, heal in lava and light campfires
 * underfoot.
 */
package com.welroza.ignissoulfires.events;

import com.github.L_Ender.cataclysm.init.ModEffect;
import com.github.L_Ender.lionfishapi.server.event.StandOnFluidEvent;
import com.welroza.ignissoulfires.content.config.common.ISValues;
import com.welroza.ignissoulfires.content.util.Ticks;
import com.welroza.ignissoulfires.registries.ISItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

@EventBusSubscriber(modid = "ignissoulfires")
public final class ISSouledIgnitiumArmorHandler {

    // ==================== GRIPS / LEGGINGS: Blazing Brand Application ====================

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent.Post event) {
        // Both halves of this handler act on this victim: grips brand it, and its own leggings
        // brand whoever hurt it.
        LivingEntity victim = event.getEntity();

        // The direct entity is whatever physically landed the hit, so a projectile is not a
        // LivingEntity and ranged hits skip the grip effects.
        Entity direct = event.getSource().getDirectEntity();
        // Only apply Blazing Brand (and Stun) for actual melee/direct hits.
        if (direct instanceof LivingEntity attacker) {
            // Each matching stack in any Curios slot gives one SlotResult, so gripCount is the
            // number of grips worn.
            List<SlotResult> grips = CuriosApi.getCuriosHelper()
                    .findCurios(attacker, stack -> stack.is(ISItems.SOULED_BLAZING_GRIPS.get()));

            int gripCount = grips.size();
            if (gripCount > 0) {
                // Sometimes apply Blazing Brand when attacker wears Souled Blazing Grips.
                // 1 grip = 25%, 2+ grips = 40%
                float brandChance = gripCount >= 2 ? 0.40f : 0.25f;
                // nextFloat is in [0, 1): with two grips a roll of 0.39 brands and 0.40 does not.
                if (victim.getRandom().nextFloat() < brandChance) {
                    MobEffectInstance current = victim.getEffect(ModEffect.EFFECTBLAZING_BRAND);
                    // The level steps up on each brand and caps at 2: none gives 0, 0 gives 1, 1
                    // gives 2, and 2 stays 2.
                    int amplifier = current == null ? 0 : Mth.clamp(current.getAmplifier() + 1, 0, 2);

                    // Duration scales with how many grips are worn
                    // 1 grip = 6s, 2+ grips = 8s
                    int duration = (gripCount >= 2) ? Ticks.seconds(8) : Ticks.seconds(6);

                    // The trailing flags are ambient false, particles shown and icon shown;
                    // vanilla merging decides how this meets an existing brand.
                    victim.addEffect(new MobEffectInstance(
                            ModEffect.EFFECTBLAZING_BRAND,
                            duration,
                            amplifier,
                            false,
                            true,
                            true
                    ));

                    // Ignition happens only when the brand roll succeeds.
                    victim.igniteForSeconds(2.0f);
                }

                // Chance to stun on direct hit: 13% with 2+ grips
                if (gripCount >= 2 && victim.getRandom().nextFloat() < 0.13f) {
                    // The stun is rolled separately from the brand, so one hit can land both, one
                    // or neither.
                    victim.addEffect(new MobEffectInstance(
                            ModEffect.EFFECTSTUN,
                            Ticks.seconds(2),
                            0,
                            false,
                            true,
                            true
                    ));
                }
            }
        }

        // Leggings brand whichever living entity caused the damage
        if (!victim.getItemBySlot(EquipmentSlot.LEGS).is(ISItems.SOULED_IGNITIUM_LEGGINGS.get()))
            return;
        // The victim's leggings are matched by exact item here, not by the armor tag that ISUtils
        // uses.
        DamageSource source = event.getSource();
        // Unlike the grip check, this is the responsible entity, so a shooter is branded for its
        // arrow.
        Entity attackerEntity = source.getEntity();
        if (attackerEntity instanceof LivingEntity attacker) {
            // Self-inflicted damage never brands the wearer.
            if (attacker == victim) return;

            // Retaliation goes on only for rolls below 0.5.
            if (victim.getRandom().nextFloat() >= 0.5f) return;

            // Starting at 1 and subtracting 1 when there is no brand gives the same steps as the
            // grips: none gives 0, 0 gives 1, 1 gives 2, 2 gives 3, which is then clamped to 2.
            MobEffectInstance current =
                    attacker.getEffect(ModEffect.EFFECTBLAZING_BRAND);
            int amplifier = 1;

            if (current != null) {
                amplifier += current.getAmplifier();
                // Removing the old brand first means the new one replaces it outright, resetting
                // the time to 5 s even if more time was left.
                attacker.removeEffectNoUpdate(ModEffect.EFFECTBLAZING_BRAND);
            } else {
                amplifier -= 1;
            }

            amplifier = Mth.clamp(amplifier, 0, 2);

            attacker.addEffect(new MobEffectInstance(
                    ModEffect.EFFECTBLAZING_BRAND,
                    Ticks.seconds(5),
                    amplifier,
                    false,
                    true,
                    true
            ));

            // A burning attacker keeps its current fire timer instead of being reset to 7 s.
            if (!attacker.isOnFire()) {
                attacker.igniteForSeconds(7);
            }
        }
    }

    // ==================== BODY ARMOR: Ignitium Horse Armor ====================

    /**
     * When a horse wearing Ignitium or Souled Ignitium Horse Armor takes damage from a living entity,
     * apply Blazing Brand to that attacker.
     */
    @SubscribeEvent
    public static void onIgnitiumHorseDamaged(LivingDamageEvent.Post event) {
        // Every AbstractHorse subtype qualifies; other victims leave at once.
        if (!(event.getEntity() instanceof AbstractHorse horse))
            return;

        if (!ISUtils.hasIgnitiumHorseArmor(horse))
            return;

        Entity attackerEntity = event.getSource().getEntity();
        // As with the leggings, the responsible entity is used, so a shooter is targeted rather
        // than the projectile.
        if (attackerEntity instanceof LivingEntity attacker) {
            if (attacker == horse) return;

            // Damage from the horse's owner is ignored.
            if (isHorseOwner(horse, attacker)) return;

            // 35% chance
            if (horse.getRandom().nextFloat() >= 0.35f) return;

            MobEffectInstance current = attacker.getEffect(ModEffect.EFFECTBLAZING_BRAND);
            // Same stacking as the grips: none gives 0, then 1, then 2, capped at 2.
            int amplifier = current == null ? 0 : Mth.clamp(current.getAmplifier() + 1, 0, 2);

            attacker.addEffect(new MobEffectInstance(
                    ModEffect.EFFECTBLAZING_BRAND,
                    Ticks.seconds(5),
                    amplifier,
                    false,
                    true,
                    true
            ));

            // Unlike the leggings, this ignites even an attacker already on fire, which resets its
            // burn to 5 s.
            attacker.igniteForSeconds(5);
        }
    }

    /**
     * Only a player can count as the owner; an untamed horse with a null owner UUID or any
     * non-player attacker returns false.
     */
    private static boolean isHorseOwner(AbstractHorse horse, LivingEntity attacker) {
        if (attacker instanceof Player player) {
            if (horse.getOwnerUUID() == null) return false;
            return horse.getOwnerUUID().equals(player.getUUID());
        }
        return false;
    }

    // ==================== IMMUNITIES ====================

    /**
     * Cancel fire / lava DAMAGE when immune.
     * - Players: fire immunity needs chestplate, leggings and boots; with eyes in lava the full set is needed
     * - Horses with Ignitium horse armor: fire, lava, hot floor and campfire damage
     */
    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        LivingEntity entity = event.getEntity();
        DamageSource source = event.getSource();

        if (entity instanceof Player player) {

            // Non-fire damage to a player is untouched; lava is tested first so its eye-depth rule
            // takes priority over the plain fire rule.
            if (!source.is(DamageTypeTags.IS_FIRE)) return;

            if (source.is(DamageTypes.LAVA)) {
                if (ISUtils.shouldPreventLavaEffects(player))
                    event.setCanceled(true);
                return;
            }

            if (ISUtils.shouldPreventFireEffects(player))
                event.setCanceled(true);
            return;
        }

        // Non-horse entities end here too, since the horse-armor check is false for anything that
        // isn't an AbstractHorse.
        if (!ISUtils.hasIgnitiumHorseArmor(entity))
            return;

        // Any one of these four types cancels the damage to an armored horse.
        if (source.is(DamageTypeTags.IS_FIRE)
                || source.is(DamageTypes.LAVA)
                || source.is(DamageTypes.HOT_FLOOR)
                || source.is(DamageTypes.CAMPFIRE)) {
            event.setCanceled(true);
        }
    }

    /**
     * Visual cleanup: player should not be "on fire" if immune.
     */
    @SubscribeEvent
    public static void onPlayerIsOnFire(PlayerTickEvent.Post event) {
        // This runs on client and server each tick, so keeping fire ticks at zero also hides the
        // burning overlay.
        Player player = event.getEntity();
        if (ISUtils.shouldPreventFireEffects(player))
            player.clearFire();
    }

    // ==================== LEGGINGS: Lava Movement ====================

    /**
     * Lava movement boost while sprinting on the ground at lava.
     * In lava, the look direction adds to horizontal movement; otherwise horizontal movement is multiplied.
     */
    @SubscribeEvent
    public static void onPlayerSprintOnLava(PlayerTickEvent.Post event) {
        // All five guards must pass: wearing tagged leggings, sprinting, not crouching, on the
        // ground, and with lava at the feet or just below.
        Player player = event.getEntity();
        if (!ISUtils.isWearingLeggings(player)) return;
        if (!player.isSprinting()) return;
        if (player.isCrouching()) return;
        if (!player.onGround()) return;
        if (!ISUtils.isTouchingOrStandingOnLava(player)) return;

        Vec3 movement = player.getDeltaMovement();
        // Both values are read from config on every tick.
        double boostMultiplier = ISValues.SouledIgnitiumLeggings.movementBoostMultiplier;
        double boostStrength = ISValues.SouledIgnitiumLeggings.movementBoostStrength;

        // Check if player is in lava
        boolean isSubmerged = player.isInLava();

        // Submerged, the look vector is added, so looking along +x with strength 0.1 adds 0.1 to x
        // velocity each tick; otherwise x and z are scaled, so 0.2 with a multiplier of 1.2
        // becomes 0.24. The y value is left alone in both paths.
        if (isSubmerged) {
            player.setDeltaMovement(
                    movement.x + player.getLookAngle().x * boostStrength,
                    movement.y, // Keep vertical movement unchanged
                    movement.z + player.getLookAngle().z * boostStrength
            );
        } else {
            player.setDeltaMovement(
                    movement.x * boostMultiplier,
                    movement.y,
                    movement.z * boostMultiplier
            );
        }

        // Visual effects on client
        if (player.level().isClientSide && player.tickCount % 2 == 0) {
            // Particles spawn only on the client, on even ticks; the +0.02 lifts them just above
            // the feet.
            double baseX = player.getX();
            double baseY = player.getY() + 0.02;
            double baseZ = player.getZ();

            // Soul fire flames spray behind the player
            for (int i = 0; i < 4; i++) {
                // Each offset falls in [-0.3, 0.3), scattering four flames around the feet.
                double spreadX = (player.getRandom().nextDouble() - 0.5) * 0.6;
                double spreadZ = (player.getRandom().nextDouble() - 0.5) * 0.6;
                // Motion opposes the already boosted velocity, so the flames trail behind the
                // player.
                double motionX = -player.getDeltaMovement().x * 0.3;
                double motionZ = -player.getDeltaMovement().z * 0.3;

                player.level().addParticle(
                        ParticleTypes.SOUL_FIRE_FLAME,
                        baseX + spreadX, baseY, baseZ + spreadZ,
                        motionX, 0.05, motionZ
                );
            }

            // Smoke appears on about 40% of the ticks that spawn particles.
            if (player.getRandom().nextFloat() < 0.4f) {
                player.level().addParticle(
                        ParticleTypes.SMOKE,
                        baseX, baseY, baseZ,
                        0, 0.02, 0
                );
            }
        }
    }

    // ==================== CHESTPLATE: Lava Regeneration ====================

    @SubscribeEvent
    public static void onPlayerLavaRegen(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        // Healing runs on the server only, so it is applied once per interval.
        if (player.level().isClientSide) return;
        if (!ISUtils.isWearingChestplate(player)) return;
        // Either lava at the feet or just below, or being in lava, is enough.
        if (!ISUtils.isTouchingOrStandingOnLava(player) && !player.isInLava()) return;
        // With a healInterval of 20, healing happens on every twentieth tick of the player's life.
        if (player.tickCount % ISValues.SouledIgnitiumChestplate.healInterval != 0) return;
        if (player.getHealth() >= player.getMaxHealth()) return;

        // The guard above skips players already at full health.
        player.heal(ISValues.SouledIgnitiumChestplate.healAmount);
    }

    // ==================== LEGGINGS: Light Campfires ====================

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (player.level().isClientSide) return;
        if (!ISUtils.isWearingLeggings(player)) return;
        if (!ISValues.SouledIgnitiumLeggings.lightCampfires) return;
        if (!player.onGround()) return;

        // A campfire is shorter than a full block, so a player standing on one has feet inside the
        // campfire's block position.
        BlockPos groundPos = player.blockPosition();
        BlockState groundState = player.level().getBlockState(groundPos);

        // Only unlit, non-waterlogged campfires are lit.
        if (groundState.getBlock() instanceof CampfireBlock && !groundState.getValue(CampfireBlock.LIT)
                && !groundState.getValue(CampfireBlock.WATERLOGGED)) {
            // Flag 3 both notifies neighbors and sends the change to clients.
            player.level().setBlock(groundPos, groundState.setValue(CampfireBlock.LIT, true), 3);
        }
    }

    // ==================== Fire / Lava damage ====================

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent.Pre event) {
        // This is a second layer: any fire damage that gets past the incoming-damage cancel is set
        // to zero, using the same lava-first rule.
        if (event.getEntity() instanceof Player player) {
            DamageSource source = event.getSource();
            if (source.is(DamageTypeTags.IS_FIRE)) {

                if (source.is(DamageTypes.LAVA)) {
                    // Lava immunity
                    if (ISUtils.shouldPreventLavaEffects(player))
                        event.setNewDamage(0.0f);
                    return;
                }

                if (ISUtils.shouldPreventFireEffects(player))
                    event.setNewDamage(0.0f);
            }
        }
    }

    /**
     * Only lava is handled; the event is canceled for non-crouching players wearing tagged boots
     * and for horses with Ignitium armor, while crouching players and other entities are left
     * alone.
     */
    @SubscribeEvent
    public static void standOnFluid(StandOnFluidEvent event) {
        if (!ISUtils.isLava(event.getFluidState()))
            return;

        if (event.getEntity() instanceof Player player) {
            if (ISUtils.isWearingBoots(player) && !player.isCrouching())
                event.setCanceled(true);
        } else if (event.getEntity() instanceof AbstractHorse horse) {
            if (!ISUtils.hasIgnitiumHorseArmor(horse))
                return;

            event.setCanceled(true);
        }
    }

    /**
     * Cancel hot floor / campfire damage while boots are worn.
     */
    @SubscribeEvent
    public static void onHotFloorDamage(LivingIncomingDamageEvent event) {
        // Tagged boots alone are enough here, so hot floor and campfire damage stop even without
        // the three-piece fire set.
        if (event.getEntity() instanceof Player player) {
            DamageSource source = event.getSource();
            if (!ISUtils.hasHeatFloorImmunity(player))
                return;

            if (source.is(DamageTypes.HOT_FLOOR)) {
                event.setCanceled(true);
            } else if (source.is(DamageTypes.CAMPFIRE)) {
                event.setCanceled(true);
            }
        }
    }
}
