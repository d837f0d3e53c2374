// Stand-in for NeoForge 21.1 (host): true when the loot comes from one table.
package net.neoforged.neoforge.common.loot;

import com.mojang.serialization.MapCodec;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class LootTableIdCondition implements LootItemCondition {
    public static final String ID = "neoforge:loot_table_id";
    public static final MapCodec<LootTableIdCondition> CODEC = MapCodec.of(
            c -> Map.of("loot_table_id", c.targetLootTableId.toString()),
            map -> new LootTableIdCondition(ResourceLocation.parse((String) map.get("loot_table_id"))));

    private final ResourceLocation targetLootTableId;

    private LootTableIdCondition(ResourceLocation targetLootTableId) { this.targetLootTableId = targetLootTableId; }

    @Override public String typeId() { return ID; }
    @Override public boolean test(LootContext context) { return targetLootTableId.equals(context.getQueriedLootTableId()); }

    public static class Builder {
        private final ResourceLocation targetLootTableId;

        public Builder(ResourceLocation targetLootTableId) { this.targetLootTableId = targetLootTableId; }

        public LootTableIdCondition build() { return new LootTableIdCondition(targetLootTableId); }
    }
}
