// Stand-in for L_Ender's Cataclysm (host).
package com.github.L_Ender.cataclysm.items;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public final class Armortier {
    private Armortier() {}

    public static final Holder<ArmorMaterial> IGNITIUM = register();

    private static Holder<ArmorMaterial> register() {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("cataclysm", "ignitium");
        // Defense is set only for BODY and repair takes no ingredient, unlike the host's
        // four-piece ignitium armor.
        ArmorMaterial material = new ArmorMaterial(Map.of(ArmorItem.Type.BODY, 20), 15, SoundEvents.ARMOR_EQUIP_NETHERITE,
                () -> Ingredient.EMPTY, List.of(new ArmorMaterial.Layer(id)), 4.0F, 0.1F);
        Registry.register(BuiltInRegistries.ARMOR_MATERIAL, id, material);
        return BuiltInRegistries.ARMOR_MATERIAL.wrapAsHolder(material);
    }
}
