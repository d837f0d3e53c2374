// Stand-in for the NeoForge/FML loader (host): the client registration events; filled in with the
// client stand-ins.
package net.neoforged.fml.loading;

import net.neoforged.bus.api.IEventBus;

final class ClientStart {
    private ClientStart() {}

    static void fire(IEventBus modBus) {
    }

    static void report() {
    }
}
