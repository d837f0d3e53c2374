// Stand-in for Blaze3D (host): the game window.
package com.mojang.blaze3d.platform;

public class Window {
    private int guiScaledWidth = 480;
    private int guiScaledHeight = 270;

    public long getWindow() { return 1L; }
    public int getGuiScaledWidth() { return guiScaledWidth; }
    public int getGuiScaledHeight() { return guiScaledHeight; }
    public void setGuiScaled(int width, int height) { guiScaledWidth = width; guiScaledHeight = height; }
}
