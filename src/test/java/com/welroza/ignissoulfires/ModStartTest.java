/*
 * Boots the mod through StandInLauncher, then checks that registration left its marks. It counts
 * the mod's own ids in the item, data component, entity type and server-bound payload registries.
 * It checks that the block, armour material and creative tab holders are bound, that the right
 * trigger and loot codec sit behind their entries, and that the common config file exists on disk.
 * Counting by namespace ignores entries from the game and other mods, so each number changes only
 * when this mod adds or removes one.
 */
package com.welroza.ignissoulfires;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welroza.ignissoulfires.content.advancement.ToolReturnedTrigger;
import com.welroza.ignissoulfires.content.loot.IgnisEmberModifier;
import com.welroza.ignissoulfires.registries.ISArmorMaterials;
import com.welroza.ignissoulfires.registries.ISBlocks;
import com.welroza.ignissoulfires.registries.ISCriteria;
import com.welroza.ignissoulfires.registries.ISLootModifiers;
import com.welroza.ignissoulfires.tabs.ISCreativeTabs;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

/** Job 1: the loader constructs the mod and its registries fill. */
class ModStartTest {

    /**
     * Counts keys whose namespace equals the mod id: ignissoulfires:x counts, minecraft:stick does
     * not.
     */
    private static long ours(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(IgnisSoulFires.MOD_ID)).count();
    }

    @Test
    void startRegistersContentPayloadsAndConfigs() {
        StandInLauncher.boot();

        assertEquals(26, ours(BuiltInRegistries.ITEM));
        assertTrue(ISBlocks.SOULED_IGNITIUM_BLOCK.isBound());
        assertEquals(7, ours(BuiltInRegistries.DATA_COMPONENT_TYPE));
        assertEquals(9, ours(BuiltInRegistries.ENTITY_TYPE));
        assertTrue(ISArmorMaterials.SOULED_IGNITIUM.isBound());
        assertTrue(ISCriteria.TOOL_RETURNED.get() instanceof ToolReturnedTrigger);
        // assertSame requires the registry to hold the very codec object, not an equal one.
        assertSame(IgnisEmberModifier.CODEC, ISLootModifiers.IGNIS_EMBER.get());
        assertTrue(ISCreativeTabs.ITEMS_TAB.isBound());
        assertEquals(10, PayloadRegistrar.TO_SERVER.keySet().stream().filter(id -> id.getNamespace().equals(IgnisSoulFires.MOD_ID)).count());
        // The file is looked for under target/test-run/config, so this passes only if the common
        // config was registered and written out during boot.
        assertTrue(Files.exists(Path.of("target", "test-run", "config", "ignissoulfires-common.toml")));
    }
}
