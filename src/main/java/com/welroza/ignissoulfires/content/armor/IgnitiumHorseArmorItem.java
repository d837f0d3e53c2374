/*
 * Horse body armor item that puts out fire on the wearing mount on each armor tick and adds three
 * green translated lines to its tooltip. The constructor fixes the body type to equestrian. It
 * also forces a stack size of one and fire resistance onto the passed properties. The souled
 * subclass keeps this fire clearing by calling this tick method first from its own override.
 */
package com.welroza.ignissoulfires.content.armor;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.AnimalArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class IgnitiumHorseArmorItem extends AnimalArmorItem {

    /**
     * Creates the basic Ignitium horse armor.
     */
    public IgnitiumHorseArmorItem(Holder<ArmorMaterial> material, Item.Properties properties) {
        // stacksTo(1) and fireResistant() are applied to the caller's properties before they reach
        // the parent, so any stack size set earlier is replaced by one.
        super(material, BodyType.EQUESTRIAN, false, properties.stacksTo(1).fireResistant());
    }

    /**
     * clearFire runs on each call with no condition, so a horse standing in fire or lava has its
     * burning cleared again every time.
     */
    @Override
    public void onAnimalArmorTick(@NotNull ItemStack stack, @NotNull Level level, @NotNull Mob horse) {
        // Keeps the wearing horse from burning.
        horse.clearFire();
    }

    /**
     * Lines are appended in fixed order after whatever the list already holds; the third key is
     * the same one the souled armor uses.
     */
    @Override
    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext context,
            List<Component> tooltips, @NotNull TooltipFlag flags) {
        tooltips.add(Component.translatable("tooltip.ignissoulfires.ignitium_horse_armor.desc")
                .withStyle(ChatFormatting.DARK_GREEN));
        tooltips.add(Component.translatable("tooltip.ignissoulfires.ignitium_horse_armor.desc2")
                .withStyle(ChatFormatting.DARK_GREEN));
        tooltips.add(Component.translatable("tooltip.ignissoulfires.horse_armor.retaliation")
                .withStyle(ChatFormatting.DARK_GREEN));
    }

}
