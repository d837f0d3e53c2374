/*
 * Builds KeyMapping instances and keeps each one in a list so they can all be registered in one
 * pass during the key mapping registration event. The shorthand methods fix the conflict context
 * to universal and differ only in input type: keyboard key code, scancode or mouse button.
 */
package com.welroza.ignissoulfires.client.keybinds;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.settings.IKeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

public final class KeybindFactory {

    /**
     * Holds mappings in creation order; registerAll and all() both walk it in that order.
     */
    private final List<KeyMapping> bindings = new ArrayList<>();

    public KeyMapping key(String name, int defaultKey, String category) {
        return register(name, KeyConflictContext.UNIVERSAL, InputConstants.Type.KEYSYM, defaultKey, category);
    }

    public KeyMapping scan(String name, int defaultScancode, String category) {
        return register(name, KeyConflictContext.UNIVERSAL, InputConstants.Type.SCANCODE, defaultScancode, category);
    }

    public KeyMapping mouse(String name, int defaultButton, String category) {
        return register(name, KeyConflictContext.UNIVERSAL, InputConstants.Type.MOUSE, defaultButton, category);
    }

    public KeyMapping register(String name, InputConstants.Type type, int defaultKey, String category) {
        return register(name, KeyConflictContext.UNIVERSAL, type, defaultKey, category);
    }

    /**
     * Every other factory method ends here, so this is the only place a mapping is added to the
     * list.
     */
    public KeyMapping register(String name, IKeyConflictContext context, InputConstants.Type type, int defaultKey, String category) {
        KeyMapping binding = new KeyMapping(name, context, type, defaultKey, category);
        bindings.add(binding);
        return binding;
    }

    public void registerAll(RegisterKeyMappingsEvent event) {
        bindings.forEach(event::register);
    }

    /**
     * Returns an unmodifiable snapshot, so mappings created afterwards are not in it and callers
     * cannot alter the factory's list.
     */
    public List<KeyMapping> all() {
        return List.copyOf(bindings);
    }
}
