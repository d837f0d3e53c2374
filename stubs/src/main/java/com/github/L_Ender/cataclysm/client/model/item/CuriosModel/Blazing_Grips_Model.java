// Stand-in for L_Ender's Cataclysm (host): the grips model, one glove per arm.
package com.github.L_Ender.cataclysm.client.model.item.CuriosModel;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.LivingEntity;

public class Blazing_Grips_Model extends HumanoidModel<LivingEntity> {
    public Blazing_Grips_Model(ModelPart root) { super(root); }

    /** Slim arms are three pixels wide instead of four; the parts are the same. */
    public static LayerDefinition createLayer(boolean slim, CubeDeformation deformation) { return createMesh(deformation); }
}
