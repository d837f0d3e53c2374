// Stand-in for Minecraft 1.21.1 (host).
package net.minecraft.world.level.chunk.status;

public final class ChunkStatus {
    private ChunkStatus() {}

    public static final ChunkStatus FULL = new ChunkStatus();
}
