/*
 * A curio item whose constructor builds single-stack, fire-resistant properties with the
 * souled-ignitium rarity and hands them to the CuriosItem base. It overrides only the equip sound
 * and the hover tooltip.
 */
package com.welroza.ignissoulfires.content.item.curios;

import com.github.L_Ender.cataclysm.items.CuriosItem.CuriosItem;
import com.welroza.ignissoulfires.content.item.rarity.ISRarity;
import com.welroza.ignissoulfires.content.item.tools.properties.ISProperties;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.jetbrains.annotations.NotNull;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;

public class SouledBlazingGrips extends CuriosItem {
    public SouledBlazingGrips() {
        super(new ISProperties().stackSingle().rarity(ISRarity.SOULED_IGNITIUM_PROXY.getValue()).fireResistant());
    }

	@Override
    public ICurio.@NotNull SoundInfo getEquipSound(SlotContext slotContext, ItemStack stack) {
		// Plays the netherite armor equip sound at volume 1 and pitch 1 when the curio is put into
		// a slot.
		return new ICurio.SoundInfo(SoundEvents.ARMOR_EQUIP_NETHERITE.value(), 1, 1);
    }

	@Override
	public void appendHoverText(@NotNull ItemStack stack, Item.@NotNull TooltipContext context, List<Component> tooltips, @NotNull TooltipFlag flags)
	{
		// The first tooltip line reuses a translation key from the cataclysm namespace. The next
		// two use this mod's namespace, and all three are dark green.
		tooltips.add(Component.translatable("item.cataclysm.blazing_grips.desc").withStyle(ChatFormatting.DARK_GREEN));
		tooltips.add(Component.translatable("tooltip.ignissoulfires.blazing_grips.desc2").withStyle(ChatFormatting.DARK_GREEN));
		tooltips.add(Component.translatable("tooltip.ignissoulfires.blazing_grips.desc3").withStyle(ChatFormatting.DARK_GREEN));
	}
}
