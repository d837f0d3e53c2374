/*
 * Registers IgnisEmberModifier.CODEC as the serializer ignissoulfires:ignis_ember, so global loot
 * modifier JSON whose type is that id decodes into an IgnisEmberModifier. register(eventBus) must
 * be called on the mod bus for the entry to exist.
 */
package com.welroza.ignissoulfires.registries;

import com.mojang.serialization.MapCodec;
import com.welroza.ignissoulfires.content.loot.IgnisEmberModifier;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class ISLootModifiers {

    private static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS =
            DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "ignissoulfires");

    /**
     * The supplier hands back the shared static codec instead of building a new one.
     */
    public static final Supplier<MapCodec<? extends IGlobalLootModifier>> IGNIS_EMBER = LOOT_MODIFIER_SERIALIZERS.register(
            "ignis_ember", () -> IgnisEmberModifier.CODEC);


    public static void register(IEventBus eventBus) {
        LOOT_MODIFIER_SERIALIZERS.register(eventBus);
    }
}
