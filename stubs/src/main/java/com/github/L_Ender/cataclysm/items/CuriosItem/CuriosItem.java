// Stand-in for L_Ender's Cataclysm (host): base of Cataclysm's curio items.
package com.github.L_Ender.cataclysm.items.CuriosItem;

import net.minecraft.world.item.Item;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class CuriosItem extends Item implements ICurioItem {
    public CuriosItem(Item.Properties properties) { super(properties); }
}
