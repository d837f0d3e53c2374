// Stand-in for Minecraft 1.21.1 (host): access to every registry.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess BUILTIN = new RegistryAccess() {};

    @Override
    @SuppressWarnings("unchecked")
    default <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registry) {
        // Unknown keys get a new empty registry here; Minecraft throws.
        return (HolderLookup.RegistryLookup<T>) BuiltInRegistries.registry((ResourceKey) registry);
    }
}
