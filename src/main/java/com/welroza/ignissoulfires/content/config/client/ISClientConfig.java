package com.welroza.ignissoulfires.content.config.client;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Defines the client config spec. Loaded values are copied out in
 * {@link ISClientConfigLoader}.
 */
public final class ISClientConfig {
    private ISClientConfig() {
    }

    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Config entries for the tool status overlay.
     */
    public static final class ToolOverlay {
        public static ModConfigSpec.BooleanValue enabled;

        private ToolOverlay() {}
    }

    static {
        // Java runs static initializers in source order. Entries must be pushed here before SPEC
        // below calls build(), or the spec comes out empty.
        BUILDER.push("tool_overlay");
        ToolOverlay.enabled = BUILDER.comment("Whether the tool status overlay is displayed.")
                .translation("config.ignissoulfires.client.tool_overlay.enabled")
                .define("enabled", ISClientValues.ToolOverlay.enabled);
        BUILDER.pop();
    }

    /**
     * Shared client config spec.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();
}
