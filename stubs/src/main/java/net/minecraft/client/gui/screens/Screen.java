// Stand-in for Minecraft 1.21.1 (host): a screen keeps its widgets; clicks go to them.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    private final List<AbstractWidget> children = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }


    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        children.clear();
        init();
    }

    protected void init() {}

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public List<AbstractWidget> children() { return children; }

    public void tick() {}
    public boolean isPauseScreen() { return true; }
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // The first widget that takes the click ends the loop, but unlike the game it is not
        // focused and no dragging starts.
        for (AbstractWidget widget : children) if (widget.mouseClicked(mouseX, mouseY, button)) return true;
        return false;
    }

    public void onClose() { minecraft.setScreen(null); }

    public static boolean hasShiftDown() {
        // Passes a fixed handle of 1, where the game passes the client window's handle.
        return InputConstants.isKeyDown(1L, GLFW.GLFW_KEY_LEFT_SHIFT) || InputConstants.isKeyDown(1L, GLFW.GLFW_KEY_RIGHT_SHIFT);
    }

    public static boolean hasControlDown() {
        return InputConstants.isKeyDown(1L, GLFW.GLFW_KEY_LEFT_CONTROL) || InputConstants.isKeyDown(1L, GLFW.GLFW_KEY_RIGHT_CONTROL);
    }
}
