/*
 * Supplies the client-side armor model for the souled ignitium items by choosing one of three
 * model layers from ISModelLayers, based on the item and the slot being rendered. Each call bakes
 * the chosen layer and wraps it in a new model instance, so nothing is kept between calls.
 */
package com.welroza.ignissoulfires.registries.items.render;

import com.welroza.ignissoulfires.registries.items.ItemsRegistry;
import com.welroza.ignissoulfires.registries.items.models.Souled_Ignitium_Armor_Model;
import com.welroza.ignissoulfires.registries.items.models.Souled_Ignitium_Elytra_chestplate_Model;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

public class ISArmorRenderProperties implements IClientItemExtensions {

    @NotNull
    @Override
    public HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
        // The item check runs before any slot check, so the elytra chestplate gets the elytra
        // model in whatever slot it is drawn. Only this branch passes the wearer on, through
        // withAnimations.
        if (itemStack.is((Item) ItemsRegistry.SOULED_IGNITIUM_ELYTRA_CHESTPLATE.get())){
            ModelPart root = Minecraft.getInstance().getEntityModels().bakeLayer(ISModelLayers.SOULED_IGNITIUM_ELYTRA);
            return new Souled_Ignitium_Elytra_chestplate_Model<>(root).withAnimations(livingEntity);
        }else if (equipmentSlot == EquipmentSlot.LEGS) {
            ModelPart root = Minecraft.getInstance().getEntityModels().bakeLayer(ISModelLayers.SOULED_IGNITIUM_ARMOR_LEGS);
            return new Souled_Ignitium_Armor_Model(root);
        } else {
            ModelPart root = Minecraft.getInstance().getEntityModels().bakeLayer(ISModelLayers.SOULED_IGNITIUM_ARMOR);
            return new Souled_Ignitium_Armor_Model(root);
        }
    }
}
