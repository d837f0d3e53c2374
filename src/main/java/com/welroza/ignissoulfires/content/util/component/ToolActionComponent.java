/*
 * Stores a tool-action on/off switch as a boolean data component on the axe, shovel and hoe, in
 * both plain Ignitium and souled forms. show reports the state on the action bar, colouring ON
 * gold for plain Ignitium tools and aqua for souled ones.
 */
package com.welroza.ignissoulfires.content.util.component;

import com.welroza.ignissoulfires.registries.ISDataComponents;
import com.welroza.ignissoulfires.registries.ISItems;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class ToolActionComponent {

    private ToolActionComponent() {
    }

    public static boolean isEnabled(ItemStack stack) {
        // A stack that lacks the component reads as off.
        return stack.getOrDefault(ISDataComponents.TOOL_ACTION_MODE.get(), false);
    }

    public static void toggle(ItemStack stack) {
        // Flips the stored value without checking supports, so callers must test the item first.
        stack.set(ISDataComponents.TOOL_ACTION_MODE.get(), !isEnabled(stack));
    }

    /**
     * OFF is always gray. Only the ON colour depends on the tool tier, through enabledColor.
     */
    public static void show(ServerPlayer player, ItemStack stack) {
        boolean enabled = isEnabled(stack);

        player.displayClientMessage(
                Component.translatable("actionbar.ignissoulfires.tool.action").append(
                        enabled
                                ? Component.literal("ON").withStyle(enabledColor(stack))
                                : Component.literal("OFF").withStyle(ChatFormatting.GRAY)
                ),
                true
        );
    }

    /**
     * Accepts six items, three souled and three plain. Neither pickaxe is included.
     */
    public static boolean supports(ItemStack stack) {
        return stack.is(ISItems.SOULED_IGNITIUM_AXE.get())
                || stack.is(ISItems.SOULED_IGNITIUM_SHOVEL.get())
                || stack.is(ISItems.SOULED_IGNITIUM_HOE.get())
                || stack.is(ISItems.IGNITIUM_AXE.get())
                || stack.is(ISItems.IGNITIUM_SHOVEL.get())
                || stack.is(ISItems.IGNITIUM_HOE.get());
    }

    /**
     * For example, a plain Ignitium shovel shows ON in gold, while a souled one shows it in aqua.
     */
    private static ChatFormatting enabledColor(ItemStack stack) {
        return isIgnitium(stack) ? ChatFormatting.GOLD : ChatFormatting.AQUA;
    }

    /**
     * Matches the four plain Ignitium tools. Any other stack counts as souled for colouring.
     */
    private static boolean isIgnitium(ItemStack stack) {
        return stack.is(ISItems.IGNITIUM_AXE.get())
                || stack.is(ISItems.IGNITIUM_PICKAXE.get())
                || stack.is(ISItems.IGNITIUM_SHOVEL.get())
                || stack.is(ISItems.IGNITIUM_HOE.get());
    }
}
