/*
 * Registers the tool_returned advancement criterion trigger. Its holder is typed as
 * ToolReturnedTrigger, so callers get the concrete trigger without a cast once register has
 * attached it to an event bus.
 */
package com.welroza.ignissoulfires.registries;

import com.welroza.ignissoulfires.content.advancement.ToolReturnedTrigger;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ISCriteria {
    private static final DeferredRegister<CriterionTrigger<?>> CRITERIA =
            DeferredRegister.create(Registries.TRIGGER_TYPE, "ignissoulfires");

    public static final DeferredHolder<CriterionTrigger<?>, ToolReturnedTrigger> TOOL_RETURNED =
            CRITERIA.register("tool_returned", ToolReturnedTrigger::new);

    public static void register(IEventBus eventBus) {
        CRITERIA.register(eventBus);
    }
}
