// Stand-in for Minecraft 1.21.1 (host): every chunk of a stand-in level is loaded.
package net.minecraft.world.level.chunk;

public class ChunkAccess {
    public final int x;
    public final int z;

    public ChunkAccess(int x, int z) { this.x = x; this.z = z; }
}
