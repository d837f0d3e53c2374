/*
 * Declares the mod's key mappings as static constants, most created through one shared
 * KeybindFactory that records them in declaration order for later bulk registration via entries().
 * Some defaults coincide: X for tree cap and prospect, left control for tool action and bulwark
 * placement, left alt for tool mode and the status overlay.
 */
package com.welroza.ignissoulfires.client.keybinds;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

import org.lwjgl.glfw.GLFW;

public final class ISKeybinds {
    private ISKeybinds() {}

    /**
     * Must stay above the mappings that use it, since static fields initialise in textual order
     * and a later declaration would still be null when key() is called on it.
     */
    private static final KeybindFactory KEYBINDS = new KeybindFactory();

    /**
     * Built directly instead of through the factory, so it is absent from entries() and
     * registerAll does not register it; it also uses the in-game conflict context rather than the
     * factory's universal one.
     */
    public static final KeyMapping TEST_MOUSE = new KeyMapping("key.kbo.test_mouse", KeyConflictContext.IN_GAME, InputConstants.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_4, "key.categories.kbo");

    
    //Tool
    public static final KeyMapping TOGGLE_TOOL_RETURN = KEYBINDS.key(
            "keybind.ignissoulfires.tool_c",
            GLFW.GLFW_KEY_C,
            "keybind.ignissoulfires.category"
    );
	public static final KeyMapping TOGGLE_ACTION = KEYBINDS.key(
			"keybind.ignissoulfires.tool_action",
			GLFW.GLFW_KEY_LEFT_CONTROL,
			"keybind.ignissoulfires.category"
	);
	public static final KeyMapping TOGGLE_BREAK = KEYBINDS.key(
			"keybind.ignissoulfires.tool_break",
			GLFW.GLFW_KEY_LEFT_SHIFT,
			"keybind.ignissoulfires.category"
	);
	public static final KeyMapping TOGGLE_MODE = KEYBINDS.key(
			"keybind.ignissoulfires.tool_mode",
			GLFW.GLFW_KEY_LEFT_ALT,
			"keybind.ignissoulfires.category"
	);
	public static final KeyMapping TOGGLE_TREE_CAP = KEYBINDS.key(
			"keybind.ignissoulfires.tree_cap",
			GLFW.GLFW_KEY_X,
			"keybind.ignissoulfires.category"
	);
	public static final KeyMapping TOGGLE_PROSPECT = KEYBINDS.key(
			"keybind.ignissoulfires.pickaxe_prospect",
			GLFW.GLFW_KEY_X,
			"keybind.ignissoulfires.category"
	);
	public static final KeyMapping PROSPECT_SCREEN = KEYBINDS.key(
			"keybind.ignissoulfires.prospect_screen",
			GLFW.GLFW_KEY_Z,
			"keybind.ignissoulfires.category"
	);
	public static final KeyMapping BULWARK_PLACE = KEYBINDS.key(
			"keybind.ignissoulfires.bulwark_place",
			GLFW.GLFW_KEY_LEFT_CONTROL,
			"keybind.ignissoulfires.category"
	);

	//HUD - Overlays
	public static final KeyMapping TOOL_STATUS_OVERLAY = KEYBINDS.key(
			"keybind.ignissoulfires.tool_status_overlay",
			GLFW.GLFW_KEY_LEFT_ALT,
			"keybind.ignissoulfires.category"
	);

    public static KeybindFactory entries() {
        return KEYBINDS;
    }
}
