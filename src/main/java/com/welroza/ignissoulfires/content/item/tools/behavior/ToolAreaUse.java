/*
 * Applies a supplied block action to the nine positions of a 3x3 square centred on a clicked
 * block. Each position gets its own hit result and use context, and the method returns true if any
 * call succeeded.
 */
package com.welroza.ignissoulfires.content.item.tools.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Helper for applying tool's item use interaction to area.
 */
public class ToolAreaUse {
    public static boolean apply3x3(Level level, BlockPos center, Player player, Direction clickedFace, InteractionHand hand, ItemStack stack,  AreaUseAction action) {
        boolean any = false;

        for (int u = -1; u <= 1; u++) {
            for (int v = -1; v <= 1; v++) {
                // The square lies flat against the clicked face. A top or bottom click spreads
                // over x and z, an east or west click over y and z, and a north or south click
                // over x and y.
                BlockPos pos = switch (clickedFace.getAxis()) {
                    case Y -> center.offset(u, 0, v);
                    case X -> center.offset(0, u, v);
                    case Z -> center.offset(u, v, 0);
                };

                BlockHitResult hit = new BlockHitResult(pos.getCenter(), clickedFace, pos, false);
                UseOnContext ctx = new UseOnContext(level, player, hand, stack, hit);

                // The non-short-circuit |= still runs the action on all nine positions after one
                // of them succeeds.
                any |= action.apply(level, pos, ctx);
            }
        }

        return any;
    }

    @FunctionalInterface
    public interface AreaUseAction {
        boolean apply(Level level, BlockPos target, UseOnContext ctx);
    }
}
