/*
 * Registers the mod's one armor material, souled_ignitium, in the ignissoulfires namespace through
 * a deferred register that builds it only when the armor-material registry fires.
 */
package com.welroza.ignissoulfires.registries.tier;

import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.registries.items.RegItems;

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

public class Armortier {

    /**
     * SOULED_IGNITIUM stays an unbound holder until this register is attached to the bus and the
     * registry event runs.
     */
    public static final DeferredRegister<ArmorMaterial> ARMOR_MATERIALS =
            DeferredRegister.create(Registries.ARMOR_MATERIAL, "ignissoulfires");

    /**
     * A full set gives 8+13+11+8 = 40 defense, and the supplier delays the ingot lookup until
     * items are registered.
     */
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> SOULED_IGNITIUM =
            ARMOR_MATERIALS.register("souled_ignitium", () -> new ArmorMaterial(
                    Map.of(
                            ArmorItem.Type.HELMET, 8,
                            ArmorItem.Type.CHESTPLATE, 13,
                            ArmorItem.Type.LEGGINGS, 11,
                            ArmorItem.Type.BOOTS, 8
                    ),
                    17,  // enchantability
                    SoundEvents.ARMOR_EQUIP_NETHERITE,  // equip sound
                    () -> Ingredient.of(RegItems.SOULED_IGNITIUM_INGOT.get()),  // repair material
                    List.of(
                            new ArmorMaterial.Layer(
                                    IgnisSoulFires.id("souled_ignitium")
                            )
                    ),
                    5.0f, // toughness
                    0.2f   // knockback resistance
            ));

    public static void register(IEventBus modEventBus) {
        // This must be called with the mod event bus during mod setup, or the material is never
        // registered.
        ARMOR_MATERIALS.register(modEventBus);
    }
}
