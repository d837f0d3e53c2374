// Stand-in for Minecraft 1.21.1 (host).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class StringWidget extends AbstractWidget {
    public StringWidget(int width, int height, Component message, Font font) { super(0, 0, width, height, message); }

    /**
     * Sets no alignment, unlike the game.
     */
    public StringWidget alignLeft() { return this; }
}
