package com.welroza.ignissoulfires.network.payload;

import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.content.util.component.PickaxeProspectComponent;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;

/**
 * Carries no data; only the packet's arrival matters.
 */
public record ClearProspectTargetPayload() implements CustomPacketPayload {

	public static final CustomPacketPayload.Type<ClearProspectTargetPayload> TYPE = new CustomPacketPayload.Type<>(IgnisSoulFires.id("clear_prospect_target"));

	/**
	 * A unit codec writes no bytes and decodes to this same instance every time.
	 */
	public static final StreamCodec<ByteBuf, ClearProspectTargetPayload> CODEC = StreamCodec.unit(new ClearProspectTargetPayload());

	@Override
	public @NotNull CustomPacketPayload.Type<? extends @NotNull CustomPacketPayload> type() {
		return TYPE;
	}

	/**
	 * Handles the clear prospect target packet on the server side.
	 * Clears the selected prospect target from the pickaxe.
	 */
	public static void handle(ClearProspectTargetPayload payload, IPayloadContext ctx) {
		// enqueueWork runs the body as a task on the game thread, so the held stack is changed in
		// step with other world updates.
		ctx.enqueueWork(() -> {
			if (ctx.player() instanceof ServerPlayer player) {
				ItemStack stack = player.getMainHandItem();

				// Only works on items that support advanced prospecting
				if (!PickaxeProspectComponent.supportsAdvancedProspecting(stack)) {
					// Checked before clear, so an unrelated item in the main hand is left
					// untouched and no overlay is shown.
					return;
				}

				// Clear the prospect target
				PickaxeProspectComponent.clear(stack);

				// Show updated overlay (without target)
				PickaxeProspectComponent.show(player, stack);
			}
		});
	}
}
