// Stand-in for NeoForge 21.1 (host): writes the advancements its generators save.
package net.neoforged.neoforge.common.data;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

public class AdvancementProvider implements DataProvider {
    private final PackOutput output;
    private final ExistingFileHelper existingFileHelper;
    private final List<AdvancementGenerator> subProviders;

    /**
     * Ignores registries; generators get RegistryAccess.BUILTIN instead of the awaited lookup
     * NeoForge passes.
     */
    public AdvancementProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries,
            ExistingFileHelper existingFileHelper, List<AdvancementGenerator> subProviders) {
        this.output = output;
        this.existingFileHelper = existingFileHelper;
        this.subProviders = subProviders;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        List<AdvancementHolder> saved = new ArrayList<>();
        for (AdvancementGenerator generator : subProviders)
            generator.generate(RegistryAccess.BUILTIN, saved::add, existingFileHelper);
        // No duplicate-id check here, where the game's provider throws IllegalStateException.
        for (AdvancementHolder holder : saved)
            DataProvider.saveStable(cache, holder.value().toJson(), output.json("advancement", holder.id()));
        return CompletableFuture.completedFuture(null);
    }

    @Override public String getName() { return "Advancements"; }

    public interface AdvancementGenerator {
        void generate(HolderLookup.Provider registries, Consumer<AdvancementHolder> saver, ExistingFileHelper existingFileHelper);
    }
}
