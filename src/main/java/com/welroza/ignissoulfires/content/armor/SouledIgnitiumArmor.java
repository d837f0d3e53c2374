package com.welroza.ignissoulfires.content.armor;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;

/**
 * Helmet, chestplate, leggings and boots of souled ignitium. The set's effects live in
 * ISSouledIgnitiumArmorHandler, which finds the pieces through the fire_immune_* item tags.
 */
public class SouledIgnitiumArmor extends ArmorItem {
    public SouledIgnitiumArmor(Holder<ArmorMaterial> material, ArmorItem.Type type, Item.Properties properties) {
        super(material, type, properties);
    }
}
