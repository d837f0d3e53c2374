// Stand-in for NeoForge 21.1 (host).
package net.neoforged.neoforge.client.settings;

public interface IKeyConflictContext {
    boolean isActive();
}
