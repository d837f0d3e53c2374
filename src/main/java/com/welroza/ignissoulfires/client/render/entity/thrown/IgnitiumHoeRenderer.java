/*
 * Poses a thrown hoe. Stuck in an upward face, it is raised 0.2 and tilted only 60 degrees past
 * its saved pitch; otherwise it follows the base direction and spin.
 */
package com.welroza.ignissoulfires.client.render.entity.thrown;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.welroza.ignissoulfires.content.entity.thrown.AbstractThrownWeapon;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class IgnitiumHoeRenderer<T extends AbstractThrownWeapon> extends AbstractThrownToolRenderer<T> {

    public IgnitiumHoeRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected void applyTransforms(T entity, float partialTicks, PoseStack poseStack) {
        if (entity.hitUpFace() && entity.isGrounded() && entity.wasStuck()) {
            poseStack.translate(0.0F, 0.2F, 0.0F);
            poseStack.mulPose(Axis.YP.rotationDegrees(entity.getStuckYaw() - 90.0F));
            poseStack.mulPose(Axis.ZP.rotationDegrees(entity.getStuckPitch()));
            poseStack.mulPose(Axis.ZP.rotationDegrees(-60.0F));
            poseStack.translate(-0.4F, -1.3F, 0.0F);
            return;
        }

        float pitch = getPitch(entity, partialTicks);
        applyDirection(entity, partialTicks, poseStack);
        applyFlightSpin(entity, partialTicks, pitch, poseStack);
        // This runs after the spin, which does nothing while grounded. It adds to the common
        // offset, so a side-stuck hoe ends at x -0.9 rather than -0.4.
        if (entity.hitSideFace() && entity.isGrounded() && entity.wasStuck()) {
            poseStack.translate(-0.5F, 0.0F, 0.0F);
        }
        poseStack.translate(-0.4F, -1.2F, 0.0F);
    }

}
