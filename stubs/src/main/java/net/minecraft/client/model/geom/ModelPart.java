// Stand-in for Minecraft 1.21.1 (host): a posed part; rendering adds one vertex at its pivot.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class ModelPart {
    public float x;
    public float y;
    public float z;
    public float xRot;
    public float yRot;
    public float zRot;
    public boolean visible = true;
    private final String name;
    private final Map<String, ModelPart> children = new LinkedHashMap<>();

    public ModelPart(String name) { this.name = name; }

    public String name() { return name; }
    public void addChild(ModelPart child) { children.put(child.name, child); }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public void copyFrom(ModelPart other) {
        x = other.x; y = other.y; z = other.z;
        xRot = other.xRot; yRot = other.yRot; zRot = other.zRot;
    }

    /** Back to the baked pose, which for these parts is the origin with no rotation. */
    public void resetPose() {
        x = 0.0F; y = 0.0F; z = 0.0F;
        xRot = 0.0F; yRot = 0.0F; zRot = 0.0F;
    }

    public void render(PoseStack pose, VertexConsumer consumer, int light, int overlay) {
        if (!visible) return;
        // Adds one vertex at the pivot and ignores rotation, where the game transforms the pose
        // and draws each cube.
        consumer.addVertex(pose.last(), x / 16.0F, y / 16.0F, z / 16.0F).setLight(light).setOverlay(overlay);
        for (ModelPart child : children.values()) child.render(pose, consumer, light, overlay);
    }
}
