package com.welroza.ignissoulfires.content.armor;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gameevent.GameEvent;

/**
 * Souled ignitium chestplate with wings: worn in the chest slot it protects like the plain
 * chestplate and glides like an elytra.
 */
public class SouledIgnitiumElytraChestPlate extends ArmorItem {
    public SouledIgnitiumElytraChestPlate(Item.Properties properties, Holder<ArmorMaterial> material) {
        super(material, ArmorItem.Type.CHESTPLATE, properties);
    }

    /**
     * Flies like an elytra until one point of durability is left.
     */
    @Override
    public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
        return stack.getDamageValue() < stack.getMaxDamage() - 1;
    }

    /**
     * Same wear as an elytra: one point every 20 flight ticks, and a glide event every 10.
     */
    @Override
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        if (!entity.level().isClientSide) {
            int nextFlightTick = flightTicks + 1;
            if (nextFlightTick % 10 == 0) {
                if (nextFlightTick % 20 == 0) {
                    stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
                }
                entity.gameEvent(GameEvent.ELYTRA_GLIDE);
            }
        }
        return true;
    }
}
