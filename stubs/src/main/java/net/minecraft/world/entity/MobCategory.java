// Stand-in for Minecraft 1.21.1 (host).
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, MISC
}
