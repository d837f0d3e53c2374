/*
 * Renders a thrown axe entity by drawing its item stack with the GROUND display transform, turned
 * to match the entity's state. If the axe is stuck in an upward face, it uses the stored stuck
 * angles plus a fixed tilt and offset. Otherwise, grounded axes use the stored angles, returning
 * axes use the current rotation, and flying axes blend the previous and current tick's rotation.
 * Airborne axes also spin with the tick count. Sky and block light are both forced to 15, so the
 * axe is never darkened by its surroundings.
 */
package com.welroza.ignissoulfires.client.render.thrown;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.content.entity.SouledIgnitiumAxeThrown;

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

public class SouledIgnitiumAxeRenderer
        extends EntityRenderer<SouledIgnitiumAxeThrown>
{
    /**
     * Taken from the provider context once and reused on every frame.
     */
    private final ItemRenderer item;

    public SouledIgnitiumAxeRenderer(final EntityRendererProvider.Context context)
    {
        super(context);
        item = context.getItemRenderer();
    }

    @Override
    public void render(
            final SouledIgnitiumAxeThrown axe,
            final float entityYaw,
            final float partialTicks,
            final PoseStack poseStack,
            final @NotNull MultiBufferSource buffer,
            final int packedLight
    ) {
        poseStack.pushPose();

        // All three conditions must hold; a grounded axe stuck in a side or down face goes to the
        // else branch instead.
        if (axe.hitUpFace() && axe.isGrounded() && axe.wasStuck())
        {
            poseStack.mulPose(Axis.YP.rotationDegrees(axe.getStuckYaw() - 90.0F));
            poseStack.mulPose(Axis.ZP.rotationDegrees(axe.getStuckPitch()));

            // The fixed -90 about Z on top of the stored pitch, followed by the translate, is what
            // seats the blade in the upper face.
            poseStack.mulPose(Axis.ZP.rotationDegrees(-90.0F));

            poseStack.translate(-0.4F, -1.5F, 0.0F);
        } else
        {
            float yaw;
            float pitch;

            if (axe.isGrounded())
            {
                yaw = axe.getStuckYaw() - 90.0F;
                pitch = axe.getStuckPitch();
            } else if (axe.isReturning())
            {
                // Uses the current rotation without interpolation, so a returning axe snaps to
                // each tick's heading.
                yaw = axe.getYRot() - 90.0F;
                pitch = axe.getXRot();
            } else
            {
                // Blends the previous tick's rotation with the current one, for smooth motion
                // between ticks. For example, with yRotO 10, yRot 30 and partialTicks 0.5, the
                // result is 20, and 20 minus 90 gives a yaw of -70.
                yaw = Mth.lerp(partialTicks, axe.yRotO, axe.getYRot()) - 90.0F;
                pitch = Mth.lerp(partialTicks, axe.xRotO, axe.getXRot());
            }

            poseStack.mulPose(Axis.YP.rotationDegrees(yaw));
            poseStack.mulPose(Axis.ZP.rotationDegrees(pitch));

            // The up-face case never gets here, so only side and down faces get an extra offset.
            if (axe.isGrounded() && axe.wasStuck())
            {
                if (axe.hitSideFace()) poseStack.translate(0.17F, -0.3F, 0.0F);
                else if (axe.hitDownFace()) poseStack.translate(0.0F, -0.5F, 0.0F);
            }

            if (!axe.isGrounded() && (axe.isFlying() || (axe.isReturning() && axe.shouldSpinWhileReturning())))
            {
                if (!axe.wasStuck())
                {
                    float spinSpeed = 100F;
                    // Inside this block, a false shouldSpinWhileReturning means the axe is flying,
                    // so outgoing throws spin the other way from returning ones.
                    float spinDirection = axe.shouldSpinWhileReturning() ? +spinSpeed : -spinSpeed;

                    // The angle grows without bound. For example, at tickCount 10 with
                    // partialTicks 0.5 the spin is 10.5 × 100 = 1050 degrees, which the rotation
                    // treats as 330.
                    float spin = (axe.tickCount + partialTicks) * spinDirection;
                    poseStack.mulPose(Axis.ZP.rotationDegrees(spin));
                } else
                {
                    float targetPitch = -90.0F;
                    float lerpSpeed = 0.15F;

                    // A single blend per frame that does not build up over time. For example,
                    // pitch 30 gives 30 + 0.15 × (−90 − 30) = 12, applied on top of the pitch
                    // rotation already made above.
                    float adjustedPitch = Mth.lerp(lerpSpeed, pitch, targetPitch);

                    poseStack.mulPose(Axis.ZP.rotationDegrees(adjustedPitch));
                }
            }

            poseStack.translate(-0.4F, -0.8F, 0.0F);
        }

        item.renderStatic(
                axe.getStack(),
                ItemDisplayContext.GROUND,
                packedLight,
                OverlayTexture.NO_OVERLAY,
                poseStack,
                buffer,
                axe.level(),
                axe.getId()
        );

        // Popped before super.render, so anything the base renderer draws (such as a name tag)
        // uses the unrotated pose.
        poseStack.popPose();
        super.render(axe, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    protected int getSkyLightLevel(@NotNull SouledIgnitiumAxeThrown entity, @NotNull BlockPos pos)
    {
        // Full sky light at any position, so the item is lit the same in caves and at night.
        return 15;
    }

    @Override
    protected int getBlockLightLevel(@NotNull SouledIgnitiumAxeThrown entity, @NotNull BlockPos pos)
    {
        return 15;
    }

    @Override
    @NotNull
    public ResourceLocation getTextureLocation(final @NotNull SouledIgnitiumAxeThrown entity)
    {
        return IgnisSoulFires.id("textures/item/souled_ignitium_axe.png");
    }
}
