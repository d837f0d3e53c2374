/*
 * Stores a tool-return on/off switch as a boolean data component. It is available on all eight
 * Ignitium tools, plain and souled. show reports the state on the action bar, colouring ON by tier
 * through enabledColor: gold for plain Ignitium tools and aqua for souled ones. OFF is always
 * gray.
 */
package com.welroza.ignissoulfires.content.util.component;

import com.welroza.ignissoulfires.registries.ISDataComponents;
import com.welroza.ignissoulfires.registries.ISItems;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class ToolReturnComponent {

    private ToolReturnComponent() {
    }

    public static boolean isEnabled(ItemStack stack) {
        // A stack that lacks the component reads as off.
        return stack.getOrDefault(ISDataComponents.TOOL_RETURN_MODE.get(), false);
    }

    public static void toggle(ItemStack stack) {
        // Flips the stored value without checking supports, so callers must test the item first.
        stack.set(ISDataComponents.TOOL_RETURN_MODE.get(), !isEnabled(stack));
    }

    /**
     * The true flag sends the message to the action bar instead of chat.
     */
    public static void show(ServerPlayer player, ItemStack stack) {
        boolean enabled = isEnabled(stack);

        player.displayClientMessage(
                Component.translatable(
                                "actionbar.ignissoulfires.tool.return"
                        )
                        .append(
                                enabled
                                        ? Component.literal("ON").withStyle(enabledColor(stack))
                                        : Component.literal("OFF").withStyle(ChatFormatting.GRAY)
                        ),
                true
        );
    }

    /**
     * Accepts every souled and plain Ignitium axe, pickaxe, shovel and hoe, eight items in all.
     */
    public static boolean supports(ItemStack stack) {
        return stack.is(ISItems.SOULED_IGNITIUM_AXE.get())
                || stack.is(ISItems.SOULED_IGNITIUM_PICKAXE.get())
                || stack.is(ISItems.SOULED_IGNITIUM_SHOVEL.get())
                || stack.is(ISItems.SOULED_IGNITIUM_HOE.get())
                || stack.is(ISItems.IGNITIUM_PICKAXE.get())
                || stack.is(ISItems.IGNITIUM_AXE.get())
                || stack.is(ISItems.IGNITIUM_SHOVEL.get())
                || stack.is(ISItems.IGNITIUM_HOE.get());
    }

    /**
     * For example, a plain Ignitium pickaxe shows ON in gold, while a souled Ignitium pickaxe
     * shows it in aqua.
     */
    private static ChatFormatting enabledColor(ItemStack stack) {
        return isIgnitium(stack) ? ChatFormatting.GOLD : ChatFormatting.AQUA;
    }

    /**
     * Matches the four plain Ignitium tools. Every other supported stack is coloured as souled.
     */
    private static boolean isIgnitium(ItemStack stack) {
        return stack.is(ISItems.IGNITIUM_AXE.get())
                || stack.is(ISItems.IGNITIUM_PICKAXE.get())
                || stack.is(ISItems.IGNITIUM_SHOVEL.get())
                || stack.is(ISItems.IGNITIUM_HOE.get());
    }

}
