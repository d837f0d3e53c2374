// Stand-in for Minecraft 1.21.1 (host): registry lookups.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup<T> {
    interface RegistryLookup<T> extends HolderLookup<T> {
        Holder.Reference<T> getOrThrow(ResourceKey<T> key);
    }

    interface Provider {
        <T> RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registry);
    }
}
