/*
 * Builds block and item tag keys from a bare name, with both methods passing the name through
 * IgnisSoulFires.id to form the key's identifier; a key only names a tag, and its members come
 * from tag data files.
 */
package com.welroza.ignissoulfires.factories.tags;

import com.welroza.ignissoulfires.IgnisSoulFires;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class TagsFactory {
    // Create Block Tag
    public static TagKey<Block> createBlockTag(String name) {
        return BlockTags.create(IgnisSoulFires.id(name));
    }

    // Create Item Tag
    public static TagKey<Item> createItemTag(String name) {
        return ItemTags.create(IgnisSoulFires.id(name));
    }
}
