/*
 * Keeps an optional block id on a pickaxe stack that narrows prospecting to one block. With no id
 * stored, prospecting matches any block that ProspectingRules.isOre accepts. Callers check
 * supportsProspecting, validate a candidate with isValidTarget before setTarget, and use show or
 * showInvalid to report the result on the action bar. matches is the test applied to each scanned
 * block state.
 */
package com.welroza.ignissoulfires.content.util.component;

import com.welroza.ignissoulfires.content.item.tools.behavior.prospecting.ProspectingRules;
import com.welroza.ignissoulfires.registries.ISDataComponents;
import com.welroza.ignissoulfires.registries.ISItems;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class PickaxeProspectComponent {

    private PickaxeProspectComponent() {
    }

    public static boolean supportsProspecting(ItemStack stack) {
        return stack.is(ISItems.SOULED_IGNITIUM_PICKAXE.get());
    }

    /**
     * Accepts exactly the same items as supportsProspecting.
     */
    public static boolean supportsAdvancedProspecting(ItemStack stack) {
        return supportsProspecting(stack);
    }

    public static boolean hasTarget(ItemStack stack) {
        return stack.has(ISDataComponents.PICKAXE_PROSPECT_TARGET.get());
    }

    public static @Nullable ResourceLocation getTarget(ItemStack stack) {
        // Returns null when no target is stored, which means any ore.
        return stack.get(ISDataComponents.PICKAXE_PROSPECT_TARGET.get());
    }

    public static void setTarget(ItemStack stack, Block block) {
        // Stores the block's registry key rather than the Block itself.
        setTarget(stack, BuiltInRegistries.BLOCK.getKey(block));
    }

    public static void setTarget(ItemStack stack, ResourceLocation id) {
        stack.set(ISDataComponents.PICKAXE_PROSPECT_TARGET.get(), id);
    }

    /**
     * Removes the component, which returns the pickaxe to any-ore matching.
     */
    public static void clear(ItemStack stack) {
        stack.remove(ISDataComponents.PICKAXE_PROSPECT_TARGET.get());
    }

    /**
     * With a target set, the match is an exact registry-id comparison and does not call isOre
     * again. For example, a target of a modded ore matches only that block, not its deepslate
     * variant.
     */
    public static boolean matches(ItemStack stack, BlockState state) {
        ResourceLocation target = getTarget(stack);

        if (target == null) {
            return ProspectingRules.isOre(state);
        }

        ResourceLocation blockId = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        return blockId.equals(target);
    }

    /**
     * containsKey comes first because get on the block registry falls back to a default block for
     * unknown ids. Without it, an unknown id would be tested as that default block.
     */
    public static boolean isValidTarget(ResourceLocation id) {
        if (!BuiltInRegistries.BLOCK.containsKey(id)) {
            return false;
        }

        return ProspectingRules.isOre(
                BuiltInRegistries.BLOCK.get(id).defaultBlockState()
        );
    }

    /**
     * An absent target shows the any-ore text. Otherwise the block's display name is shown in
     * white inside an aqua template.
     */
    public static void show(ServerPlayer player, ItemStack stack) {
        ResourceLocation target = getTarget(stack);

        Component value = target == null
                ? Component.translatable("tooltip.ignissoulfires.any_ore").withStyle(ChatFormatting.WHITE)
                : BuiltInRegistries.BLOCK.get(target).getName().copy().withStyle(ChatFormatting.WHITE);

        player.displayClientMessage(
                Component.translatable(
                                "actionbar.ignissoulfires.pickaxe.prospect_target",
                                value
                        )
                        .withStyle(ChatFormatting.AQUA),
                true
        );
    }

    /**
     * The rejection message is shown in red on the action bar.
     */
    public static void showInvalid(ServerPlayer player) {
        player.displayClientMessage(
                Component.translatable("actionbar.ignissoulfires.pickaxe.invalid_prospect_block")
                        .withStyle(ChatFormatting.RED),
                true
        );
    }
}
