/*
 * Gives thrown pickaxes their pose. A pickaxe stuck in an upward face is posed from its saved yaw
 * and pitch and stood upright. Every other state uses the base direction and flight spin, then a
 * fixed offset.
 */
package com.welroza.ignissoulfires.client.render.entity.thrown;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.welroza.ignissoulfires.content.entity.thrown.AbstractThrownWeapon;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

public abstract class AbstractPickaxeRenderer<T extends AbstractThrownWeapon> extends AbstractThrownToolRenderer<T> {

    protected AbstractPickaxeRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected void applyTransforms(T entity, float partialTicks, PoseStack poseStack) {
        // All three checks must hold, so a pickaxe grounded on a side or lower face takes the
        // general path.
        if (entity.hitUpFace() && entity.isGrounded() && entity.wasStuck()) {
            poseStack.translate(0.0F, 0.3F, 0.0F);
            poseStack.mulPose(Axis.YP.rotationDegrees(entity.getStuckYaw() - 90.0F));
            poseStack.mulPose(Axis.ZP.rotationDegrees(entity.getStuckPitch()));
            poseStack.mulPose(Axis.ZP.rotationDegrees(-90.0F));
            poseStack.translate(0.0F, -1.1F, 0.0F);
            return;
        }

        // Pitch is read here so applyFlightSpin can ease from it when a stuck tool returns.
        float pitch = getPitch(entity, partialTicks);
        applyDirection(entity, partialTicks, poseStack);
        applyFlightSpin(entity, partialTicks, pitch, poseStack);
        poseStack.translate(-0.4F, -1.2F, 0.0F);
    }
}
