/*
 * Renders a thrown hoe entity the way the axe renderer does, with its own offsets: it chooses
 * stored, current or interpolated rotation by state, spins while airborne, and then draws the item
 * stack with the GROUND transform at full brightness. The upward-face stuck case tilts by -60
 * degrees instead of -90 and lifts the pose first. Unlike the axe, the side-face offset is applied
 * after any spin.
 */
package com.welroza.ignissoulfires.client.render.thrown;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.content.entity.SouledIgnitiumHoeThrown;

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

public class SouledIgnitiumHoeRenderer
        extends EntityRenderer<SouledIgnitiumHoeThrown>
{
    private final ItemRenderer item;

    public SouledIgnitiumHoeRenderer(final EntityRendererProvider.Context context)
    {
        super(context);
        item = context.getItemRenderer();
    }

    @Override
    public void render(
            final SouledIgnitiumHoeThrown hoe,
            final float entityYaw,
            final float partialTicks,
            final PoseStack poseStack,
            final @NotNull MultiBufferSource buffer,
            final int packedLight
    ) {
        poseStack.pushPose();

        // Grounded hoes stuck in side or down faces take the else branch; down faces get no
        // special offset there.
        if (hoe.hitUpFace() && hoe.isGrounded() && hoe.wasStuck())
        {
            // Applied before any rotation, so this lifts the hoe 0.2 blocks straight up in world
            // space rather than along its own axes.
            poseStack.translate(0.0F, 0.2F, 0.0F);

            poseStack.mulPose(Axis.YP.rotationDegrees(hoe.getStuckYaw() - 90.0F));
            poseStack.mulPose(Axis.ZP.rotationDegrees(hoe.getStuckPitch()));

            // A shallower -60 tilt than the axe's -90, paired with the -1.3 translate below to
            // rest the blade in the face.
            poseStack.mulPose(Axis.ZP.rotationDegrees(-60.0F));

            poseStack.translate(-0.4F, -1.3F, 0.0F);
        } else
        {
            float yaw;
            float pitch;

            if (hoe.isGrounded())
            {
                yaw = hoe.getStuckYaw() - 90.0F;
                pitch = hoe.getStuckPitch();
            } else if (hoe.isReturning())
            {
                yaw = hoe.getYRot() - 90.0F;
                pitch = hoe.getXRot();
            } else
            {
                yaw = Mth.lerp(partialTicks, hoe.yRotO, hoe.getYRot()) - 90.0F;
                pitch = Mth.lerp(partialTicks, hoe.xRotO, hoe.getXRot());
            }

            poseStack.mulPose(Axis.YP.rotationDegrees(yaw));
            poseStack.mulPose(Axis.ZP.rotationDegrees(pitch));

            // Spin applies only while airborne: when flying, or when returning with spin enabled;
            // a grounded hoe keeps its stored angles.
            if (!hoe.isGrounded() && (hoe.isFlying() || (hoe.isReturning() && hoe.shouldSpinWhileReturning())))
            {
                if (!hoe.wasStuck())
                {
                    float spinSpeed = 100F;
                    float spinDirection = hoe.shouldSpinWhileReturning() ? +spinSpeed : -spinSpeed;

                    // tickCount plus partialTicks keeps the spin smooth between ticks, at 100
                    // degrees per tick.
                    float spin = (hoe.tickCount + partialTicks) * spinDirection;
                    poseStack.mulPose(Axis.ZP.rotationDegrees(spin));
                } else
                {
                    float targetPitch = -90.0F;
                    float lerpSpeed = 0.15F;

                    // With pitch -30 this gives -30 + 0.15 × (−60) = −39, a small pull toward -90
                    // that is recomputed each frame.
                    float adjustedPitch = Mth.lerp(lerpSpeed, pitch, targetPitch);

                    poseStack.mulPose(Axis.ZP.rotationDegrees(adjustedPitch));
                }
            }

            if (hoe.hitSideFace() && hoe.isGrounded() && hoe.wasStuck())
            {
                // Comes after all rotations, so the shift follows the hoe's own rotated X axis
                // rather than the world's.
                poseStack.translate(-0.5F, 0.0F, 0.0F);
            }

            poseStack.translate(-0.4F, -1.2F, 0.0F);
        }

        item.renderStatic(
                hoe.getStack(),
                ItemDisplayContext.GROUND,
                packedLight,
                OverlayTexture.NO_OVERLAY,
                poseStack,
                buffer,
                hoe.level(),
                hoe.getId()
        );

        // Restores the caller's pose before the base renderer draws its extras.
        poseStack.popPose();
        super.render(hoe, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    protected int getSkyLightLevel(@NotNull SouledIgnitiumHoeThrown entity, @NotNull BlockPos pos)
    {
        // Both light getters return 15, so the packedLight passed to render is always full bright.
        return 15;
    }

    @Override
    protected int getBlockLightLevel(@NotNull SouledIgnitiumHoeThrown entity, @NotNull BlockPos pos)
    {
        return 15;
    }

    @Override
    @NotNull
    public ResourceLocation getTextureLocation(final @NotNull SouledIgnitiumHoeThrown entity)
    {
        return IgnisSoulFires.id("textures/item/souled_ignitium_hoe.png");
    }
}
