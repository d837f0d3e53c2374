// Stand-in for NeoForge 21.1 (host): a loopback connection. A payload sent to the server is
// encoded with its codec into a netty buffer, decoded again and handed to its registered handler,
// with the connected server player as the sender. With no client player there is no connection,
// and sending fails as on the host.
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {}

    private static ServerPlayer connected;

    /** The server player on the other end of the client's connection. */
    public static void connect(ServerPlayer player) { connected = player; }

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... others) {
        if (Minecraft.getInstance().player == null) throw new NullPointerException("No connection to a server");
        deliver(payload);
        for (CustomPacketPayload other : others) deliver(other);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(T payload) {
        var registration = (PayloadRegistrar.Registration<T>) PayloadRegistrar.TO_SERVER.get(payload.type().id());
        if (registration == null) throw new IllegalStateException("Unknown payload " + payload.type().id());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(RegistryAccess.BUILTIN);
        registration.codec().encode(buf, payload);
        T received = registration.codec().decode(buf);
        if (buf.isReadable()) throw new IllegalStateException("Payload " + payload.type().id() + " left bytes unread");
        buf.release();
        ServerPlayer sender = connected;
        registration.handler().handle(received, new IPayloadContext() {
            @Override public Player player() { return sender; }
            @Override public CompletableFuture<Void> enqueueWork(Runnable task) {
                task.run();
                return CompletableFuture.completedFuture(null);
            }
        });
    }
}
