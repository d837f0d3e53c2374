// Stand-in for Minecraft 1.21.1 (host).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected EntityRenderer(EntityRendererProvider.Context context) {}

    /** The base draws only the name tag, which stand-in entities never have. */
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {}

    public abstract ResourceLocation getTextureLocation(T entity);

    protected int getSkyLightLevel(T entity, BlockPos pos) { return 15; }
    protected int getBlockLightLevel(T entity, BlockPos pos) { return 0; }

    /** The light the entity is drawn with: block light and sky light packed as the game does. */
    public final int getPackedLightCoords(T entity) {
        BlockPos pos = entity.blockPosition();
        return getBlockLightLevel(entity, pos) << 4 | getSkyLightLevel(entity, pos) << 20;
    }
}
