/*
 * Listens on the mod event bus for config loading and reloading, and when the event is for the
 * client spec, copies its values into the cached client holders through the loader.
 */
package com.welroza.ignissoulfires.content.config.client;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;

/**
 * NeoForge event subscriber that applies client config to cached values.
 */
@EventBusSubscriber(modid = "ignissoulfires", bus = EventBusSubscriber.Bus.MOD)
public final class ISClientConfigEvents {
    private ISClientConfigEvents() {
    }

    @SubscribeEvent
    public static void onConfigLoading(ModConfigEvent.Loading event) {
        // Every mod config raises these events, so the spec identity check skips other configs
        // before applying.
        if (event.getConfig().getSpec() != ISClientConfig.SPEC) {
            return;
        }
        ISClientConfigLoader.apply();
    }

    @SubscribeEvent
    public static void onConfigReloading(ModConfigEvent.Reloading event) {
        if (event.getConfig().getSpec() != ISClientConfig.SPEC) {
            return;
        }
        ISClientConfigLoader.apply();
    }
}
