// Stand-in for Minecraft 1.21.1 (host): rows of option widgets, laid out in two columns.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

public class OptionsList {
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private final int width;
    private int rowTop = 32;

    public OptionsList(int width) { this.width = width; }

    /** Two small widgets side by side, left one at the centre minus 155, right one at the centre plus 5. */
    public void addSmall(AbstractWidget left, AbstractWidget right) {
        left.setX(width / 2 - 155);
        left.setY(rowTop);
        widgets.add(left);
        if (right != null) {
            right.setX(width / 2 + 5);
            right.setY(rowTop);
            widgets.add(right);
        }
        rowTop += 25;
    }

    public List<AbstractWidget> children() { return widgets; }
}
