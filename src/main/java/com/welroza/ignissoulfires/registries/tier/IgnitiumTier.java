/*
 * Provides a single-instance tool tier that sets durability, mining speed, damage bonus,
 * enchantability and harvest limits for ignitium tools.
 */
package com.welroza.ignissoulfires.registries.tier;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.NotNull;

public enum IgnitiumTier implements Tier {
    INSTANCE;

    @Override
    public int getUses() {
        // A tool of this tier breaks after 3041 uses.
        return 3041;
    }

    @Override
    public float getSpeed() {
        return 16.0f;
    }

    @Override
    public float getAttackDamageBonus() {
        return 4f;
    }

    @Override
    public int getEnchantmentValue() {
        return 16;
    }

    @Override
    public @NotNull TagKey<Block> getIncorrectBlocksForDrops() {
        // This shares netherite's tag of blocks that drop nothing when mined with the tool.
        return BlockTags.INCORRECT_FOR_NETHERITE_TOOL;
    }

    @Override
    public @NotNull Ingredient getRepairIngredient() {
        // No item matches an empty ingredient, so anvils cannot repair these tools with a
        // material.
        return Ingredient.EMPTY;
    }
}
