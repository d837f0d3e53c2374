/*
 * Declares this mod's item data component types under the "ignissoulfires" namespace: six boolean
 * flags and one ResourceLocation target. Each is built with a persistent codec, so its value is
 * saved with the item stack. The holders resolve to real types only after register has attached
 * the deferred register to the event bus and registration has run.
 */
package com.welroza.ignissoulfires.registries.datacomponents;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class RegDataComponents {
    /**
     * Registry key plus namespace; every entry below becomes "ignissoulfires:<name>", and those
     * names are what saved stacks store, so renaming one drops existing values.
     */
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENTS =
            DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "ignissoulfires");

    /**
     * Codec.BOOL serializes the flag as true or false.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> TOOL_BOOSTED =
            DATA_COMPONENTS.register("tool_boosted",
                    () -> DataComponentType.<Boolean>builder().persistent(Codec.BOOL).build());

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> TOOL_ACTION_MODE =
            DATA_COMPONENTS.register("tool_action_mode",
                    () -> DataComponentType.<Boolean>builder().persistent(Codec.BOOL).build());

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> TOOL_BREAK_MODE =
            DATA_COMPONENTS.register("tool_break_mode",
                    () -> DataComponentType.<Boolean>builder().persistent(Codec.BOOL).build());

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> TOOL_RETURN_MODE =
            DATA_COMPONENTS.register("tool_return_mode",
                    () -> DataComponentType.<Boolean>builder().persistent(Codec.BOOL).build());

    /**
     * Registered the same way as the tool flags, under its own id "axe_tree_cap".
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> AXE_TREE_CAP =
            DATA_COMPONENTS.register("axe_tree_cap",
                    () -> DataComponentType.<Boolean>builder().persistent(Codec.BOOL).build());

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> PICKAXE_PROSPECT_MODE =
            DATA_COMPONENTS.register("pickaxe_prospect_mode",
                    () -> DataComponentType.<Boolean>builder().persistent(Codec.BOOL).build());

    /**
     * Stored through ResourceLocation.CODEC, which writes the id as a "namespace:path" string.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<ResourceLocation>> PICKAXE_PROSPECT_TARGET =
            DATA_COMPONENTS.register("pickaxe_prospect_target",
                    () -> DataComponentType.<ResourceLocation>builder()
                            .persistent(ResourceLocation.CODEC)
                            .build());

    /**
     * Must run during mod setup, before registry events fire; if it does not, reading any holder
     * above fails.
     */
    public static void register(IEventBus bus) {
        DATA_COMPONENTS.register(bus);
    }
}
