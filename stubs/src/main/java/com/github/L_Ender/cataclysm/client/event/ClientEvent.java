// Stand-in for L_Ender's Cataclysm (host): its vertex helper.
package com.github.L_Ender.cataclysm.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.texture.OverlayTexture;

public final class ClientEvent {
    private ClientEvent() {}

    public static void drawVertex(PoseStack.Pose pose, VertexConsumer consumer, float x, float y, float z, float u, float v,
            float normalX, float normalY, float normalZ, int light) {
        consumer.addVertex(pose, x, y, z).setColor(255, 255, 255, 255).setUv(u, v).setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(light).setNormal(pose, normalX, normalY, normalZ);
    }
}
