// Stand-in for Minecraft 1.21.1 (host): head, body, arms and legs.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public static final List<String> PARTS = List.of("head", "body", "right_arm", "left_arm", "right_leg", "left_leg");

    public final ModelPart head;
    public final ModelPart body;
    public final ModelPart rightArm;
    public final ModelPart leftArm;
    public final ModelPart rightLeg;
    public final ModelPart leftLeg;

    public HumanoidModel(ModelPart root) {
        // No hat part is read, unlike the game's model.
        head = root.getChild("head");
        body = root.getChild("body");
        rightArm = root.getChild("right_arm");
        leftArm = root.getChild("left_arm");
        rightLeg = root.getChild("right_leg");
        leftLeg = root.getChild("left_leg");
    }

    /**
     * Returns a layer here, while the game's createMesh also takes a height offset and returns a
     * mesh definition.
     */
    public static LayerDefinition createMesh(CubeDeformation deformation) { return new LayerDefinition(PARTS, deformation); }

    public void copyPropertiesTo(HumanoidModel<T> other) {
        other.head.copyFrom(head); other.body.copyFrom(body);
        other.rightArm.copyFrom(rightArm); other.leftArm.copyFrom(leftArm);
        other.rightLeg.copyFrom(rightLeg); other.leftLeg.copyFrom(leftLeg);
    }

    @Override
    public void renderToBuffer(PoseStack pose, VertexConsumer consumer, int light, int overlay) {
        for (ModelPart part : List.of(head, body, rightArm, leftArm, rightLeg, leftLeg)) part.render(pose, consumer, light, overlay);
    }
}
