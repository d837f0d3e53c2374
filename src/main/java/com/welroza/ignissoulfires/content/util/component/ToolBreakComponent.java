/*
 * Stores a tool-break on/off switch as a boolean data component. It applies to the four souled
 * Ignitium tools and to the plain Ignitium pickaxe. show reports the state on the action bar, and
 * ON is always aqua here, whatever the tool's tier.
 */
package com.welroza.ignissoulfires.content.util.component;

import com.welroza.ignissoulfires.registries.ISDataComponents;
import com.welroza.ignissoulfires.registries.ISItems;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class ToolBreakComponent {

    private ToolBreakComponent() {
    }

    public static boolean isEnabled(ItemStack stack) {
        // A stack that lacks the component reads as off.
        return stack.getOrDefault(ISDataComponents.TOOL_BREAK_MODE.get(), false);
    }

    public static void toggle(ItemStack stack) {
        // Flips the stored value without checking supports, so callers must test the item first.
        stack.set(ISDataComponents.TOOL_BREAK_MODE.get(), !isEnabled(stack));
    }

    /**
     * The true flag targets the action bar rather than chat.
     */
    public static void show(ServerPlayer player, ItemStack stack) {
        boolean enabled = isEnabled(stack);

        player.displayClientMessage(
                Component.translatable("actionbar.ignissoulfires.tool.break"
                ).append(
                        enabled
                                ? Component.literal("ON").withStyle(ChatFormatting.AQUA)
                                : Component.literal("OFF").withStyle(ChatFormatting.GRAY)
                ),
                true
        );
    }

    /**
     * The plain Ignitium pickaxe is the only non-souled tool that is accepted.
     */
    public static boolean supports(ItemStack stack) {
        return stack.is(ISItems.SOULED_IGNITIUM_AXE.get())
                || stack.is(ISItems.SOULED_IGNITIUM_PICKAXE.get())
                || stack.is(ISItems.SOULED_IGNITIUM_SHOVEL.get())
                || stack.is(ISItems.SOULED_IGNITIUM_HOE.get())
                || stack.is(ISItems.IGNITIUM_PICKAXE.get());
    }

}
