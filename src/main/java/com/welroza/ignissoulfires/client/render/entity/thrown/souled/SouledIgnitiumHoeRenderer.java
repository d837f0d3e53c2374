/*
 * Draws a thrown souled hoe entity as its item stack at full brightness, with its pose chosen by
 * state. When it is stuck in an upward face, it is lifted, turned by the stored stuck angles and
 * rolled by -60 degrees. Otherwise grounded, returning and flying states pick the stuck angles,
 * the live rotation or interpolated rotation. In flight a spin or a pitch ease is added, and a
 * side-face offset and a base offset follow. The item is drawn between one push and pop, and the
 * base renderer runs last.
 */
package com.welroza.ignissoulfires.client.render.entity.thrown.souled;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.content.entity.thrown.souled.SouledIgnitiumHoeThrown;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;

import org.jetbrains.annotations.NotNull;

public class SouledIgnitiumHoeRenderer extends EntityRenderer<SouledIgnitiumHoeThrown> {
    private final ItemRenderer item;

    public SouledIgnitiumHoeRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.item = context.getItemRenderer();
    }

    @Override
    public void render(SouledIgnitiumHoeThrown hoe, float entityYaw, float partialTicks, PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();

        // This pose needs all three flags, and its 0.2 lift comes before any rotation, so it is
        // straight up in the entity's frame.
        if (hoe.hitUpFace() && hoe.isGrounded() && hoe.wasStuck()) {
            poseStack.translate(0F, 0.2F, 0F);
            poseStack.mulPose(Axis.YP.rotationDegrees(hoe.getStuckYaw() - 90F));
            poseStack.mulPose(Axis.ZP.rotationDegrees(hoe.getStuckPitch()));
            poseStack.mulPose(Axis.ZP.rotationDegrees(-60F));
            poseStack.translate(-0.4F, -1.3F, 0F);
        } else {
            float yaw, pitch;
            if (hoe.isGrounded()) {
                yaw = hoe.getStuckYaw() - 90F;
                pitch = hoe.getStuckPitch();
            } else if (hoe.isReturning()) {
                yaw = hoe.getYRot() - 90F;
                pitch = hoe.getXRot();
            } else {
                // This interpolates between the previous and current rotation: xRotO 0, getXRot 20
                // and partialTicks 0.25 give pitch 5.
                yaw = Mth.lerp(partialTicks, hoe.yRotO, hoe.getYRot()) - 90F;
                pitch = Mth.lerp(partialTicks, hoe.xRotO, hoe.getXRot());
            }

            poseStack.mulPose(Axis.YP.rotationDegrees(yaw));
            poseStack.mulPose(Axis.ZP.rotationDegrees(pitch));

            if (!hoe.isGrounded() && (hoe.isFlying() || (hoe.isReturning() && hoe.shouldSpinWhileReturning()))) {
                if (!hoe.wasStuck()) {
                    float spinSpeed = 100F;
                    float spinDirection = hoe.shouldSpinWhileReturning() ? spinSpeed : -spinSpeed;
                    // The spin is 100 degrees per tick, so tickCount 2 with partialTicks 0 gives
                    // 200 degrees, negated when shouldSpinWhileReturning is false.
                    float spin = (hoe.tickCount + partialTicks) * spinDirection;

                    poseStack.mulPose(Axis.ZP.rotationDegrees(spin));
                } else {
                    float targetPitch = -90F;
                    float lerpSpeed = 0.15F;
                    // This adds 15 percent of the gap to -90 on top of the pitch already applied:
                    // pitch -30 gives -39.
                    float adjustedPitch = Mth.lerp(lerpSpeed, pitch, targetPitch);
                    poseStack.mulPose(Axis.ZP.rotationDegrees(adjustedPitch));
                }
            }

            // Unlike the axe, this offset comes after the spin or ease rotation, so it shifts
            // along the fully rotated X axis.
            if (hoe.hitSideFace() && hoe.isGrounded() && hoe.wasStuck()) {
                poseStack.translate(-0.5F, 0F, 0F);
            }

            poseStack.translate(-0.4F, -1.2F, 0F);
        }

        // The entity id is passed as the seed for the item model.
        this.item.renderStatic(hoe.getStack(), ItemDisplayContext.GROUND, packedLight, OverlayTexture.NO_OVERLAY, poseStack, buffer, hoe.level(), hoe.getId());
        poseStack.popPose();
        super.render(hoe, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    /**
     * A constant 15 for sky and block light keeps the hoe fully lit wherever it is.
     */
    @Override
    protected int getSkyLightLevel(@NotNull SouledIgnitiumHoeThrown entity, @NotNull BlockPos pos) {
        return 15;
    }

    @Override
    protected int getBlockLightLevel(@NotNull SouledIgnitiumHoeThrown entity, @NotNull BlockPos pos) {
        return 15;
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(@NotNull SouledIgnitiumHoeThrown entity) {
        return IgnisSoulFires.id("textures/item/souled_ignitium_hoe.png");
    }
}
