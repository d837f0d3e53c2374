/*
 * Sends an empty signal from client to server that flips the tool action setting on the sender's
 * main-hand item, then shows the new setting to that player. The toggle runs before show, so the
 * overlay reflects the updated state. Because the packet carries no data, the server decides
 * everything from the stack it holds.
 */
package com.welroza.ignissoulfires.network.payload;

import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.content.util.component.ToolActionComponent;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;

public record CycleToolActionPayload() implements CustomPacketPayload {

	public static final CustomPacketPayload.Type<CycleToolActionPayload> TYPE = new CustomPacketPayload.Type<>(IgnisSoulFires.id("cycle_tool_action"));

	/**
	 * The unit codec has no payload bytes, and each decode returns this shared instance.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, CycleToolActionPayload> CODEC = StreamCodec.unit(new CycleToolActionPayload());

	@Override
	public @NotNull CustomPacketPayload.Type<? extends @NotNull CustomPacketPayload> type() {
		return TYPE;
	}

	/**
	 * Handles the tool action toggle packet on the server side.
	 */
	public static void handle(CycleToolActionPayload msg, IPayloadContext ctx) {
		// Any player in the context other than a ServerPlayer is ignored.
		if (ctx.player() instanceof ServerPlayer player) {
			ItemStack stack = player.getMainHandItem();
			// An empty hand returns early, before ToolActionComponent.supports is consulted.
			if (stack.isEmpty()) {
				return;
			}

			// Only works on supported tools
			if (!ToolActionComponent.supports(stack)) {
				return;
			}

			// Toggle tool action
			ToolActionComponent.toggle(stack);

			// Show updated overlay
			ToolActionComponent.show(player, stack);
		}
	}
}
