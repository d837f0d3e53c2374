package com.welroza.ignissoulfires.client.util;

import net.minecraft.network.chat.Component;

/**
 * Entry point for code that needs client-only input or localized presentation.
 *
 * <p>The default provider intentionally reports inactive input and returns empty
 * keybind text until another provider is installed.
 */
public final class ClientAccess {
    private ClientAccess() {
    }

    /**
     * The anonymous instance keeps every default, so callers get false and empty text until
     * install is called. Common code can use this class without a client provider.
     */
    private static Provider provider = new Provider() {};

    /**
     * Returns whether the local shift/sneak input is active.
     *
     * @return the client input state, or {@code false} when no client provider is installed
     */
    public static boolean isShiftDown() {
        return provider.isShiftDown();
    }

    /**
     * Returns whether the local control input is active.
     *
     * @return the client input state, or {@code false} when no client provider is installed
     */
    public static boolean isControlDown() {
        return provider.isControlDown();
    }

    /**
     * Returns localized text for one of this mod's client-side keybindings.
     *
     * @param key mod-owned key identifier
     * @return the binding text, or empty text when no client provider is installed
     */
    public static Component key(Key key) {
        // The result comes straight from the provider, so it is empty text whenever the default
        // provider is active.
        return provider.key(key);
    }

    /**
     * Installs the client provider.
     *
     * @param provider the client access implementation
     */
    public static void install(Provider provider) {
        // Replaces any earlier provider, so the last install wins. Null is not checked here:
        // installing null makes every later call throw NullPointerException.
        ClientAccess.provider = provider;
    }

    /**
     * Client-only view into input state and keybinding text.
     */
    public interface Provider {
        /**
         * @return {@code true} when the local player is holding shift/sneak
         */
        default boolean isShiftDown() {
            return false;
        }

        /**
         * @return {@code true} when the local player is holding control
         */
        default boolean isControlDown() {
            return false;
        }

        /**
         * @param key the mod-owned keybinding to resolve
         * @return localized text for the current binding, or {@link Component#empty()}
         */
        default Component key(Key key) {
            return Component.empty();
        }
    }

    /**
     * Keybindings exposed by this mod.
     */
    public enum Key {
        TOGGLE_TOOL_RETURN,
        TOGGLE_ACTION,
        TOGGLE_BREAK,
        TOGGLE_MODE,
        TOGGLE_TREE_CAP,
        TOGGLE_PROSPECT,
        PROSPECT_SCREEN,
        BULWARK_PLACE,
        TOOL_STATUS_OVERLAY
    }
}
