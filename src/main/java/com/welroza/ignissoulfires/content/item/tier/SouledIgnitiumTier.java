/*
 * A single-constant tool tier that mirrors the ignitium tier but reads its durability, speed,
 * damage bonus and enchantability from ISValues.SouledIgnitiumToolTier on each call. Blocks in its
 * own incorrect-for-tool tag give no drops, and this mod's souled ignitium ingot repairs it.
 */
package com.welroza.ignissoulfires.content.item.tier;

import com.welroza.ignissoulfires.content.config.common.ISValues;
import com.welroza.ignissoulfires.registries.ISItems;
import com.welroza.ignissoulfires.registries.ISTags;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.NotNull;

public enum SouledIgnitiumTier implements Tier {
	INSTANCE;

	@Override
	public int getUses() {
		return ISValues.SouledIgnitiumToolTier.uses;
	}

	@Override
	public float getSpeed() {
		return ISValues.SouledIgnitiumToolTier.speed;
	}

	@Override
	public float getAttackDamageBonus() {
		return ISValues.SouledIgnitiumToolTier.damageBonus;
	}

	@Override
	public int getEnchantmentValue() {
		return ISValues.SouledIgnitiumToolTier.enchantmentValue;
	}

	@Override
	public @NotNull TagKey<Block> getIncorrectBlocksForDrops() {
		return ISTags.Blocks.INCORRECT_FOR_SOULED_IGNITIUM_TOOL;
	}

	@Override
	public @NotNull Ingredient getRepairIngredient() {
		// Resolves the ingot registry entry at call time, so this needs the mod's items to be
		// registered first.
		return Ingredient.of(ISItems.SOULED_IGNITIUM_INGOT.get());
	}
}
