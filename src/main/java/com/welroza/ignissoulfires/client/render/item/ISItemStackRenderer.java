/*
 * Draws four items with 3D models from the Cataclysm library. One renderer is created lazily on
 * first request and handed out through CLIENT_ITEM_EXTENSION, whose getCustomRenderer returns it.
 * renderByItem tests the stack against each registered item in turn. On a match it pushes the
 * pose, moves the origin to the centre of the unit block and flips Y and Z for entity-model
 * coordinates, draws the base texture, and for two items draws a second layer over the same
 * geometry, then pops the pose. Models and texture locations are static and shared by every
 * render.
 */
package com.welroza.ignissoulfires.client.render.item;

import com.github.L_Ender.cataclysm.client.model.item.Bulwark_of_the_flame_Model;
import com.github.L_Ender.cataclysm.client.model.item.Gauntlet_of_Bulwark_Model;
import com.github.L_Ender.cataclysm.client.model.item.Incinerator_Model;
import com.github.L_Ender.cataclysm.client.model.item.The_Immolator_Model;
import com.github.L_Ender.cataclysm.client.render.CMRenderTypes;
import com.google.common.base.Suppliers;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.registries.ISItems;

import java.util.function.Supplier;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

public class ISItemStackRenderer extends BlockEntityWithoutLevelRenderer {
    /**
     * Each model is built once when the class loads and is reused by every call to renderByItem.
     */
    private static final Gauntlet_of_Bulwark_Model SOULED_GAUNTLET_OF_BULWARK_MODEL =
            new Gauntlet_of_Bulwark_Model();
    private static final Bulwark_of_the_flame_Model BULWARK_OF_THE_SOUL_FLAME_MODEL =
            new Bulwark_of_the_flame_Model();
    private static final The_Immolator_Model THE_SOULED_IMMOLATOR_MODEL =
            new The_Immolator_Model();
    private static final Incinerator_Model THE_SOULED_INCINERATOR_MODEL =
            new Incinerator_Model();
    /**
     * Each item has a base texture. The gauntlet has an extra layer texture and the immolator has
     * a ghost texture, both drawn as a second pass over the same model.
     */
    private static final ResourceLocation SOULED_GAUNTLET_OF_BULWARK_TEXTURE =
            IgnisSoulFires.id("textures/item/souled_gauntlet_of_bulwark.png");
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
     * The superclass takes the block entity dispatcher and entity models from the running client,
     * so this object can only be built once the client exists; INSTANCE delays that until first
     * use.
     */
    public ISItemStackRenderer() {
        super(
                Minecraft.getInstance().getBlockEntityRenderDispatcher(),
                Minecraft.getInstance().getEntityModels()
        );
    }

    /**
     * Memoized so the renderer is built on the first get and the same object is returned on every
     * later call.
     */
    public static final Supplier<ISItemStackRenderer> INSTANCE =
            Suppliers.memoize(ISItemStackRenderer::new);

    /**
     * getCustomRenderer calls INSTANCE.get(), so the first item that asks for its renderer
     * triggers construction.
     */
    public static final IClientItemExtensions CLIENT_ITEM_EXTENSION =
            Util.make(() -> new IClientItemExtensions() {
                @NotNull
                @Override
                public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                    return INSTANCE.get();
                }
            });

    @Override
    public void renderByItem(
            ItemStack stack,
            @NotNull ItemDisplayContext ctx,
            @NotNull PoseStack pose,
            @NotNull MultiBufferSource buffer,
            int light,
            int overlay
    ) {
        // The four checks are separate ifs, each keyed on a different registered item.
        if (stack.is(ISItems.SOULED_GAUNTLET_OF_BULWARK.get())) {
            // Every branch pairs pushPose with popPose so the caller's pose is unchanged when the
            // method returns.
            pose.pushPose();

            // Moves the origin to the block centre, then negates Y and Z; without the flip the
            // model draws upside down and facing backwards.
            pose.translate(0.5F, 0.5F, 0.5F);
            pose.scale(1.0F, -1.0F, -1.0F);

            // getArmorFoilBuffer adds the enchantment glint on top of the base render type when
            // the stack has foil.
            VertexConsumer baseVertices = ItemRenderer.getArmorFoilBuffer(
                    buffer,
                    RenderType.entityCutoutNoCull(SOULED_GAUNTLET_OF_BULWARK_TEXTURE),
                    stack.hasFoil()
            );
            SOULED_GAUNTLET_OF_BULWARK_MODEL.renderToBuffer(
                    pose,
                    baseVertices,
                    light,
                    overlay
            );

            // Second pass over the same geometry with the eyes render type and the layer texture,
            // so the layer draws over the base pass.
            VertexConsumer layerVertices = ItemRenderer.getArmorFoilBuffer(
                    buffer,
                    CMRenderTypes.eyes(SOULED_GAUNTLET_OF_BULWARK_LAYER_TEXTURE),
                    stack.hasFoil()
            );
            SOULED_GAUNTLET_OF_BULWARK_MODEL.renderToBuffer(
                    pose,
                    layerVertices,
                    light,
                    overlay
            );

            pose.popPose();
        }

        if (stack.is(ISItems.BULWARK_OF_THE_SOUL_FLAME.get())) {
            pose.pushPose();

            pose.translate(0.5F, 0.5F, 0.5F);
            pose.scale(1.0F, -1.0F, -1.0F);

            // This item, like the immolator and incinerator, uses armorCutoutNoCull, while the
            // gauntlet base uses entityCutoutNoCull.
            VertexConsumer baseVertices = ItemRenderer.getArmorFoilBuffer(
                    buffer,
                    RenderType.armorCutoutNoCull(BULWARK_OF_THE_SOUL_FLAME_TEXTURE),
                    stack.hasFoil()
            );
            BULWARK_OF_THE_SOUL_FLAME_MODEL.renderToBuffer(
                    pose,
                    baseVertices,
                    light,
                    overlay
            );

            pose.popPose();
        }

        if (stack.is(ISItems.THE_SOULED_IMMOLATOR.get())) {
            pose.pushPose();

            pose.translate(0.5F, 0.5F, 0.5F);
            pose.scale(1.0F, -1.0F, -1.0F);

            VertexConsumer baseVertices = ItemRenderer.getArmorFoilBuffer(
                    buffer,
                    RenderType.armorCutoutNoCull(THE_SOULED_IMMOLATOR_TEXTURE),
                    stack.hasFoil()
            );
            THE_SOULED_IMMOLATOR_MODEL.renderToBuffer(
                    pose,
                    baseVertices,
                    light,
                    overlay
            );

            // Ghost pass: the same model is drawn again with the ghost render type and the ghost
            // texture, after the base pass.
            VertexConsumer ghostVertices = ItemRenderer.getArmorFoilBuffer(
                    buffer,
                    CMRenderTypes.getGhost(THE_SOULED_IMMOLATOR_GHOST_TEXTURE),
                    stack.hasFoil()
            );
            THE_SOULED_IMMOLATOR_MODEL.renderToBuffer(
                    pose,
                    ghostVertices,
                    light,
                    overlay
            );

            pose.popPose();
        }

        if (stack.is(ISItems.THE_SOULED_INCINERATOR.get())) {
            pose.pushPose();

            pose.translate(0.5F, 0.5F, 0.5F);
            pose.scale(1.0F, -1.0F, -1.0F);

            VertexConsumer baseVertices = ItemRenderer.getArmorFoilBuffer(
                    buffer,
                    RenderType.armorCutoutNoCull(THE_SOULED_INCINERATOR_TEXTURE),
                    stack.hasFoil()
            );
            THE_SOULED_INCINERATOR_MODEL.renderToBuffer(
                    pose,
                    baseVertices,
                    light,
                    overlay
            );

            pose.popPose();
        }
    }
}
