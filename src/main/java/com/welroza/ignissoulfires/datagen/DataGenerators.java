/*
 * Hooks data generation so that two server-side providers, one for global loot modifiers and one
 * for advancements, share one lookup and write under main/resources, resolved two folders up from
 * the generator's own output folder.
 */
package com.welroza.ignissoulfires.datagen;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.data.event.GatherDataEvent;

public final class DataGenerators {
    private DataGenerators() {}

    public static void onGatherData(GatherDataEvent event) {
        Path generatedResources = event.getGenerator().getPackOutput().getOutputFolder().resolve("../../main/resources");
        PackOutput packOutput = new PackOutput(generatedResources);
        DataGenerator generator = event.getGenerator();
        CompletableFuture<HolderLookup.Provider> lookup = event.getLookupProvider();
        // Both providers are added only when the event includes server data.
        generator.addProvider(event.includeServer(), new ISGlobalLootModifierProvider(packOutput, lookup));
        generator.addProvider(event.includeServer(), new ISAdvancementProvider(packOutput, lookup, event.getExistingFileHelper()));
    }
}
