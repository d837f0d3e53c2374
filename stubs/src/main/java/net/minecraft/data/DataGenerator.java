// Stand-in for Minecraft 1.21.1 (host): runs its providers.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
    private final PackOutput vanillaPackOutput;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path outputFolder) { this.vanillaPackOutput = new PackOutput(outputFolder); }

    public PackOutput getPackOutput() { return vanillaPackOutput; }

    /**
     * The game rejects a second provider with the same name; this stub keeps both.
     */
    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) providers.add(provider);
        return provider;
    }


    public void run() {
        try {
            java.nio.file.Files.createDirectories(vanillaPackOutput.getOutputFolder());
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        DataProvider.CachedOutput output = new DataProvider.CachedOutput();
        for (DataProvider provider : providers) provider.run(output).join();
    }
}
