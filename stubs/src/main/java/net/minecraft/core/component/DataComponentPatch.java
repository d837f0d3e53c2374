// Stand-in for Minecraft 1.21.1 (host): changes applied over an item's default components.
package net.minecraft.core.component;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public final class DataComponentPatch {
    private final Map<DataComponentType<?>, Optional<?>> changes;

    private DataComponentPatch(Map<DataComponentType<?>, Optional<?>> changes) { this.changes = changes; }

    public static Builder builder() { return new Builder(); }

    /** Writes these changes into a map. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void applyTo(DataComponentMap map) {
        changes.forEach((type, value) -> map.set((DataComponentType) type, value.orElse(null)));
    }

    public static final class Builder {
        private final Map<DataComponentType<?>, Optional<?>> changes = new LinkedHashMap<>();

        public <T> Builder set(DataComponentType<T> type, T value) { changes.put(type, Optional.of(value)); return this; }
        public Builder remove(DataComponentType<?> type) { changes.put(type, Optional.empty()); return this; }
        public DataComponentPatch build() { return new DataComponentPatch(new LinkedHashMap<>(changes)); }
    }
}
