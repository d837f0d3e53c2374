/*
 * Checks the client key path for tool settings and the bulwark key. Host marks a keybind as held,
 * a NeoForge scroll or client tick event is posted, and the result is read from the server
 * player's item components, action bar or BulwarkControlState. The client player and key states
 * are shared across cases, so every key is released after each one. scroll() also checks that a
 * scroll is consumed exactly when the server reported a change.
 */
package com.welroza.ignissoulfires.content.item.tools;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welroza.ignissoulfires.Host;
import com.welroza.ignissoulfires.client.keybinds.ISKeybinds;
import com.welroza.ignissoulfires.content.entity.bulwark.BulwarkControlState;
import com.welroza.ignissoulfires.content.util.component.AxeTreeCapComponent;
import com.welroza.ignissoulfires.content.util.component.ToolModeComponent;
import com.welroza.ignissoulfires.content.util.component.ToolReturnComponent;
import com.welroza.ignissoulfires.registries.ISItems;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 6: a toggle key held while scrolling flips a setting of the held tool on the server. */
class ToolSettingsTest {

    @BeforeAll
    static void boot() {
        Host.boot();
    }

    @AfterEach
    void releaseKeys() {
        // A case that fails with a key down would otherwise leave it pressed for the next case.
        for (KeyMapping key : ISKeybinds.entries().all()) Host.press(key, false);
    }

    /** Scrolls with the key held; the client and the server player both hold the item. */
    private static ServerPlayer scroll(Item item, KeyMapping key) {
        ServerPlayer server = Host.player(Host.level(), item);
        // The handler reads the client's held item, while the change is checked on the server
        // player, so both hold the same item.
        Host.clientPlayer(item);
        Host.press(key, true);
        // Posting returns the same event, so its cancel state can be read. 1.0 is one upward
        // scroll step.
        InputEvent.MouseScrollingEvent event = NeoForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(0.0, 1.0));
        Host.press(key, false);
        // A scroll is cancelled only when the server sent an action bar message. When a request is
        // refused, the scroll is left uncancelled for normal use.
        assertEquals(server.getLastActionBarMessage() != null, event.isCanceled());
        return server;
    }

    @Test
    void scrollWithToggleKeyFlipsTheHeldToolsSetting() {
        ServerPlayer axe = scroll(ISItems.SOULED_IGNITIUM_AXE.get(), ISKeybinds.TOGGLE_TREE_CAP);
        // A fresh axe starts with tree cap off, so one scroll turns it on.
        assertTrue(AxeTreeCapComponent.isEnabled(axe.getMainHandItem()));
        assertEquals("Tree Cap: ON", axe.getLastActionBarMessage().getString());

        // Tool return is toggled on a plain ignitium hoe, so that setting is not limited to souled
        // tools.
        ServerPlayer hoe = scroll(ISItems.IGNITIUM_HOE.get(), ISKeybinds.TOGGLE_TOOL_RETURN);
        assertTrue(ToolReturnComponent.isEnabled(hoe.getMainHandItem()));
    }

    @Test
    void unsupportedToolsAndEmptyHandsAreRefused() {
        // Plain ignitium tools have no souled mode.
        ServerPlayer pickaxe = scroll(ISItems.IGNITIUM_PICKAXE.get(), ISKeybinds.TOGGLE_MODE);
        assertFalse(ToolModeComponent.isBoosted(pickaxe.getMainHandItem()));
        // A refused toggle sends no message, which by the check in scroll() also means the scroll
        // was not cancelled.
        assertNull(pickaxe.getLastActionBarMessage());

        // Null gives the player an empty hand.
        ServerPlayer empty = scroll(null, ISKeybinds.TOGGLE_MODE);
        assertNull(empty.getLastActionBarMessage());
    }

    @Test
    void bulwarkKeySendsItsStateOnPressAndReleaseWhileInAWorld() {
        ServerPlayer player = Host.player(Host.level(), ISItems.BULWARK_OF_THE_SOUL_FLAME.get());
        Host.clientPlayer(ISItems.BULWARK_OF_THE_SOUL_FLAME.get());
        Host.press(ISKeybinds.BULWARK_PLACE, true);
        // Key state is sent on client tick, so each press or release needs a tick before the
        // server sees it.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        assertTrue(BulwarkControlState.isDown(player));
        Host.press(ISKeybinds.BULWARK_PLACE, false);
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        assertFalse(BulwarkControlState.isDown(player));

        // Held while leaving the world and let go with none loaded: the release waits for a world.
        Host.press(ISKeybinds.BULWARK_PLACE, true);
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        // The client player is cleared directly, as when no world is loaded, with the key still
        // held on the server.
        Minecraft.getInstance().player = null;
        Host.press(ISKeybinds.BULWARK_PLACE, false);
        // A tick with no client player must not fail, and the release cannot be sent yet.
        assertDoesNotThrow(() -> NeoForge.EVENT_BUS.post(new ClientTickEvent.Post()));
        assertTrue(BulwarkControlState.isDown(player));
        // A client player with an empty hand is back, so the next tick can deliver the held-over
        // release.
        Host.clientPlayer(null);
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        assertFalse(BulwarkControlState.isDown(player));
    }
}
