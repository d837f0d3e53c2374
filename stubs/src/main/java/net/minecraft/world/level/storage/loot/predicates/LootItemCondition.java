// Stand-in for Minecraft 1.21.1 (host): loot conditions, coded by their "condition" id.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.neoforge.common.loot.LootTableIdCondition;

public interface LootItemCondition extends Predicate<LootContext> {
    String typeId();

    /** The codec of a condition id; the one condition type the mod uses is known here. */
    static MapCodec<? extends LootItemCondition> type(String id) {
        if (LootTableIdCondition.ID.equals(id)) return LootTableIdCondition.CODEC;
        throw new IllegalArgumentException("Unknown loot condition " + id);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    Codec<LootItemCondition> DIRECT_CODEC = Codec.of(condition -> {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("condition", condition.typeId());
        out.putAll(((MapCodec) type(condition.typeId())).encode(condition));
        return out;
    }, data -> type((String) ((Map<String, Object>) data).get("condition")).decode((Map<String, Object>) data));
}
