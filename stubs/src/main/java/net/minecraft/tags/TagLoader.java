// Stand-in for Minecraft 1.21.1 (host): tag contents. The built-in lists below hold the stand-in
// vanilla content; a tag file on the classpath (data/<ns>/tags/<registry>/<path>.json) adds its
// values to them, as the game merges a tag across packs.
package net.minecraft.tags;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

public final class TagLoader {
    private TagLoader() {}

    private static final Map<String, List<String>> BUILT_IN = Map.ofEntries(
            Map.entry("block/minecraft:logs", List.of("oak_log", "birch_log", "spruce_log", "stripped_oak_log", "oak_wood")),
            Map.entry("block/minecraft:leaves", List.of("oak_leaves", "birch_leaves", "spruce_leaves")),
            Map.entry("block/minecraft:mineable/axe", List.of("#minecraft:logs", "oak_planks", "campfire", "chorus_plant", "mangrove_roots", "cocoa", "vine", "bamboo")),
            Map.entry("block/minecraft:mineable/pickaxe", List.of("stone", "cobblestone", "netherrack", "obsidian", "#c:ores")),
            Map.entry("block/minecraft:mineable/shovel", List.of("dirt", "grass_block", "sand", "gravel", "dirt_path", "farmland")),
            Map.entry("block/minecraft:mineable/hoe", List.of("#minecraft:leaves", "hay_block")),
            Map.entry("block/minecraft:sword_efficient", List.of("#minecraft:leaves", "vine", "cocoa")),
            Map.entry("block/minecraft:incorrect_for_netherite_tool", List.of()),
            Map.entry("block/c:ores", List.of("coal_ore", "iron_ore", "gold_ore", "diamond_ore", "deepslate_iron_ore")),
            Map.entry("damage_type/minecraft:is_fire", List.of("in_fire", "on_fire", "lava", "hot_floor", "campfire")));

    private static final Map<String, Set<ResourceLocation>> CACHE = new ConcurrentHashMap<>();

    public static Set<ResourceLocation> contents(TagKey<?> tag) {
        return resolve(tag.registry().location().getPath(), tag.location(), new HashSet<>());
    }

    private static Set<ResourceLocation> resolve(String registry, ResourceLocation id, Set<ResourceLocation> seen) {
        String cacheKey = registry + "/" + id;
        Set<ResourceLocation> cached = CACHE.get(cacheKey);
        if (cached != null) return cached;
        Set<ResourceLocation> out = new LinkedHashSet<>();
        if (seen.add(id)) {
            for (String entry : entries(registry, id)) {
                // An undefined referenced tag yields nothing here; Minecraft reports an error
                // unless the entry is optional.
                if (entry.startsWith("#")) out.addAll(resolve(registry, ResourceLocation.parse(entry.substring(1)), seen));
                else out.add(ResourceLocation.parse(entry));
            }
        }
        CACHE.put(cacheKey, out);
        return out;
    }

    private static List<String> entries(String registry, ResourceLocation id) {
        List<String> out = new ArrayList<>(BUILT_IN.getOrDefault(registry + "/" + id, List.of()));
        String file = "data/" + id.getNamespace() + "/tags/" + registry + "/" + id.getPath() + ".json";
        // Only the first matching classpath file is read; Minecraft merges this tag file from
        // every pack.
        try (InputStream in = TagLoader.class.getClassLoader().getResourceAsStream(file)) {
            if (in != null) {
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                // The "replace" field is ignored, so file values always add; in Minecraft, replace
                // true discards entries from lower packs.
                json.getAsJsonArray("values").forEach(e -> out.add(e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString()));
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Can't read " + file, e);
        }
        return out;
    }

}
