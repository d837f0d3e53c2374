/*
 * Renders a thrown pickaxe entity by drawing its item stack with the GROUND display transform,
 * turned according to whether it is stuck in a face, grounded, returning or in flight. The
 * upward-face stuck case lifts the pickaxe 0.3 blocks, applies the stored angles plus a -90 tilt,
 * and then shifts it along its rotated Y axis only. In every other state it picks a rotation
 * source, spins while airborne, and applies one shared final offset. Both light getters return 15,
 * so the pickaxe always renders at full brightness.
 */
package com.welroza.ignissoulfires.client.render.thrown;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.content.entity.SouledIgnitiumPickaxeThrown;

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

public class SouledIgnitiumPickaxeRenderer
        extends EntityRenderer<SouledIgnitiumPickaxeThrown>
{
    private final ItemRenderer item;

    public SouledIgnitiumPickaxeRenderer(final EntityRendererProvider.Context context)
    {
        super(context);
        item = context.getItemRenderer();
    }

    @Override
    public void render(
            final SouledIgnitiumPickaxeThrown pickaxe,
            final float entityYaw,
            final float partialTicks,
            final PoseStack poseStack,
            final @NotNull MultiBufferSource buffer,
            final int packedLight
    ) {
        poseStack.pushPose();

        // Requires an upward face, a grounded pickaxe and a stuck flag together; any other
        // combination takes the else branch.
        if (pickaxe.hitUpFace() && pickaxe.isGrounded() && pickaxe.wasStuck())
        {
            // Made before the rotations, so this is a world-space lift of 0.3 blocks.
            poseStack.translate(0.0F, 0.3F, 0.0F);

            poseStack.mulPose(Axis.YP.rotationDegrees(pickaxe.getStuckYaw() - 90.0F));
            poseStack.mulPose(Axis.ZP.rotationDegrees(pickaxe.getStuckPitch()));

            poseStack.mulPose(Axis.ZP.rotationDegrees(-90.0F));

            // Unlike the axe and hoe, no X offset is used here, so the pickaxe stays centred along
            // its rotated X axis.
            poseStack.translate(0.0F, -1.1F, 0.0F);
        } else
        {
            float yaw;
            float pitch;

            if (pickaxe.isGrounded())
            {
                yaw = pickaxe.getStuckYaw() - 90.0F;
                pitch = pickaxe.getStuckPitch();
            } else if (pickaxe.isReturning())
            {
                // Uses the current rotation without interpolation, so motion while returning is
                // stepped per tick.
                yaw = pickaxe.getYRot() - 90.0F;
                pitch = pickaxe.getXRot();
            } else
            {
                // For example, with yRotO 80, yRot 100 and partialTicks 0.25, the result is 85,
                // giving a yaw of -5 after the 90-degree offset.
                yaw = Mth.lerp(partialTicks, pickaxe.yRotO, pickaxe.getYRot()) - 90.0F;
                pitch = Mth.lerp(partialTicks, pickaxe.xRotO, pickaxe.getXRot());
            }

            poseStack.mulPose(Axis.YP.rotationDegrees(yaw));
            poseStack.mulPose(Axis.ZP.rotationDegrees(pitch));

            if (!pickaxe.isGrounded() && (pickaxe.isFlying() || (pickaxe.isReturning() && pickaxe.shouldSpinWhileReturning())))
            {
                if (!pickaxe.wasStuck())
                {
                    float spinSpeed = 100F;
                    // Here a false shouldSpinWhileReturning means the pickaxe is flying outward,
                    // which spins at -100 degrees per tick.
                    float spinDirection = pickaxe.shouldSpinWhileReturning() ? +spinSpeed : -spinSpeed;

                    float spin = (pickaxe.tickCount + partialTicks) * spinDirection;
                    poseStack.mulPose(Axis.ZP.rotationDegrees(spin));
                } else
                {
                    float targetPitch = -90.0F;
                    float lerpSpeed = 0.15F;

                    // Blends 15% of the way toward -90 from the current pitch; for example, pitch
                    // 0 gives -13.5. This is recalculated each frame, not accumulated.
                    float adjustedPitch = Mth.lerp(lerpSpeed, pitch, targetPitch);

                    poseStack.mulPose(Axis.ZP.rotationDegrees(adjustedPitch));
                }
            }

            if (pickaxe.hitSideFace() && pickaxe.isGrounded() && pickaxe.wasStuck())
            {
                poseStack.translate(-0.0F, 0.0F, 0.0F);
            }

            // The shared final offset for every non-up-face state, made in the fully rotated
            // frame.
            poseStack.translate(-0.4F, -1.2F, 0.0F);
        }

        item.renderStatic(
                pickaxe.getStack(),
                ItemDisplayContext.GROUND,
                packedLight,
                OverlayTexture.NO_OVERLAY,
                poseStack,
                buffer,
                pickaxe.level(),
                pickaxe.getId()
        );

        // Popped before super.render so the base renderer draws with the caller's pose.
        poseStack.popPose();
        super.render(pickaxe, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    protected int getSkyLightLevel(@NotNull SouledIgnitiumPickaxeThrown entity, @NotNull BlockPos pos)
    {
        // Constant full light means the pickaxe's brightness does not depend on its position.
        return 15;
    }

    @Override
    protected int getBlockLightLevel(@NotNull SouledIgnitiumPickaxeThrown entity, @NotNull BlockPos pos)
    {
        return 15;
    }

    @Override
    @NotNull
    public ResourceLocation getTextureLocation(final @NotNull SouledIgnitiumPickaxeThrown entity)
    {
        return IgnisSoulFires.id("textures/item/souled_ignitium_pickaxe.png");
    }
}
