// Stand-in for Minecraft 1.21.1 (host): a key binding; the host sets its state.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.settings.IKeyConflictContext;

public class KeyMapping {
    private final String name;
    private final String category;
    private final InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, IKeyConflictContext conflictContext, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.key = type.getOrCreate(keyCode);
        this.category = category;
    }

    public String getName() { return name; }
    public String getCategory() { return category; }
    public InputConstants.Key getKey() { return key; }
    public Component getTranslatedKeyMessage() { return key.getDisplayName(); }

    public boolean isDown() { return isDown; }

    /** The host presses (a click) or releases the key. */
    public void setDown(boolean down) {
        // A press counts as a click here, unlike the game, where setDown only sets the held state
        // and clicks come from KeyMapping.click.
        if (down && !isDown) clickCount++;
        isDown = down;
        InputConstants.setKeyDown(key.getValue(), down);
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
