/*
 * Checks the three views of a tool tooltip by calling appendHoverText directly and reading each
 * line's string. Ctrl and Shift are faked through Host.press with GLFW codes and released after
 * the case. With no modifier, a hint appears. With Ctrl, control lines appear and carry the bound
 * key as an argument. With Shift, each setting shows a filled or hollow dot.
 */
package com.welroza.ignissoulfires.content.item.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welroza.ignissoulfires.Host;
import com.welroza.ignissoulfires.content.util.component.ToolBreakComponent;
import com.welroza.ignissoulfires.registries.ISItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Job 10: tooltips show hints, then the controls with Ctrl and the states with Shift. */
class ToolTooltipTest {

    @BeforeAll
    static void boot() {
        Host.boot();
    }

    @AfterEach
    void releaseKeys() {
        Host.press(GLFW.GLFW_KEY_LEFT_SHIFT, false);
        Host.press(GLFW.GLFW_KEY_LEFT_CONTROL, false);
    }

    private static List<Component> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        // An empty context and the normal flag build the tooltip with no world and without
        // advanced lines.
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        return lines;
    }

    private static List<String> texts(List<Component> lines) {
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void tooltipShowsHintsControlsWithKeyNamesAndStates() {
        ItemStack pickaxe = new ItemStack(ISItems.SOULED_IGNITIUM_PICKAXE.get());
        // Distance breaking is turned on so the Shift view can show one filled and one hollow
        // state.
        ToolBreakComponent.toggle(pickaxe);

        List<String> plain = texts(tooltip(pickaxe));
        assertTrue(plain.contains("Hold Ctrl for controls"));
        assertFalse(plain.contains("Hold a key and scroll to change a setting:"));

        Host.press(GLFW.GLFW_KEY_LEFT_CONTROL, true);
        List<Component> controls = tooltip(pickaxe);
        Component modeKey = controls.stream()
                .filter(c -> c.getContents() instanceof TranslatableContents t && t.getKey().equals("tooltip.ignissoulfires.control.tool_mode"))
                .findFirst().orElseThrow();
        // The control line's first argument is the key component. The expected name comes from the
        // left Alt GLFW code, so the tool mode control is bound to left Alt here.
        assertEquals("key.keyboard." + GLFW.GLFW_KEY_LEFT_ALT, ((Component) ((TranslatableContents) modeKey.getContents()).getArgs()[0]).getString());
        assertFalse(texts(controls).contains("Hold Ctrl for controls"));

        Host.press(GLFW.GLFW_KEY_LEFT_CONTROL, false);
        Host.press(GLFW.GLFW_KEY_LEFT_SHIFT, true);
        List<String> states = texts(tooltip(pickaxe));
        assertTrue(states.contains("● Distance breaking"));
        assertTrue(states.contains("○ Tool return"));
        // The pickaxe is not boosted, so the mode line reads one block at a time.
        assertTrue(states.contains("Works on one block at a time"));
    }
}
