package com.welroza.ignissoulfires.content.item.tools.behavior.prospecting;

import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.Tags;

/**
 * Decides which blocks prospecting can target. Tags are synced to clients, so the answer is the
 * same on both sides.
 */
public final class ProspectingRules {
    private ProspectingRules() {}

    /**
     * Ores are the blocks in the c:ores tag.
     */
    public static boolean isOre(BlockState state) {
        return state.is(Tags.Blocks.ORES);
    }
}
