// Stand-in for Minecraft 1.21.1 (host): level event ids.
package net.minecraft.world.level.block;

public final class LevelEvent {
    private LevelEvent() {}

    public static final int SOUND_EXTINGUISH_FIRE = 1009;
}
