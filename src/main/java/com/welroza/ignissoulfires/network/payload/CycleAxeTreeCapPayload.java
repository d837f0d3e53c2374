/*
 * Sends an empty signal from client to server that flips the tree cap setting on the sender's
 * main-hand tool, then shows the new setting to that player. The packet has no fields, so its
 * arrival alone is the request. The server reads the tool from its own copy of the player's hand.
 */
package com.welroza.ignissoulfires.network.payload;

import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.content.util.component.AxeTreeCapComponent;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;

public record CycleAxeTreeCapPayload() implements CustomPacketPayload {

	public static final CustomPacketPayload.Type<CycleAxeTreeCapPayload> TYPE = new CustomPacketPayload.Type<>(IgnisSoulFires.id("cycle_tree_cap"));

	/**
	 * The unit codec writes no bytes, and every decoded packet is this one shared instance.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, CycleAxeTreeCapPayload> CODEC = StreamCodec.unit(new CycleAxeTreeCapPayload());

	@Override
	public @NotNull CustomPacketPayload.Type<? extends @NotNull CustomPacketPayload> type() {
		return TYPE;
	}

	/**
	 * Handles the tree cap toggle packet on the server side.
	 */
	public static void handle(CycleAxeTreeCapPayload msg, IPayloadContext ctx) {
		// Only a ServerPlayer has its held stack changed.
		if (ctx.player() instanceof ServerPlayer player) {
			ItemStack stack = player.getMainHandItem();
			// An empty main hand ends the handler before AxeTreeCapComponent is asked, so nothing
			// changes and no overlay is sent.
			if (stack.isEmpty()) {
				return;
			}

			// Only works on supported tools
			if (!AxeTreeCapComponent.supports(stack)) {
				return;
			}

			// Toggle tree cap
			AxeTreeCapComponent.toggle(stack);

			// Show updated overlay
			AxeTreeCapComponent.show(player, stack);
		}
	}
}
