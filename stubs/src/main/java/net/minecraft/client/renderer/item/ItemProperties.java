// Stand-in for Minecraft 1.21.1 (host): item model properties by item and name.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ItemProperties {
    private ItemProperties() {}

    private static final Map<Item, Map<ResourceLocation, ClampedItemPropertyFunction>> PROPERTIES = new HashMap<>();

    public static void register(Item item, ResourceLocation name, ClampedItemPropertyFunction property) {
        PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(name, property);
    }

    public static ClampedItemPropertyFunction getProperty(ItemStack stack, ResourceLocation name) {
        // Looks only at this item's properties, unlike the game, which checks generic properties
        // shared by all items first.
        return PROPERTIES.getOrDefault(stack.getItem(), Map.of()).get(name);
    }

    @FunctionalInterface
    public interface ClampedItemPropertyFunction {
        float unclampedCall(ItemStack stack, ClientLevel level, LivingEntity entity, int seed);
    }
}
