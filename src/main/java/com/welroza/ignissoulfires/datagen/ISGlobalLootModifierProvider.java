/*
 * Generates one global loot modifier, ignis_ember, whose IgnisEmberModifier acts only when the
 * loot table being rolled is the entities/ignis table named through cataclysmId.
 */
package com.welroza.ignissoulfires.datagen;

import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.content.loot.IgnisEmberModifier;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.common.data.GlobalLootModifierProvider;
import net.neoforged.neoforge.common.loot.LootTableIdCondition;

public final class ISGlobalLootModifierProvider extends GlobalLootModifierProvider {
    public ISGlobalLootModifierProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        // The modid string sets the namespace the modifier is written under.
        super(output, registries, "ignissoulfires");
    }

    @Override
    protected void start() {
        // The empty ICondition array adds no load conditions, so nothing gates loading the
        // modifier.
        this.add("ignis_ember", new IgnisEmberModifier(new LootItemCondition[]{
                new LootTableIdCondition.Builder(IgnisSoulFires.cataclysmId("entities/ignis")).build()
        }), new ICondition[0]);
    }
}
