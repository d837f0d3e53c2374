// Stand-in for NeoForge/FML 21.1 (host): one config file of a mod, loaded with night-config.
package net.neoforged.fml.config;

import java.nio.file.Path;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
    private final Type type;
    private final ModConfigSpec spec;
    private final ModContainer container;
    private final Path fullPath;

    public ModConfig(Type type, ModConfigSpec spec, ModContainer container, String fileName, Path fullPath) {
        this.type = type; this.spec = spec; this.container = container; this.fullPath = fullPath;
    }

    public Type getType() { return type; }
    public ModConfigSpec getSpec() { return spec; }
    public Path getFullPath() { return fullPath; }
    public String getModId() { return container.getModId(); }

    /** Opens (or creates) the file, fills missing or out-of-range values, and fires Loading. */
    public void load() {
        spec.bind(fullPath);
        container.getEventBus().post(new ModConfigEvent.Loading(this));
    }

    /** Reads the file again after an edit and fires Reloading. */
    public void reload() {
        spec.bind(fullPath);
        container.getEventBus().post(new ModConfigEvent.Reloading(this));
    }

    public enum Type {
        COMMON, CLIENT, SERVER, STARTUP
    }
}
