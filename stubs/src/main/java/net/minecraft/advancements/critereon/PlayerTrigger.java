// Stand-in for Minecraft 1.21.1 (host).
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.Criterion;

public class PlayerTrigger extends SimpleCriterionTrigger<PlayerTrigger.TriggerInstance> {
    @Override public Codec<TriggerInstance> codec() { return TriggerInstance.CODEC; }

    public record TriggerInstance(Optional<ContextAwarePredicate> player) implements SimpleCriterionTrigger.SimpleInstance {
        public static final Codec<TriggerInstance> CODEC = EntityPredicate.ADVANCEMENT_CODEC.optionalFieldOf("player").codec()
                .xmap(TriggerInstance::new, TriggerInstance::player);

        public static Criterion<TriggerInstance> tick() {
            return CriteriaTriggers.TICK.createCriterion(new TriggerInstance(Optional.empty()));
        }
    }
}
