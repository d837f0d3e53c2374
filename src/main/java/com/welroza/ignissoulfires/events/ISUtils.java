/*
 * Static predicates that the armor handler uses for equipment and lava checks. Player armor pieces
 * are matched by item tags and horse armor by exact items. Immunity comes in tiers: boots alone
 * give heat-floor immunity, chestplate, leggings and boots give fire immunity and partial lava
 * immunity, and all four pieces are needed once the eyes are in lava. The Entity overloads send
 * players to the Player rules and every other entity to the horse-armor check.
 */
package com.welroza.ignissoulfires.events;

import com.welroza.ignissoulfires.registries.ISItems;
import com.welroza.ignissoulfires.registries.ISTags;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

/**
 * Only static members; the private constructor blocks instantiation.
 */
public final class ISUtils {
    private ISUtils() {}

    public static boolean isWearingFullArmor(Player player) {
        // The checks short-circuit, so the first missing piece ends the test.
        return isWearingHelmet(player) && isWearingChestplate(player) && isWearingLeggings(player) && isWearingBoots(player);
    }

    public static boolean isWearingHelmet(Player player) {
        return player.getItemBySlot(EquipmentSlot.HEAD).is(ISTags.Items.FIRE_IMMUNE_HELMETS);
    }

    public static boolean isWearingChestplate(Player player) {
        return player.getItemBySlot(EquipmentSlot.CHEST).is(ISTags.Items.FIRE_IMMUNE_CHESTPLATES);
    }

    public static boolean isWearingLeggings(Player player) {
        return player.getItemBySlot(EquipmentSlot.LEGS).is(ISTags.Items.FIRE_IMMUNE_LEGGINGS);
    }

    public static boolean isWearingBoots(Player player) {
        return player.getItemBySlot(EquipmentSlot.FEET).is(ISTags.Items.FIRE_IMMUNE_BOOTS);
    }

    /**
     * Boots are the only requirement for hot-floor immunity.
     */
    public static boolean hasHeatFloorImmunity(Player player) {
        return ISUtils.isWearingBoots(player);
    }

    public static boolean hasFireImmunity(Player player) {
        return ISUtils.isWearingChestplate(player)
                && ISUtils.isWearingLeggings(player)
                && ISUtils.isWearingBoots(player);
    }

    /**
     * The partial lava tier is exactly the three-piece fire set, without the helmet.
     */
    public static boolean hasPartialLavaImmunity(Player player) {
        return ISUtils.hasFireImmunity(player);
    }

    public static boolean hasFullLavaImmunity(Player player) {
        return ISUtils.isWearingFullArmor(player);
    }

    /**
     * All three horse immunities reduce to the same armor check, so any Ignitium horse armor gives
     * all of them.
     */
    public static boolean hasHorseHeatImmunity(Entity entity) {
        return ISUtils.hasIgnitiumHorseArmor(entity);
    }

    public static boolean hasHorseFireImmunity(Entity entity) {
        return ISUtils.hasIgnitiumHorseArmor(entity);
    }

    public static boolean hasHorseLavaImmunity(Entity entity) {
        return ISUtils.hasIgnitiumHorseArmor(entity);
    }

    // ==================== HORSE ARMOR DETECTION ====================

    /**
     * Check if horse is wearing the Souled Ignitium horse armor.
     */
    public static boolean hasSouledHorseArmor(LivingEntity entity) {
        // Takes a LivingEntity; with the Entity overload below, a LivingEntity argument picks this
        // one, and both give the same answer.
        if (entity instanceof AbstractHorse horse) {
            var armor = horse.getBodyArmorItem();
            return armor.is(ISItems.SOULED_IGNITIUM_HORSE_ARMOR.get());
        }
        return false;
    }

    /**
     * Check if horse is wearing Ignitium or Souled Ignitium horse armor.
     */
    public static boolean hasIgnitiumHorseArmor(Entity entity) {
        // Either the plain or the souled horse armor counts; non-horses are always false.
        if (entity instanceof AbstractHorse horse) {
            var armor = horse.getBodyArmorItem();
            return armor.is(ISItems.IGNITIUM_HORSE_ARMOR.get())
                    || armor.is(ISItems.SOULED_IGNITIUM_HORSE_ARMOR.get());
        }
        return false;
    }

    /**
     * Check if horse is wearing the Souled Ignitium horse armor.
     */
    public static boolean hasSouledHorseArmor(Entity entity) {
        if (entity instanceof AbstractHorse horse) {
            return horse.getBodyArmorItem().is(ISItems.SOULED_IGNITIUM_HORSE_ARMOR.get());
        }
        return false;
    }

    // ==================== ENTITY-AWARE WRAPPERS ====================

    public static boolean shouldPreventFireEffects(Entity entity) {
        // Within this branch player has static type Player, so the call goes to the Player
        // overload, not back into this method.
        if (entity instanceof Player player) {
            return shouldPreventFireEffects(player);
        }
        return hasHorseFireImmunity(entity);
    }

    public static boolean shouldPreventLavaEffects(Entity entity) {
        if (entity instanceof Player player) {
            return shouldPreventLavaEffects(player);
        }
        // Non-players get the horse-armor check, which is false for anything that isn't an armored
        // horse.
        return hasHorseLavaImmunity(entity);
    }

    // ==================== LAVA DETECTION ====================

    public static boolean isLava(FluidState state) {
        // Both source and flowing lava count.
        return state.is(Fluids.LAVA) || state.is(Fluids.FLOWING_LAVA);
    }

    public static boolean isTouchingOrStandingOnLava(Entity entity) {
        // Checks the feet block and the block below, so standing on a lava surface counts even
        // when the feet block is air.
        return ISUtils.isLava(entity.level().getFluidState(entity.blockPosition()))
                || ISUtils.isLava(entity.level().getFluidState(entity.blockPosition().below()));
    }

    public static boolean isEyesInLava(LivingEntity entity) {
        // Flooring the eye position gives the block the eyes are in.
        FluidState state = entity.level().getFluidState(BlockPos.containing(entity.getX(), entity.getEyeY(), entity.getZ()));
        return ISUtils.isLava(state);
    }

    public static boolean shouldPreventFireEffects(Player player) {
        return ISUtils.hasFireImmunity(player);
    }

    public static boolean shouldPreventLavaEffects(Player player) {
        // With eyes in lava all four pieces are needed; otherwise chestplate, leggings and boots
        // are enough.
        return ISUtils.isEyesInLava(player)
                ? ISUtils.hasFullLavaImmunity(player)
                : ISUtils.hasPartialLavaImmunity(player);
    }
}
