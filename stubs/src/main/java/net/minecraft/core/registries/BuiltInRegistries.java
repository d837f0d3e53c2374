// Stand-in for Minecraft 1.21.1 (host): the built-in registries, filled by RegisterEvent.
package net.minecraft.core.registries;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    private BuiltInRegistries() {}

    private static final Map<ResourceLocation, MappedRegistry<?>> ALL = new ConcurrentHashMap<>();

    public static final DefaultedRegistry<Block> BLOCK = defaulted(Registries.BLOCK, "air");
    public static final DefaultedRegistry<Item> ITEM = defaulted(Registries.ITEM, "air");
    public static final DefaultedRegistry<EntityType<?>> ENTITY_TYPE = defaulted(Registries.ENTITY_TYPE, "pig");
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = registry(Registries.DATA_COMPONENT_TYPE);
    public static final Registry<ArmorMaterial> ARMOR_MATERIAL = registry(Registries.ARMOR_MATERIAL);
    public static final Registry<CriterionTrigger<?>> TRIGGER_TYPES = registry(Registries.TRIGGER_TYPE);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = registry(Registries.CREATIVE_MODE_TAB);

    private static <T> DefaultedRegistry<T> defaulted(ResourceKey<Registry<T>> key, String defaultId) {
        DefaultedRegistry<T> registry = new DefaultedRegistry<>(key, ResourceLocation.withDefaultNamespace(defaultId));
        ALL.put(key.location(), registry);
        return registry;
    }

    /**
     * The registry behind a key; registries nobody declared (NeoForge's, data-driven ones) are
     * created on first use.
     */
    @SuppressWarnings("unchecked")
    public static <T> MappedRegistry<T> registry(ResourceKey<? extends Registry<T>> key) {
        return (MappedRegistry<T>) ALL.computeIfAbsent(key.location(), k -> new MappedRegistry<>(key, null));
    }
}
