// Stand-in for Minecraft 1.21.1 (host).
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;

import java.util.Map;

public final class EntityPredicate {
    private EntityPredicate() {}

    /**
     * Encodes and decodes no condition.
     */
    public static final Codec<ContextAwarePredicate> ADVANCEMENT_CODEC = Codec.of(p -> Map.of(), d -> new ContextAwarePredicate());
}
