/*
 * Poses a thrown axe. One stuck in an upward face is posed from its saved angles and stood
 * upright. Other states use the base direction and spin, with extra shifts for side and lower
 * faces.
 */
package com.welroza.ignissoulfires.client.render.entity.thrown;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.welroza.ignissoulfires.content.entity.thrown.AbstractThrownWeapon;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class IgnitiumAxeRenderer<T extends AbstractThrownWeapon> extends AbstractThrownToolRenderer<T> {

    public IgnitiumAxeRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected void applyTransforms(T entity, float partialTicks, PoseStack poseStack) {
        if (entity.hitUpFace() && entity.isGrounded() && entity.wasStuck()) {
            poseStack.mulPose(Axis.YP.rotationDegrees(entity.getStuckYaw() - 90.0F));
            poseStack.mulPose(Axis.ZP.rotationDegrees(entity.getStuckPitch()));
            poseStack.mulPose(Axis.ZP.rotationDegrees(-90.0F));
            poseStack.translate(-0.4F, -1.5F, 0.0F);
            return;
        }

        float pitch = getPitch(entity, partialTicks);
        applyDirection(entity, partialTicks, poseStack);
        // These run after applyDirection, so they move along the rotated axes. A side-stuck axe
        // moves 0.17 and -0.3, and one in a lower face moves -0.5.
        if (entity.isGrounded() && entity.wasStuck()) {
            if (entity.hitSideFace()) {
                poseStack.translate(0.17F, -0.3F, 0.0F);
            } else if (entity.hitDownFace()) {
                poseStack.translate(0.0F, -0.5F, 0.0F);
            }
        }
        applyFlightSpin(entity, partialTicks, pitch, poseStack);
        poseStack.translate(-0.4F, -0.8F, 0.0F);
    }
}
