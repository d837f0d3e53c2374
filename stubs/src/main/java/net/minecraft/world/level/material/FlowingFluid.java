// Stand-in for Minecraft 1.21.1 (host).
package net.minecraft.world.level.material;

import net.neoforged.neoforge.fluids.FluidType;

public class FlowingFluid extends Fluid {
    /**
     * No spreading or levels, unlike vanilla.
     */
    public FlowingFluid(FluidType fluidType) { super(fluidType); }
}
