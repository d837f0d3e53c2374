package com.welroza.ignissoulfires.content.item.tools.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Script for applying tool's breaking interaction to area from held item.
 * (on a clicked surface).
 */
public final class ToolBreakArea {
    private ToolBreakArea() {
    }

    /**
     * @return False if block wasn't broken.
     */
    public static boolean breakSingle(ServerLevel level, BlockPos targetPos, Player player, ItemStack stack) {
        BlockState state = level.getBlockState(targetPos);
        if (state.isAir()) return false;

        if (!matchesMineableTag(state, stack)) return false;
        if (!stack.isCorrectToolForDrops(state)) return false;

        return level.destroyBlock(targetPos, true, player);
    }

    /**
     * Breaks a 3x3 region on the plane on specified clicked face.
     * (on a clicked surface).
     */
    public static void break3x3(ServerLevel level, BlockPos clickedPos, Player player, Direction clickedFace, ItemStack stack) {
        // Every target in the square goes through breakSingle, so a block that fails its checks
        // stays in place.
        ToolArea.apply3x3(clickedPos, clickedFace, targetPos -> breakSingle(level, targetPos, player, stack));
    }

    /**
     * Returns false for any item that is not an AreaBreakTool, and also when its tag list is
     * empty.
     */
    private static boolean matchesMineableTag(BlockState state, ItemStack stack) {
        if (stack.getItem() instanceof AreaBreakTool tool) {
            for (TagKey<Block> tag : tool.getMineableTags()) {
                if (state.is(tag)) return true;
            }
        }
        return false;
    }
}
