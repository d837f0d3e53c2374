/*
 * Stores the souled axe's tree-capitate switch as a boolean data component on the stack. The
 * display helper reports that switch to the player.
 */
package com.welroza.ignissoulfires.content.util.component;

import com.welroza.ignissoulfires.registries.ISDataComponents;
import com.welroza.ignissoulfires.registries.ISItems;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class AxeTreeCapComponent {

    private AxeTreeCapComponent() {
    }

    public static boolean isEnabled(ItemStack stack) {
        // A stack that lacks the component reads as off.
        return stack.getOrDefault(ISDataComponents.AXE_TREE_CAP.get(), false);
    }

    public static void toggle(ItemStack stack) {
        // The first toggle on a fresh stack writes true. None of the methods check supports, so
        // callers must do that themselves.
        stack.set(ISDataComponents.AXE_TREE_CAP.get(), !isEnabled(stack));
    }

    /**
     * The true flag sends the text to the action bar rather than to chat. ON is shown in aqua and
     * OFF in gray.
     */
    public static void show(ServerPlayer player, ItemStack stack) {
        boolean enabled = isEnabled(stack);

        player.displayClientMessage(
                Component.translatable("actionbar.ignissoulfires.axe.tree_cap").append(
                        enabled
                                ? Component.literal("ON").withStyle(ChatFormatting.AQUA)
                                : Component.literal("OFF").withStyle(ChatFormatting.GRAY)
                ),
                true
        );
    }

    public static boolean supports(ItemStack stack) {
        // Only the souled Ignitium axe carries this switch.
        return stack.is(ISItems.SOULED_IGNITIUM_AXE.get());
    }
}
