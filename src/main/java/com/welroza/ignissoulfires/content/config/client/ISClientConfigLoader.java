package com.welroza.ignissoulfires.content.config.client;

/**
 * Copies loaded client config values into typed gameplay code holders.
 */
public final class ISClientConfigLoader {
    private ISClientConfigLoader() {
    }

    /**
     * Applies every loaded client config value to its cached holder.
     */
    public static void apply() {
        applyToolOverlay();
    }

    /**
     * Applies tool status overlay settings.
     */
    private static void applyToolOverlay() {
        // get() needs the spec to be loaded. The config load and reload events call this only
        // after that.
        ISClientValues.ToolOverlay.enabled = ISClientConfig.ToolOverlay.enabled.get();
    }
}
