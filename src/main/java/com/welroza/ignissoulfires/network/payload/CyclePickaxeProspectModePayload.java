/*
 * Sends an empty signal from client to server that toggles the prospect mode stored on the
 * sender's main-hand pickaxe, then shows the resulting mode to that player. Unlike the tool
 * toggles that act directly inside handle, this handler defers its work through enqueueWork.
 */
package com.welroza.ignissoulfires.network.payload;

import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.content.util.component.PickaxeProspectModeComponent;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;

public record CyclePickaxeProspectModePayload() implements CustomPacketPayload {

	public static final CustomPacketPayload.Type<CyclePickaxeProspectModePayload> TYPE = new CustomPacketPayload.Type<>(IgnisSoulFires.id("toggle_pickaxe_prospect_mode"));

	/**
	 * With no fields, the unit codec sends nothing, and every decoded packet is this same
	 * instance. It is typed on plain ByteBuf rather than RegistryFriendlyByteBuf.
	 */
	public static final StreamCodec<ByteBuf, CyclePickaxeProspectModePayload> CODEC = StreamCodec.unit(new CyclePickaxeProspectModePayload());

	@Override
	public @NotNull CustomPacketPayload.Type<? extends @NotNull CustomPacketPayload> type() {
		return TYPE;
	}

	/**
	 * Handles the prospect mode toggle on the server side.
	 */
	public static void handle(CyclePickaxeProspectModePayload payload, IPayloadContext ctx) {
		// The queued task runs on the main game thread, where the held stack can be read and
		// modified.
		ctx.enqueueWork(() -> {
			if (ctx.player() instanceof ServerPlayer player) {
				// There is no isEmpty check here, so an empty hand must be rejected by
				// PickaxeProspectModeComponent.supports.
				ItemStack stack = player.getMainHandItem();

				// Only works on supported tools
				if (!PickaxeProspectModeComponent.supports(stack)) {
					return;
				}

				// Toggle prospect mode
				PickaxeProspectModeComponent.toggle(stack);

				// Show overlay with new mode
				PickaxeProspectModeComponent.show(player, stack);
			}
		});
	}
}
