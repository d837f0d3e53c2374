// Stand-in for NeoForge 21.1 (host).
package net.neoforged.neoforge.fluids;

public class FluidType {
    public static final FluidType EMPTY = new FluidType("empty");

    private final String name;

    public FluidType(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
