// Stand-in for Minecraft 1.21.1 (host).
package net.minecraft.network.chat;

public interface ComponentContents {
    String text();
}
