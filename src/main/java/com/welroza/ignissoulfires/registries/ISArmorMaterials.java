/*
 * Registers the souled ignitium armor material under ignissoulfires:souled_ignitium, taking
 * defense, enchantability, toughness and knockback resistance from ISValues.SouledIgnitiumArmor.
 * The entry is only created once register has attached the deferred register to an event bus.
 */
package com.welroza.ignissoulfires.registries;

import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.content.config.common.ISValues;

import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ISArmorMaterials {
    public static final DeferredRegister<ArmorMaterial> ARMOR_MATERIALS =
            DeferredRegister.create(Registries.ARMOR_MATERIAL, "ignissoulfires");

    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> SOULED_IGNITIUM = ARMOR_MATERIALS.register(
            "souled_ignitium",
            () -> new ArmorMaterial(
                    Map.of(
                            ArmorItem.Type.HELMET, ISValues.SouledIgnitiumArmor.helmetDefense,
                            ArmorItem.Type.CHESTPLATE, ISValues.SouledIgnitiumArmor.chestplateDefense,
                            ArmorItem.Type.LEGGINGS, ISValues.SouledIgnitiumArmor.leggingsDefense,
                            ArmorItem.Type.BOOTS, ISValues.SouledIgnitiumArmor.bootsDefense,
                            ArmorItem.Type.BODY, ISValues.SouledIgnitiumArmor.bodyDefense
                    ),
                    ISValues.SouledIgnitiumArmor.enchantmentValue,
                    SoundEvents.ARMOR_EQUIP_NETHERITE,
                    () -> Ingredient.of(ISItems.SOULED_IGNITIUM_INGOT.get()),
                    List.of(new ArmorMaterial.Layer(IgnisSoulFires.id("souled_ignitium"))),
                    ISValues.SouledIgnitiumArmor.toughness,
                    ISValues.SouledIgnitiumArmor.knockbackResistance
            ));

    public static void register(IEventBus eventBus) {
        ARMOR_MATERIALS.register(eventBus);
    }
}
