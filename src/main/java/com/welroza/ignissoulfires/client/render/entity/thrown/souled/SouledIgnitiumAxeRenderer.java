/*
 * Draws a thrown souled axe entity as its item stack, posed each frame from its state and lit at
 * full brightness. When it is stuck in an upward face, the stored stuck angles plus a fixed roll
 * are used. Otherwise yaw and pitch come from the stuck angles, the live rotation or a per-tick
 * interpolation, with a spin or a pitch ease added in flight. The item is drawn inside one pushed
 * pose, and the base renderer runs after the pop.
 */
package com.welroza.ignissoulfires.client.render.entity.thrown.souled;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.content.entity.thrown.souled.SouledIgnitiumAxeThrown;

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

public class SouledIgnitiumAxeRenderer extends EntityRenderer<SouledIgnitiumAxeThrown> {
    private final ItemRenderer item;

    public SouledIgnitiumAxeRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.item = context.getItemRenderer();
    }

    /**
     * Transforms compose in the written order, each in the frame left by the one before, and the
     * single push/pop pair restores the caller's stack.
     */
    @Override
    public void render(SouledIgnitiumAxeThrown axe, float entityYaw, float partialTicks, PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();

        // All three flags must hold for this pose, and it replaces every later step, with its own
        // -90 degree roll and offset.
        if (axe.hitUpFace() && axe.isGrounded() && axe.wasStuck()) {
            poseStack.mulPose(Axis.YP.rotationDegrees(axe.getStuckYaw() - 90F));
            poseStack.mulPose(Axis.ZP.rotationDegrees(axe.getStuckPitch()));
            poseStack.mulPose(Axis.ZP.rotationDegrees(-90F));
            poseStack.translate(-0.4F, -1.5F, 0F);
        } else {
            float yaw, pitch;

            // Flying interpolates by partialTicks: yRotO 10, getYRot 30 and partialTicks 0.5 give
            // 20, so yaw is -70.
            if (axe.isGrounded()) {
                yaw = axe.getStuckYaw() - 90F;
                pitch = axe.getStuckPitch();
            } else if (axe.isReturning()) {
                yaw = axe.getYRot() - 90F;
                pitch = axe.getXRot();
            } else {
                yaw = Mth.lerp(partialTicks, axe.yRotO, axe.getYRot()) - 90F;
                pitch = Mth.lerp(partialTicks, axe.xRotO, axe.getXRot());
            }

            poseStack.mulPose(Axis.YP.rotationDegrees(yaw));
            poseStack.mulPose(Axis.ZP.rotationDegrees(pitch));

            // These offsets come after the yaw and pitch turns, so they move along the rotated
            // axes.
            if (axe.isGrounded() && axe.wasStuck()) {
                if (axe.hitSideFace()) {
                    poseStack.translate(0.17F, -0.3F, 0F);
                } else if (axe.hitDownFace()) {
                    poseStack.translate(0F, -0.5F, 0F);
                }
            }

            if (!axe.isGrounded() && (axe.isFlying() || (axe.isReturning() && axe.shouldSpinWhileReturning()))) {
                if (!axe.wasStuck()) {
                    float spinSpeed = 100F;
                    // With tickCount 3 and partialTicks 0.5 at 100 degrees per tick, the spin is
                    // 350 degrees, negated when shouldSpinWhileReturning is false.
                    float spinDirection = axe.shouldSpinWhileReturning() ? spinSpeed : -spinSpeed;
                    float spin = (axe.tickCount + partialTicks) * spinDirection;

                    poseStack.mulPose(Axis.ZP.rotationDegrees(spin));
                } else {
                    float targetPitch = -90F;
                    float lerpSpeed = 0.15F;
                    // This is an extra turn on top of the earlier pitch, 15 percent of the way
                    // from pitch toward -90: pitch 0 gives -13.5.
                    float adjustedPitch = Mth.lerp(lerpSpeed, pitch, targetPitch);
                    poseStack.mulPose(Axis.ZP.rotationDegrees(adjustedPitch));
                }
            }

            poseStack.translate(-0.4F, -0.8F, 0F);
        }

        this.item.renderStatic(axe.getStack(), ItemDisplayContext.GROUND, packedLight, OverlayTexture.NO_OVERLAY, poseStack, buffer, axe.level(), axe.getId());
        poseStack.popPose();
        // This is called after the pop, so the base renderer sees the caller's untransformed pose.
        super.render(axe, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    /**
     * Both light getters return 15, so the axe draws fully lit in any surroundings.
     */
    @Override
    protected int getSkyLightLevel(@NotNull SouledIgnitiumAxeThrown entity, @NotNull BlockPos pos) {
        return 15;
    }

    @Override
    protected int getBlockLightLevel(@NotNull SouledIgnitiumAxeThrown entity, @NotNull BlockPos pos) {
        return 15;
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(@NotNull SouledIgnitiumAxeThrown entity) {
        return IgnisSoulFires.id("textures/item/souled_ignitium_axe.png");
    }
}
