// Stand-in for Minecraft 1.21.1 (host): a component map (the item's defaults).
package net.minecraft.core.component;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DataComponentMap {
    final Map<DataComponentType<?>, Object> values = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return (T) values.get(type); }

    public boolean has(DataComponentType<?> type) { return values.containsKey(type); }

    /**
     * Minecraft's DataComponentMap is read-only; this one changes in place.
     */
    public <T> void set(DataComponentType<T> type, T value) {
        if (value == null) values.remove(type);
        else values.put(type, value);
    }

}
