/*
 * Sets up the creative tab register for the ignissoulfires namespace and builds the mod's item tab
 * through TabsFactory, using THE_SOULED_INCINERATOR as the icon item.
 */
package com.welroza.ignissoulfires.tabs;

import com.welroza.ignissoulfires.factories.tabs.TabsFactory;
import com.welroza.ignissoulfires.registries.items.RegItems;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class RegCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "ignissoulfires");

    /**
     * TabsFactory receives the tab id, the icon item's holder and a dotted key string, and it
     * returns a TabRef.
     */
    public static final TabsFactory.TabRef ITEMS_TAB =
            TabsFactory.registerTab(
                    "ignissoulfires_tab",
                    RegItems.THE_SOULED_INCINERATOR,
                    "creativeTab.ignissoulfires.ignissoulfires_tab");

    public static void register(IEventBus bus) {
        // This must be given the mod event bus, or no tab in TABS is registered.
        TABS.register(bus);
    }
}
