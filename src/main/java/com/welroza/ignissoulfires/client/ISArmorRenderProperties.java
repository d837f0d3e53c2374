/*
 * Supplies the humanoid model used to draw souled ignitium armor, choosing it on each call from
 * the worn stack and the slot and building it from layers registered in ClientSetup.
 */
package com.welroza.ignissoulfires.client;

import com.github.L_Ender.cataclysm.client.model.armor.Ignitium_Armor_Model;
import com.github.L_Ender.cataclysm.client.model.armor.Ignitium_Elytra_chestplate_Model;
import com.welroza.ignissoulfires.registries.ISItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

public final class ISArmorRenderProperties implements IClientItemExtensions {
    public static final ISArmorRenderProperties PROPERTIES = new ISArmorRenderProperties();

    @Override
    public @NotNull HumanoidModel<?> getHumanoidArmorModel(@NotNull LivingEntity entityLiving,
                                                           ItemStack itemStack, @NotNull EquipmentSlot armorSlot,
                                                           @NotNull HumanoidModel<?> original) {
        // This check tests the item, not the slot, and comes first, so the elytra chestplate wins
        // over the slot checks; its model is also given the wearer for animation.
        if (itemStack.is(ISItems.SOULED_IGNITIUM_ELYTRA_CHESTPLATE.get())) {
            ModelPart layer = Minecraft.getInstance().getEntityModels().bakeLayer(ISModelLayers.SOULED_IGNITIUM_ELYTRA);
            return new Ignitium_Elytra_chestplate_Model(layer).withAnimations(entityLiving);
        } else if (armorSlot == EquipmentSlot.LEGS) {
            var layer = Minecraft.getInstance().getEntityModels().bakeLayer(ISModelLayers.SOULED_IGNITIUM_ARMOR_LEGS);
            return new Ignitium_Armor_Model(layer);
        } else {
            var layer = Minecraft.getInstance().getEntityModels().bakeLayer(ISModelLayers.SOULED_IGNITIUM_ARMOR);
            return new Ignitium_Armor_Model(layer);
        }
    }
}
