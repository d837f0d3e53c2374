/*
 * Gives a pickaxe a boosted mode, read through ToolModeComponent, in which mining on the server
 * also breaks a 3x3 area facing the player. Sneak-clicking an ore stores that ore's block on the
 * stack as a prospecting target, if the stack supports advanced prospecting. Holding use charges a
 * throw that spawns a SouledIgnitiumPickaxeThrown on release. The tooltip reads the modifier keys
 * and stack components to list controls, toggle states and modes, and also shows the prospecting
 * toggle and target-screen keys.
 */
package com.welroza.ignissoulfires.content.item.tools.souled;

import com.welroza.ignissoulfires.client.util.ClientAccess;
import com.welroza.ignissoulfires.content.config.common.ISValues;
import com.welroza.ignissoulfires.content.entity.thrown.souled.SouledIgnitiumPickaxeThrown;
import com.welroza.ignissoulfires.content.item.rarity.ISRarity;
import com.welroza.ignissoulfires.content.item.tier.SouledIgnitiumTier;
import com.welroza.ignissoulfires.content.item.tools.behavior.AreaBreakTool;
import com.welroza.ignissoulfires.content.item.tools.behavior.PlayerRaycastHelper;
import com.welroza.ignissoulfires.content.item.tools.behavior.ToolBreakArea;
import com.welroza.ignissoulfires.content.item.tools.behavior.prospecting.ProspectingRules;
import com.welroza.ignissoulfires.content.item.tools.properties.ISItemAttributes;
import com.welroza.ignissoulfires.content.item.tools.properties.ISProperties;
import com.welroza.ignissoulfires.content.util.ISTooltip;
import com.welroza.ignissoulfires.content.util.component.PickaxeProspectComponent;
import com.welroza.ignissoulfires.content.util.component.PickaxeProspectModeComponent;
import com.welroza.ignissoulfires.content.util.component.ToolBreakComponent;
import com.welroza.ignissoulfires.content.util.component.ToolModeComponent;
import com.welroza.ignissoulfires.content.util.component.ToolReturnComponent;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class SouledIgnitiumPickaxe
		extends PickaxeItem
		implements AreaBreakTool {

	/**
	 * Attack damage, attack speed and range come from ISValues at construction time.
	 */
	public SouledIgnitiumPickaxe() {
		super(SouledIgnitiumTier.INSTANCE,
				new ISProperties()
						.unbreakable()
						.stackSingle()
						.fireResistant()
						.rarity(ISRarity.SOULED_IGNITIUM_PROXY.getValue())
						.attributes(
								ISItemAttributes.builder()
										.attack(ISValues.SouledIgnitiumPickaxe.attackDamage,
												ISValues.SouledIgnitiumPickaxe.attackSpeed)
										.range(ISValues.SouledIgnitiumPickaxe.range)
										.build()
						)
		);
	}


	@Override
	public List<TagKey<Block>> getMineableTags() {
		// The area break uses the standard pickaxe-mineable block tag.
		return List.of(BlockTags.MINEABLE_WITH_PICKAXE);
	}

	@Override
	public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
		// The single-block result is returned as is; the boosted area break is a side effect on
		// top of it.
		boolean result = super.mineBlock(stack, level, state, pos, entity);
		if (entity instanceof Player player) {
			// Stops on the client before the ServerLevel cast. Non-player miners never reach the
			// area break.
			if (level.isClientSide) return result;
			if (!ToolModeComponent.isBoosted(stack)) return result;

			// The plane of the 3x3 area follows the face the player is looking at, since mineBlock
			// gets no clicked face.
			Direction face = PlayerRaycastHelper.getHitFace(player);
			ToolBreakArea.break3x3((ServerLevel) level, pos, player, face, stack);
		}
		return result;
	}

	// -------------------------------------------------------------------------
	// Throwing behavior
	// -------------------------------------------------------------------------

	@Override
	public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
		if (entity instanceof Player player) {
			// Charge ticks are the fixed duration minus timeLeft, so 72000 - 71988 = 12 ticks is
			// enough to throw.
			int chargeTick = this.getUseDuration(stack, entity) - timeLeft;
			// Releases under 10 ticks are ignored entirely.
			if (chargeTick < 10) return;
			if (!level.isClientSide) {
				SouledIgnitiumPickaxeThrown pickaxe = new SouledIgnitiumPickaxeThrown(level, player, stack);
				// Same launch as the other thrown tools: the player's view direction, speed 2.8
				// and no spread.
				pickaxe.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 2.8F, 0.0F);
				if (player.hasInfiniteMaterials()) {
					// Throws by players with infinite materials can only be picked up by creative
					// players.
					pickaxe.pickup = AbstractArrow.Pickup.CREATIVE_ONLY;
				}
				level.addFreshEntity(pickaxe);
			}
			// Played on both sides, with a null player so that every nearby player hears it.
			level.playSound(null, player, SoundEvents.TRIDENT_THROW.value(), SoundSource.PLAYERS, 1.0F, 1.0F);
			player.awardStat(Stats.ITEM_USED.get(this));
			if (!player.hasInfiniteMaterials()) {
				// The stack leaves the inventory only after the projectile has been built from it;
				// players with infinite materials keep it.
				player.getInventory().removeItem(stack);
			}
		}
	}

	// -------------------------------------------------------------------------
	// Ore prospecting behavior
	// -------------------------------------------------------------------------

	@Override
	public @NotNull InteractionResult useOn(UseOnContext ctx) {
		Level level = ctx.getLevel();
		Player player = ctx.getPlayer();
		ItemStack stack = ctx.getItemInHand();

		// Without a player there is no prospecting, and the click passes.
		if (player == null) return InteractionResult.PASS;
		// Prospecting needs sneaking; a plain right-click on a block does nothing here.
		if (!player.isShiftKeyDown()) return InteractionResult.PASS;
		// Stacks without advanced prospecting support ignore the click.
		if (!PickaxeProspectComponent.supportsAdvancedProspecting(stack)) return InteractionResult.PASS;

		BlockPos clickedPos = ctx.getClickedPos();
		BlockState clickedState = level.getBlockState(clickedPos);

		// Only allow ore blocks to be tracked
		if (!ProspectingRules.isOre(clickedState)) {
			// The invalid-target message is sent from the server only. The click still returns
			// success, so a non-ore block is consumed rather than passed on.
			if (!level.isClientSide && player instanceof ServerPlayer sp) {
				PickaxeProspectComponent.showInvalid(sp);
			}
			return InteractionResult.sidedSuccess(level.isClientSide);
		}

		// Server-side: set the target block
		if (!level.isClientSide && player instanceof ServerPlayer sp) {
			// The target is stored as the Block rather than the clicked BlockState, and the new
			// target is then shown to the player.
			PickaxeProspectComponent.setTarget(stack, clickedState.getBlock());
			PickaxeProspectComponent.show(sp, stack);
		}

		return InteractionResult.sidedSuccess(level.isClientSide);
	}

	@Override
	public @NotNull InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		// Right-click always starts the charge. Sneak-clicking a block reaches useOn first.
		player.startUsingItem(hand);
		return InteractionResultHolder.consume(player.getItemInHand(hand));
	}

	@Override
	public int getUseDuration(@NotNull ItemStack stack, @NotNull LivingEntity entity) {
		// At 20 ticks a second, 72000 ticks is an hour, so a use ends on release.
		return 72000; // Large value; cancels only when released
	}

	@Override
	public @NotNull UseAnim getUseAnimation(@NotNull ItemStack stack) {
		// Raised trident-style pose while charging.
		return UseAnim.SPEAR;
	}

	// ----------------------------------------------------------------------------
	// Tooltip
	// ----------------------------------------------------------------------------

	@Override
	public void appendHoverText(ItemStack stack, Item.TooltipContext ctx, List<Component> tooltip, TooltipFlag flag) {
		// The default hover lines stay at the top.
		super.appendHoverText(stack, ctx, tooltip, flag);

		// Controls
		// -- Are any modifier keys pressed?
		boolean shift = ClientAccess.isShiftDown();
		// Read each time the tooltip is built, so holding Shift or Ctrl switches sections at once.
		boolean ctrl = ClientAccess.isControlDown();
		// -- Details
		boolean boosted = ToolModeComponent.isBoosted(stack);
		boolean returnEnabled = ToolReturnComponent.isEnabled(stack);
		// The prospecting toggle takes the place of the distance-actions toggle that the hoe
		// shows.
		boolean prospectingEnabled = PickaxeProspectModeComponent.isEnabled(stack);
		boolean breakingEnabled = ToolBreakComponent.isEnabled(stack);

		// Controls
		if (!ctrl && !shift) {
			// Hints only while no modifier is held.
			tooltip.add(Component.translatable("tooltip.ignissoulfires.see_information").withStyle(ChatFormatting.DARK_GRAY));
			tooltip.add(Component.translatable("tooltip.ignissoulfires.see_details").withStyle(ChatFormatting.DARK_GRAY));
			tooltip.add(Component.empty());
		}

		// -------------------------------------------------------------------------
		// Control mappings
		// -------------------------------------------------------------------------

		if (ctrl) {
			// With Ctrl held, every rebindable control is listed with its current key name, copied
			// and then styled gray.
			tooltip.add(Component.translatable("tooltip.ignissoulfires.controls.cycle").withStyle(ChatFormatting.DARK_GRAY));
			tooltip.add(Component.empty());
			tooltip.add(Component.translatable("tooltip.ignissoulfires.control.tool_mode",
					ClientAccess.key(ClientAccess.Key.TOGGLE_MODE).copy().withStyle(ChatFormatting.GRAY)
			).withStyle(ChatFormatting.DARK_GRAY));
			tooltip.add(Component.translatable("tooltip.ignissoulfires.control.distance_breaking",
					ClientAccess.key(ClientAccess.Key.TOGGLE_BREAK).copy().withStyle(ChatFormatting.GRAY)
			).withStyle(ChatFormatting.DARK_GRAY));
			tooltip.add(Component.translatable("tooltip.ignissoulfires.control.tool_return",
					ClientAccess.key(ClientAccess.Key.TOGGLE_TOOL_RETURN).copy().withStyle(ChatFormatting.GRAY)
			).withStyle(ChatFormatting.DARK_GRAY));
			// Two pickaxe-only controls follow: the prospecting toggle and the prospect target
			// screen.
			tooltip.add(Component.translatable("tooltip.ignissoulfires.control.prospecting",
					ClientAccess.key(ClientAccess.Key.TOGGLE_PROSPECT).copy().withStyle(ChatFormatting.GRAY)
			).withStyle(ChatFormatting.DARK_GRAY));
			tooltip.add(Component.translatable("tooltip.ignissoulfires.control.prospect_target",
					ClientAccess.key(ClientAccess.Key.PROSPECT_SCREEN).copy().withStyle(ChatFormatting.GRAY)
			).withStyle(ChatFormatting.DARK_GRAY));
			// Other controls
			tooltip.add(Component.translatable("tooltip.ignissoulfires.throw_tool").withStyle(ChatFormatting.DARK_GRAY));

			tooltip.add(Component.translatable("tooltip.ignissoulfires.see_status",
					ClientAccess.key(ClientAccess.Key.TOOL_STATUS_OVERLAY).copy().withStyle(ChatFormatting.GRAY)
			).withStyle(ChatFormatting.DARK_GRAY));
			tooltip.add(Component.empty());
		}

		// -------------------------------------------------------------------------
		// Active states
		// -------------------------------------------------------------------------

		if (shift) {
			// Shift shows return, distance breaking and prospecting as on/off states.
			tooltip.add(ISTooltip.state(returnEnabled, "tooltip.ignissoulfires.state.tool_return"));
			tooltip.add(ISTooltip.state(breakingEnabled, "tooltip.ignissoulfires.state.distance_breaking"));
			tooltip.add(ISTooltip.state(prospectingEnabled, "tooltip.ignissoulfires.state.prospecting"));
			tooltip.add(Component.empty());
		}

		// -------------------------------------------------------------------------
		// Tool modes details
		// -------------------------------------------------------------------------
		tooltip.add(ISTooltip.mode(!boosted, false, "tooltip.ignissoulfires.tool.mode_normal"));
		// Both modes are always listed, the active one flagged, and the active mode's description
		// is added only while Shift is held.
		if (shift && !boosted) {
			tooltip.add(Component.translatable("tooltip.ignissoulfires.tool.mode_normal_desc"));
		}
		tooltip.add(ISTooltip.mode(boosted, true, "tooltip.ignissoulfires.tool.mode_souled"));
		if (shift && boosted) {
			// The boosted-mode description is the pickaxe-specific key.
			tooltip.add(Component.translatable("tooltip.ignissoulfires.pickaxe.mode_souled_desc"));
		}

		// Ends with a blank line after the mode section.
		tooltip.add(Component.empty());
	}

}
