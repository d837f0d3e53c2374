// Stand-in for Blaze3D (host): key codes and the host's key state (the keys held now).
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.network.chat.Component;

public final class InputConstants {
    private InputConstants() {}

    private static final Set<Integer> DOWN = new HashSet<>();

    /** The host presses or releases a key. */
    public static void setKeyDown(int key, boolean down) {
        if (down) DOWN.add(key);
        else DOWN.remove(key);
    }

    /**
     * Ignores the window and reads the set kept by setKeyDown, where Minecraft polls GLFW.
     */
    public static boolean isKeyDown(long window, int key) { return DOWN.contains(key); }

    /**
     * Always KEYSYM here; Minecraft switches to the scan code when keyCode is -1.
     */
    public static Key getKey(int keyCode, int scanCode) { return Type.KEYSYM.getOrCreate(keyCode); }

    public enum Type {
        KEYSYM("key.keyboard"), SCANCODE("scancode"), MOUSE("key.mouse");

        private final String prefix;

        Type(String prefix) { this.prefix = prefix; }

        public Key getOrCreate(int value) { return new Key(this, value); }
    }

    public record Key(Type type, int value) {
        public int getValue() { return value; }
        public Type getType() { return type; }
        public String getName() { return type.prefix + "." + value; }
        public Component getDisplayName() { return Component.translatable(getName()); }
    }
}
