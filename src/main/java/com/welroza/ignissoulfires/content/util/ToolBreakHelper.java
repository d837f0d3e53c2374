/*
 * Keeps a per-stack tool-break flag in the TOOL_BREAK_MODE data component and reports it in a
 * server player's action bar. A missing component reads as off, so the first toggle turns it on.
 * show reads the flag when called, so it reflects any toggle made before it. Any of the four
 * souled ignitium tool types is supported.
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

public final class ToolBreakHelper {

    private ToolBreakHelper() {
    }

    public static boolean isEnabled(ItemStack stack) {
        return stack.getOrDefault(RegDataComponents.TOOL_BREAK_MODE.get(), false);
    }

    public static void toggle(ItemStack stack) {
        // Reads the current value through isEnabled, so a stack with no component becomes true on
        // the first call.
        stack.set(RegDataComponents.TOOL_BREAK_MODE.get(), !isEnabled(stack));
    }

    public static void show(ServerPlayer player, ItemStack stack) {
        boolean enabled = isEnabled(stack);

        // Shown in the action bar because of the trailing true; the translated label is followed
        // by an aqua ON or a gray OFF.
        player.displayClientMessage(
                Component.translatable("actionbar.ignissoulfires.tool.break")
                        .append(
                                enabled
                                        ? Component.literal("ON").withStyle(ChatFormatting.AQUA)
                                        : Component.literal("OFF").withStyle(ChatFormatting.GRAY)
                        ),
                true
        );
    }

    public static boolean supports(ItemStack stack) {
        // Covers all four souled ignitium tools: pickaxe, shovel, axe and hoe.
        return stack.getItem() instanceof SouledIgnitiumPickaxe
                || stack.getItem() instanceof SouledIgnitiumShovel
                || stack.getItem() instanceof SouledIgnitiumAxe
                || stack.getItem() instanceof SouledIgnitiumHoe;
    }
}
