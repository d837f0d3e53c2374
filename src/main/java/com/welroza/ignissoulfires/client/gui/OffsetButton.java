package com.welroza.ignissoulfires.client.gui;

import net.minecraft.client.gui.components.Button;

/**
 * A {@link Button} subclass that is placed at {@code x + xOffset} whenever its
 * x position is set, so it keeps a fixed offset from the position its parent lays it out at.
 */
public final class OffsetButton extends Button {

    public final int xOffset;

    public OffsetButton(Button.Builder builder, int xOffset) {
        super(builder);
        this.xOffset = xOffset;
    }

    @Override
    public void setX(int x) {
        // Every call adds xOffset again, so callers must pass the unshifted base position, never
        // the value read back from getX().
        super.setX(x + xOffset);
    }
}
