/*
 * Holds tag keys in the ignissoulfires namespace, grouped into block and item holder classes whose
 * private constructors keep them from being instantiated. Creating a key only names the tag. Which
 * blocks or items belong to it comes from data pack tag files, and a tag with no file is empty, so
 * checks against it return false.
 */
package com.welroza.ignissoulfires.registries;

import com.welroza.ignissoulfires.IgnisSoulFires;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class ISTags {

    private ISTags() {
    }

    public static final class Blocks {

        private Blocks() {
        }

        /**
         * The incorrect_for and needs pairs follow vanilla's tool-tier tag naming, with one pair
         * for each ignitium tier.
         */
        public static final TagKey<Block> INCORRECT_FOR_IGNITIUM_TOOL = BlockTags.create(IgnisSoulFires.id("incorrect_for_ignitium_tool"));
        public static final TagKey<Block> INCORRECT_FOR_SOULED_IGNITIUM_TOOL = BlockTags.create(IgnisSoulFires.id("incorrect_for_souled_ignitium_tool"));
        public static final TagKey<Block> NEEDS_IGNITIUM_TOOL = BlockTags.create(IgnisSoulFires.id("needs_ignitium_tool"));
        public static final TagKey<Block> NEEDS_SOULED_IGNITIUM_TOOL = BlockTags.create(IgnisSoulFires.id("needs_souled_ignitium_tool"));

        public static final TagKey<Block> TREE_ATTACHMENTS = BlockTags.create(IgnisSoulFires.id("tree_attachments"));
        public static final TagKey<Block> TREE_ROOTS = BlockTags.create(IgnisSoulFires.id("tree_roots"));
        public static final TagKey<Block> TREE_VERTICAL_PLANTS = BlockTags.create(IgnisSoulFires.id("tree_vertical_plants"));
        public static final TagKey<Block> TREE_CHORUS = BlockTags.create(IgnisSoulFires.id("tree_chorus"));
        public static final TagKey<Block> TREE_FOLIAGE = BlockTags.create(IgnisSoulFires.id("tree_foliage"));
    }


    public static final class Items {

        private Items() {
        }

        /**
         * There is one fire immunity tag per armor slot; membership is set in data, not here.
         */
        public static final TagKey<Item> FIRE_IMMUNE_BOOTS = ItemTags.create(IgnisSoulFires.id("fire_immune_boots"));
        public static final TagKey<Item> FIRE_IMMUNE_LEGGINGS = ItemTags.create(IgnisSoulFires.id("fire_immune_leggings"));
        public static final TagKey<Item> FIRE_IMMUNE_CHESTPLATES = ItemTags.create(IgnisSoulFires.id("fire_immune_chestplates"));
        public static final TagKey<Item> FIRE_IMMUNE_HELMETS = ItemTags.create(IgnisSoulFires.id("fire_immune_helmets"));

    }
}
