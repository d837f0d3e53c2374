// Stand-in for Minecraft 1.21.1 (host): "has these items" criteria.
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.Criterion;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class InventoryChangeTrigger extends SimpleCriterionTrigger<InventoryChangeTrigger.TriggerInstance> {
    @Override public Codec<TriggerInstance> codec() { return TriggerInstance.CODEC; }

    /**
     * Unlike the game's, this has no slot ranges and plain items instead of item predicates; its
     * codec drops the player predicate, decoding it as empty.
     */
    public record TriggerInstance(Optional<ContextAwarePredicate> player, List<Item> items) implements SimpleCriterionTrigger.SimpleInstance {
        @SuppressWarnings("unchecked")
        public static final Codec<TriggerInstance> CODEC = Codec.of(
                t -> Map.of("items", t.items.stream().map(i -> Map.of("items", BuiltInRegistries.ITEM.getKey(i).toString())).toList()),
                d -> new TriggerInstance(Optional.empty(), ((List<Map<String, Object>>) ((Map<String, Object>) d).get("items")).stream()
                        .map(m -> BuiltInRegistries.ITEM.get(ResourceLocation.parse((String) m.get("items")))).toList()));

        public static Criterion<TriggerInstance> hasItems(ItemLike... items) {
            return CriteriaTriggers.INVENTORY_CHANGED.createCriterion(
                    new TriggerInstance(Optional.empty(), Arrays.stream(items).map(ItemLike::asItem).toList()));
        }
    }
}
