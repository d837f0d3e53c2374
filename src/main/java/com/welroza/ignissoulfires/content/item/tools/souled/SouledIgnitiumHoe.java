/*
 * Gives a hoe a boosted mode, read from the stack through ToolModeComponent, that widens both
 * mining and tilling to a 3x3 area. Mining calls ToolBreakArea.break3x3 on the server. Tilling
 * goes through ToolAreaUse.apply3x3, which calls back into tryAreaAction for the target blocks.
 * Holding use charges a throw, and releasing after enough ticks spawns a SouledIgnitiumHoeThrown
 * and takes the stack from the inventory. The tooltip reads the modifier keys and several stack
 * components, but nothing here writes those components.
 */
package com.welroza.ignissoulfires.content.item.tools.souled;

import com.welroza.ignissoulfires.client.util.ClientAccess;
import com.welroza.ignissoulfires.content.config.common.ISValues;
import com.welroza.ignissoulfires.content.entity.thrown.souled.SouledIgnitiumHoeThrown;
import com.welroza.ignissoulfires.content.item.rarity.ISRarity;
import com.welroza.ignissoulfires.content.item.tier.SouledIgnitiumTier;
import com.welroza.ignissoulfires.content.item.tools.behavior.AreaActionTool;
import com.welroza.ignissoulfires.content.item.tools.behavior.AreaBreakTool;
import com.welroza.ignissoulfires.content.item.tools.behavior.PlayerRaycastHelper;
import com.welroza.ignissoulfires.content.item.tools.behavior.ToolAreaUse;
import com.welroza.ignissoulfires.content.item.tools.behavior.ToolBreakArea;
import com.welroza.ignissoulfires.content.item.tools.behavior.ToolUseAction;
import com.welroza.ignissoulfires.content.item.tools.properties.ISItemAttributes;
import com.welroza.ignissoulfires.content.item.tools.properties.ISProperties;
import com.welroza.ignissoulfires.content.util.ISTooltip;
import com.welroza.ignissoulfires.content.util.component.ToolActionComponent;
import com.welroza.ignissoulfires.content.util.component.ToolBreakComponent;
import com.welroza.ignissoulfires.content.util.component.ToolModeComponent;
import com.welroza.ignissoulfires.content.util.component.ToolReturnComponent;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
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
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ItemAbilities;

import org.jetbrains.annotations.NotNull;

public class SouledIgnitiumHoe
		extends HoeItem
		implements AreaBreakTool, AreaActionTool {

	/**
	 * Attack damage, attack speed and range are read from ISValues once, when this constructor
	 * runs, and are baked into the item's attributes.
	 */
	public SouledIgnitiumHoe() {
		super(SouledIgnitiumTier.INSTANCE,
				new ISProperties()
						.unbreakable()
						.stackSingle()
						.rarity(ISRarity.SOULED_IGNITIUM_PROXY.getValue())
						.fireResistant()
						.attributes(
								ISItemAttributes.builder()
										.attack(ISValues.SouledIgnitiumHoe.attackDamage,
												ISValues.SouledIgnitiumHoe.attackSpeed)
										.range(ISValues.SouledIgnitiumHoe.range)
										.build()
						)
		);
	}


	@Override
	public List<TagKey<Block>> getMineableTags() {
		// The hoe's area-break set is just the standard hoe-mineable block tag.
		return List.of(BlockTags.MINEABLE_WITH_HOE);
	}

	@Override
	public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
		// The normal single-block result is computed first and returned unchanged on every path;
		// the area break only adds to it.
		boolean result = super.mineBlock(stack, level, state, pos, entity);
		if (entity instanceof Player player) {
			// Runs on the server only, which is also what makes the ServerLevel cast below valid.
			if (level.isClientSide) return result;
			// In normal mode the hoe mines like a plain hoe.
			if (!ToolModeComponent.isBoosted(stack)) return result;

			// mineBlock gets no clicked face, so it is taken from a raycast of the player's view;
			// the face sets the plane of the 3x3 area around pos.
			Direction face = PlayerRaycastHelper.getHitFace(player);
			ToolBreakArea.break3x3((ServerLevel) level, pos, player, face, stack);
		}
		return result;
	}

	// -------------------------------------------------------------------------
	// 3x3 till behavior
	// -------------------------------------------------------------------------

	@Override
	public @NotNull InteractionResult useOn(UseOnContext context) {
		Player player = context.getPlayer();
		// Without a player, use falls back to ordinary single-block tilling.
		if (player == null) return super.useOn(context);

		// Unboosted stacks till a single block the usual way.
		if (!ToolModeComponent.isBoosted(context.getItemInHand())) return super.useOn(context);

		Level level = context.getLevel();
		BlockPos origin = context.getClickedPos();
		Direction face = context.getClickedFace();
		ItemStack stack = context.getItemInHand();

		// Each block in the area is tested and tilled through tryAreaAction; changedAny tells
		// whether at least one of them changed.
		boolean changedAny = ToolAreaUse.apply3x3(
				level, origin, player, face, context.getHand(), stack, this::tryAreaAction
		);

		if (changedAny) {
			// One sound is played at the clicked block, whatever the number of blocks tilled. A
			// null player means every nearby player hears it, the user too.
			level.playSound(null, origin, SoundEvents.HOE_TILL, SoundSource.BLOCKS, 1.0F, 1.0F);
			// Costs one durability point per use, no matter how many blocks were tilled.
			stack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(context.getHand()));
			// SUCCESS on the client, so the arm swings, and CONSUME on the server.
			return InteractionResult.sidedSuccess(level.isClientSide);
		}

		// If nothing in the area could be tilled, the use passes on to other handlers.
		return InteractionResult.PASS;
	}

	@Override
	public boolean tryAreaAction(Level level, BlockPos pos, UseOnContext context) {
		// A block is only tilled when the block above it is air; any other block above it makes it
		// count as unchanged.
		if (!level.getBlockState(pos.above()).isAir()) return false;
		return ToolUseAction.apply(level, pos, context, ItemAbilities.HOE_TILL, null, 0);
	}

	// -------------------------------------------------------------------------
	// Throwing behavior
	// -------------------------------------------------------------------------

	@Override
	public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
		if (entity instanceof Player player) {
			// Ticks held, taken from the fixed use duration. For example, a release at timeLeft
			// 71995 gives 5 ticks and no throw, while 71990 gives 10 and throws.
			int chargeTick = this.getUseDuration(stack, entity) - timeLeft;
			// A release under 10 ticks does nothing at all, with no sound and no stat.
			if (chargeTick < 10) return;
			// The entity is spawned only on the server. The sound, stat and inventory removal
			// below run on both sides.
			if (!level.isClientSide) {
				SouledIgnitiumHoeThrown hoe = new SouledIgnitiumHoeThrown(level, player, stack);
				// Launched along the player's view at speed 2.8 with zero inaccuracy.
				hoe.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 2.8F, 0.0F);
				if (player.hasInfiniteMaterials()) {
					// A creative-mode throw does not return an item to survival players.
					hoe.pickup = AbstractArrow.Pickup.CREATIVE_ONLY;
				}
				level.addFreshEntity(hoe);
			}
			level.playSound(null, player, SoundEvents.TRIDENT_THROW.value(), SoundSource.PLAYERS, 1.0F, 1.0F);
			player.awardStat(Stats.ITEM_USED.get(this));
			if (!player.hasInfiniteMaterials()) {
				// The thrown entity was already built from this stack, so the item leaves the
				// inventory only after being handed to the projectile. Creative players keep it.
				player.getInventory().removeItem(stack);
			}
		}
	}

	@Override
	public @NotNull InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		// Always starts charging, with no condition, so the throw is available in every mode.
		player.startUsingItem(hand);
		return InteractionResultHolder.consume(player.getItemInHand(hand));
	}

	@Override
	public int getUseDuration(@NotNull ItemStack stack, @NotNull LivingEntity entity) {
		// 72000 ticks is an hour at 20 ticks a second, which leaves the release as the normal end
		// of a use.
		return 72000; // Large value; cancels only when released
	}

	@Override
	public @NotNull UseAnim getUseAnimation(@NotNull ItemStack stack) {
		// Shows the trident-style raised pose while charging.
		return UseAnim.SPEAR;
	}

	// -------------------------------------------------------------------------
	// Tooltip
	// -------------------------------------------------------------------------

	@Override
	public void appendHoverText(ItemStack stack, Item.TooltipContext ctx, List<Component> tooltip, TooltipFlag flag) {
		// The default lines come first, and the tool's own lines are appended after them.
		super.appendHoverText(stack, ctx, tooltip, flag);

		// Controls
		// -- Are any modifier keys pressed?
		boolean shift = ClientAccess.isShiftDown();
		// Key state is read each time the tooltip is built, so the shown sections change live as
		// Shift or Ctrl is held.
		boolean ctrl = ClientAccess.isControlDown();
		// -- Details
		boolean boosted = ToolModeComponent.isBoosted(stack);
		boolean returnEnabled = ToolReturnComponent.isEnabled(stack);
		boolean actionsEnabled = ToolActionComponent.isEnabled(stack);
		boolean breakingEnabled = ToolBreakComponent.isEnabled(stack);

		// Controls
		if (!ctrl && !shift) {
			// These hints appear only when neither modifier is held. With both held, the Ctrl
			// section and the Shift section both appear, Ctrl first.
			tooltip.add(Component.translatable("tooltip.ignissoulfires.see_information").withStyle(ChatFormatting.DARK_GRAY));
			tooltip.add(Component.translatable("tooltip.ignissoulfires.see_details").withStyle(ChatFormatting.DARK_GRAY));
			tooltip.add(Component.empty());
		}

		// -------------------------------------------------------------------------
		// Control mappings
		// -------------------------------------------------------------------------

		if (ctrl) {
			tooltip.add(Component.translatable("tooltip.ignissoulfires.controls.cycle").withStyle(ChatFormatting.DARK_GRAY));
			tooltip.add(Component.empty());
			// The bound key's name is copied before styling so that the shared component from
			// ClientAccess is not restyled.
			tooltip.add(Component.translatable("tooltip.ignissoulfires.control.tool_mode",
					ClientAccess.key(ClientAccess.Key.TOGGLE_MODE).copy().withStyle(ChatFormatting.GRAY)
			).withStyle(ChatFormatting.DARK_GRAY));
			tooltip.add(Component.translatable("tooltip.ignissoulfires.control.distance_actions",
					ClientAccess.key(ClientAccess.Key.TOGGLE_ACTION).copy().withStyle(ChatFormatting.GRAY)
			).withStyle(ChatFormatting.DARK_GRAY));
			tooltip.add(Component.translatable("tooltip.ignissoulfires.control.distance_breaking",
					ClientAccess.key(ClientAccess.Key.TOGGLE_BREAK).copy().withStyle(ChatFormatting.GRAY)
			).withStyle(ChatFormatting.DARK_GRAY));
			tooltip.add(Component.translatable("tooltip.ignissoulfires.control.tool_return",
					ClientAccess.key(ClientAccess.Key.TOGGLE_TOOL_RETURN).copy().withStyle(ChatFormatting.GRAY)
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
			// Shift lists the three toggle states: return, distance breaking and distance actions.
			tooltip.add(ISTooltip.state(returnEnabled, "tooltip.ignissoulfires.state.tool_return"));
			tooltip.add(ISTooltip.state(breakingEnabled, "tooltip.ignissoulfires.state.distance_breaking"));
			tooltip.add(ISTooltip.state(actionsEnabled, "tooltip.ignissoulfires.state.distance_actions"));
			tooltip.add(Component.empty());
		}

		// -------------------------------------------------------------------------
		// Tool modes details
		// -------------------------------------------------------------------------
		tooltip.add(ISTooltip.mode(!boosted, false, "tooltip.ignissoulfires.tool.mode_normal"));
		// Both mode lines are always shown, with the active one flagged by ISTooltip.mode. Only
		// the active mode gets a description, and only while Shift is held.
		if (shift && !boosted) {
			tooltip.add(Component.translatable("tooltip.ignissoulfires.tool.mode_normal_desc"));
		}
		tooltip.add(ISTooltip.mode(boosted, true, "tooltip.ignissoulfires.tool.mode_souled"));
		if (shift && boosted) {
			// Only the boosted-mode description key is hoe-specific; the other keys are shared
			// with the other tools.
			tooltip.add(Component.translatable("tooltip.ignissoulfires.hoe.mode_souled_desc"));
		}

		tooltip.add(Component.empty());
	}
}
