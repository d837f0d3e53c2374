// Stand-in for Minecraft 1.21.1 (host): blocks, with the item they drop as themselves.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class Block extends BlockBehaviour implements ItemLike {
    private final Map<Property<?>, Comparable<?>> defaults = new LinkedHashMap<>();
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) { super(properties); }

    /** Subclasses add their state properties with their default values. */
    protected <T extends Comparable<T>> void addDefault(Property<T> property, T value) {
        defaults.put(property, value);
        defaultState = null;
    }

    public final BlockState defaultBlockState() {
        if (defaultState == null) defaultState = new BlockState(this, defaults);
        return defaultState;
    }

    public BlockBehaviour.Properties properties() { return properties; }

    public FluidState getFluidState(BlockState state) { return Fluids.EMPTY.defaultFluidState(); }

    @Override public Item asItem() { return Item.BY_BLOCK.getOrDefault(this, Items.AIR); }

    public String getDescriptionId() { return Util.makeDescriptionId("block", BuiltInRegistries.BLOCK.getKey(this)); }

    public MutableComponent getName() { return Component.translatable(getDescriptionId()); }

    /** Drops the block's own item where it stood. */
    public static void dropResources(BlockState state, Level level, BlockPos pos, Object blockEntity, Entity breaker, ItemStack tool) {
        // Drops one item of the block itself, ignoring the tool and the block entity, where
        // vanilla rolls the block's loot table.
        Item item = state.getBlock().asItem();
        if (level.isClientSide || item == Items.AIR) return;
        level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, new ItemStack(item)));
    }

    @Override public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}"; }
}
