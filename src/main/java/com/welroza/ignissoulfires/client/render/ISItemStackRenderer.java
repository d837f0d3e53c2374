/*
 * Draws four of the mod's items with Cataclysm block-entity-style models instead of flat item
 * sprites. NeoForge gets the renderer through CLIENT_ITEM_EXTENSION, which always returns one
 * lazily built instance. renderByItem then compares the stack against each registered item and
 * draws the matching model inside a pushed pose, so the caller's transform is restored afterwards.
 * The models are static and shared by every call. Two of the items are drawn in two passes on the
 * same model: a base texture first, then a second texture with a different render type.
 */
package com.welroza.ignissoulfires.client.render;

import com.github.L_Ender.cataclysm.client.model.item.Bulwark_of_the_flame_Model;
import com.github.L_Ender.cataclysm.client.model.item.Gauntlet_of_Bulwark_Model;
import com.github.L_Ender.cataclysm.client.model.item.Incinerator_Model;
import com.github.L_Ender.cataclysm.client.model.item.The_Immolator_Model;
import com.github.L_Ender.cataclysm.client.render.CMRenderTypes;
import com.google.common.base.Suppliers;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.registries.items.RegItems;

import java.util.function.Supplier;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

public class ISItemStackRenderer extends BlockEntityWithoutLevelRenderer
{
    /**
     * Each model is built once, when the class loads, and reused for every stack; the texture is
     * chosen per call through the render type, not stored in the model.
     */
    private static final Gauntlet_of_Bulwark_Model SOULED_GAUNTLET_OF_BULWARK_MODEL = new Gauntlet_of_Bulwark_Model();
    private static final Bulwark_of_the_flame_Model BULWARK_OF_THE_SOUL_FLAME_MODEL = new Bulwark_of_the_flame_Model();
    private static final The_Immolator_Model THE_SOULED_IMMOLATOR_MODEL = new The_Immolator_Model();
    private static final Incinerator_Model THE_SOULED_INCINERATOR_MODEL = new Incinerator_Model();

    private static final ResourceLocation SOULED_GAUNTLET_OF_BULWARK_TEXTURE =
            IgnisSoulFires.id("textures/item/souled_gauntlet_of_bulwark.png");
    /**
     * Drawn as a second pass over the base texture, so it must share the base texture's UV layout.
     */
    private static final ResourceLocation SOULED_GAUNTLET_OF_BULWARK_LAYER_TEXTURE =
            IgnisSoulFires.id("textures/item/souled_gauntlet_of_bulwark_layer.png");
    private static final ResourceLocation BULWARK_OF_THE_SOUL_FLAME_TEXTURE =
            IgnisSoulFires.id("textures/item/bulwark_of_the_soul_flame.png");
    private static final ResourceLocation THE_SOULED_IMMOLATOR_TEXTURE =
            IgnisSoulFires.id("textures/item/the_souled_immolator.png");
    private static final ResourceLocation THE_SOULED_IMMOLATOR_GHOST_TEXTURE =
            IgnisSoulFires.id("textures/item/the_souled_immolator_ghost.png");
    private static final ResourceLocation THE_SOULED_INCINERATOR_TEXTURE =
            IgnisSoulFires.id("textures/item/the_souled_incinerator.png");

    /**
     * Reads the block entity dispatcher and entity models from the client singleton, so it can
     * only run once those exist; INSTANCE delays construction for that reason.
     */
    public ISItemStackRenderer()
    {
        super(
                Minecraft.getInstance().getBlockEntityRenderDispatcher(),
                Minecraft.getInstance().getEntityModels()
        );
    }

    /**
     * Guava's memoize runs the constructor on the first get() and returns the cached renderer
     * after that.
     */
    public static final Supplier<ISItemStackRenderer> INSTANCE = Suppliers.memoize(ISItemStackRenderer::new);
    /**
     * Util.make evaluates the supplier once, so one extension object serves every item that is
     * given it.
     */
    public static final IClientItemExtensions CLIENT_ITEM_EXTENSION =
            Util.make(() -> new IClientItemExtensions()
            {
                @NotNull
                @Override
                public BlockEntityWithoutLevelRenderer getCustomRenderer()
                {
                    return ISItemStackRenderer.INSTANCE.get();
                }
            });

    /**
     * The checks are separate ifs, not else-ifs, but a stack is only one item, so at most one
     * block runs; stacks of any other item draw nothing.
     */
    @Override
    public void renderByItem(
            final ItemStack stack,
            final @NotNull ItemDisplayContext ctx,
            final @NotNull PoseStack pose,
            final @NotNull MultiBufferSource buffer,
            final int light,
            final int overlay
    ) {
        if (stack.is((Item) RegItems.SOULED_GAUNTLET_OF_BULWARK.get()))
        {
            pose.pushPose();
            // The translate moves the origin to the centre of the unit cube, and the scale flips Y
            // and Z for the Y-down model space. For example, model point (0, 0.25, 0) ends up at
            // (0.5, 0.25, 0.5).
            pose.translate(0.5F, 0.5F, 0.5F);
            pose.scale(1F, -1F, -1F);

            // getArmorFoilBuffer adds the enchantment glint layer when hasFoil() is true.
            VertexConsumer base = ItemRenderer
                    .getArmorFoilBuffer(buffer,
                            RenderType.entityCutoutNoCull(SOULED_GAUNTLET_OF_BULWARK_TEXTURE),
                            stack.hasFoil()
                    );
            SOULED_GAUNTLET_OF_BULWARK_MODEL.renderToBuffer(pose, base, light, overlay);

            // Uses the same pose, light and overlay as the base pass, so the second texture lines
            // up exactly over the first.
            VertexConsumer layer = ItemRenderer
                    .getArmorFoilBuffer(buffer,
                            CMRenderTypes.eyes(SOULED_GAUNTLET_OF_BULWARK_LAYER_TEXTURE),
                            stack.hasFoil()
                    );
            SOULED_GAUNTLET_OF_BULWARK_MODEL.renderToBuffer(pose, layer, light, overlay);

            // Every pushPose must be matched here, or the caller's pose stack is left with this
            // transform applied.
            pose.popPose();
        }

        if (stack.is((Item) RegItems.BULWARK_OF_THE_SOUL_FLAME.get()))
        {
            pose.pushPose();
            pose.translate(0.5F, 0.5F, 0.5F);
            pose.scale(1F, -1F, -1F);

            VertexConsumer vc = ItemRenderer.getArmorFoilBuffer(
                    buffer,
                    RenderType.armorCutoutNoCull(BULWARK_OF_THE_SOUL_FLAME_TEXTURE),
                    stack.hasFoil()
            );
            BULWARK_OF_THE_SOUL_FLAME_MODEL.renderToBuffer(pose, vc, light, overlay);

            pose.popPose();
        }

        if (stack.is((Item) RegItems.THE_SOULED_IMMOLATOR.get()))
        {
            pose.pushPose();
            pose.translate(0.5F, 0.5F, 0.5F);
            pose.scale(1F, -1F, -1F);

            VertexConsumer base = ItemRenderer.getArmorFoilBuffer(
                    buffer,
                    RenderType.armorCutoutNoCull(THE_SOULED_IMMOLATOR_TEXTURE),
                    stack.hasFoil()
            );
            THE_SOULED_IMMOLATOR_MODEL.renderToBuffer(pose, base, light, overlay);

            // Second pass over the immolator model, using Cataclysm's ghost render type with its
            // own texture.
            VertexConsumer ghost = ItemRenderer.getArmorFoilBuffer(
                    buffer,
                    CMRenderTypes.getGhost(THE_SOULED_IMMOLATOR_GHOST_TEXTURE),
                    stack.hasFoil()
            );
            THE_SOULED_IMMOLATOR_MODEL.renderToBuffer(pose, ghost, light, overlay);

            pose.popPose();
        }

        if (stack.is((Item) RegItems.THE_SOULED_INCINERATOR.get()))
        {
            pose.pushPose();
            pose.translate(0.5F, 0.5F, 0.5F);
            pose.scale(1F, -1F, -1F);

            VertexConsumer vc = ItemRenderer.getArmorFoilBuffer(
                    buffer,
                    RenderType.armorCutoutNoCull(THE_SOULED_INCINERATOR_TEXTURE),
                    stack.hasFoil()
            );
            THE_SOULED_INCINERATOR_MODEL.renderToBuffer(pose, vc, light, overlay);

            pose.popPose();
        }
    }
}
