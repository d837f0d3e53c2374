/*
 * Groups tag key constants into Blocks and Items nested classes, each created through TagsFactory.
 * The keys are only names; which blocks or items belong to them comes from tag data files.
 */
package com.welroza.ignissoulfires.registries.tags;

import com.welroza.ignissoulfires.factories.tags.TagsFactory;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class RegTags {

    // -----------------------------
    // BLOCK TAGS
    // -----------------------------
    public static final class Blocks {
        /**
         * These fields initialize when RegTags.Blocks is first used, not when RegTags is, because
         * a nested class loads separately.
         */
        public static final TagKey<Block> TREE_ATTACHMENTS = TagsFactory.createBlockTag("tree_attachments");
        public static final TagKey<Block> TREE_ROOTS = TagsFactory.createBlockTag("tree_roots");

        /**
         * Like every key here, if no data file defines this tag it is simply empty, and membership
         * checks return false.
         */
        public static final TagKey<Block> TREE_VERTICAL_PLANTS = TagsFactory.createBlockTag("tree_vertical_plants");
        public static final TagKey<Block> TREE_CHORUS = TagsFactory.createBlockTag("tree_chorus");
        public static final TagKey<Block> TREE_FOLIAGE = TagsFactory.createBlockTag("tree_foliage");
    }

    // -----------------------------
    // ITEM TAGS
    // -----------------------------
    public static final class Items {
        /**
         * There is one armor tag per slot name, each built the same way from its name.
         */
        public static final TagKey<Item> FIRE_IMMUNE_BOOTS = TagsFactory.createItemTag("fire_immune_boots");
        public static final TagKey<Item> FIRE_IMMUNE_LEGGINGS = TagsFactory.createItemTag("fire_immune_leggings");
        public static final TagKey<Item> FIRE_IMMUNE_CHESTPLATES = TagsFactory.createItemTag("fire_immune_chestplates");
        public static final TagKey<Item> FIRE_IMMUNE_HELMETS = TagsFactory.createItemTag("fire_immune_helmets");
    }
}
