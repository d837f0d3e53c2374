// Stand-in for Minecraft 1.21.1 (host).
package net.minecraft.world.item.component;

public record Unbreakable(boolean showInTooltip) {
}
