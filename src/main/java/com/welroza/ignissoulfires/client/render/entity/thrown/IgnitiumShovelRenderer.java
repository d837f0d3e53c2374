/*
 * Poses a thrown shovel, with its own pitch rule for grounded tools and a return target of -60.
 * Stuck in an upward face, it is stood upright from its saved angles. Otherwise it is rotated,
 * shifted according to the face it struck, and spun.
 */
package com.welroza.ignissoulfires.client.render.entity.thrown;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.welroza.ignissoulfires.content.entity.thrown.AbstractThrownWeapon;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class IgnitiumShovelRenderer<T extends AbstractThrownWeapon> extends AbstractThrownToolRenderer<T> {

    public IgnitiumShovelRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected void applyTransforms(T entity, float partialTicks, PoseStack poseStack) {
        if (entity.hitUpFace() && entity.isGrounded() && entity.wasStuck()) {
            poseStack.mulPose(Axis.YP.rotationDegrees(entity.getStuckYaw() - 90.0F));
            poseStack.mulPose(Axis.ZP.rotationDegrees(entity.getStuckPitch()));
            poseStack.mulPose(Axis.ZP.rotationDegrees(-90.0F));
            poseStack.translate(0.0F, -1.6F, 0.0F);
            return;
        }

        float yaw = getYaw(entity, partialTicks);
        float pitch = getShovelPitch(entity, partialTicks);

        // This shift comes before the rotations, so it drops a side-stuck shovel 1.5 straight down
        // in world axes rather than along the tool.
        if (entity.hitSideFace() && entity.isGrounded() && entity.wasStuck()) {
            poseStack.translate(0.0F, -1.5F, 0.0F);
        }

        poseStack.mulPose(Axis.YP.rotationDegrees(yaw));
        poseStack.mulPose(Axis.ZP.rotationDegrees(pitch));

        // Unlike the earlier shift, these move along the rotated axes.
        if (entity.isGrounded() && entity.wasStuck()) {
            if (entity.hitSideFace()) {
                poseStack.translate(-1.2F, 0.0F, 0.0F);
            } else if (entity.hitDownFace()) {
                poseStack.translate(0.3F, -1.0F, 0.0F);
            }
        }

        applyFlightSpin(entity, partialTicks, pitch, poseStack);
        poseStack.translate(-0.4F, -0.6F, 0.0F);
    }

    private float getShovelPitch(T entity, float partialTicks) {
        // Grounded side and lower hits use fixed angles whatever the saved pitch. Any other
        // grounded shovel gets its saved pitch through getPitch.
        if (entity.isGrounded()) {
            if (entity.hitSideFace()) {
                return -55.0F;
            }
            if (entity.hitDownFace()) {
                return 10.0F;
            }
        }

        return getPitch(entity, partialTicks);
    }

    @Override
    protected float getReturnTargetPitch() {
        // With this target, a stuck shovel returning from pitch 0 tilts a further -9 degrees
        // instead of -13.5.
        return -60.0F;
    }
}
