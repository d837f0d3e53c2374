/*
 * Recomputes the block a player is looking at with the standard item reach ray, ignoring fluids.
 * getHitFace and getHitPos each cast their own ray, while getBlockHit returns the whole result of
 * one cast.
 */
package com.welroza.ignissoulfires.content.item.tools.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;

public final class PlayerRaycastHelper
{
	private PlayerRaycastHelper() {}

	public static Direction getHitFace(Player player)
	{
		return getBlockHit(player).getDirection();
	}

	public static BlockPos getHitPos(Player player)
	{
		return getBlockHit(player).getBlockPos();
	}

	public static BlockHitResult getBlockHit(Player player)
	{
		return Item.getPlayerPOVHitResult(player.level(), player, ClipContext.Fluid.NONE);
	}
}
