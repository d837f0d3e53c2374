// Stand-in for Minecraft 1.21.1 (host): NBT tags.
package net.minecraft.nbt;

public interface Tag {
    int TAG_COMPOUND = 10;

    byte getId();
}
