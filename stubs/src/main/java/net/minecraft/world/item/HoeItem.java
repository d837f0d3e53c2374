// Stand-in for Minecraft 1.21.1 (host): tills grass and dirt on use.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ItemAbilities;

public class HoeItem extends DiggerItem {
    /**
     * Minecraft also tills coarse and rooted dirt into dirt; this map leaves them out.
     */
    public static final Map<Block, BlockState> TILLABLES = Map.of(
            Blocks.GRASS_BLOCK, Blocks.FARMLAND.defaultBlockState(),
            Blocks.DIRT, Blocks.FARMLAND.defaultBlockState(),
            Blocks.DIRT_PATH, Blocks.FARMLAND.defaultBlockState());

    public HoeItem(Tier tier, Item.Properties properties) { super(tier, BlockTags.MINEABLE_WITH_HOE, properties); }

    @Override public InteractionResult useOn(UseOnContext context) {
        return DiggerUse.apply(context, ItemAbilities.HOE_TILL, true);
    }
}
