// Stand-in for Minecraft 1.21.1 (host): the level, parameters, random and table of one loot roll.
package net.minecraft.world.level.storage.loot;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootContext {
    private final ServerLevel level;
    private final Map<LootContextParam<?>, Object> params;
    private final RandomSource random;
    private final ResourceLocation queriedLootTableId;

    /**
     * Takes the parameter map as given, with no check against a parameter set as vanilla loot
     * params do.
     */
    public LootContext(ServerLevel level, Map<LootContextParam<?>, Object> params, RandomSource random, ResourceLocation queriedLootTableId) {
        this.level = level;
        this.params = params;
        this.random = random;
        this.queriedLootTableId = queriedLootTableId;
    }

    public ServerLevel getLevel() { return level; }
    public RandomSource getRandom() { return random; }
    public ResourceLocation getQueriedLootTableId() { return queriedLootTableId; }

    @SuppressWarnings("unchecked")
    public <T> T getParamOrNull(LootContextParam<T> param) { return (T) params.get(param); }
}
