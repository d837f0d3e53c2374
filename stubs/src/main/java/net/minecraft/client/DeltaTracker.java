// Stand-in for Minecraft 1.21.1 (host).
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ZERO = ignored -> 0.0F;

    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
