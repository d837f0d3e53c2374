/*
 * Sends an empty signal from client to server that flips the return setting on the sender's
 * main-hand tool, then shows that player the new value. The toggle is applied first, so the
 * overlay reports the updated setting. The packet holds no data, and the server resolves the stack
 * from the player's current main hand.
 */
package com.welroza.ignissoulfires.network.payload;

import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.content.util.component.ToolReturnComponent;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;

public record CycleToolReturnPayload() implements CustomPacketPayload {

	public static final CustomPacketPayload.Type<CycleToolReturnPayload> TYPE = new CustomPacketPayload.Type<>(IgnisSoulFires.id("cycle_tool_return"));

	/**
	 * The unit codec writes nothing, and each decode hands back this shared instance.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, CycleToolReturnPayload> CODEC = StreamCodec.unit(new CycleToolReturnPayload());

	@Override
	public @NotNull CustomPacketPayload.Type<? extends @NotNull CustomPacketPayload> type() {
		return TYPE;
	}

	/**
	 * Handles the tool return toggle packet on the server side.
	 */
	public static void handle(CycleToolReturnPayload msg, IPayloadContext ctx) {
		// The setting changes only for a ServerPlayer.
		if (ctx.player() instanceof ServerPlayer player) {
			ItemStack stack = player.getMainHandItem();
			// An empty main hand returns before ToolReturnComponent is consulted, so nothing is
			// toggled or displayed.
			if (stack.isEmpty()) {
				return;
			}

			// Only works on supported tools
			if (!ToolReturnComponent.supports(stack)) {
				return;
			}

			// Toggle tool return
			ToolReturnComponent.toggle(stack);

			// Show updated overlay
			ToolReturnComponent.show(player, stack);
		}
	}
}
