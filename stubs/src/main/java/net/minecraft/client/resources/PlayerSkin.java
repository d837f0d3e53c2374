// Stand-in for Minecraft 1.21.1 (host).
package net.minecraft.client.resources;

public record PlayerSkin(Model model) {
    public enum Model { SLIM, WIDE }
}
