// Stand-in for L_Ender's Cataclysm (host): the ignitium armour model.
package com.github.L_Ender.cataclysm.client.model.armor;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.LivingEntity;

public class Ignitium_Armor_Model extends HumanoidModel<LivingEntity> {
    public Ignitium_Armor_Model(ModelPart root) { super(root); }

    /**
     * This is the plain humanoid mesh, without the extra armour cubes of Cataclysm's layer.
     */
    public static LayerDefinition createArmorLayer(CubeDeformation deformation) { return createMesh(deformation); }
}
