/*
 * Renders the souled ignitium pickaxe with a fixed texture. While airborne with the prospecting
 * flag set, it hovers, bobbing and turning; otherwise it uses the shared pickaxe pose.
 */
package com.welroza.ignissoulfires.client.render.entity.thrown;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.content.entity.thrown.souled.SouledIgnitiumPickaxeThrown;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

public class SouledIgnitiumPickaxeRenderer extends AbstractPickaxeRenderer<SouledIgnitiumPickaxeThrown> {
    private static final ResourceLocation TEXTURE =
            IgnisSoulFires.id("textures/item/souled_ignitium_pickaxe.png");

    public SouledIgnitiumPickaxeRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected void applyTransforms(SouledIgnitiumPickaxeThrown entity, float partialTicks, PoseStack poseStack) {
        if (!entity.isGrounded() && entity.isProspectingRender()) {
            float time = entity.tickCount + partialTicks;
            // The bob swings plus or minus 0.12 blocks with a period of about 52 ticks. The turn
            // at 18 degrees per tick makes a full circle every 20 ticks.
            poseStack.translate(0.0F, Mth.sin(time * 0.12F) * 0.12F, 0.0F);
            poseStack.mulPose(Axis.YP.rotationDegrees(time * 18.0F));
            // Same final offset as the general pickaxe path.
            poseStack.translate(-0.4F, -1.2F, 0.0F);
            return;
        }
        super.applyTransforms(entity, partialTicks, poseStack);
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(@NotNull SouledIgnitiumPickaxeThrown entity) {
        return TEXTURE;
    }
}
