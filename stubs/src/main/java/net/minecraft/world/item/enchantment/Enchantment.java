// Stand-in for Minecraft 1.21.1 (host): enchantments are plain ids here.
package net.minecraft.world.item.enchantment;

public record Enchantment(String name) {
}
