/*
 * Draws the wall entity as the flame bulwark item model, raised and turned to face the entity's
 * direction, always at full brightness. render saves the pose, applies the lift, the facing turn
 * and a sign-flipping scale, and draws through an armor render type with optional glint. It then
 * restores the pose before the base renderer runs.
 */
package com.welroza.ignissoulfires.client.render.entity;

import com.github.L_Ender.cataclysm.client.model.item.Bulwark_of_the_flame_Model;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.content.entity.bulwark.BulwarkOfTheSoulFlameWall;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class BulwarkOfTheSoulFlameWallRenderer extends EntityRenderer<BulwarkOfTheSoulFlameWall> {

    private static final ResourceLocation TEXTURE =
            IgnisSoulFires.id("textures/item/bulwark_of_the_soul_flame.png");

    private final Bulwark_of_the_flame_Model model = new Bulwark_of_the_flame_Model();

    public BulwarkOfTheSoulFlameWallRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(BulwarkOfTheSoulFlameWall entity, float yaw, float partialTicks, PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();

        poseStack.translate(0.0F, 1.62F, 0.0F);

        // toYRot gives south 0, west 90, north 180 and east 270. The X-axis case adds a half turn,
        // so east ends at 450 (that is, 90) and west at 270: the two swap, while north and south
        // keep their plain angles.
        float rotY = entity.getDirection().toYRot();
        if (entity.getDirection().getAxis() == Direction.Axis.X) rotY += 180.0F;
        poseStack.mulPose(Axis.YP.rotationDegrees(rotY));

        // Negating both Y and Z equals a half turn about X, so the model flips upside down without
        // being mirrored.
        poseStack.scale(1.08F, -1.12F, -1.04F);

        // The foil buffer lays the enchantment glint over the texture only when the wall's stack
        // has foil.
        VertexConsumer vertexconsumer = ItemRenderer.getArmorFoilBuffer(
                buffer, RenderType.armorCutoutNoCull(TEXTURE), entity.getStack().hasFoil()
        );
        model.renderToBuffer(poseStack, vertexconsumer, packedLight, OverlayTexture.NO_OVERLAY);

        poseStack.popPose();
        // Runs after popPose, so whatever the base renderer draws ignores the lift, turn and
        // scale.
        super.render(entity, yaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    protected int getSkyLightLevel(@NotNull BulwarkOfTheSoulFlameWall entity, @NotNull BlockPos pos) {
        // Returning 15 here and for block light makes the wall render fully lit even in darkness.
        return 15;
    }

    @Override
    protected int getBlockLightLevel(@NotNull BulwarkOfTheSoulFlameWall entity, @NotNull BlockPos pos) {
        return 15;
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(@NotNull BulwarkOfTheSoulFlameWall entity) {
        return TEXTURE;
    }
}
