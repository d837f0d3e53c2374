// Stand-in for NeoForge 21.1 (host): payload types with their codec and server handler.
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    /** Every payload registered to go to the server, by id. */
    public static final Map<ResourceLocation, Registration<?>> TO_SERVER = new LinkedHashMap<>();

    /**
     * The version is only stored in each registration in this stub, and nothing compares it
     * between the two sides, unlike NeoForge, which negotiates payload versions when a connection
     * is made.
     */
    private final String version;

    public PayloadRegistrar(String version) { this.version = version; }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        if (TO_SERVER.putIfAbsent(type.id(), new Registration<>(version, codec, handler)) != null)
            throw new IllegalStateException("Duplicate payload " + type.id());
        return this;
    }

    public record Registration<T extends CustomPacketPayload>(String version, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
    }
}
