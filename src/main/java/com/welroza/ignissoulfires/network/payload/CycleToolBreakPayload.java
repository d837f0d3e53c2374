/*
 * Sends an empty signal from client to server that flips the break setting stored on the sender's
 * main-hand tool, then shows that player the result. Toggling comes before show, so the overlay
 * displays the new value rather than the old one. The server reads the target stack itself, and
 * the client sends nothing but the request.
 */
package com.welroza.ignissoulfires.network.payload;

import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.content.util.component.ToolBreakComponent;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;

public record CycleToolBreakPayload() implements CustomPacketPayload {

	public static final CustomPacketPayload.Type<CycleToolBreakPayload> TYPE = new CustomPacketPayload.Type<>(IgnisSoulFires.id("cycle_tool_break"));

	/**
	 * Nothing is written to the buffer, and decoding always yields this single instance.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, CycleToolBreakPayload> CODEC = StreamCodec.unit(new CycleToolBreakPayload());

	@Override
	public @NotNull CustomPacketPayload.Type<? extends @NotNull CustomPacketPayload> type() {
		return TYPE;
	}

	/**
	 * Handles the tool break toggle packet on the server side.
	 */
	public static void handle(CycleToolBreakPayload msg, IPayloadContext ctx) {
		// Only a ServerPlayer gets the toggle.
		if (ctx.player() instanceof ServerPlayer player) {
			ItemStack stack = player.getMainHandItem();
			// An empty main hand stops here, so ToolBreakComponent is never given an empty stack.
			if (stack.isEmpty()) {
				return;
			}

			// Only works on supported tools
			if (!ToolBreakComponent.supports(stack)) {
				return;
			}

			// Toggle break setting
			ToolBreakComponent.toggle(stack);

			// Show updated overlay
			ToolBreakComponent.show(player, stack);
		}
	}
}
