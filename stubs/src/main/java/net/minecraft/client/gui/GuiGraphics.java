// Stand-in for Minecraft 1.21.1 (host): records the strings, items and fills it is asked to draw.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final int width;
    private final int height;
    private final List<String> strings = new ArrayList<>();
    private final List<ItemStack> items = new ArrayList<>();

    public GuiGraphics(int width, int height) { this.width = width; this.height = height; }

    public int guiWidth() { return width; }
    public int guiHeight() { return height; }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        strings.add(text);
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) { return drawString(font, text.getString(), x, y, color, shadow); }
    public int drawString(Font font, Component text, int x, int y, int color) { return drawString(font, text, x, y, color, true); }
    public void drawCenteredString(Font font, Component text, int x, int y, int color) { drawString(font, text, x - font.width(text) / 2, y, color); }
    /**
     * Draws and records nothing, unlike the game, which fills the rectangle.
     */
    public void fill(int x1, int y1, int x2, int y2, int color) {}
    public void renderItem(ItemStack stack, int x, int y) { items.add(stack); }
    public void renderTooltip(Font font, Component text, int x, int y) { strings.add(text.getString()); }

    public List<String> strings() { return strings; }
    public List<ItemStack> items() { return items; }
}
