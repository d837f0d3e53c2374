// Stand-in for NeoForge 21.1 (host).
package net.neoforged.neoforge.client.settings;

public enum KeyConflictContext implements IKeyConflictContext {
    UNIVERSAL, GUI, IN_GAME;

    /**
     * Always true, unlike NeoForge.
     */
    @Override public boolean isActive() { return true; }
}
