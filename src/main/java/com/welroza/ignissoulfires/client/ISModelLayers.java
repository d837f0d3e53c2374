/*
 * Holds the model layer keys, each an id in the mod's namespace with the layer name main;
 * ClientSetup registers layer definitions under them and ISArmorRenderProperties bakes them.
 */
package com.welroza.ignissoulfires.client;

import com.welroza.ignissoulfires.IgnisSoulFires;

import net.minecraft.client.model.geom.ModelLayerLocation;

public final class ISModelLayers {
    public static final ModelLayerLocation SOULED_IGNITIUM_ARMOR = new ModelLayerLocation(IgnisSoulFires.id( "souled_ignitium_armor"), "main");
    public static final ModelLayerLocation SOULED_IGNITIUM_ARMOR_LEGS = new ModelLayerLocation(IgnisSoulFires.id( "souled_ignitium_armor_legs"), "main");
    public static final ModelLayerLocation SOULED_IGNITIUM_ELYTRA = new ModelLayerLocation(IgnisSoulFires.id( "souled_ignitium_elytra"), "main");

    /**
     * The normal and slim grips variants get separate keys, registered with matching createLayer
     * flags.
     */
    public static final ModelLayerLocation BLAZING_GRIPS_MODEL =  new ModelLayerLocation( IgnisSoulFires.id("blazing_grips_model"), "main");
    public static final ModelLayerLocation BLAZING_GRIPS_SLIM_MODEL = new ModelLayerLocation( IgnisSoulFires.id("blazing_grips_slim_model"), "main");
}
