// Stand-in for Minecraft 1.21.1 (host): a fluid source block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;

public class LiquidBlock extends Block {
    private final FlowingFluid fluid;

    public LiquidBlock(FlowingFluid fluid, BlockBehaviour.Properties properties) {
        super(properties);
        this.fluid = fluid;
    }

    /**
     * Always the source state; vanilla's depends on the level property.
     */
    @Override public FluidState getFluidState(BlockState state) { return fluid.defaultFluidState(); }
}
