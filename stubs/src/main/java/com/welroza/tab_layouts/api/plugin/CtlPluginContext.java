// Stand-in for the tab-layouts plugin API (optional host mod): records the layout a plugin asks
// for: tabs, their pages, and each page's sections as slots (an item, or null for an empty slot).
package com.welroza.tab_layouts.api.plugin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class CtlPluginContext {
    private final Map<ResourceLocation, TabLayout> tabs = new LinkedHashMap<>();

    public TabLayout controlTab(ResourceLocation tab) { return tabs.computeIfAbsent(tab, t -> new TabLayout()); }

    public Map<ResourceLocation, TabLayout> tabs() { return tabs; }

    public static class TabLayout {
        private final Map<ResourceLocation, PageLayout> pages = new LinkedHashMap<>();

        public TabLayout page(ResourceLocation id, Consumer<PageLayout> layout) {
            layout.accept(pages.computeIfAbsent(id, p -> new PageLayout()));
            return this;
        }

        public Map<ResourceLocation, PageLayout> pages() { return pages; }
    }

    public static class PageLayout {
        private final Map<ResourceLocation, SectionLayout> sections = new LinkedHashMap<>();

        public PageLayout section(ResourceLocation id, Consumer<SectionLayout> layout) {
            layout.accept(sections.computeIfAbsent(id, s -> new SectionLayout()));
            return this;
        }

        public Map<ResourceLocation, SectionLayout> sections() { return sections; }
    }

    public static class SectionLayout {
        private final List<ItemLike> slots = new ArrayList<>();

        public SectionLayout add(ItemLike... items) {
            slots.addAll(List.of(items));
            return this;
        }

        public SectionLayout empty() { return empty(1); }

        public SectionLayout empty(int count) {
            for (int i = 0; i < count; i++) slots.add(null);
            return this;
        }

        public List<ItemLike> slots() { return slots; }
    }
}
