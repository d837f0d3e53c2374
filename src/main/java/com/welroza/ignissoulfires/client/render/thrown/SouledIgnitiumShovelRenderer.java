/*
 * Draws the thrown shovel entity as its item stack, posed from state the entity records when it
 * lands: its stuck yaw and pitch and which block face it hit. An upward-face landing gets its own
 * fixed pose. Every other case picks a yaw and pitch from grounded, returning or flying state,
 * adds offsets and an optional spin, then applies a shared final offset. Both light levels are
 * pinned at 15 so the model renders fully lit.
 */
package com.welroza.ignissoulfires.client.render.thrown;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.content.entity.SouledIgnitiumShovelThrown;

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

	/**
	 * Obtained from the provider context in the constructor and used once per frame to draw the
	 * entity's stack.
	 */
	private final ItemRenderer item;

	public SouledIgnitiumShovelRenderer(EntityRendererProvider.Context context) {
		super(context);
		this.item = context.getItemRenderer();
	}

	@Override
	public void render(SouledIgnitiumShovelThrown shovel, float entityYaw, float partialTicks, PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight) {
		poseStack.pushPose();

		// This branch replaces the whole pose, so the shared offset and spin in the other branch
		// are not applied here.
		if (shovel.hitUpFace() && shovel.isGrounded() && shovel.wasStuck()) {
			poseStack.mulPose(Axis.YP.rotationDegrees(shovel.getStuckYaw() - 90.0F));
			poseStack.mulPose(Axis.ZP.rotationDegrees(shovel.getStuckPitch()));
			poseStack.mulPose(Axis.ZP.rotationDegrees(-90.0F));
			poseStack.translate(0.0F, -1.6F, 0.0F);
		} else {
			float yaw;
			float pitch;

			// Grounded poses use the angles saved at impact, with fixed pitches of -55 for side
			// faces and 10 for the underside. Returning uses the current rotation without
			// interpolation. Flying interpolates between last and current rotation by
			// partialTicks.
			if (shovel.isGrounded()) {
				if (shovel.hitSideFace()) {
					yaw = shovel.getStuckYaw() - 90.0F;
					pitch = -55.0F;
				} else if (shovel.hitDownFace()) {
					yaw = shovel.getStuckYaw() - 90.0F;
					pitch = 10.0F;
				} else {
					yaw = shovel.getStuckYaw() - 90.0F;
					pitch = shovel.getStuckPitch();
				}
			} else if (shovel.isReturning()) {
				yaw = shovel.getYRot() - 90.0F;
				pitch = shovel.getXRot();
			} else {
				yaw = Mth.lerp(partialTicks, shovel.yRotO, shovel.getYRot()) - 90.0F;
				pitch = Mth.lerp(partialTicks, shovel.xRotO, shovel.getXRot());
			}
			
			// Applied before the rotations, so this drop is along the unrotated vertical axis.
			if (shovel.hitSideFace() && shovel.isGrounded() && shovel.wasStuck()) {
				poseStack.translate(0.0F, -1.5F, 0.0F);
			}
			
			poseStack.mulPose(Axis.YP.rotationDegrees(yaw));
			poseStack.mulPose(Axis.ZP.rotationDegrees(pitch));
			
			// These translations come after the rotations, so they move along the already rotated
			// axes.
			if (shovel.isGrounded() && shovel.wasStuck()){
				if (shovel.hitSideFace()) {
					poseStack.translate(-1.2F, 0.0F, 0.0F);
				} else if (shovel.hitDownFace()) {
					poseStack.translate(0.3F, -1.0F, 0.0F);
				}
			}
			
			// Spin angle grows linearly with time: at tickCount 3 and partialTicks 0.5 it is 3.5 *
			// 100 = 350 degrees. The sign follows shouldSpinWhileReturning.
			if (!shovel.isGrounded() && (shovel.isFlying() || (shovel.isReturning() && shovel.shouldSpinWhileReturning()))) {
				if (!shovel.wasStuck()) {
					final float spinSpeed = 100.0F;
					float spinDirection = shovel.shouldSpinWhileReturning() ? spinSpeed : -spinSpeed;
					float spin = (shovel.tickCount + partialTicks) * spinDirection;
					poseStack.mulPose(Axis.ZP.rotationDegrees(spin));
				} else {
					// A further Z rotation of pitch moved 15% toward -60 is added on top: pitch 20
					// gives 20 + 0.15 * (-80) = 8 degrees.
					final float targetPitch = -60.0F;
					final float lerpSpeed = 0.15F;
					float adjustedPitch = Mth.lerp(lerpSpeed, pitch, targetPitch);
					poseStack.mulPose(Axis.ZP.rotationDegrees(adjustedPitch));
				}
			}

			poseStack.translate(-0.4F, -0.6F, 0.0F);
		}

		// popPose runs before super.render, so the base renderer works on the stack without this
		// item's transforms.
		item.renderStatic(shovel.getStack(), ItemDisplayContext.GROUND, packedLight, OverlayTexture.NO_OVERLAY, poseStack, buffer, shovel.level(), shovel.getId());
		poseStack.popPose();
		super.render(shovel, entityYaw, partialTicks, poseStack, buffer, packedLight);
	}

	@Override
	protected int getSkyLightLevel(@NotNull SouledIgnitiumShovelThrown entity, @NotNull BlockPos pos) {
		// Returning 15 for sky and block light ignores the light at the entity's position.
		return 15;
	}

	@Override
	protected int getBlockLightLevel(@NotNull SouledIgnitiumShovelThrown entity, @NotNull BlockPos pos) {
		return 15;
	}

	@SuppressWarnings("deprecation")
	@Override
	public @NotNull ResourceLocation getTextureLocation(@NotNull SouledIgnitiumShovelThrown entity) {
		return IgnisSoulFires.id("textures/item/souled_ignitium_shovel.png");
	}
}
