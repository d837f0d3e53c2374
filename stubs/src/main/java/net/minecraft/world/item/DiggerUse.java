// Stand-in for Minecraft 1.21.1 (host): the single-block use shared by the vanilla axe, shovel and hoe.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ItemAbility;

final class DiggerUse {
    private DiggerUse() {}

    /**
     * No sound, game event, advancement trigger or shield check as in Minecraft's axe use.
     */
    static InteractionResult apply(UseOnContext context, ItemAbility ability, boolean needsAirAbove) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        if (needsAirAbove && !level.getBlockState(pos.above()).isAir()) return InteractionResult.PASS;
        BlockState modified = level.getBlockState(pos).getToolModifiedState(context, ability, false);
        if (modified == null) return InteractionResult.PASS;
        level.setBlock(pos, modified, 11);
        if (context.getPlayer() != null)
            context.getItemInHand().hurtAndBreak(1, context.getPlayer(), LivingEntity.getSlotForHand(context.getHand()));
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
