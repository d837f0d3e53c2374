// Stand-in for Minecraft 1.21.1 (host): strips logs on use.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.ItemAbilities;

public class AxeItem extends DiggerItem {
    /**
     * Only the oak log here, unlike Minecraft's full list of strippable blocks.
     */
    public static final Map<Block, Block> STRIPPABLES = Map.of(Blocks.OAK_LOG, Blocks.STRIPPED_OAK_LOG);

    public AxeItem(Tier tier, Item.Properties properties) { super(tier, BlockTags.MINEABLE_WITH_AXE, properties); }

    @Override public InteractionResult useOn(UseOnContext context) {
        return DiggerUse.apply(context, ItemAbilities.AXE_STRIP, false);
    }
}
