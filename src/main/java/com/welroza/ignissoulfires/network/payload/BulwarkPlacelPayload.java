/*
 * Client-to-server payload carrying one boolean. The codec writes and reads it as a single encoded
 * boolean, and handle passes it to BulwarkControlState for the player who sent it.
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

public record BulwarkPlacelPayload(boolean down) implements CustomPacketPayload {

    /**
     * Both sides must use the same type identifier "bulwark_throw_control"; the codec is looked up
     * by this id when the packet arrives.
     */
    public static final Type<BulwarkPlacelPayload> TYPE =
            new Type<>(IgnisSoulFires.id("bulwark_throw_control"));

    public static final StreamCodec<RegistryFriendlyByteBuf, BulwarkPlacelPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.BOOL,
                    BulwarkPlacelPayload::down,
                    BulwarkPlacelPayload::new
            );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(BulwarkPlacelPayload msg, IPayloadContext ctx) {
        // The pattern check makes the handler do nothing when the context player is not a
        // ServerPlayer, so only the server's state is changed.
        if (ctx.player() instanceof ServerPlayer serverPlayer) {
            BulwarkControlState.set(serverPlayer, msg.down());
        }
    }
}
