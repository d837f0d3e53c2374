// Stand-in for Minecraft 1.21.1 (host).
package net.minecraft.world.level.material;

import net.neoforged.neoforge.fluids.FluidType;

public final class FluidState {
    private final Fluid fluid;

    FluidState(Fluid fluid) { this.fluid = fluid; }

    public Fluid getType() { return fluid; }
    public boolean is(Fluid other) { return fluid == other; }
    public boolean isEmpty() { return fluid == Fluids.EMPTY; }
    public FluidType getFluidType() { return fluid.getFluidType(); }
}
