/*
 * Declares the model layer locations used to bake the mod's armor and grip models. Each pairs the
 * "ignissoulfires" namespace and its own path with the layer name "main".
 */
package com.welroza.ignissoulfires.registries.items.render;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class ISModelLayers {
    /**
     * Baking one of these locations only works once a layer definition has been registered under
     * the exact same location, so any path changed here must be changed where it is registered as
     * well.
     */
    public static final ModelLayerLocation SOULED_IGNITIUM_ARMOR = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("ignissoulfires", "souled_ignitium_armor"), "main");
    public static final ModelLayerLocation SOULED_IGNITIUM_ARMOR_LEGS = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("ignissoulfires", "souled_ignitium_armor_legs"), "main");
    public static final ModelLayerLocation SOULED_IGNITIUM_ELYTRA = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("ignissoulfires", "souled_ignitium_elytra"), "main");
    public static final ModelLayerLocation BLAZING_GRIPS_MODEL = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("ignissoulfires", "blazing_grips_model"), "main");
    public static final ModelLayerLocation BLAZING_GRIPS_SLIM_MODEL = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("ignissoulfires", "blazing_grips_slim_model"), "main");
}
