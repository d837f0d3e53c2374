// Stand-in for Minecraft 1.21.1 (host): fires for a player; the players it fired for are kept.
package net.minecraft.advancements.critereon;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.server.level.ServerPlayer;

public abstract class SimpleCriterionTrigger<T extends SimpleCriterionTrigger.SimpleInstance> implements CriterionTrigger<T> {
    private final List<ServerPlayer> fired = new ArrayList<>();

    /** No advancement listens here, so the test is not run; the firing is recorded. */
    protected void trigger(ServerPlayer player, Predicate<T> test) {
        fired.add(player);
    }

    /** The players this trigger fired for, in order. */
    public List<ServerPlayer> getFiredFor() { return fired; }

    public interface SimpleInstance extends CriterionTriggerInstance {
        Optional<ContextAwarePredicate> player();
    }
}
