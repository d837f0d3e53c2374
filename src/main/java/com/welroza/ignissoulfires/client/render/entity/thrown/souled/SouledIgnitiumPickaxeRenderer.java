/*
 * Draws a thrown souled pickaxe entity as its item stack at full brightness. A stuck-upward pose,
 * a prospecting pose and a general pose are chosen by state. The prospecting pose, used when it is
 * airborne and isProspectingRender is true, spins it about the vertical axis with a sine bob. That
 * path returns early after its own draw, pop and base render call. The general pose uses stuck,
 * live or interpolated yaw and pitch, a flight spin or pitch ease, and a fixed offset. Every path
 * pops the single pushed pose before the base renderer runs.
 */
package com.welroza.ignissoulfires.client.render.entity.thrown.souled;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.content.entity.thrown.souled.SouledIgnitiumPickaxeThrown;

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

public class SouledIgnitiumPickaxeRenderer extends EntityRenderer<SouledIgnitiumPickaxeThrown> {
    private final ItemRenderer item;

    public SouledIgnitiumPickaxeRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.item = context.getItemRenderer();
    }

    @Override
    public void render(SouledIgnitiumPickaxeThrown pickaxe, float entityYaw, float partialTicks, PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();
        // This needs all three flags; the 0.3 lift is applied before the stuck rotations and the
        // -90 degree roll.
        if (pickaxe.hitUpFace() && pickaxe.isGrounded() && pickaxe.wasStuck()) {
            poseStack.translate(0F, 0.3F, 0F);
            poseStack.mulPose(Axis.YP.rotationDegrees(pickaxe.getStuckYaw() - 90F));
            poseStack.mulPose(Axis.ZP.rotationDegrees(pickaxe.getStuckPitch()));
            poseStack.mulPose(Axis.ZP.rotationDegrees(-90F));
            poseStack.translate(0F, -1.1F, 0F);
        } else {
            float yaw;
            float pitch;
            // Each branch subtracts 90 from yaw; flying interpolates with partialTicks between the
            // previous and current rotation.
            if (pickaxe.isGrounded()) {
                yaw = pickaxe.getStuckYaw() - 90F;
                pitch = pickaxe.getStuckPitch();
            } else if (pickaxe.isReturning()) {
                yaw = pickaxe.getYRot() - 90F;
                pitch = pickaxe.getXRot();
            } else {
                yaw = Mth.lerp(partialTicks, pickaxe.yRotO, pickaxe.getYRot()) - 90F;
                pitch = Mth.lerp(partialTicks, pickaxe.xRotO, pickaxe.getXRot());
            }

            // This path ignores the yaw and pitch computed above and builds its own pose from
            // tickCount alone.
            if (!pickaxe.isGrounded() && pickaxe.isProspectingRender()) {
                float spin = (pickaxe.tickCount + partialTicks) * 18.0F;
                // The spin is 18 degrees per tick. The bob is a sine of amplitude 0.12 at 0.12
                // radians per tick, a period of about 52 ticks: tickCount 10 gives spin 180 and
                // bob about 0.112.
                float bob = Mth.sin((pickaxe.tickCount + partialTicks) * 0.12F) * 0.12F;
                poseStack.translate(0F, bob, 0F);
                poseStack.mulPose(Axis.YP.rotationDegrees(spin));
                poseStack.translate(-0.4F, -1.2F, 0F);
                this.item.renderStatic(pickaxe.getStack(), ItemDisplayContext.GROUND, packedLight, OverlayTexture.NO_OVERLAY, poseStack, buffer, pickaxe.level(), pickaxe.getId());
                // This path draws, pops and calls the base renderer itself, because returning
                // early would otherwise leave the pose stack unbalanced and skip the base render.
                poseStack.popPose();
                super.render(pickaxe, entityYaw, partialTicks, poseStack, buffer, packedLight);
                return;
            }

            poseStack.mulPose(Axis.YP.rotationDegrees(yaw));
            poseStack.mulPose(Axis.ZP.rotationDegrees(pitch));


            // Flying, or returning with spin enabled, adds either a time-based spin or a pitch
            // ease, but only while airborne.
            if (!pickaxe.isGrounded() && !pickaxe.isProspectingRender() && (pickaxe.isFlying() || (pickaxe.isReturning() && pickaxe.shouldSpinWhileReturning()))) {
                if (!pickaxe.wasStuck()) {
                    float spinSpeed = 100F;
                    float spinDirection = pickaxe.shouldSpinWhileReturning() ? spinSpeed : -spinSpeed;
                    // At 100 degrees per tick, tickCount 1 with partialTicks 0.5 gives 150
                    // degrees, negated when shouldSpinWhileReturning is false.
                    float spin = (pickaxe.tickCount + partialTicks) * spinDirection;
                    poseStack.mulPose(Axis.ZP.rotationDegrees(spin));
                } else {
                    float targetPitch = -90F;
                    float lerpSpeed = 0.15F;
                    // This turns 15 percent of the way from pitch toward -90 on top of the applied
                    // pitch: pitch 10 gives -5.
                    float adjustedPitch = Mth.lerp(lerpSpeed, pitch, targetPitch);
                    poseStack.mulPose(Axis.ZP.rotationDegrees(adjustedPitch));
                }
            }

            if (pickaxe.hitSideFace() && pickaxe.isGrounded() && pickaxe.wasStuck()) {
                poseStack.translate(-0F, 0F, 0F);
            }

            // A shared base offset is applied in the rotated frame for every non-prospecting,
            // non-upward pose.
            poseStack.translate(-0.4F, -1.2F, 0F);
        }
        this.item.renderStatic(pickaxe.getStack(), ItemDisplayContext.GROUND, packedLight, OverlayTexture.NO_OVERLAY, poseStack, buffer, pickaxe.level(), pickaxe.getId());
        poseStack.popPose();

        super.render(pickaxe, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    /**
     * Sky and block light are both fixed at 15, so the pickaxe ignores real lighting.
     */
    @Override
    protected int getSkyLightLevel(@NotNull SouledIgnitiumPickaxeThrown entity, @NotNull BlockPos pos) {
        return 15;
    }

    @Override
    protected int getBlockLightLevel(@NotNull SouledIgnitiumPickaxeThrown entity, @NotNull BlockPos pos) {
        return 15;
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(@NotNull SouledIgnitiumPickaxeThrown entity) {
        return IgnisSoulFires.id("textures/item/souled_ignitium_pickaxe.png");
    }
}
