// Stand-in for Minecraft 1.21.1 (host).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        private final ItemRenderer itemRenderer;

        public Context(ItemRenderer itemRenderer, EntityModelSet modelSet) {
            // The model set is dropped, while the game keeps it.
            this.itemRenderer = itemRenderer;
        }

        public ItemRenderer getItemRenderer() { return itemRenderer; }
    }
}
