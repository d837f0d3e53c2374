// Stand-in for Minecraft 1.21.1 (host): block settings.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        public float destroyTime;
        public float explosionResistance;
        public boolean requiresCorrectToolForDrops;
        public boolean hasCollision = true;
        public boolean isAir;
        public SoundType soundType = SoundType.STONE;
        public MapColor mapColor = MapColor.NONE;
        public ToIntFunction<BlockState> lightEmission = state -> 0;

        public static Properties of() { return new Properties(); }

        public Properties strength(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = explosionResistance;
            return this;
        }
        public Properties strength(float strength) { return strength(strength, strength); }
        public Properties sound(SoundType soundType) { this.soundType = soundType; return this; }
        public Properties mapColor(MapColor color) { this.mapColor = color; return this; }
        public Properties requiresCorrectToolForDrops() { this.requiresCorrectToolForDrops = true; return this; }
        public Properties lightLevel(ToIntFunction<BlockState> light) { this.lightEmission = light; return this; }
        public Properties noCollission() { this.hasCollision = false; return this; }
        /**
         * Also clears collision here, where vanilla air() only marks the block as air and leaves
         * collision to noCollission().
         */
        public Properties air() { this.isAir = true; this.hasCollision = false; return this; }
    }
}
