/*
 * Applies a tool's use effect or break effect where it hit a block, on the server, always as the
 * main hand. Each path first checks its per-stack enable flag. It then runs the effect over a 3x3
 * area when the stack is boosted, or at the single hit block otherwise.
 */
package com.welroza.ignissoulfires.content.item.tools.behavior;

import com.welroza.ignissoulfires.content.util.component.ToolActionComponent;
import com.welroza.ignissoulfires.content.util.component.ToolBreakComponent;
import com.welroza.ignissoulfires.content.util.component.ToolModeComponent;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;

public final class ThrownToolBehavior
{
	private ThrownToolBehavior() {}

	public static void applyActions(ServerLevel level, Player player, ItemStack stack, BlockHitResult hit)
	{
		// A stack whose item is not an AreaActionTool gets no use effect.
		if (stack.getItem() instanceof AreaActionTool tool) {
			if (!ToolActionComponent.isEnabled(stack))
				return;

			BlockPos origin = hit.getBlockPos();
			Direction face = hit.getDirection();
			if (ToolModeComponent.isBoosted(stack)) {
				// The boosted path passes tryAreaAction as the per-block callback. The single path
				// wraps the original hit result in a UseOnContext.
				ToolAreaUse.apply3x3(level, origin, player, face, InteractionHand.MAIN_HAND, stack, tool::tryAreaAction);
			} else {
				UseOnContext ctx = new UseOnContext(level, player, InteractionHand.MAIN_HAND, stack, hit);
				tool.tryAreaAction(level, origin, ctx);
			}
			return;
		}
	}

	public static void breakBlocks(ServerLevel level, Player player, ItemStack stack, BlockHitResult hit)
	{
		if (!ToolBreakComponent.isEnabled(stack))
			return;

		BlockPos origin = hit.getBlockPos();
		Direction face = hit.getDirection();
		if (ToolModeComponent.isBoosted(stack)) {
			// The hit face decides which plane the 3x3 area lies in.
			ToolBreakArea.break3x3(level, origin, player, face, stack);
		} else {
			ToolBreakArea.breakSingle(level, origin, player, stack);
		}
	}
}
