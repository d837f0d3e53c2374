// Stand-in for L_Ender's Cataclysm (host): the chestplate model with wings that follow the wearer.
package com.github.L_Ender.cataclysm.client.model.armor;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.LivingEntity;

public class Ignitium_Elytra_chestplate_Model extends HumanoidModel<LivingEntity> {
    public final ModelPart leftWing;
    public final ModelPart rightWing;

    public Ignitium_Elytra_chestplate_Model(ModelPart root) {
        super(root);
        leftWing = root.getChild("left_wing");
        rightWing = root.getChild("right_wing");
    }

    public static LayerDefinition createArmorLayer(CubeDeformation deformation) {
        List<String> parts = new ArrayList<>(PARTS);
        parts.add("left_wing");
        parts.add("right_wing");
        return new LayerDefinition(parts, deformation);
    }

    /** Spreads the wings while the wearer glides. */
    public Ignitium_Elytra_chestplate_Model withAnimations(LivingEntity entity) {
        float spread = entity.isFallFlying() ? 1.5F : 0.26F;
        leftWing.zRot = -spread;
        rightWing.zRot = spread;
        return this;
    }
}
