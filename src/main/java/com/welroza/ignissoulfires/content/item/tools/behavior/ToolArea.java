/*
 * Runs a callback over the 3x3 plane lying flat against the hit face and reports whether any call
 * succeeded.
 */
package com.welroza.ignissoulfires.content.item.tools.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public final class ToolArea
{
	private ToolArea() {}

	public static boolean apply3x3(BlockPos origin, Direction face, BlockAction action)
	{
		boolean didAny = false;
		for (int a = -1; a <= 1; a++) {
			for (int b = -1; b <= 1; b++) {
				// A top or bottom hit spans x and z, an east or west hit spans y and z, and a
				// north or south hit spans x and y. The origin is one of the nine.
				BlockPos target = switch (face.getAxis()) {
					case Y -> origin.offset(a, 0, b);
					case X -> origin.offset(0, a, b);
					case Z -> origin.offset(a, b, 0);
				};
				// The |= keeps calling action for all nine targets even after one succeeds.
				didAny |= action.apply(target);
			}
		}
		return didAny;
	}

	@FunctionalInterface
	public interface BlockAction
	{
		boolean apply(BlockPos pos);
	}
}
