/*
 * A two-handed-style weapon item that only sets its stats, flags, tooltip and renderer. Use, every
 * hold tick and release are all handed to static methods of SouledIncineratorAttackHandler, so its
 * charged behavior lives entirely there. The hold lasts up to 72000 ticks with the bow animation.
 */
package com.welroza.ignissoulfires.registries.items.custom;

import com.github.L_Ender.cataclysm.items.RangeTool;
import com.welroza.ignissoulfires.events.client.render.SouledIncineratorRenderer;
import com.welroza.ignissoulfires.registries.items.logic.SouledIncineratorAttackHandler;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

public class The_Souled_Incinerator extends Item implements RangeTool {


	/**
	 * Main-hand only modifiers: +19 attack damage, -2.7 attack speed and +2 entity interaction
	 * range, all added flat.
	 */
	public The_Souled_Incinerator() {
		super(new Properties()
				.stacksTo(1)
				.rarity(Rarity.EPIC)
				.fireResistant()
				.attributes(ItemAttributeModifiers.builder()
						.add(Attributes.ATTACK_DAMAGE,
								new AttributeModifier(BASE_ATTACK_DAMAGE_ID, (double) 19f, AttributeModifier.Operation.ADD_VALUE),
								EquipmentSlotGroup.MAINHAND)
						.add(Attributes.ATTACK_SPEED,
								new AttributeModifier(BASE_ATTACK_SPEED_ID, -2.7, AttributeModifier.Operation.ADD_VALUE),
								EquipmentSlotGroup.MAINHAND)
						.add(Attributes.ENTITY_INTERACTION_RANGE,
								new AttributeModifier(BASE_ENTITY_INTERACTION_RANGE_ID, (double) 2f, AttributeModifier.Operation.ADD_VALUE),
								EquipmentSlotGroup.MAINHAND)
						.build())
		);
	}

	@NotNull
	@Override
	public UseAnim getUseAnimation(@NotNull ItemStack stack) {
		return UseAnim.BOW;
	}

	@Override
	public int getUseDuration(@NotNull ItemStack stack, @NotNull LivingEntity entity) {
		// timeLeft and count passed to the handler count down from 72000, so elapsed hold ticks
		// are 72000 minus them.
		return 72000;
	}

	@Override
	public boolean canAttackBlock(BlockState state, Level level, BlockPos pos, Player player) {
		// It always returns false, so no player, creative or not, can break blocks while holding
		// it.
		return false;
	}

	@Override
	public void releaseUsing(@NotNull ItemStack stack, @NotNull Level level, @NotNull LivingEntity entity, int timeLeft) {
		// The stack and raw timeLeft are passed through, so release timing is measured inside the
		// handler.
		com.welroza.ignissoulfires.registries.items.logic.SouledIncineratorAttackHandler.handleRelease(level, entity, stack, timeLeft);
	}

	@Override
	public void onUseTick(@NotNull Level level, @NotNull LivingEntity entity, @NotNull ItemStack stack, int count) {

		// The stack is not forwarded here, only the level, holder and remaining count.
		com.welroza.ignissoulfires.registries.items.logic.SouledIncineratorAttackHandler.handleTick(level, entity, count);
	}




	@NotNull
	@Override
	public InteractionResultHolder<ItemStack> use(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand hand) {
		// A lógica de uso é delegada ao handler.
		return com.welroza.ignissoulfires.registries.items.logic.SouledIncineratorAttackHandler.handleUse(level, player, hand);
	}


	@Override
	public boolean canDisableShield(@NotNull ItemStack stack, @NotNull ItemStack shield, @NotNull LivingEntity entity, @NotNull LivingEntity attacker) {
		// Hits with this item can always disable a shield.
		return true;
	}

	@Override
	public boolean isEnchantable(@NotNull ItemStack stack) {
		return true;
	}

	@Override
	public int getEnchantmentValue() {
		// It has an enchantability of 16, the same as the gauntlet.
		return 16;
	}

	@Override
	public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext context, List<Component> tooltip, @NotNull TooltipFlag flags) {
		// The first three lines reuse the base incinerator's description keys, then a blank line,
		// then three keys of this item's own.
		tooltip.add(Component.translatable("item.cataclysm.incinerator.desc").withStyle(ChatFormatting.DARK_GREEN));
		tooltip.add(Component.translatable("item.cataclysm.incinerator2.desc").withStyle(ChatFormatting.DARK_GREEN));
		tooltip.add(Component.translatable("item.cataclysm.incinerator3.desc").withStyle(ChatFormatting.DARK_GREEN));
		tooltip.add(Component.literal(" "));
		tooltip.add(Component.translatable("tooltip.ignissoulfires.incinerator.desc").withStyle(ChatFormatting.DARK_GREEN));
		tooltip.add(Component.translatable("tooltip.ignissoulfires.incinerator.desc2").withStyle(ChatFormatting.DARK_GREEN));
		tooltip.add(Component.translatable("tooltip.ignissoulfires.incinerator.desc3").withStyle(ChatFormatting.DARK_GREEN));
	}


	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		consumer.accept(new IClientItemExtensions() {
			// One renderer is created when the extension is registered, and every
			// getCustomRenderer call returns that same one.
			final SouledIncineratorRenderer renderer = new SouledIncineratorRenderer();

			@Override
			public @NotNull BlockEntityWithoutLevelRenderer getCustomRenderer() {
				return renderer;
			}
		});
	}

}
