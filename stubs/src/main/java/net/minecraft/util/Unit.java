// Stand-in for Minecraft 1.21.1 (host).
package net.minecraft.util;

public enum Unit {
    INSTANCE
}
