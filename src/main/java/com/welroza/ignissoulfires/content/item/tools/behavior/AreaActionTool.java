package com.welroza.ignissoulfires.content.item.tools.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Implemented by tools whose use action can be repeated across an area, one block position per
 * call.
 */
public interface AreaActionTool
{
	/**
	 * Attempts the tool action at the specific block position.
	 *
	 * @param level world
	 * @param pos block position
	 * @param context context for the action
	 * @return true if an action was performed, false otherwise
	 */
	boolean tryAreaAction(Level level, BlockPos pos, UseOnContext context);
}
