/*
 * Registers IgnisEmberModifier's codec as a global loot modifier serializer named "ignis_ember".
 * Loot modifier data files whose type names that id are then decoded through this codec.
 */
package com.welroza.ignissoulfires.registries.loot;

import com.mojang.serialization.MapCodec;
import com.welroza.ignissoulfires.content.loot.IgnisEmberModifier;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class RegLootModifiers {
    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS =
            DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "ignissoulfires");

    /**
     * The supplier returns the existing static codec rather than building one.
     */
    public static final Supplier<MapCodec<? extends IGlobalLootModifier>> IGNIS_EMBER =
            LOOT_MODIFIER_SERIALIZERS.register("ignis_ember", () -> IgnisEmberModifier.CODEC);

    /**
     * Must be attached to the event bus during setup, before loot modifier data loads.
     */
    public static void register(IEventBus eventBus) {
        LOOT_MODIFIER_SERIALIZERS.register(eventBus);
    }
}
