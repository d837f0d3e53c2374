/*
 * Adds soul powder to the loot of any drop its loot conditions match, with a small extra chance
 * when the killer carries high Looting. The codec reads only the shared condition list, so data
 * files decide when the modifier runs but not what it adds. doApply changes the list it is given
 * in place and returns that same list.
 */
package com.welroza.ignissoulfires.content.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.welroza.ignissoulfires.registries.items.RegItems;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

import org.jetbrains.annotations.NotNull;

public class SoulPowderModifier extends LootModifier {

    /**
     * Built only from LootModifier.codecStart, so the conditions array is the sole serialized
     * field; a new setting would need both a codec field and a matching constructor parameter.
     */
    public static final MapCodec<SoulPowderModifier> CODEC =
            RecordCodecBuilder.mapCodec(inst -> LootModifier.codecStart(inst)
                    .apply(inst, SoulPowderModifier::new));

    public SoulPowderModifier(LootItemCondition[] conditions) {
        super(conditions);
    }

    @Override
    protected @NotNull ObjectArrayList<ItemStack> doApply(
            ObjectArrayList<ItemStack> generatedLoot,
            LootContext context
    ) {
        // The first powder stack is added with no check, so every matched drop yields at least
        // one.
        generatedLoot.add(new ItemStack(RegItems.SOUL_POWDER.get()));

        // Stays 0 when there is no attacking entity or the attacker is not a LivingEntity, which
        // rules out the bonus below.
        int looting = 0;
        Entity attacker = context.getParamOrNull(LootContextParams.ATTACKING_ENTITY);

        if (attacker instanceof LivingEntity living) {
            // Enchantments are looked up through the level's registry access, and both lookups
            // throw rather than return null if the registry or the Looting entry is absent.
            var lootingEnchantment = context.getLevel().registryAccess()
                    .lookupOrThrow(Registries.ENCHANTMENT)
                    .getOrThrow(Enchantments.LOOTING);

            looting = EnchantmentHelper.getEnchantmentLevel(lootingEnchantment, living);
        }

        // Small chance of an extra drop with Looting III or higher
        if (looting >= 3 && context.getRandom().nextFloat() < 0.02f) {
            generatedLoot.add(new ItemStack(RegItems.SOUL_POWDER.get()));
        }

        return generatedLoot;
    }

    @Override
    public @NotNull MapCodec<? extends IGlobalLootModifier> codec() {
        // Returns the static CODEC, so encoding and decoding this modifier both go through the
        // same definition.
        return CODEC;
    }

}
