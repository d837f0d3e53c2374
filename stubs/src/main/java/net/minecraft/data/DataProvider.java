// Stand-in for Minecraft 1.21.1 (host): a data generator step that writes files.
package net.minecraft.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

public interface DataProvider {
    Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    CompletableFuture<?> run(CachedOutput output);

    String getName();

    /** Writes plain Java data (maps, lists, strings, numbers, booleans) as JSON. */
    static CompletableFuture<?> saveStable(CachedOutput output, Object json, Path path) {
        output.writeIfNeeded(path, (GSON.toJson(json) + "\n").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return CompletableFuture.completedFuture(null);
    }

    class CachedOutput {
        public void writeIfNeeded(Path path, byte[] data) {
            try {
                Files.createDirectories(path.getParent());
                Files.write(path, data);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
