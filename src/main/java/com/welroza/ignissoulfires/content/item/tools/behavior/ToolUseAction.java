/*
 * Converts one block with a tool ability such as stripping or tilling. On success it places the
 * new state, fires the optional level event and sound, and emits a block-change game event
 * credited to the context's player.
 */
package com.welroza.ignissoulfires.content.item.tools.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.neoforged.neoforge.common.ItemAbility;

import org.jetbrains.annotations.Nullable;

/**
 * Helper for applying tool's item use interaction.
 */
public final class ToolUseAction {
    private ToolUseAction() {}

    public static boolean apply(Level level, BlockPos pos, UseOnContext ctx,
            ItemAbility ability, @Nullable SoundEvent sound, int levelEventId) {

        BlockState state = level.getBlockState(pos);
        // Passing false makes this the real conversion rather than a simulation. A null result
        // means the block has no outcome for this ability, so nothing changes and false is
        // returned.
        BlockState modified = state.getToolModifiedState(ctx, ability, false);

        if (modified == null) return false;

        level.setBlock(pos, modified, 11);

        // A zero id skips the level event entirely.
        if (levelEventId != 0) {
            level.levelEvent(null, levelEventId, pos, 0);
        }

        level.gameEvent(GameEvent.BLOCK_CHANGE, pos, GameEvent.Context.of(ctx.getPlayer(), modified));

        if (sound != null) {
            // The null player makes the sound reach everyone nearby, including the user.
            level.playSound(null, pos, sound, SoundSource.BLOCKS, 1f, 1f);
        }

        return true;
    }
}
