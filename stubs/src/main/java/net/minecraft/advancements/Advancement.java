// Stand-in for Minecraft 1.21.1 (host): an advancement as written to its JSON file.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/**
 * No rewards or custom requirements exist here; each criterion becomes its own required group when
 * written.
 */
public record Advancement(ResourceLocation parent, Map<String, Object> display, Map<String, Criterion<?>> criteria) {
    public Map<String, Object> toJson() {
        Map<String, Object> json = new LinkedHashMap<>();
        if (parent != null) json.put("parent", parent.toString());
        if (display != null) json.put("display", display);
        Map<String, Object> criteriaJson = new LinkedHashMap<>();
        criteria.forEach((name, criterion) -> criteriaJson.put(name, criterion.toJson()));
        json.put("criteria", criteriaJson);
        List<List<String>> requirements = new ArrayList<>();
        criteria.keySet().forEach(name -> requirements.add(List.of(name)));
        json.put("requirements", requirements);
        return json;
    }

    private static Object text(Component component) {
        // Keeps only the translation key or plain string, dropping any arguments and style that
        // Minecraft's component codec would also write.
        return component.getContents() instanceof TranslatableContents t ? Map.of("translate", t.getKey()) : component.getString();
    }

    public static class Builder {
        private ResourceLocation parent;
        private Map<String, Object> display;
        private final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();

        public static Builder advancement() { return new Builder(); }

        public Builder parent(AdvancementHolder parent) { this.parent = parent.id(); return this; }

        public Builder display(ItemLike icon, Component title, Component description, ResourceLocation background,
                AdvancementType type, boolean showToast, boolean announceChat, boolean hidden) {
            return display(new ItemStack(icon), title, description, background, type, showToast, announceChat, hidden);
        }

        public Builder display(ItemStack icon, Component title, Component description, ResourceLocation background,
                AdvancementType type, boolean showToast, boolean announceChat, boolean hidden) {
            Map<String, Object> d = new LinkedHashMap<>();
            Map<String, Object> iconJson = new LinkedHashMap<>();
            iconJson.put("id", BuiltInRegistries.ITEM.getKey(icon.getItem()).toString());
            iconJson.put("count", icon.getCount());
            d.put("icon", iconJson);
            d.put("title", text(title));
            d.put("description", text(description));
            if (background != null) d.put("background", background.toString());
            d.put("frame", type.getSerializedName());
            d.put("show_toast", showToast);
            d.put("announce_to_chat", announceChat);
            d.put("hidden", hidden);
            this.display = d;
            return this;
        }

        public Builder addCriterion(String name, Criterion<?> criterion) { criteria.put(name, criterion); return this; }

        public AdvancementHolder build(ResourceLocation id) { return new AdvancementHolder(id, new Advancement(parent, display, criteria)); }

        public AdvancementHolder save(Consumer<AdvancementHolder> saver, ResourceLocation id, ExistingFileHelper fileHelper) {
            AdvancementHolder holder = build(id);
            saver.accept(holder);
            return holder;
        }
    }
}
