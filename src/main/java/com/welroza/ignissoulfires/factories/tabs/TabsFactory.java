/*
 * Keeps a per-tab list of item-stack suppliers for this mod's creative tabs and fills each tab
 * when the contents event fires. registerTab registers the tab through RegCreativeTabs and creates
 * its empty list. TabRef.add appends to that list, so items added under an unregistered id are
 * dropped silently. overrideTab stores a replacement list, which buildContents uses in place of
 * the registered contents. Items are resolved from their suppliers only when the tab is built.
 */
package com.welroza.ignissoulfires.factories.tabs;

import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.tabs.RegCreativeTabs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

public class TabsFactory {

    private static final Map<String, List<Supplier<ItemStack>>> TAB_CONTENTS =
            new LinkedHashMap<>();

    public static final Map<String, List<Supplier<ItemStack>>> TAB_OVERRIDES =
            new LinkedHashMap<>();

    /**
     * Pairs a tab's path id with its deferred tab; rl() gives the namespaced id used for tab
     * ordering.
     */
    public record TabRef(String id, Supplier<CreativeModeTab> tab) {
        @SafeVarargs
        public final void add(Supplier<? extends ItemLike>... items) {
            TabsFactory.addItem(id, items);
        }

        public ResourceLocation rl() {
            return IgnisSoulFires.id(id);
        }
    }

    public static TabRef registerTab(
            String id,
            Supplier<? extends ItemLike> icon,
            String titleKey,
            TabRef before
    ) {
        Supplier<CreativeModeTab> tab =
                RegCreativeTabs.TABS.register(id, () -> {
                    // This runs when the registry creates the tab; the icon stack is built lazily
                    // too.
                    var builder = CreativeModeTab.builder()
                            .icon(() -> new ItemStack(icon.get()))
                            .title(Component.translatable(titleKey));

                    // With a before tab given, this tab is ordered after it; null leaves the order
                    // unset.
                    if (before != null) {
                        builder.withTabsBefore(before.rl());
                    }

                    return builder.build();
                });

        // Registering the same id again replaces its list, losing items added earlier.
        TAB_CONTENTS.put(id, new ArrayList<>());
        return new TabRef(id, tab);
    }

    public static TabRef registerTab(
            String id,
            Supplier<? extends ItemLike> icon,
            String titleKey
    ) {
        return registerTab(id, icon, titleKey, null);
    }


    @SafeVarargs
    private static void addItem(
            String tabId,
            Supplier<? extends ItemLike>... items
    ) {
        List<Supplier<ItemStack>> list = TAB_CONTENTS.get(tabId);
        if (list == null) return;

        for (Supplier<? extends ItemLike> item : items) {
            list.add(() -> new ItemStack(item.get()));
        }
    }

    private static void addStack(
            String tabId,
            Supplier<ItemStack> supplier
    ) {
        List<Supplier<ItemStack>> list = TAB_CONTENTS.get(tabId);
        if (list == null) return;

        list.add(supplier);
    }

    @SafeVarargs
    public static void overrideTab(TabRef tab, Supplier<? extends ItemLike>... items) {
        // Clearing after computeIfAbsent makes a repeat call replace the earlier override instead
        // of appending. An override with no items leaves the tab empty.
        List<Supplier<ItemStack>> list =
                TAB_OVERRIDES.computeIfAbsent(tab.id(), id -> new ArrayList<>());

        list.clear();

        for (Supplier<? extends ItemLike> item : items) {
            list.add(() -> new ItemStack(item.get()));
        }
    }

    public static void buildContents(BuildCreativeModeTabContentsEvent event) {
        ResourceLocation id =
                event.getTabKey().location();

        // Tabs of other namespaces are skipped; the path alone then matches the ids given to
        // registerTab.
        if (!id.getNamespace().equals("ignissoulfires")) return;

        // An override wins whenever one exists, even an empty one; otherwise the registered list
        // is used. The result is null if neither exists.
        List<Supplier<ItemStack>> contents =
                TAB_OVERRIDES.getOrDefault(
                        id.getPath(),
                        TAB_CONTENTS.get(id.getPath())
                );

        if (contents == null) return;

        // Each supplier is called now, producing a fresh stack for the tab.
        for (Supplier<ItemStack> supplier : contents) {
            event.accept(supplier.get());
        }
    }
}
