/*
 * Serves as the entry point that the mod loader constructs on both sides. It registers the client
 * and common config specs and passes the mod event bus to each registry holder so their entries
 * are registered on it. It also adds listeners for data generation and for filling creative tabs.
 * The static id helpers build resource locations in this mod's namespace or in the cataclysm
 * namespace, so callers need not repeat the namespace strings.
 */
package com.welroza.ignissoulfires;

import com.welroza.ignissoulfires.content.config.client.ISClientConfig;
import com.welroza.ignissoulfires.content.config.common.ISConfig;
import com.welroza.ignissoulfires.datagen.DataGenerators;
import com.welroza.ignissoulfires.events.ISEvents;
import com.welroza.ignissoulfires.registries.ISArmorMaterials;
import com.welroza.ignissoulfires.registries.ISBlocks;
import com.welroza.ignissoulfires.registries.ISCriteria;
import com.welroza.ignissoulfires.registries.ISDataComponents;
import com.welroza.ignissoulfires.registries.ISEntities;
import com.welroza.ignissoulfires.registries.ISItems;
import com.welroza.ignissoulfires.registries.ISLootModifiers;
import com.welroza.ignissoulfires.tabs.ISCreativeTabs;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod(IgnisSoulFires.MOD_ID)
public final class IgnisSoulFires {

    public static final String MOD_ID = "ignissoulfires";
    /**
     * Evaluates to "keybind.ignissoulfires.category", one category string shared by this mod's key
     * bindings.
     */
    public static final String KEYBIND_CATEGORY = "keybind." + MOD_ID + ".category";

    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }

    /**
     * Points at assets owned by the cataclysm namespace, such as the soul sigil texture drawn by
     * the client events.
     */
    public static ResourceLocation cataclysmId(String path) {
        return ResourceLocation.fromNamespaceAndPath("cataclysm", path);
    }

    /**
     * The loader supplies the mod event bus and container. The config file names are built from
     * MOD_ID, giving ignissoulfires-client.toml and ignissoulfires-common.toml.
     */
    public IgnisSoulFires(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.CLIENT, ISClientConfig.SPEC, MOD_ID + "-client.toml");
        modContainer.registerConfig(ModConfig.Type.COMMON, ISConfig.SPEC, MOD_ID + "-common.toml");

        ISItems.register(modEventBus);
        ISBlocks.register(modEventBus);
        ISDataComponents.register(modEventBus);
        ISLootModifiers.register(modEventBus);
        ISEntities.register(modEventBus);
        ISArmorMaterials.register(modEventBus);
        ISCreativeTabs.register(modEventBus);
        ISCriteria.register(modEventBus);

        // The data generation listener only matters on a data-gen launch, when the loader fires
        // its gather-data event.
        modEventBus.addListener(DataGenerators::onGatherData);
        modEventBus.addListener(ISEvents::buildCreativeTabContents);
    }
}
