/*
 * Checks the common config file against the values the game reads. entries() collects every static
 * ConfigValue field through reflection, and the test checks the expected count. It then checks
 * that each key exists in the file and reads its default. edit() writes single keys straight into
 * the file and reloads the config, and the ISValues fields are checked to follow. The finally
 * block writes the edited keys back so later tests sharing the file are not affected.
 */
package com.welroza.ignissoulfires.content.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.welroza.ignissoulfires.Host;
import com.welroza.ignissoulfires.content.config.common.ISConfig;
import com.welroza.ignissoulfires.content.config.common.ISValues;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.junit.jupiter.api.Test;

/** Job 3: the common config file, and the values its edits carry into gameplay. */
class CommonConfigTest {

    /**
     * Scans only the classes nested directly in ISConfig; fields on ISConfig itself, fields in
     * deeper nesting and non-static fields are skipped. f.get(null) works because each kept field
     * is static.
     */
    private static List<ModConfigSpec.ConfigValue<?>> entries() throws IllegalAccessException {
        List<ModConfigSpec.ConfigValue<?>> out = new ArrayList<>();
        for (Class<?> group : ISConfig.class.getDeclaredClasses())
            for (Field f : group.getDeclaredFields())
                if (Modifier.isStatic(f.getModifiers()) && ModConfigSpec.ConfigValue.class.isAssignableFrom(f.getType()))
                    out.add((ModConfigSpec.ConfigValue<?>) f.get(null));
        return out;
    }

    private static ModConfig common() {
        return Host.boot().container().getConfigs().stream().filter(c -> c.getType() == ModConfig.Type.COMMON).findFirst().orElseThrow();
    }

    /**
     * Opens the file with synchronous writing, sets one dotted path and saves it. It then reloads
     * the ModConfig; the assertions that follow depend on that reload carrying the new file
     * contents into ISValues.
     */
    private static void edit(ModConfig config, String path, Object value) {
        try (CommentedFileConfig file = CommentedFileConfig.builder(config.getFullPath()).sync().build()) {
            file.load();
            file.set(path, value);
            file.save();
        }
        config.reload();
    }

    @Test
    void everyKeyIsWrittenAtItsDefaultAndEditsReachTheValues() throws IllegalAccessException {
        ModConfig config = common();
        List<ModConfigSpec.ConfigValue<?>> entries = entries();
        // This count must change whenever a config key is added or removed.
        assertEquals(107, entries.size());
        try (CommentedFileConfig file = CommentedFileConfig.of(config.getFullPath())) {
            file.load();
            for (ModConfigSpec.ConfigValue<?> entry : entries) {
                // The dotted path is the failure message, so a failing assertion names the key.
                assertTrue(file.contains(entry.getPath()), String.join(".", entry.getPath()));
                assertEquals(entry.getDefault(), entry.get(), String.join(".", entry.getPath()));
            }
        }

        try {
            edit(config, "tree_cap.enabled", false);
            edit(config, "tools.souled_ignitium_axe.thrown_damage", 25.0);
            edit(config, "weapons.souled_gauntlet_of_bulwark.chain_hit_damage", 2.5);
            assertFalse(ISValues.TreeCap.enabled);
            assertEquals(25.0, ISValues.SouledIgnitiumAxe.thrownDamage);
            // The gauntlet value is written as the double 2.5 but read back as the float 2.5F.
            assertEquals(2.5F, ISValues.SouledGauntletOfBulwark.chainHitDamage);

            // A negative thrown damage is not taken as it stands; the value then reads 18.0, the
            // same figure the finally block writes back.
            edit(config, "tools.souled_ignitium_axe.thrown_damage", -4.0);
            assertEquals(18.0, ISValues.SouledIgnitiumAxe.thrownDamage);
        } finally {
            edit(config, "tree_cap.enabled", true);
            edit(config, "tools.souled_ignitium_axe.thrown_damage", 18.0);
            edit(config, "weapons.souled_gauntlet_of_bulwark.chain_hit_damage", 12.0);
        }
        assertTrue(ISValues.TreeCap.enabled);
    }
}
