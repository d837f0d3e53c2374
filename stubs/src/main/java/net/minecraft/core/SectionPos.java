// Stand-in for Minecraft 1.21.1 (host).
package net.minecraft.core;

public final class SectionPos {
    private SectionPos() {}

    public static int blockToSectionCoord(int coord) { return coord >> 4; }
}
