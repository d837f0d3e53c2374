/*
 * Stores a boosted flag on souled Ignitium tools as a boolean data component. show reports the
 * current mode by name rather than as ON or OFF. An unset stack counts as normal, and toggle
 * switches between normal and souled modes.
 */
package com.welroza.ignissoulfires.content.util.component;

import com.welroza.ignissoulfires.registries.ISDataComponents;
import com.welroza.ignissoulfires.registries.ISItems;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class ToolModeComponent {

    private ToolModeComponent() {
    }

    public static boolean isBoosted(ItemStack stack) {
        // A stack that lacks the component reads as not boosted, which is the normal mode.
        return stack.getOrDefault(ISDataComponents.TOOL_BOOSTED.get(), false);
    }

    public static void toggle(ItemStack stack) {
        // Flips the stored value without checking supports, so callers must test the item first.
        stack.set(ISDataComponents.TOOL_BOOSTED.get(), !isBoosted(stack));
    }

    /**
     * Both states show a translated mode label: souled in aqua when boosted, normal in gold
     * otherwise. The label goes to the action bar.
     */
    public static void show(ServerPlayer player, ItemStack stack) {
        boolean boosted = isBoosted(stack);

        player.displayClientMessage(
                Component.translatable(
                                "actionbar.ignissoulfires.tool.mode"
                        )
                        .append(
                                boosted
                                        ? Component.translatable("tooltip.ignissoulfires.tool.mode_souled")
                                        .withStyle(ChatFormatting.AQUA)
                                        : Component.translatable("tooltip.ignissoulfires.tool.mode_normal")
                                        .withStyle(ChatFormatting.GOLD)
                        ),
                true
        );
    }

    /**
     * Only the four souled Ignitium tools are accepted. No plain Ignitium tool can switch modes.
     */
    public static boolean supports(ItemStack stack) {
        return stack.is(ISItems.SOULED_IGNITIUM_AXE.get())
                || stack.is(ISItems.SOULED_IGNITIUM_PICKAXE.get())
                || stack.is(ISItems.SOULED_IGNITIUM_SHOVEL.get())
                || stack.is(ISItems.SOULED_IGNITIUM_HOE.get());
    }

}
