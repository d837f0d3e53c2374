// Stand-in for NeoForge 21.1 (host).
package net.neoforged.neoforge.common;

import net.minecraft.core.Holder;
import net.neoforged.neoforge.fluids.FluidType;

public final class NeoForgeMod {
    private NeoForgeMod() {}

    public static final Holder<FluidType> LAVA_TYPE = Holder.direct(new FluidType("lava"));
}
