// Stand-in for Minecraft 1.21.1 (host).
package net.minecraft.core.dispenser;

public interface DispenseItemBehavior {
}
