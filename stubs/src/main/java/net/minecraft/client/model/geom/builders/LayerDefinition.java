// Stand-in for Minecraft 1.21.1 (host): the named parts a layer bakes into.
package net.minecraft.client.model.geom.builders;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

public record LayerDefinition(List<String> parts, CubeDeformation deformation) {
    public ModelPart bakeRoot() {
        ModelPart root = new ModelPart("root");
        for (String part : parts) root.addChild(new ModelPart(part));
        return root;
    }
}
