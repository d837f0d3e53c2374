/*
 * Connects the common config to item defaults. Load and reload events for the common spec run
 * ISConfigLoader.apply. Default-component events rewrite item components: the smithing template
 * gets fire resistance and a stack size of 64. Tools, weapons, the gauntlet and souled armor
 * pieces get attribute modifier components built through ISItemAttributes from ISValues fields.
 * Those fields are read when the component event is handled, so the config has to be loaded by
 * then for configured rather than initial numbers to apply.
 */
package com.welroza.ignissoulfires.content.config.common;

import com.welroza.ignissoulfires.content.item.tools.properties.ISItemAttributes;
import com.welroza.ignissoulfires.registries.ISItems;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponents;
import net.minecraft.util.Unit;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.event.ModifyDefaultComponentsEvent;

/**
 * Wires common config loading and late attribute modifications into NeoForge events.
 */
@EventBusSubscriber(modid = "ignissoulfires", bus = EventBusSubscriber.Bus.MOD)
public final class ISConfigEvents {
    private ISConfigEvents() {
    }

    @SubscribeEvent
    public static void onConfigLoading(ModConfigEvent.Loading event) {
        // Each config raises these events, so the identity check against ISConfig.SPEC limits this
        // to the common config; loading and reloading share one apply call.
        if (event.getConfig().getSpec() != ISConfig.SPEC) {
            return;
        }
        ISConfigLoader.apply();
    }

    @SubscribeEvent
    public static void onConfigReloading(ModConfigEvent.Reloading event) {
        if (event.getConfig().getSpec() != ISConfig.SPEC) {
            return;
        }
        ISConfigLoader.apply();
    }

    /**
     * Fire resistance keeps the dropped template from burning in fire or lava, and the stack size
     * lets it stack to 64.
     */
    @SubscribeEvent
    public static void modifySmithingTemplateProps(ModifyDefaultComponentsEvent event) {
        event.modify(ISItems.SOULED_IGNITIUM_UPGRADE_SMITHING_TEMPLATE.get(),
                builder -> builder
                        .set(DataComponents.FIRE_RESISTANT, Unit.INSTANCE)
                        .set(DataComponents.MAX_STACK_SIZE, 64)
        );
    }

    @SubscribeEvent
    public static void modifyComponents(ModifyDefaultComponentsEvent event) {
        // Plain ignitium tools get only damage and speed, while souled tools also pass a range
        // value, all read from ISValues at this call.
        modifyTool(event, ISItems.IGNITIUM_AXE, ISValues.IgnitiumAxe.attackDamage,
                ISValues.IgnitiumAxe.attackSpeed);
        modifyTool(event, ISItems.IGNITIUM_PICKAXE, ISValues.IgnitiumPickaxe.attackDamage,
                ISValues.IgnitiumPickaxe.attackSpeed);
        modifyTool(event, ISItems.IGNITIUM_SHOVEL, ISValues.IgnitiumShovel.attackDamage,
                ISValues.IgnitiumShovel.attackSpeed);
        modifyTool(event, ISItems.IGNITIUM_HOE, ISValues.IgnitiumHoe.attackDamage,
                ISValues.IgnitiumHoe.attackSpeed);

        modifySouledTool(event, ISItems.SOULED_IGNITIUM_AXE, ISValues.SouledIgnitiumAxe.attackDamage,
                ISValues.SouledIgnitiumAxe.attackSpeed, ISValues.SouledIgnitiumAxe.range);
        modifySouledTool(event, ISItems.SOULED_IGNITIUM_PICKAXE, ISValues.SouledIgnitiumPickaxe.attackDamage,
                ISValues.SouledIgnitiumPickaxe.attackSpeed, ISValues.SouledIgnitiumPickaxe.range);
        modifySouledTool(event, ISItems.SOULED_IGNITIUM_SHOVEL, ISValues.SouledIgnitiumShovel.attackDamage,
                ISValues.SouledIgnitiumShovel.attackSpeed, ISValues.SouledIgnitiumShovel.range);
        modifySouledTool(event, ISItems.SOULED_IGNITIUM_HOE, ISValues.SouledIgnitiumHoe.attackDamage,
                ISValues.SouledIgnitiumHoe.attackSpeed, ISValues.SouledIgnitiumHoe.range);

        // The immolator and gauntlet are built inline because they need parts the helpers below do
        // not take: critical damage, or armor, toughness and knockback resistance. Their ISValues
        // fields are read inside the callback.
        modifyWeapon(event, ISItems.THE_SOULED_INCINERATOR, ISValues.TheSouledIncinerator.attackDamage,
                ISValues.TheSouledIncinerator.attackSpeed, ISValues.TheSouledIncinerator.range);
        event.modify(ISItems.THE_SOULED_IMMOLATOR.get(),
                builder -> builder.set(DataComponents.ATTRIBUTE_MODIFIERS,
                        ISItemAttributes.builder()
                                .attack(ISValues.TheSouledImmolator.attackDamage, ISValues.TheSouledImmolator.attackSpeed)
                                .criticalDamage(ISValues.TheSouledImmolator.criticalDamage)
                                .build()));
        event.modify(ISItems.SOULED_GAUNTLET_OF_BULWARK.get(),
                builder -> builder.set(DataComponents.ATTRIBUTE_MODIFIERS,
                        ISItemAttributes.builder()
                                .attack(ISValues.SouledGauntletOfBulwark.attackDamage,
                                        ISValues.SouledGauntletOfBulwark.attackSpeed)
                                .armor(ISValues.SouledGauntletOfBulwark.armor,
                                        ISValues.SouledGauntletOfBulwark.toughness)
                                .knockbackResistance(ISValues.SouledGauntletOfBulwark.knockbackResistance)
                                .build()));

        // The elytra chestplate reuses the chestplate type and defense, and the horse armor uses
        // the BODY type with bodyDefense; all six pieces share the souled toughness and knockback
        // values.
        modifyArmor(event, ISItems.SOULED_IGNITIUM_HELMET, ArmorItem.Type.HELMET,
                ISValues.SouledIgnitiumArmor.helmetDefense);
        modifyArmor(event, ISItems.SOULED_IGNITIUM_CHESTPLATE, ArmorItem.Type.CHESTPLATE,
                ISValues.SouledIgnitiumArmor.chestplateDefense);
        modifyArmor(event, ISItems.SOULED_IGNITIUM_ELYTRA_CHESTPLATE, ArmorItem.Type.CHESTPLATE,
                ISValues.SouledIgnitiumArmor.chestplateDefense);
        modifyArmor(event, ISItems.SOULED_IGNITIUM_LEGGINGS, ArmorItem.Type.LEGGINGS,
                ISValues.SouledIgnitiumArmor.leggingsDefense);
        modifyArmor(event, ISItems.SOULED_IGNITIUM_BOOTS, ArmorItem.Type.BOOTS,
                ISValues.SouledIgnitiumArmor.bootsDefense);
        modifyArmor(event, ISItems.SOULED_IGNITIUM_HORSE_ARMOR, ArmorItem.Type.BODY,
                ISValues.SouledIgnitiumArmor.bodyDefense);
    }

    /**
     * item.get() is called here, so the registered item must already exist; set replaces the whole
     * attribute modifier component for that item.
     */
    private static void modifyTool(ModifyDefaultComponentsEvent event, Supplier<? extends Item> item,
            double attackDamage, double attackSpeed) {
        event.modify(item.get(),
                builder -> builder.set(DataComponents.ATTRIBUTE_MODIFIERS,
                        ISItemAttributes.weapon(attackDamage, attackSpeed)));
    }

    /**
     * Attack and range go through one builder so a single component holds them all; two separate
     * set calls would leave only the last one.
     */
    private static void modifySouledTool(ModifyDefaultComponentsEvent event, Supplier<? extends Item> item,
            double attackDamage, double attackSpeed, double range) {
        event.modify(item.get(),
                builder -> builder.set(DataComponents.ATTRIBUTE_MODIFIERS,
                        ISItemAttributes.builder()
                                .attack(attackDamage, attackSpeed)
                                .range(range)
                                .build()));
    }

    /**
     * Builds the same modifier shape as modifySouledTool and is used for the incinerator.
     */
    private static void modifyWeapon(ModifyDefaultComponentsEvent event, Supplier<? extends Item> item,
            double attackDamage, double attackSpeed, double range) {
        event.modify(item.get(),
                builder -> builder.set(DataComponents.ATTRIBUTE_MODIFIERS,
                        ISItemAttributes.builder()
                                .attack(attackDamage, attackSpeed)
                                .range(range)
                                .build()));
    }

    /**
     * Defense varies per call, while toughness and knockback resistance are read from the souled
     * armor values inside the callback, so every item routed here shares them.
     */
    private static void modifyArmor(ModifyDefaultComponentsEvent event, Supplier<? extends Item> item,
            ArmorItem.Type type, double defense) {
        event.modify(item.get(),
                builder -> builder.set(DataComponents.ATTRIBUTE_MODIFIERS,
                        ISItemAttributes.armor(type, defense,
                                ISValues.SouledIgnitiumArmor.toughness,
                                ISValues.SouledIgnitiumArmor.knockbackResistance)));
    }
}
