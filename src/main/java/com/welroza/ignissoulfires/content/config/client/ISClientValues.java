package com.welroza.ignissoulfires.content.config.client;

/**
 * Cached client config values.
 */
public final class ISClientValues {
    private ISClientValues() {
    }

    /**
     * Cached values for the tool status overlay.
     */
    public static final class ToolOverlay {
        private ToolOverlay() {}

        /** Whether the tool status overlay is rendered. */
        public static boolean enabled = true;
    }
}
