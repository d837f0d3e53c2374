/*
 * Renders the thrown ignitium pickaxe with the shared pickaxe pose and a fixed texture.
 */
package com.welroza.ignissoulfires.client.render.entity.thrown;

import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.content.entity.thrown.ignitium.IgnitiumPickaxeThrown;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class IgnitiumPickaxeRenderer extends AbstractPickaxeRenderer<IgnitiumPickaxeThrown> {
    private static final ResourceLocation TEXTURE =
            IgnisSoulFires.id("textures/item/ignitium_pickaxe.png");

    public IgnitiumPickaxeRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * Replaces the path the base class would build from the item's registry key with this
     * constant.
     */
    @Override
    public @NotNull ResourceLocation getTextureLocation(@NotNull IgnitiumPickaxeThrown entity) {
        return TEXTURE;
    }
}
