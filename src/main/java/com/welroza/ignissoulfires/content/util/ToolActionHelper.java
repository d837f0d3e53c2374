/*
 * Stores a per-stack tool-action flag in the TOOL_ACTION_MODE data component and shows its state
 * in a server player's action bar. A stack without the component counts as off, so toggle first
 * writes true. Calling show after toggle reports the value just written, since show reads the flag
 * again.
 */
package com.welroza.ignissoulfires.content.util;

import com.welroza.ignissoulfires.content.item.tools.souled.SouledIgnitiumAxe;
import com.welroza.ignissoulfires.content.item.tools.souled.SouledIgnitiumHoe;
import com.welroza.ignissoulfires.content.item.tools.souled.SouledIgnitiumShovel;
import com.welroza.ignissoulfires.registries.datacomponents.RegDataComponents;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class ToolActionHelper {

    private ToolActionHelper() {
    }

    public static boolean isEnabled(ItemStack stack) {
        return stack.getOrDefault(RegDataComponents.TOOL_ACTION_MODE.get(), false);
    }

    public static void toggle(ItemStack stack) {
        // Always writes an explicit value, so after one call the stack carries the component even
        // if it is set back to false.
        stack.set(RegDataComponents.TOOL_ACTION_MODE.get(), !isEnabled(stack));
    }

    public static void show(ServerPlayer player, ItemStack stack) {
        boolean enabled = isEnabled(stack);

        player.displayClientMessage(
                Component.translatable("actionbar.ignissoulfires.tool.action")
                        .append(
                                enabled
                                        ? Component.literal("ON").withStyle(ChatFormatting.AQUA)
                                        : Component.literal("OFF").withStyle(ChatFormatting.GRAY)
                        ),
                true
        );
    }

    /**
     * Accepts shovel, axe and hoe stacks only; the pickaxe is left out here, unlike the break,
     * mode and return helpers.
     */
    public static boolean supports(ItemStack stack) {
        return stack.getItem() instanceof SouledIgnitiumShovel
                || stack.getItem() instanceof SouledIgnitiumAxe
                || stack.getItem() instanceof SouledIgnitiumHoe;
    }
}
