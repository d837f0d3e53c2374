/*
 * Holds the mod's block tag keys, each made by TagsFactory from a short name.
 */
package com.welroza.ignissoulfires.registries.tags;

import com.welroza.ignissoulfires.factories.tags.TagsFactory;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class RegBlockTags {

    /**
     * Tag key named reinforced_blocks, built through TagsFactory.createBlockTag.
     */
    public static final TagKey<Block> REINFORCED_BLOCKS =
            TagsFactory.createBlockTag("reinforced_blocks");

}
