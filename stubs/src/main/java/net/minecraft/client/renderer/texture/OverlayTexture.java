// Stand-in for Minecraft 1.21.1 (host).
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    private OverlayTexture() {}

    public static final int NO_OVERLAY = 655360;
}
