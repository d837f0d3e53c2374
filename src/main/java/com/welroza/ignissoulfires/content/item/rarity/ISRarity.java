package com.welroza.ignissoulfires.content.item.rarity;

import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Style;
import net.minecraft.world.item.Rarity;
import net.neoforged.fml.common.asm.enumextension.EnumProxy;

/**
 * Rarities added by this mod. The loader extends Rarity with each proxy listed in
 * META-INF/enumextensions.json before any item is built.
 */
public final class ISRarity {
    private ISRarity() {}

    /**
     * Souled ignitium names are aqua, the colour the mod's souled texts use. The -1 id lets the
     * loader pick the next free index.
     */
    public static final EnumProxy<Rarity> SOULED_IGNITIUM_PROXY = new EnumProxy<>(Rarity.class,
            -1, "ignissoulfires:souled_ignitium", (UnaryOperator<Style>) style -> style.withColor(ChatFormatting.AQUA));
}
