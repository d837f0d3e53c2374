// Stand-in for L_Ender's Cataclysm (host): shared base of the stand-in item models (one part each).
package com.github.L_Ender.cataclysm.client.model.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public abstract class ItemModelStandIn extends EntityModel<Entity> {
    protected final ModelPart root;

    protected ItemModelStandIn(String name) { this.root = new ModelPart(name); }

    @Override
    public void renderToBuffer(PoseStack pose, VertexConsumer consumer, int light, int overlay) { root.render(pose, consumer, light, overlay); }
}
