/*
 * Stores the pickaxe's prospect-mode switch as a boolean data component and reports it on the
 * action bar. This switch is separate from the target kept by PickaxeProspectComponent.
 */
package com.welroza.ignissoulfires.content.util.component;

import com.welroza.ignissoulfires.registries.ISDataComponents;
import com.welroza.ignissoulfires.registries.ISItems;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class PickaxeProspectModeComponent {

    private PickaxeProspectModeComponent() {
    }

    public static boolean isEnabled(ItemStack stack) {
        // A stack that lacks the component reads as off.
        return stack.getOrDefault(ISDataComponents.PICKAXE_PROSPECT_MODE.get(), false);
    }

    public static void toggle(ItemStack stack) {
        // The method flips the stored value and does not check supports, so callers must test the
        // item first.
        stack.set(ISDataComponents.PICKAXE_PROSPECT_MODE.get(), !isEnabled(stack));
    }

    /**
     * The true flag targets the action bar. ON is shown in aqua and OFF in gray.
     */
    public static void show(ServerPlayer player, ItemStack stack) {
        boolean enabled = isEnabled(stack);

        player.displayClientMessage(
                Component.translatable("actionbar.ignissoulfires.pickaxe.prospect_mode").append(
                        enabled
                                ? Component.literal("ON").withStyle(ChatFormatting.AQUA)
                                : Component.literal("OFF").withStyle(ChatFormatting.GRAY)
                ),
                true
        );
    }

    public static boolean supports(ItemStack stack) {
        // Only the souled Ignitium pickaxe carries this switch.
        return stack.is(ISItems.SOULED_IGNITIUM_PICKAXE.get());
    }
}
