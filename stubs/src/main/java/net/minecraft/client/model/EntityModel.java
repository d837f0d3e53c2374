// Stand-in for Minecraft 1.21.1 (host).
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> {
    /**
     * Lacks the game's color argument.
     */
    public abstract void renderToBuffer(PoseStack pose, VertexConsumer consumer, int light, int overlay);
}
