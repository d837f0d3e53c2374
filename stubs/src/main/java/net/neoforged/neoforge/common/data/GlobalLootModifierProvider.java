// Stand-in for NeoForge 21.1 (host): writes each modifier with its registered codec, and the
// neoforge global_loot_modifiers list naming them.
package net.neoforged.neoforge.common.data;

import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class GlobalLootModifierProvider implements DataProvider {
    private final PackOutput output;
    private final String modid;
    private final Map<String, Map<String, Object>> toSerialize = new LinkedHashMap<>();

    /**
     * Ignores registries; NeoForge awaits this lookup and encodes with registry-aware ops.
     */
    public GlobalLootModifierProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, String modid) {
        this.output = output;
        this.modid = modid;
    }

    protected abstract void start();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends IGlobalLootModifier> void add(String modifier, T instance, ICondition... conditions) {
        MapCodec codec = instance.codec();
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("type", NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getKey(codec).toString());
        json.putAll(codec.encode(instance));
        if (conditions.length > 0) {
            List<Object> list = new ArrayList<>();
            for (ICondition c : conditions) list.add(c.toJson());
            json.put("neoforge:conditions", list);
        }
        toSerialize.put(modifier, json);
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        start();
        List<String> entries = new ArrayList<>();
        // Each file's save future is dropped and only the list file's is returned, whereas
        // NeoForge waits for all of them.
        toSerialize.forEach((name, json) -> {
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(modid, name);
            entries.add(id.toString());
            DataProvider.saveStable(cache, json, output.json("loot_modifiers", id));
        });
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("replace", false);
        list.put("entries", entries);
        return DataProvider.saveStable(cache, list, output.json("loot_modifiers",
                ResourceLocation.fromNamespaceAndPath("neoforge", "global_loot_modifiers")));
    }

    @Override public String getName() { return "Global Loot Modifiers : " + modid; }
}
