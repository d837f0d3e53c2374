/*
 * Carries one boolean from client to server that says whether the bulwark throw/control input is
 * held, and stores it for the sending player in BulwarkControlState. ISNetwork registers it as a
 * play-to-server packet, so handle is reached only for packets the server receives.
 */
package com.welroza.ignissoulfires.network.payload;

import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.content.entity.bulwark.BulwarkControlState;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;

public record BulwarkPlacePayload(boolean down) implements CustomPacketPayload {

	public static final CustomPacketPayload.Type<BulwarkPlacePayload> TYPE = new CustomPacketPayload.Type<>(IgnisSoulFires.id("bulwark_throw_control"));

	/**
	 * Encodes the record as one boolean, and decoding passes that value back into the record
	 * constructor.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, BulwarkPlacePayload> CODEC = StreamCodec.composite(
		ByteBufCodecs.BOOL, BulwarkPlacePayload::down,
		BulwarkPlacePayload::new
	);

	@Override
	public @NotNull CustomPacketPayload.Type<? extends @NotNull CustomPacketPayload> type() {
		return TYPE;
	}

	/**
	 * Handles the throw/control state packet on the server side.
	 */
	public static void handle(BulwarkPlacePayload msg, IPayloadContext ctx) {
		// A context player that is not a ServerPlayer is skipped, so no control state is stored
		// for it.
		if (ctx.player() instanceof ServerPlayer player) {
			BulwarkControlState.set(player, msg.down());
		}
	}
}
