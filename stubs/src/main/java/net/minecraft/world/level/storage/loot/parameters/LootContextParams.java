// Stand-in for Minecraft 1.21.1 (host).
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public final class LootContextParams {
    private LootContextParams() {}

    public static final LootContextParam<Entity> THIS_ENTITY = new LootContextParam<>(ResourceLocation.withDefaultNamespace("this_entity"));
    public static final LootContextParam<Entity> ATTACKING_ENTITY = new LootContextParam<>(ResourceLocation.withDefaultNamespace("attacking_entity"));
}
