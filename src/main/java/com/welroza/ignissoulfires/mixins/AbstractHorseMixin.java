package com.welroza.ignissoulfires.mixins;

import com.welroza.ignissoulfires.content.armor.SouledIgnitiumHorseArmorItem;
import com.welroza.ignissoulfires.events.ISUtils;

import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin for AbstractHorse to boost movement speed in lava with SouledIgnitiumHorseArmorItem.
 * <p>
 * This mixin intercepts the getRiddenSpeed method to apply a speed multiplier when the horse
 * is standing on or inside lava while wearing SouledIgnitiumHorseArmorItem.
 * </p>
 */
@Mixin(AbstractHorse.class)
public abstract class AbstractHorseMixin {

    /**
     * Intercept getRiddenSpeed to apply lava speed boost.
     * <p>
     * When the horse is wearing SouledIgnitiumHorseArmorItem and either:
     * - The horse is touching or standing on lava blocks, OR
     * - The horse itself is in lava
     * The speed is multiplied by LAVA_SPEED_MULTIPLIER.
     * </p>
     *
     * @param player The player riding the horse
     * @param cir CallbackInfoReturnable for modifying return value
     */
    @Inject(method = "getRiddenSpeed", at = @At("RETURN"), cancellable = true)
    private void ignissoulfires$boostLavaSpeed(final Player player, final CallbackInfoReturnable<Float> cir) {
        // The cast through Object is needed because the mixin class is not an AbstractHorse at
        // compile time, but at runtime this is the horse.
        final AbstractHorse horse = (AbstractHorse) (Object) this;

        // Check if horse is wearing SouledIgnitiumHorseArmorItem
        if (!ISUtils.hasSouledHorseArmor(horse)) {
            // Returning without touching cir keeps the vanilla ridden speed unchanged.
            return;
        }

        // Check if the horse is touching/standing on lava OR in lava
        final boolean horseInLava = ISUtils.isTouchingOrStandingOnLava(horse) || horse.isInLava();
        // Either condition is enough, so the boost applies whether the horse stands on lava or is
        // submerged in it.
        if (!horseInLava) {
            return;
        }

        // Apply lava speed multiplier
        final float originalSpeed = cir.getReturnValue();
        // Injected at RETURN, so this scales the speed vanilla already computed. For example, 0.2
        // with a multiplier of 2 would give 0.4.
        cir.setReturnValue(originalSpeed * SouledIgnitiumHorseArmorItem.LAVA_SPEED_MULTIPLIER);
    }
}
