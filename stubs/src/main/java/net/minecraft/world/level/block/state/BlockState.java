// Stand-in for Minecraft 1.21.1 (host): a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.ItemAbility;

public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public Block getBlock() { return block; }
    public boolean is(Block other) { return block == other; }
    public boolean is(TagKey<Block> tag) { return tag.contains(BuiltInRegistries.BLOCK.getKey(block)); }
    public boolean isAir() { return block.properties().isAir; }
    public Map<Property<?>, Comparable<?>> getValues() { return values; }
    public boolean hasProperty(Property<?> property) { return values.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        // Any value is stored unchecked, where vanilla throws for a value the property does not
        // allow.
        copy.put(property, value);
        // A fresh instance on each call, so compare states with equals; vanilla returns shared
        // canonical states.
        return new BlockState(block, copy);
    }

    public FluidState getFluidState() { return block.getFluidState(this); }
    public boolean requiresCorrectToolForDrops() { return block.properties().requiresCorrectToolForDrops; }
    public float getDestroySpeed(BlockGetter level, BlockPos pos) { return block.properties().destroyTime; }

    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
        // Only a full cube or empty, where vanilla returns each block's own shape.
        return block.properties().hasCollision ? VoxelShape.BLOCK : VoxelShape.EMPTY;
    }

    /** Every block with collision is a full cube here. */
    public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction face) {
        return !getCollisionShape(level, pos).isEmpty();
    }

    public boolean canHarvestBlock(BlockGetter level, BlockPos pos, Player player) {
        return !requiresCorrectToolForDrops() || player.hasCorrectToolForDrops(this);
    }

    /**
     * The state an item ability turns this one into, from the vanilla tables: strip, flatten,
     * till and douse.
     */
    public BlockState getToolModifiedState(UseOnContext context, ItemAbility ability, boolean simulate) {
        // Fires no tool modification event and ignores simulate, where NeoForge posts an event
        // that can change the result.
        if (ability == ItemAbilities.AXE_STRIP) {
            Block stripped = AxeItem.STRIPPABLES.get(block);
            return stripped == null ? null : stripped.defaultBlockState();
        }
        if (ability == ItemAbilities.SHOVEL_FLATTEN) return ShovelItem.FLATTENABLES.get(block);
        if (ability == ItemAbilities.HOE_TILL) return HoeItem.TILLABLES.get(block);
        if (ability == ItemAbilities.SHOVEL_DOUSE && block instanceof CampfireBlock && getValue(CampfireBlock.LIT))
            return setValue(CampfireBlock.LIT, false);
        return null;
    }

    @Override public boolean equals(Object o) { return o instanceof BlockState s && s.block == block && s.values.equals(values); }
    @Override public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }
    @Override public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(block) + "}" + (values.isEmpty() ? "" : values); }
}
