// Stand-in for Minecraft 1.21.1 (host).
package net.minecraft.world.level.material;

/**
 * Colour only, no id.
 */
public record MapColor(int col) {
    public static final MapColor NONE = new MapColor(0);
    public static final MapColor COLOR_CYAN = new MapColor(0x4C7F99);
}
