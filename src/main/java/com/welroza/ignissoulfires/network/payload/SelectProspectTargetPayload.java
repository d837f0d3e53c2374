/*
 * Handles a client request to choose what an advanced-prospecting pickaxe searches for. The client
 * sends only an inventory slot index. On its main thread, the server reads the item in that slot
 * and checks that it places a block accepted by PickaxeProspectComponent.isValidTarget. If so, it
 * stores that block on the pickaxe held in the main hand. Each failed check returns before
 * setTarget is reached.
 */
package com.welroza.ignissoulfires.network.payload;

import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.content.util.component.PickaxeProspectComponent;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;

public record SelectProspectTargetPayload(int slot) implements CustomPacketPayload {
    public static final Type<SelectProspectTargetPayload> TYPE =
            new Type<>(IgnisSoulFires.id("select_prospect_target"));
    /**
     * The slot is sent as a variable-length int, so small indices such as hotbar slots 0 to 8 take
     * a single byte on the wire.
     */
    public static final StreamCodec<ByteBuf, SelectProspectTargetPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, SelectProspectTargetPayload::slot, SelectProspectTargetPayload::new);

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SelectProspectTargetPayload payload, IPayloadContext ctx) {
        // Reading the inventory and changing the stack are deferred to the server's main thread
        // rather than run on the network thread that decoded the packet.
        ctx.enqueueWork(() -> {
            // Only a server-side player goes on; on any other side the request is dropped without
            // effect.
            if (!(ctx.player() instanceof ServerPlayer player)) {
                return;
            }

            // The target is written to whatever stack is in the main hand when the work runs, not
            // to a stack named by the client.
            ItemStack stack = player.getMainHandItem();
            if (!PickaxeProspectComponent.supportsAdvancedProspecting(stack)) {
                return;
            }

            // The slot is an inventory slot; the block of the item there becomes the target, if it
            // is an ore.
            if (!(player.getInventory().getItem(payload.slot()).getItem() instanceof BlockItem picked)
                    || !PickaxeProspectComponent.isValidTarget(BuiltInRegistries.BLOCK.getKey(picked.getBlock()))) {
                // A slot holding a non-block item, or a block that isValidTarget rejects, is
                // reported to the player through showInvalid instead of being ignored silently.
                PickaxeProspectComponent.showInvalid(player);
                return;
            }
            PickaxeProspectComponent.setTarget(stack, picked.getBlock());
            // show runs after setTarget so the player is shown the newly stored target.
            PickaxeProspectComponent.show(player, stack);
        });
    }
}
