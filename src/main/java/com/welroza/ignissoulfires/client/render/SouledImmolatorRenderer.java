/*
 * Draws the souled immolator item with one shared model in two passes: first with the base texture
 * through an armor cutout render type, then with the ghost texture through the ghost render type
 * from the cataclysm library. Both passes use the same pose, light and overlay, so the ghost layer
 * lines up exactly over the base.
 */
package com.welroza.ignissoulfires.client.render;

import com.github.L_Ender.cataclysm.client.model.item.The_Immolator_Model;
import com.github.L_Ender.cataclysm.client.render.CMRenderTypes;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class SouledImmolatorRenderer extends BlockEntityWithoutLevelRenderer {

	/**
	 * One model instance is shared by every render call, since the model is created once and only
	 * reused.
	 */
	private static final The_Immolator_Model MODEL = new The_Immolator_Model();
	private static final ResourceLocation BASE_TEXTURE = ResourceLocation.fromNamespaceAndPath(
			"ignissoulfires", "textures/item/the_souled_immolator.png");
	private static final ResourceLocation GHOST_TEXTURE = ResourceLocation.fromNamespaceAndPath(
			"ignissoulfires", "textures/item/the_souled_immolator_ghost.png");

	public SouledImmolatorRenderer() {
		super(Minecraft.getInstance().getBlockEntityRenderDispatcher(),
				Minecraft.getInstance().getEntityModels());
	}

	@Override
	public void renderByItem(@NotNull ItemStack stack, @NotNull ItemDisplayContext displayContext, @NotNull PoseStack pose, @NotNull MultiBufferSource buffer, int light, int overlay) {
		pose.pushPose();
		// Moves the origin to the centre of the item's unit cube before flipping, so the flip
		// turns the model about its middle.
		pose.translate(0.5F, 0.5F, 0.5F);
		// Turns Y and Z around because the model is built upside down compared with item space.
		pose.scale(1.0F, -1.0F, -1.0F);
		// The foil glint is added only when the stack reports foil, and the same check applies to
		// the ghost pass.
		VertexConsumer base = ItemRenderer.getArmorFoilBuffer(buffer,
				RenderType.armorCutoutNoCull(BASE_TEXTURE), stack.hasFoil());
		MODEL.renderToBuffer(pose, base, light, overlay);
		VertexConsumer ghost = ItemRenderer.getArmorFoilBuffer(buffer,
				CMRenderTypes.getGhost(GHOST_TEXTURE), stack.hasFoil());
		MODEL.renderToBuffer(pose, ghost, light, overlay);
		// Pops the pose pushed above so the translate and flip do not carry over to later renders.
		pose.popPose();
	}
}
