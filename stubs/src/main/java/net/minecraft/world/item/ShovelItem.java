// Stand-in for Minecraft 1.21.1 (host): flattens grass and dirt into paths on use.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ItemAbilities;

public class ShovelItem extends DiggerItem {
    /**
     * Minecraft also flattens podzol, coarse dirt, mycelium and rooted dirt, which this map leaves
     * out.
     */
    public static final Map<Block, BlockState> FLATTENABLES = Map.of(
            Blocks.GRASS_BLOCK, Blocks.DIRT_PATH.defaultBlockState(),
            Blocks.DIRT, Blocks.DIRT_PATH.defaultBlockState());

    public ShovelItem(Tier tier, Item.Properties properties) { super(tier, BlockTags.MINEABLE_WITH_SHOVEL, properties); }

    @Override public InteractionResult useOn(UseOnContext context) {
        return DiggerUse.apply(context, ItemAbilities.SHOVEL_FLATTEN, true);
    }
}
