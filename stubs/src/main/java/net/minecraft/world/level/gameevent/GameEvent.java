// Stand-in for Minecraft 1.21.1 (host): game events (vibrations).
package net.minecraft.world.level.gameevent;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public record GameEvent(String name) {
    /**
     * Direct holders, not registry references as in vanilla.
     */
    public static final Holder<GameEvent> BLOCK_CHANGE = Holder.direct(new GameEvent("block_change"));
    public static final Holder<GameEvent> ELYTRA_GLIDE = Holder.direct(new GameEvent("elytra_glide"));

    public record Context(Entity sourceEntity, BlockState affectedState) {
        public static Context of(Entity entity, BlockState state) { return new Context(entity, state); }
    }
}
