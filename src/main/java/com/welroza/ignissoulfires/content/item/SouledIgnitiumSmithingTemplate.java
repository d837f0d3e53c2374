/*
 * Builds the souled ignitium upgrade template on SmithingTemplateItem. createUpgradeTemplate hands
 * the parent five translated texts and two lists of empty-slot icons. The parent shows the texts
 * in the tooltip, and the smithing screen shows the icons in the empty base and addition slots.
 * text() turns a short part name into the mod's translation key and applies a colour only when one
 * is given.
 */
package com.welroza.ignissoulfires.content.item;

import com.welroza.ignissoulfires.IgnisSoulFires;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.SmithingTemplateItem;

/**
 * Smithing template that upgrades ignitium gear to souled ignitium, laid out like the netherite
 * upgrade template.
 */
public class SouledIgnitiumSmithingTemplate extends SmithingTemplateItem {
    /**
     * Grey for the upgrade title and blue for the applies-to and ingredients lines, the same
     * colours vanilla templates use.
     */
    private static final ChatFormatting TITLE_FORMAT = ChatFormatting.GRAY;
    private static final ChatFormatting DESCRIPTION_FORMAT = ChatFormatting.BLUE;

    public SouledIgnitiumSmithingTemplate(Component appliesTo, Component ingredients, Component upgradeDescription,
            Component baseSlotDescription, Component additionsSlotDescription,
            List<ResourceLocation> baseSlotEmptyIcons, List<ResourceLocation> additionalSlotEmptyIcons) {
        super(appliesTo, ingredients, upgradeDescription, baseSlotDescription, additionsSlotDescription,
                baseSlotEmptyIcons, additionalSlotEmptyIcons);
    }

    /**
     * The base-slot icons alternate armour and tool outlines, so the empty slot hints at both
     * kinds of gear. The addition slot shows only the ingot outline.
     */
    public static SouledIgnitiumSmithingTemplate createUpgradeTemplate() {
        return new SouledIgnitiumSmithingTemplate(
                text("applies_to", DESCRIPTION_FORMAT),
                text("ingredients", DESCRIPTION_FORMAT),
                text("upgrade", TITLE_FORMAT),
                text("base_slot_description", null),
                text("additions_slot_description", null),
                List.of(
                        ResourceLocation.withDefaultNamespace("item/empty_armor_slot_helmet"),
                        ResourceLocation.withDefaultNamespace("item/empty_slot_sword"),
                        ResourceLocation.withDefaultNamespace("item/empty_armor_slot_chestplate"),
                        ResourceLocation.withDefaultNamespace("item/empty_slot_pickaxe"),
                        ResourceLocation.withDefaultNamespace("item/empty_armor_slot_leggings"),
                        ResourceLocation.withDefaultNamespace("item/empty_slot_axe"),
                        ResourceLocation.withDefaultNamespace("item/empty_armor_slot_boots"),
                        ResourceLocation.withDefaultNamespace("item/empty_slot_hoe"),
                        ResourceLocation.withDefaultNamespace("item/empty_slot_shovel")),
                List.of(ResourceLocation.withDefaultNamespace("item/empty_slot_ingot")));
    }

    /**
     * Keys read item.ignissoulfires.smithing_template.souled_ignitium_upgrade.<part>.
     */
    private static Component text(String part, ChatFormatting format) {
        // makeDescriptionId joins "item" and the id with dots, replacing the colon. For the part
        // "upgrade" the result ends in souled_ignitium_upgrade.upgrade.
        var component = Component.translatable(Util.makeDescriptionId("item",
                IgnisSoulFires.id("smithing_template.souled_ignitium_upgrade." + part)));
        // The two slot descriptions pass null and keep the default style. Only the tooltip lines
        // get a colour.
        return format == null ? component : component.withStyle(format);
    }
}
