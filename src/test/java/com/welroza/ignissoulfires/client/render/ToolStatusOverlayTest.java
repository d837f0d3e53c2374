/*
 * Tests the tool status HUD, which draws only while the overlay key is held and the overlay
 * setting is enabled. drawHud renders every registered GUI layer into a 480 x 270 GuiGraphics and
 * returns the strings drawn, and ConfigScreenTest reuses it. restore releases the key and
 * re-enables the setting after each test, so the next test starts from the defaults.
 */
package com.welroza.ignissoulfires.client.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welroza.ignissoulfires.Host;
import com.welroza.ignissoulfires.client.keybinds.ISKeybinds;
import com.welroza.ignissoulfires.content.config.client.ISClientValues;
import com.welroza.ignissoulfires.content.util.component.ToolActionComponent;
import com.welroza.ignissoulfires.registries.ISItems;

import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 11: the tool status HUD, drawn while the overlay key is held. */
public class ToolStatusOverlayTest {

    @BeforeAll
    static void boot() {
        Host.boot();
    }

    @AfterEach
    void restore() {
        Host.press(ISKeybinds.TOOL_STATUS_OVERLAY, false);
        // The test below turns the overlay off, so it is switched back on here.
        ISClientValues.ToolOverlay.enabled = true;
    }

    /** Draws the HUD layers the way the client does each frame. */
    public static List<String> drawHud() {
        GuiGraphics graphics = new GuiGraphics(480, 270);
        // Renders every layer, not only the overlay, with a zero partial tick. The empty-list
        // assertions therefore also require that no other layer draws text.
        Minecraft.getInstance().getGuiLayers().forEach(layer -> layer.layer().render(graphics, DeltaTracker.ZERO));
        return graphics.strings();
    }

    @Test
    void overlayDrawsTheToolNameAndItsSettingsWhileTheKeyIsHeld() {
        LocalPlayer player = Host.clientPlayer(ISItems.SOULED_IGNITIUM_SHOVEL.get());
        // Turns distance actions on for the held shovel, so its bullet below is drawn filled.
        ToolActionComponent.toggle(player.getMainHandItem());
        assertEquals(List.of(), drawHud());

        Host.press(ISKeybinds.TOOL_STATUS_OVERLAY, true);
        List<String> drawn = drawHud();
        assertEquals("Souled Ignitium Shovel", drawn.get(0));
        assertTrue(drawn.contains("Normal mode"));
        int actions = drawn.indexOf("Distance actions");
        // Each bullet is drawn as its own string just before its label: filled for the toggled
        // distance actions, hollow for tool return, which stays off.
        assertEquals("● ", drawn.get(actions - 1));
        assertEquals("○ ", drawn.get(drawn.indexOf("Tool return") - 1));

        // Even with the key still held, turning the setting off leaves the HUD empty.
        ISClientValues.ToolOverlay.enabled = false;
        assertEquals(List.of(), drawHud());
    }
}
