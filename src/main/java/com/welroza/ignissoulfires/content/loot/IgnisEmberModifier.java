/*
 * Adds Ignis Ember drops wherever this global loot modifier is attached. Each time doApply runs,
 * it appends one ember, then reads the killer's Looting level and, at level 3 or higher, has a 2%
 * chance to append a second. The NeoForge LootModifier base checks the conditions decoded by CODEC
 * before it calls doApply, so those conditions decide which loot events get an ember at all.
 */
package com.welroza.ignissoulfires.content.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.welroza.ignissoulfires.registries.ISItems;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

import org.jetbrains.annotations.NotNull;

public class IgnisEmberModifier extends LootModifier {

    /**
     * Decodes only the shared conditions field through codecStart. The modifier has no fields of
     * its own.
     */
    public static final MapCodec<IgnisEmberModifier> CODEC = RecordCodecBuilder.mapCodec(inst -> codecStart(inst).apply(inst, IgnisEmberModifier::new));

    public IgnisEmberModifier(LootItemCondition[] conditions) {
        super(conditions);
    }

    @Override
    protected @NotNull ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // This add comes before any Looting check, so every applied event yields at least one
        // ember.
        generatedLoot.add(new ItemStack(ISItems.IGNIS_EMBER.get()));

        int looting = 0;

        // If there is no attacker, or the attacker is not a LivingEntity, looting stays 0.
        Entity attacker = context.getParamOrNull(LootContextParams.ATTACKING_ENTITY);
        if (attacker instanceof LivingEntity living) {
            // getOrThrow throws if the Looting enchantment is missing from the level's registry.
            Holder<Enchantment> lootingHolder = context.getLevel()
                    .registryAccess()
                    .lookupOrThrow(Registries.ENCHANTMENT)
                    .getOrThrow(Enchantments.LOOTING);

            looting = EnchantmentHelper.getEnchantmentLevel(lootingHolder, living);
        }

        if (looting >= 3) {
            // nextFloat returns a value in [0, 1), so this passes about one roll in 50. With
            // Looting 2 or lower, the result is always exactly one ember.
            if (context.getRandom().nextFloat() < 0.02F) {
                generatedLoot.add(new ItemStack(ISItems.IGNIS_EMBER.get()));
            }
        }

        return generatedLoot;
    }

    @Override
    public @NotNull MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
