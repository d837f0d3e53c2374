/*
 * Lets an area-breaking tool name the block tags it may mine.
 */
package com.welroza.ignissoulfires.content.item.tools.behavior;

import java.util.List;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public interface AreaBreakTool
{
	List<TagKey<Block>> getMineableTags();
}
