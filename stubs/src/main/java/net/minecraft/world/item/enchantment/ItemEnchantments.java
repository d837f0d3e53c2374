// Stand-in for Minecraft 1.21.1 (host): enchantment levels on a stack.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public record ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());

    public int getLevel(Holder<Enchantment> enchantment) { return levels.getOrDefault(enchantment, 0); }

    /**
     * The level is stored as given, with no range check; Minecraft's ItemEnchantments constructor
     * rejects levels outside 0 to 255.
     */
    public ItemEnchantments with(Holder<Enchantment> enchantment, int level) {
        Map<Holder<Enchantment>, Integer> copy = new LinkedHashMap<>(levels);
        copy.put(enchantment, level);
        return new ItemEnchantments(copy);
    }
}
