/*
 * A single-constant tool tier whose durability, mining speed, damage bonus and enchantability are
 * read from ISValues.IgnitiumToolTier on every call, not stored in the enum. Blocks tagged
 * incorrect-for-ignitium-tool give no drops, and the cataclysm ignitium ingot repairs the tool.
 */
package com.welroza.ignissoulfires.content.item.tier;

import com.github.L_Ender.cataclysm.init.ModItems;
import com.welroza.ignissoulfires.content.config.common.ISValues;
import com.welroza.ignissoulfires.registries.ISTags;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.NotNull;

public enum IgnitiumTier implements Tier {
	INSTANCE;

	@Override
	public int getUses() {
		return ISValues.IgnitiumToolTier.uses;
	}

	@Override
	public float getSpeed() {
		return ISValues.IgnitiumToolTier.speed;
	}

	@Override
	public float getAttackDamageBonus() {
		return ISValues.IgnitiumToolTier.damageBonus;
	}

	@Override
	public int getEnchantmentValue() {
		return ISValues.IgnitiumToolTier.enchantmentValue;
	}

	@Override
	public @NotNull TagKey<Block> getIncorrectBlocksForDrops() {
		return ISTags.Blocks.INCORRECT_FOR_IGNITIUM_TOOL;
	}

	@Override
	public @NotNull Ingredient getRepairIngredient() {
		// Builds a new Ingredient on each call and resolves the registry entry at that moment, so
		// it must not run before item registration.
		return Ingredient.of(ModItems.IGNITIUM_INGOT.get());
	}
}
