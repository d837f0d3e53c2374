/*
 * Checks that items get their default data components from the configured ISValues numbers.
 * modifiers() totals the attribute modifier amounts a fresh stack carries for one equipment slot.
 * The test compares those totals with the config for tools, weapons, armour and horse armour. It
 * also checks that the smithing template is fire resistant and stacks to 64.
 */
package com.welroza.ignissoulfires.content.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.L_Ender.cataclysm.init.ModAttribute;
import com.welroza.ignissoulfires.Host;
import com.welroza.ignissoulfires.content.config.common.ISValues;
import com.welroza.ignissoulfires.registries.ISItems;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 5: default components from the config values. */
class DefaultComponentsTest {

    @BeforeAll
    static void boot() {
        Host.boot();
    }

    /**
     * Merging with Double::sum adds several modifiers on one attribute into one total, so 3.0 and
     * 2.0 give 5.0. An attribute with no modifier in the slot is missing from the map and reads
     * null.
     */
    private static Map<Holder<Attribute>, Double> modifiers(Item item, EquipmentSlot slot) {
        Map<Holder<Attribute>, Double> out = new HashMap<>();
        new ItemStack(item).get(DataComponents.ATTRIBUTE_MODIFIERS).forEach(slot, (a, m) -> out.merge(a, m.amount(), Double::sum));
        return out;
    }

    @Test
    void toolsWeaponsArmourAndHorseArmourCarryTheConfiguredModifiers() {
        Map<Holder<Attribute>, Double> axe = modifiers(ISItems.SOULED_IGNITIUM_AXE.get(), EquipmentSlot.MAINHAND);
        // The modifier holds the bonus over the base attack damage of 1, so a configured 9.0 gives
        // 8.0.
        assertEquals(ISValues.SouledIgnitiumAxe.attackDamage - 1.0, axe.get(Attributes.ATTACK_DAMAGE));
        // Attack speed is likewise stored over a base of 4, so a configured 1.0 gives -3.0; it is
        // compared within 1.0E-9.
        assertEquals(ISValues.SouledIgnitiumAxe.attackSpeed - 4.0, axe.get(Attributes.ATTACK_SPEED), 1.0E-9);
        // Range is compared as configured, with no base subtracted.
        assertEquals(ISValues.SouledIgnitiumAxe.range, axe.get(Attributes.ENTITY_INTERACTION_RANGE));
        assertEquals(ISValues.IgnitiumHoe.attackDamage - 1.0, modifiers(ISItems.IGNITIUM_HOE.get(), EquipmentSlot.MAINHAND).get(Attributes.ATTACK_DAMAGE));
        assertEquals(ISValues.TheSouledImmolator.criticalDamage,
                modifiers(ISItems.THE_SOULED_IMMOLATOR.get(), EquipmentSlot.MAINHAND).get(ModAttribute.ADDITIONAL_CRITICAL_DAMAGE));
        assertEquals(ISValues.SouledGauntletOfBulwark.armor, modifiers(ISItems.SOULED_GAUNTLET_OF_BULWARK.get(), EquipmentSlot.MAINHAND).get(Attributes.ARMOR));

        Map<Holder<Attribute>, Double> helmet = modifiers(ISItems.SOULED_IGNITIUM_HELMET.get(), EquipmentSlot.HEAD);
        // The cast to double makes assertEquals compare two doubles; a boxed int would never equal
        // the Double from the map.
        assertEquals((double) ISValues.SouledIgnitiumArmor.helmetDefense, helmet.get(Attributes.ARMOR));
        assertEquals(ISValues.SouledIgnitiumArmor.toughness, helmet.get(Attributes.ARMOR_TOUGHNESS), 1.0E-6);
        // Modifiers are tied to their slot, so the helmet carries none for the chest slot.
        assertTrue(modifiers(ISItems.SOULED_IGNITIUM_HELMET.get(), EquipmentSlot.CHEST).isEmpty());
        assertEquals((double) ISValues.SouledIgnitiumArmor.chestplateDefense,
                modifiers(ISItems.SOULED_IGNITIUM_ELYTRA_CHESTPLATE.get(), EquipmentSlot.CHEST).get(Attributes.ARMOR));
        // Horse armour carries its armour in the BODY slot.
        assertEquals((double) ISValues.SouledIgnitiumArmor.bodyDefense,
                modifiers(ISItems.SOULED_IGNITIUM_HORSE_ARMOR.get(), EquipmentSlot.BODY).get(Attributes.ARMOR));

        ItemStack template = new ItemStack(ISItems.SOULED_IGNITIUM_UPGRADE_SMITHING_TEMPLATE.get());
        assertTrue(template.has(DataComponents.FIRE_RESISTANT));
        assertEquals(64, template.getMaxStackSize());
    }
}
