/*
 * Reads the ignis_ember loot modifier from the JSON the mod ships and decodes it with the codec
 * held by ISLootModifiers.IGNIS_EMBER. It then applies the modifier to an empty drop list for a
 * kill by a player holding the souled ignitium axe, and counts Ignis Ember stacks. The test pins
 * the outcome per loot table, looting level and seeded roll.
 */
package com.welroza.ignissoulfires.content.loot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.Gson;
import com.welroza.ignissoulfires.Host;
import com.welroza.ignissoulfires.registries.ISItems;
import com.welroza.ignissoulfires.registries.ISLootModifiers;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;

import org.junit.jupiter.api.Test;

/** Job 26: the Ignis ember modifier, read from the mod's data with the codec it registers. */
class IgnisEmberModifierTest {

    /**
     * The modifier sees this id as the loot table being rolled; the zombie case in the test shows
     * that another id yields no ember.
     */
    private static final ResourceLocation IGNIS = ResourceLocation.parse("cataclysm:entities/ignis");

    @SuppressWarnings("unchecked")
    private static IGlobalLootModifier fromData() {
        // The path is looked up on the test classpath; if it is absent the stream is null and the
        // InputStreamReader constructor below throws a NullPointerException.
        var json = IgnisEmberModifierTest.class.getClassLoader().getResourceAsStream("data/ignissoulfires/loot_modifiers/ignis_ember.json");
        // Gson reads into a raw untyped Map, which is why the method suppresses the unchecked
        // warning.
        Map<String, Object> data = new Gson().fromJson(new InputStreamReader(json, StandardCharsets.UTF_8), Map.class);
        return ISLootModifiers.IGNIS_EMBER.get().decode(data);
    }

    private static int embers(ResourceLocation table, int looting, long seed) {
        ServerLevel level = Host.level();
        ServerPlayer killer = Host.player(level, ISItems.SOULED_IGNITIUM_AXE.get());
        // Looting is added only for a positive level, so level 0 leaves the axe unenchanted.
        if (looting > 0) killer.getMainHandItem().enchant(level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.LOOTING), looting);
        // The only parameter given is the attacking entity, and the random is built from the seed,
        // so the same seed replays the same rolls on every call.
        LootContext context = new LootContext(level, Map.of(LootContextParams.ATTACKING_ENTITY, killer), RandomSource.create(seed), table);
        // The list starts empty, so every ember counted came from the modifier; a fresh modifier
        // is decoded for each call.
        ObjectArrayList<ItemStack> loot = fromData().apply(new ObjectArrayList<>(), context);
        // This counts matching stacks, not item counts, so two embers merged into one stack would
        // read as 1.
        return (int) loot.stream().filter(s -> s.is(ISItems.IGNIS_EMBER.get())).count();
    }

    @Test
    void ignisLootGetsAnEmberAndARareSecondWithLootingThree() {
        // The lucky seed is reused for the first three calls, so only the looting level changes: 0
        // and 2 give one ember, 3 gives two.
        long lucky = Host.seedWhere(r -> r < 0.02F);
        assertEquals(1, embers(IGNIS, 0, lucky));
        assertEquals(1, embers(IGNIS, 2, lucky));
        assertEquals(2, embers(IGNIS, 3, lucky));
        // A seed whose roll is 0.02 or more gives only the guaranteed ember even at looting 3.
        assertEquals(1, embers(IGNIS, 3, Host.seedWhere(r -> r >= 0.02F)));
        assertEquals(0, embers(ResourceLocation.parse("minecraft:entities/zombie"), 3, lucky));
    }
}
