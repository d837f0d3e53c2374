// Stand-in for Minecraft 1.21.1 (host).
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderDispatcher {
}
