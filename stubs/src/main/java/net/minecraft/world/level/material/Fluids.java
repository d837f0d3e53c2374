// Stand-in for Minecraft 1.21.1 (host).
package net.minecraft.world.level.material;

import net.neoforged.neoforge.common.NeoForgeMod;
import net.neoforged.neoforge.fluids.FluidType;

public final class Fluids {
    private Fluids() {}

    public static final Fluid EMPTY = new Fluid(FluidType.EMPTY);
    public static final FlowingFluid LAVA = new FlowingFluid(NeoForgeMod.LAVA_TYPE.value());
    /**
     * Same class as LAVA; vanilla separates source and flowing lava behaviour.
     */
    public static final FlowingFluid FLOWING_LAVA = new FlowingFluid(NeoForgeMod.LAVA_TYPE.value());
}
