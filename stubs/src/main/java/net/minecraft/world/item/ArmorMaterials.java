// Stand-in for Minecraft 1.21.1 (host): the vanilla materials the stand-ins use.
package net.minecraft.world.item;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.crafting.Ingredient;

public final class ArmorMaterials {
    private ArmorMaterials() {}

    public static final Holder<ArmorMaterial> IRON = register("iron", 5, 9);
    public static final Holder<ArmorMaterial> DIAMOND = register("diamond", 11, 10);
    public static final Holder<ArmorMaterial> NETHERITE = register("netherite", 19, 15);

    /**
     * Only body defense is set; toughness is zero, repair is empty and every material uses the
     * netherite equip sound.
     */
    private static Holder<ArmorMaterial> register(String name, int body, int enchantment) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        ArmorMaterial material = new ArmorMaterial(Map.of(ArmorItem.Type.BODY, body), enchantment, SoundEvents.ARMOR_EQUIP_NETHERITE,
                () -> Ingredient.EMPTY, List.of(new ArmorMaterial.Layer(id)), 0.0F, 0.0F);
        Registry.register(BuiltInRegistries.ARMOR_MATERIAL, id, material);
        return BuiltInRegistries.ARMOR_MATERIAL.wrapAsHolder(material);
    }
}
