package com.welroza.ignissoulfires.network.payload;

import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.content.item.tools.behavior.prospecting.ProspectingRules;
import com.welroza.ignissoulfires.content.util.component.PickaxeProspectComponent;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;

/**
 * id is whatever block id the client sent, so the handler checks it before storing it on the
 * stack.
 */
public record SelectProspectBlockPayload(ResourceLocation id) implements CustomPacketPayload {

	public static final CustomPacketPayload.Type<SelectProspectBlockPayload> TYPE = new CustomPacketPayload.Type<>(IgnisSoulFires.id("select_prospect_block"));

	/**
	 * The id is written as text and parsed back into a ResourceLocation on decode.
	 */
	public static final StreamCodec<ByteBuf, SelectProspectBlockPayload> CODEC = StreamCodec.composite(
		ResourceLocation.STREAM_CODEC, SelectProspectBlockPayload::id,
		SelectProspectBlockPayload::new
	);

	@Override
	public @NotNull CustomPacketPayload.Type<? extends @NotNull CustomPacketPayload> type() {
		return TYPE;
	}

	/**
	 * Handles the prospect block selection packet on the server side.
	 * Sets the selected ore block as the prospecting target.
	 */
	public static void handle(SelectProspectBlockPayload payload, IPayloadContext ctx) {
		// enqueueWork runs the body as a task on the game thread, in step with other changes to
		// the held stack.
		ctx.enqueueWork(() -> {
			if (ctx.player() instanceof ServerPlayer player) {
				ItemStack stack = player.getMainHandItem();

				// Only works on items that support advanced prospecting
				if (!PickaxeProspectComponent.supportsAdvancedProspecting(stack)) {
					return;
				}

				// Validate that the block exists and is an ore
				if (!BuiltInRegistries.BLOCK.containsKey(payload.id())) {
					// Unknown ids stop here, because the registry lookup below would not return
					// null for them.
					return;
				}

				// BLOCK is a defaulted registry, so get falls back to its default entry for
				// unknown ids. The containsKey check above prevents that fallback being tested as
				// the target.
				Block block = BuiltInRegistries.BLOCK.get(payload.id());
				// Only the block's default state is tested as ore. The stored target is the id,
				// not a particular block state.
				if (!ProspectingRules.isOre(block.defaultBlockState())) {
					return;
				}

				// Set the prospect target
				PickaxeProspectComponent.setTarget(stack, payload.id());

				// Show updated overlay
				PickaxeProspectComponent.show(player, stack);
			}
		});
	}
}
