/*
 * Declares the item data components stored on the mod's tool stacks: six boolean mode flags and
 * one ResourceLocation holding the prospecting target. Each is persistent, so its value is encoded
 * with its codec whenever the stack is saved. The holders only resolve after register attaches the
 * deferred register to an event bus.
 */
package com.welroza.ignissoulfires.registries;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ISDataComponents {
    private static final DeferredRegister<DataComponentType<?>> DATA_COMPONENTS =
            DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "ignissoulfires");

    /**
     * Boolean saved with Codec.BOOL; a stack that lacks the component has no value at all, which
     * is a separate case from false.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> TOOL_BOOSTED =
            DATA_COMPONENTS.register("tool_boosted",
                    () -> DataComponentType.<Boolean>builder()
                            .persistent(Codec.BOOL)
                            .build());

    /**
     * Flag for the tool's action mode, saved in the same boolean form.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> TOOL_ACTION_MODE =
            DATA_COMPONENTS.register("tool_action_mode",
                    () -> DataComponentType.<Boolean>builder()
                            .persistent(Codec.BOOL)
                            .build());

    /**
     * Flag for the tool's break mode, saved as a boolean.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> TOOL_BREAK_MODE =
            DATA_COMPONENTS.register("tool_break_mode",
                    () -> DataComponentType.<Boolean>builder()
                            .persistent(Codec.BOOL)
                            .build());

    /**
     * Flag for the tool's return mode, saved as a boolean.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> TOOL_RETURN_MODE =
            DATA_COMPONENTS.register("tool_return_mode",
                    () -> DataComponentType.<Boolean>builder()
                            .persistent(Codec.BOOL)
                            .build());

    /**
     * Flag for the axe's tree cap setting, saved as a boolean.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> AXE_TREE_CAP =
            DATA_COMPONENTS.register("axe_tree_cap",
                    () -> DataComponentType.<Boolean>builder()
                            .persistent(Codec.BOOL)
                            .build());

    /**
     * Flag for whether the pickaxe's prospect mode is on, saved as a boolean.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> PICKAXE_PROSPECT_MODE =
            DATA_COMPONENTS.register("pickaxe_prospect_mode",
                    () -> DataComponentType.<Boolean>builder()
                            .persistent(Codec.BOOL)
                            .build());

    /**
     * The prospecting target is kept as a registry id rather than a Block object, so it is saved
     * in the namespace:path form of ResourceLocation.CODEC.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<ResourceLocation>> PICKAXE_PROSPECT_TARGET =
            DATA_COMPONENTS.register("pickaxe_prospect_target",
                    () -> DataComponentType.<ResourceLocation>builder()
                            .persistent(ResourceLocation.CODEC)
                            .build());

    public static void register(IEventBus bus) {
        DATA_COMPONENTS.register(bus);
    }
}
