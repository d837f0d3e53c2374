package com.welroza.ignissoulfires.mixins;

import com.welroza.ignissoulfires.content.item.weapons.BulwarkOfTheSoulFlame;
import com.welroza.ignissoulfires.registries.ISItems;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Gives the Bulwark of the Soul Flame a chance to resist being disabled while blocking.
 */
@Mixin(Player.class)
public abstract class PlayerMixin {

	/**
	 * Skip {@link Player#disableShield()} by chance when blocking with the Bulwark of the Soul Flame.
	 */
	@Inject(method = "blockUsingShield", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;disableShield()V"), cancellable = true)
	private void ignis$preventBulwarkDisable(LivingEntity attacker, CallbackInfo ci) {
		Player player = (Player) (Object) this;
		// getUseItem is the stack currently being used, which is the raised shield and not
		// necessarily the main hand item.
		ItemStack shield = player.getUseItem();
		if (!shield.is(ISItems.BULWARK_OF_THE_SOUL_FLAME.get())) {
			return;
		}
		// Cancelling here returns from blockUsingShield at the disableShield call. For example, a
		// chance of 0.25 resists about one disable in four.
		if (player.getRandom().nextFloat() < BulwarkOfTheSoulFlame.getDisableResistanceChance()) {
			ci.cancel();
		}
	}
}
