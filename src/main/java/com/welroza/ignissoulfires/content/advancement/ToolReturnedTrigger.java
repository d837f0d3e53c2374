/*
 * Advancement trigger that fires whenever trigger(player) is called, with no condition of its own.
 * codec() gives the game Instance.CODEC to read and write the criterion. Only the optional player
 * predicate narrows who earns it. returnedTool() builds a criterion through
 * ISCriteria.TOOL_RETURNED, so that registry entry must be bound before the call.
 */
package com.welroza.ignissoulfires.content.advancement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.welroza.ignissoulfires.registries.ISCriteria;

import java.util.Optional;

import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.NotNull;

/**
 * Fired when a thrown tool flies back into its owner's inventory.
 */
public class ToolReturnedTrigger extends SimpleCriterionTrigger<ToolReturnedTrigger.Instance> {

    @Override
    public @NotNull Codec<Instance> codec() {
        return Instance.CODEC;
    }

    public void trigger(ServerPlayer player) {
        // Every instance passes this test; SimpleCriterionTrigger still checks each listener's
        // player predicate before awarding.
        this.trigger(player, instance -> true);
    }

    /**
     * The only condition is the optional player predicate every criterion carries.
     */
    public record Instance(Optional<ContextAwarePredicate> player) implements SimpleCriterionTrigger.SimpleInstance {
        public static final Codec<Instance> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                EntityPredicate.ADVANCEMENT_CODEC.optionalFieldOf("player").forGetter(Instance::player)
        ).apply(instance, Instance::new));

        public static Criterion<Instance> returnedTool() {
            // An empty player predicate matches any player.
            return ISCriteria.TOOL_RETURNED.get().createCriterion(new Instance(Optional.empty()));
        }
    }
}
