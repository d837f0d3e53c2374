/*
 * Draws a thrown souled shovel entity as its item stack at full brightness, posed from its state
 * each frame. When it is stuck in an upward face, it uses the stored stuck angles and a -90 degree
 * roll. When grounded against a side or down face, it uses a fixed pitch with the stored yaw.
 * Returning and flying states use live or interpolated rotation, with a spin or an ease toward -60
 * degrees. Offsets before and after the rotations place the model, and the pushed pose is popped
 * before the base renderer runs.
 */
package com.welroza.ignissoulfires.client.render.entity.thrown.souled;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.content.entity.thrown.souled.SouledIgnitiumShovelThrown;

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

public class SouledIgnitiumShovelRenderer extends EntityRenderer<SouledIgnitiumShovelThrown> {
    private final ItemRenderer item;

    public SouledIgnitiumShovelRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.item = context.getItemRenderer();
    }

    @Override
    public void render(SouledIgnitiumShovelThrown shovel, float entityYaw, float partialTicks, PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();

        // All three flags must hold, and this branch skips every later transform.
        if (shovel.hitUpFace() && shovel.isGrounded() && shovel.wasStuck()) {
            poseStack.mulPose(Axis.YP.rotationDegrees(shovel.getStuckYaw() - 90F));
            poseStack.mulPose(Axis.ZP.rotationDegrees(shovel.getStuckPitch()));
            poseStack.mulPose(Axis.ZP.rotationDegrees(-90F));
            poseStack.translate(0F, -1.6F, 0F);
        } else {
            float yaw, pitch;

            // Grounded side and down hits ignore the stored pitch in favor of fixed -55 and 10
            // degrees, whether or not wasStuck holds; only the remaining grounded case uses
            // getStuckPitch.
            if (shovel.isGrounded()) {
                if (shovel.hitSideFace()) {
                    yaw = shovel.getStuckYaw() - 90F;
                    pitch = -55F;
                } else if (shovel.hitDownFace()) {
                    yaw = shovel.getStuckYaw() - 90F;
                    pitch = 10F;
                } else {
                    yaw = shovel.getStuckYaw() - 90F;
                    pitch = shovel.getStuckPitch();
                }
            } else if (shovel.isReturning()) {
                yaw = shovel.getYRot() - 90F;
                pitch = shovel.getXRot();
            } else {
                // This interpolates across the tick: yRotO 0, getYRot 40 and partialTicks 0.5 give
                // 20, so yaw is -70.
                yaw = Mth.lerp(partialTicks, shovel.yRotO, shovel.getYRot()) - 90F;
                pitch = Mth.lerp(partialTicks, shovel.xRotO, shovel.getXRot());
            }

            // This drop comes before the yaw and pitch turns, so it moves along the entity's
            // unrotated vertical axis.
            if (shovel.hitSideFace() && shovel.isGrounded() && shovel.wasStuck()) {
                poseStack.translate(0F, -1.5F, 0F);
            }

            poseStack.mulPose(Axis.YP.rotationDegrees(yaw));
            poseStack.mulPose(Axis.ZP.rotationDegrees(pitch));

            // These offsets follow the rotations, so they act along the turned axes, unlike the
            // drop above.
            if (shovel.isGrounded() && shovel.wasStuck()) {
                if (shovel.hitSideFace()) {
                    poseStack.translate(-1.2F, 0F, 0F);
                } else if (shovel.hitDownFace()) {
                    poseStack.translate(0.3F, -1F, 0F);
                }
            }

            if (!shovel.isGrounded() && (shovel.isFlying() || (shovel.isReturning() && shovel.shouldSpinWhileReturning()))) {
                if (!shovel.wasStuck()) {
                    float spinSpeed = 100F;
                    float spinDirection = shovel.shouldSpinWhileReturning() ? spinSpeed : -spinSpeed;
                    // At 100 degrees per tick, tickCount 4 with partialTicks 0 gives 400 degrees,
                    // negated when shouldSpinWhileReturning is false.
                    float spin = (shovel.tickCount + partialTicks) * spinDirection;

                    poseStack.mulPose(Axis.ZP.rotationDegrees(spin));
                } else {
                    float targetPitch = -60F;
                    float lerpSpeed = 0.15F;
                    // The ease target here is -60 rather than -90: pitch 0 adds a turn of -9.
                    float adjustedPitch = Mth.lerp(lerpSpeed, pitch, targetPitch);
                    poseStack.mulPose(Axis.ZP.rotationDegrees(adjustedPitch));
                }
            }

            // A final base offset is applied in the fully rotated frame for every non-upward pose.
            poseStack.translate(-0.4F, -0.6F, 0F);
        }

        this.item.renderStatic(shovel.getStack(), ItemDisplayContext.GROUND, packedLight, OverlayTexture.NO_OVERLAY, poseStack, buffer, shovel.level(), shovel.getId());
        poseStack.popPose();
        super.render(shovel, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    /**
     * Returning 15 for both sky and block light makes the shovel render fully lit regardless of
     * position.
     */
    @Override
    protected int getSkyLightLevel(@NotNull SouledIgnitiumShovelThrown entity, @NotNull BlockPos pos) {
        return 15;
    }

    @Override
    protected int getBlockLightLevel(@NotNull SouledIgnitiumShovelThrown entity, @NotNull BlockPos pos) {
        return 15;
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(@NotNull SouledIgnitiumShovelThrown entity) {
        return IgnisSoulFires.id("textures/item/souled_ignitium_shovel.png");
    }
}
