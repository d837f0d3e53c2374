// Stand-in for Minecraft 1.21.1 (host).
package net.minecraft.world.level.block;

/**
 * Name only, with no volume, pitch or sounds.
 */
public record SoundType(String name) {
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType NETHERITE_BLOCK = new SoundType("netherite_block");
}
