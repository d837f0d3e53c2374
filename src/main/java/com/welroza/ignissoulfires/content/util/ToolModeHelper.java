/*
 * Holds a per-stack boosted flag in the TOOL_BOOSTED data component and shows which mode a souled
 * ignitium tool is in. A missing component means the normal mode, so the first toggle switches to
 * boosted. show reads the flag at call time, so it reports the result of a preceding toggle.
 * Unlike the other tool helpers, it names the mode with translated labels rather than literal ON
 * and OFF.
 */
package com.welroza.ignissoulfires.content.util;

import com.welroza.ignissoulfires.content.item.tools.souled.SouledIgnitiumAxe;
import com.welroza.ignissoulfires.content.item.tools.souled.SouledIgnitiumHoe;
import com.welroza.ignissoulfires.content.item.tools.souled.SouledIgnitiumPickaxe;
import com.welroza.ignissoulfires.content.item.tools.souled.SouledIgnitiumShovel;
import com.welroza.ignissoulfires.registries.datacomponents.RegDataComponents;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class ToolModeHelper {

    private ToolModeHelper() {
    }

    /**
     * False when the component is absent, which is treated as the normal, unboosted mode.
     */
    public static boolean isBoosted(ItemStack stack) {
        return stack.getOrDefault(RegDataComponents.TOOL_BOOSTED.get(), false);
    }

    public static void toggle(ItemStack stack) {
        stack.set(RegDataComponents.TOOL_BOOSTED.get(), !isBoosted(stack));
    }

    public static void show(ServerPlayer player, ItemStack stack) {
        boolean boosted = isBoosted(stack);

        // Appends the translated souled label in aqua when boosted, or the translated normal label
        // in gray otherwise; the true flag targets the action bar.
        player.displayClientMessage(
                Component.translatable("actionbar.ignissoulfires.tool.mode")
                        .append(
                                boosted
                                        ? Component.translatable("tooltip.ignissoulfires.tool.mode_souled")
                                        .withStyle(ChatFormatting.AQUA)
                                        : Component.translatable("tooltip.ignissoulfires.tool.mode_normal")
                                        .withStyle(ChatFormatting.GRAY)
                        ),
                true
        );
    }

    public static boolean supports(ItemStack stack) {
        // Accepts pickaxe, shovel, axe and hoe stacks of the souled ignitium type.
        return stack.getItem() instanceof SouledIgnitiumPickaxe
                || stack.getItem() instanceof SouledIgnitiumShovel
                || stack.getItem() instanceof SouledIgnitiumAxe
                || stack.getItem() instanceof SouledIgnitiumHoe;
    }
}
