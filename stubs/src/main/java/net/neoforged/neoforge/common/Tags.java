// Stand-in for NeoForge 21.1 (host): the common c: tags.
package net.neoforged.neoforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;

public final class Tags {
    private Tags() {}

    public static final class Blocks {
        private Blocks() {}

        public static final TagKey<net.minecraft.world.level.block.Block> ORES = BlockTags.create(ResourceLocation.fromNamespaceAndPath("c", "ores"));
    }
}
