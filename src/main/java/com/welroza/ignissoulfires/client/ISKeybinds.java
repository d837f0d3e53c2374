/*
 * Declares the mod's client key mappings, each with a default keyboard key and all under one
 * translatable category, and gathers them in ALL so callers can handle every mapping by iterating
 * one list.
 */
package com.welroza.ignissoulfires.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.List;

import net.minecraft.client.KeyMapping;

import org.lwjgl.glfw.GLFW;

public class ISKeybinds
{
    /**
     * Private so the class only holds constants and is never instantiated.
     */
    private ISKeybinds() { }

    /**
     * InputConstants.Type.KEYSYM makes the default a GLFW key code rather than a scancode or mouse
     * button; players can rebind it.
     */
    public static final KeyMapping TOGGLE_TREE_CAP = new KeyMapping(
            "keybind.ignissoulfires.tool_x",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_X,
            "keybind.ignissoulfires.category"
    );

    public static final KeyMapping TOGGLE_TOOL_RETURN = new KeyMapping(
            "keybind.ignissoulfires.tool_c",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_C,
            "keybind.ignissoulfires.category"
    );

    /**
     * Left Control, Left Shift and Left Alt are modifier keys, so these defaults can share a key
     * with other mappings, such as the game's own sprint and sneak.
     */
    public static final KeyMapping TOGGLE_ACTION = new KeyMapping(
            "keybind.ignissoulfires.tool_action",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_LEFT_CONTROL,
            "keybind.ignissoulfires.category"
    );

    public static final KeyMapping TOGGLE_BREAK = new KeyMapping(
            "keybind.ignissoulfires.tool_break",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_LEFT_SHIFT,
            "keybind.ignissoulfires.category"
    );

    public static final KeyMapping TOGGLE_MODE = new KeyMapping(
            "keybind.ignissoulfires.tool_mode",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_LEFT_ALT,
            "keybind.ignissoulfires.category"
    );

    /**
     * List.of gives an immutable list that rejects nulls, and its order differs from the order of
     * the fields; a new mapping left out of this list is not part of ALL.
     */
    public static final List<KeyMapping> ALL = List.of(
            TOGGLE_TREE_CAP,
            TOGGLE_ACTION,
            TOGGLE_BREAK,
            TOGGLE_MODE,
            TOGGLE_TOOL_RETURN
    );
}
