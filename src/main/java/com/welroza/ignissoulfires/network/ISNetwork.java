package com.welroza.ignissoulfires.network;

import com.welroza.ignissoulfires.network.payload.BulwarkPlacePayload;
import com.welroza.ignissoulfires.network.payload.ClearProspectTargetPayload;
import com.welroza.ignissoulfires.network.payload.CycleAxeTreeCapPayload;
import com.welroza.ignissoulfires.network.payload.CyclePickaxeProspectModePayload;
import com.welroza.ignissoulfires.network.payload.CycleToolActionPayload;
import com.welroza.ignissoulfires.network.payload.CycleToolBreakPayload;
import com.welroza.ignissoulfires.network.payload.CycleToolModePayload;
import com.welroza.ignissoulfires.network.payload.CycleToolReturnPayload;
import com.welroza.ignissoulfires.network.payload.SelectProspectBlockPayload;
import com.welroza.ignissoulfires.network.payload.SelectProspectTargetPayload;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Subscribed on the mod bus by modid so registerPayloads receives RegisterPayloadHandlersEvent
 * without any listener being wired by hand.
 */
@EventBusSubscriber(modid = "ignissoulfires", bus = EventBusSubscriber.Bus.MOD)
public final class ISNetwork {

	/**
	 * Static holder only; never instantiated.
	 */
	private ISNetwork() {
	}

	/**
	 * Register custom payloads with the NeoForge networking system.
	 */
	@SubscribeEvent
	public static void registerPayloads(RegisterPayloadHandlersEvent event) {
		// "1" is the network protocol version. Client and server must register the same version or
		// the connection is refused, so bump it whenever a payload id or codec changes. Every
		// payload here is registered playToServer only, so none is ever sent to clients, and each
		// handle method can expect a player as sender. Each TYPE id must be distinct across all
		// registrations.
		PayloadRegistrar registrar = event.registrar("1");

		// Client to Server: Bulwark throw/control state
		registrar.playToServer(
			BulwarkPlacePayload.TYPE,
			BulwarkPlacePayload.CODEC,
			(payload, context) -> BulwarkPlacePayload.handle(payload, context)
		);

		// Client to Server: Toggle tool mode
		registrar.playToServer(
			CycleToolModePayload.TYPE,
			CycleToolModePayload.CODEC,
			(payload, context) -> CycleToolModePayload.handle(payload, context)
		);

		// Client to Server: Toggle tool action
		registrar.playToServer(
			CycleToolActionPayload.TYPE,
			CycleToolActionPayload.CODEC,
			(payload, context) -> CycleToolActionPayload.handle(payload, context)
		);

		// Client to Server: Toggle tool break
		registrar.playToServer(
			CycleToolBreakPayload.TYPE,
			CycleToolBreakPayload.CODEC,
			(payload, context) -> CycleToolBreakPayload.handle(payload, context)
		);

		// Client to Server: Toggle axe tree cap
		registrar.playToServer(
			CycleAxeTreeCapPayload.TYPE,
			CycleAxeTreeCapPayload.CODEC,
			(payload, context) -> CycleAxeTreeCapPayload.handle(payload, context)
		);

		// Client to Server: Select prospect block
		registrar.playToServer(
			SelectProspectBlockPayload.TYPE,
			SelectProspectBlockPayload.CODEC,
			(payload, context) -> SelectProspectBlockPayload.handle(payload, context)
		);

		// Client to Server: Clear prospect target
		registrar.playToServer(
			ClearProspectTargetPayload.TYPE,
			ClearProspectTargetPayload.CODEC,
			(payload, context) -> ClearProspectTargetPayload.handle(payload, context)
		);

		// Client to Server: Toggle prospect mode
		registrar.playToServer(
			CyclePickaxeProspectModePayload.TYPE,
			CyclePickaxeProspectModePayload.CODEC,
			(payload, context) -> CyclePickaxeProspectModePayload.handle(payload, context)
		);

		// Client to Server: Toggle tool return
		registrar.playToServer(
			CycleToolReturnPayload.TYPE,
			CycleToolReturnPayload.CODEC,
			(payload, context) -> CycleToolReturnPayload.handle(payload, context)
		);

		// Client to Server: Select prospect target
		registrar.playToServer(
			SelectProspectTargetPayload.TYPE,
			SelectProspectTargetPayload.CODEC,
			(payload, context) -> SelectProspectTargetPayload.handle(payload, context)
		);
	}
}
