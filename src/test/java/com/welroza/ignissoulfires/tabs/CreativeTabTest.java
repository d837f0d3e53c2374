/*
 * Boots the mod through Host, then checks the items creative tab: its size, its first and last
 * stacks and its icon. It also checks the layout the tab-layouts plugin gives it, three sections
 * on one page whose slots include empty gaps. The counts tie together: 13, 9 and 7 slots make 29,
 * and 26 of them hold items, the same 26 as the tab.
 */
package com.welroza.ignissoulfires.tabs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.welroza.ignissoulfires.Host;
import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.registries.ISItems;
import com.welroza.tab_layouts.api.plugin.CtlPluginContext;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

/** Job 25: the creative tab, and its layout through the tab-layouts plugin. */
class CreativeTabTest {

    @Test
    void tabListsTheItemsInOrderAndThePluginLaysThemOutInThreeSections() {
        StandInLauncher.Loaded mod = Host.boot();
        // The tab is looked up by a resource key built from the id it was registered under.
        List<ItemStack> tab = mod.tabContents().get(ResourceKey.create(Registries.CREATIVE_MODE_TAB, ISCreativeTabs.ITEMS_TAB.getId()));
        assertEquals(26, tab.size());
        assertEquals(ISItems.THE_SOULED_INCINERATOR.get(), tab.get(0).getItem());
        assertEquals(ISItems.SOULED_IGNITIUM_HORSE_ARMOR.get(), tab.get(25).getItem());
        assertEquals(ISItems.THE_SOULED_INCINERATOR.get(), ISCreativeTabs.ITEMS_TAB.get().getIconItem().getItem());

        // Takes the first entry of tabLayouts() and, within it, the layout for this tab's id.
        CtlPluginContext.TabLayout layout = mod.tabLayouts().get(0).tabs().get(ISCreativeTabs.ITEMS_TAB.getId());
        var sections = layout.pages().get(IgnisSoulFires.id("ignissoulfires_content")).sections();
        // Sizes are compared in the map's iteration order, so the order of the sections is checked
        // as well as their sizes.
        assertEquals(List.of(13, 9, 7), sections.values().stream().map(s -> s.slots().size()).toList());
        List<ItemLike> tools = sections.get(IgnisSoulFires.id("weapons_and_tools")).slots();
        // A null slot is a gap: weapons and tools has one at index 4, leaving 12 items in 13
        // slots.
        assertNull(tools.get(4));
        assertEquals(12, tools.stream().filter(i -> i != null).count());
        // 29 slots minus the one gap in tools and the two in the other sections (16 slots, 14
        // items) leaves 26 items, matching the tab size above.
        assertEquals(26, sections.values().stream().mapToLong(s -> s.slots().stream().filter(i -> i != null).count()).sum());
    }
}
