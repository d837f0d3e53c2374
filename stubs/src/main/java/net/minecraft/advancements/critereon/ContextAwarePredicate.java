// Stand-in for Minecraft 1.21.1 (host): an entity predicate; none is evaluated here.
package net.minecraft.advancements.critereon;

public class ContextAwarePredicate {
}
