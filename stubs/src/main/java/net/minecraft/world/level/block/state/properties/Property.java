// Stand-in for Minecraft 1.21.1 (host): block state properties.
package net.minecraft.world.level.block.state.properties;

/**
 * Equality is identity, not vanilla's comparison by name and class.
 */
public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name, Class<T> type) { this.name = name; }

    public String getName() { return name; }

    @Override public String toString() { return name; }
}
