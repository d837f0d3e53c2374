// Stand-in for NeoForge/FML 21.1 (host): marks events that are posted on the mod bus.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
