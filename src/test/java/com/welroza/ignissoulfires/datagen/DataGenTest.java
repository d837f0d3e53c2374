/*
 * Runs the mod's data generation into a temporary project and reads back the files under that
 * project's src/main/resources. It checks that there are eight of them and that the root
 * advancement uses the tick trigger. It also checks that each file matches, as UTF-8 text, the
 * resource of the same path shipped on the test classpath.
 */
package com.welroza.ignissoulfires.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welroza.ignissoulfires.Host;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 27: data generation writes the loot modifiers and advancements the mod ships. */
class DataGenTest {

    @Test
    void generatedDataIsWrittenBesideTheResourcesAndMatchesWhatShips(@TempDir Path project) throws IOException {
        // The output folder passed in is src/generated/resources, yet the test reads
        // src/main/resources beside it, so it depends on the generator writing into the main
        // resources folder.
        StandInLauncher.runData(Host.boot(), project.resolve("src/generated/resources"));
        Path resources = project.resolve("src/main/resources");
        List<Path> written;
        try (Stream<Path> files = Files.walk(resources)) {
            // Sorting keeps the order of comparison fixed across file systems.
            written = files.filter(Files::isRegularFile).sorted().toList();
        }
        assertEquals(8, written.size());
        assertTrue(Files.readString(resources.resolve("data/ignissoulfires/advancement/root.json")).contains("\"trigger\": \"minecraft:tick\""));
        for (Path file : written) {
            // Backslashes become slashes so Windows paths match class-loader resource names, which
            // use '/'.
            String relative = resources.relativize(file).toString().replace('\\', '/');
            // A generated file with no shipped twin gives a null stream here, so the test errors
            // with a NullPointerException instead of failing the assertion.
            try (InputStream shipped = DataGenTest.class.getClassLoader().getResourceAsStream(relative)) {
                // The relative path is the failure message, naming the file that differs.
                assertEquals(new String(shipped.readAllBytes(), StandardCharsets.UTF_8), Files.readString(file), relative);
            }
        }
    }
}
