/*
 * Keeps an on/off tree-capitation flag on each axe stack in a data component and reports it to a
 * server player. isEnabled treats a missing component as off, so the first toggle turns it on.
 * show reads the flag at call time, so calling it after toggle displays the new state.
 */
package com.welroza.ignissoulfires.content.util;

import com.welroza.ignissoulfires.content.item.tools.souled.SouledIgnitiumAxe;
import com.welroza.ignissoulfires.registries.datacomponents.RegDataComponents;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class AxeTreeCapHelper {

    private AxeTreeCapHelper() {
    }

    public static boolean isEnabled(ItemStack stack) {
        return stack.getOrDefault(RegDataComponents.AXE_TREE_CAP.get(), false);
    }

    public static void toggle(ItemStack stack) {
        stack.set(RegDataComponents.AXE_TREE_CAP.get(), !isEnabled(stack));
    }

    /**
     * The trailing true sends the text to the action bar rather than chat, appending an aqua ON or
     * a gray OFF after the translated label.
     */
    public static void show(ServerPlayer player, ItemStack stack) {
        boolean enabled = isEnabled(stack);

        player.displayClientMessage(
                Component.translatable("actionbar.ignissoulfires.axe.tree_cap")
                        .append(
                                enabled
                                        ? Component.literal("ON").withStyle(ChatFormatting.AQUA)
                                        : Component.literal("OFF").withStyle(ChatFormatting.GRAY)
                        ),
                true
        );
    }

    public static boolean supports(ItemStack stack) {
        // Only SouledIgnitiumAxe stacks qualify; other items can still hold the component, but
        // this check is what gates them.
        return stack.getItem() instanceof SouledIgnitiumAxe;
    }
}
