/*
 * Checks that the overlay toggle on the client config screen flips the tool overlay setting,
 * writes it to the client config file, updates the runtime value and changes what the HUD draws.
 * The test boots the host and gives a client player an axe. It holds the overlay key so the HUD
 * would draw, then opens the screen through the container's config screen factory. It clicks the
 * toggle, or presses it directly, and checks three places each time: the file on disk, the runtime
 * field and the drawn HUD. The finally block releases the key and clears the screen, because the
 * Minecraft instance is shared with other tests.
 */
package com.welroza.ignissoulfires.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.welroza.ignissoulfires.Host;
import com.welroza.ignissoulfires.client.gui.OffsetButton;
import com.welroza.ignissoulfires.client.keybinds.ISKeybinds;
import com.welroza.ignissoulfires.client.render.ToolStatusOverlayTest;
import com.welroza.ignissoulfires.content.config.client.ISClientValues;
import com.welroza.ignissoulfires.registries.ISItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.Test;

/** Job 4: the client config screen flips the tool overlay, saves the file and the HUD follows. */
class ConfigScreenTest {

    /**
     * Reads the file fresh from disk instead of the in-memory spec, so a true result proves the
     * click was saved and not merely applied; try-with-resources closes the file.
     */
    private static boolean savedOverlay(ModConfig config) {
        try (CommentedFileConfig file = CommentedFileConfig.of(config.getFullPath())) {
            file.load();
            return file.<Boolean>get("tool_overlay.enabled");
        }
    }

    @Test
    void clickingTheOverlayButtonFlipsSavesAndAppliesIt() {
        var mod = Host.boot();
        // Takes the first CLIENT config of the container; orElseThrow fails the test if the mod
        // registers none.
        ModConfig client = mod.container().getConfigs().stream().filter(c -> c.getType() == ModConfig.Type.CLIENT).findFirst().orElseThrow();
        Host.clientPlayer(ISItems.IGNITIUM_AXE.get());
        // With the key held the HUD would draw, so an empty HUD after the click can only come from
        // the disabled setting.
        Host.press(ISKeybinds.TOOL_STATUS_OVERLAY, true);
        Minecraft mc = Minecraft.getInstance();
        mc.setScreen(mod.container().getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod.container(), null));
        try {
            // The first OffsetButton among the screen's children is taken to be the overlay
            // toggle.
            Button toggle = (Button) mc.screen.children().stream().filter(w -> w instanceof OffsetButton).findFirst().orElseThrow();
            assertEquals("options.on", toggle.getMessage().getString());
            // The button sits 45 pixels right of the centre line, so a 480-wide screen puts it at
            // 240 + 5 + 40 = 285.
            assertEquals(mc.screen.width / 2 + 5 + 40, toggle.getX());

            // Clicks two pixels inside the button's top-left corner so the hit test lands on it;
            // button 0 is the left mouse button, and true means the screen handled the click.
            assertTrue(mc.screen.mouseClicked(toggle.getX() + 2, toggle.getY() + 2, 0));
            assertEquals("options.off", toggle.getMessage().getString());
            assertFalse(savedOverlay(client));
            assertFalse(ISClientValues.ToolOverlay.enabled);
            assertEquals(List.of(), ToolStatusOverlayTest.drawHud());

            // Calls onPress directly to flip the setting back without a second hit test, leaving
            // the overlay enabled as it was at the start.
            toggle.onPress();
            assertTrue(savedOverlay(client));
            assertTrue(ISClientValues.ToolOverlay.enabled);
            assertFalse(ToolStatusOverlayTest.drawHud().isEmpty());
        } finally {
            Host.press(ISKeybinds.TOOL_STATUS_OVERLAY, false);
            mc.screen = null;
        }
    }
}
