// Stand-in for Minecraft 1.21.1 (host).
package net.minecraft.world.level.material;

import net.neoforged.neoforge.fluids.FluidType;

public class Fluid {
    private final FluidType fluidType;
    /**
     * One state per fluid; vanilla flowing fluids also vary by level and falling.
     */
    private final FluidState defaultState = new FluidState(this);

    public Fluid(FluidType fluidType) { this.fluidType = fluidType; }

    public FluidState defaultFluidState() { return defaultState; }
    public FluidType getFluidType() { return fluidType; }
}
