/*
 * Answers ClientAccess queries about the current Shift and Control state and about the display
 * name of each mod key binding, reading from the Screen helpers and ISKeybinds.
 */
package com.welroza.ignissoulfires.client;

import com.welroza.ignissoulfires.client.keybinds.ISKeybinds;
import com.welroza.ignissoulfires.client.util.ClientAccess;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class ISClientAccess implements ClientAccess.Provider {

    @Override
    public boolean isShiftDown() {
        return Screen.hasShiftDown();
    }

    @Override
    public boolean isControlDown() {
        return Screen.hasControlDown();
    }

    @Override
    public Component key(final ClientAccess.Key key) {
        // The switch has no default: each key maps to its binding's translated key text, which
        // follows any rebinding by the player. Adding a constant to ClientAccess.Key without a
        // case here stops the switch from compiling.
        return switch (key) {
            case TOGGLE_TOOL_RETURN -> ISKeybinds.TOGGLE_TOOL_RETURN.getTranslatedKeyMessage();
            case TOGGLE_ACTION -> ISKeybinds.TOGGLE_ACTION.getTranslatedKeyMessage();
            case TOGGLE_BREAK -> ISKeybinds.TOGGLE_BREAK.getTranslatedKeyMessage();
            case TOGGLE_MODE -> ISKeybinds.TOGGLE_MODE.getTranslatedKeyMessage();
            case TOGGLE_TREE_CAP -> ISKeybinds.TOGGLE_TREE_CAP.getTranslatedKeyMessage();
            case TOGGLE_PROSPECT -> ISKeybinds.TOGGLE_PROSPECT.getTranslatedKeyMessage();
            case PROSPECT_SCREEN -> ISKeybinds.PROSPECT_SCREEN.getTranslatedKeyMessage();
            case BULWARK_PLACE -> ISKeybinds.BULWARK_PLACE.getTranslatedKeyMessage();
            case TOOL_STATUS_OVERLAY -> ISKeybinds.TOOL_STATUS_OVERLAY.getTranslatedKeyMessage();
        };
    }
}
