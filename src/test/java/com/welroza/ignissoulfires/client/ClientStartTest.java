/*
 * Boots the mod, then inspects what the client setup left behind. It checks the tool-return key
 * bound to C, the config screen factory on the mod container, the keybindings in the mod's
 * category, the entity renderers, model layers and item extensions, the tool status GUI layer, and
 * the grips curio renderer. It ends with the bulwark's blocking item property, read before and
 * after the player starts using the bulwark in the off hand.
 */
package com.welroza.ignissoulfires.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.client.render.SouledGripsRenderer;
import com.welroza.ignissoulfires.client.render.ToolStatusOverlay;
import com.welroza.ignissoulfires.client.render.item.ISItemStackRenderer;
import com.welroza.ignissoulfires.client.screen.ISConfigScreen;
import com.welroza.ignissoulfires.client.util.ClientAccess;
import com.welroza.ignissoulfires.registries.ISItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Job 2: the client entry point and the client registration events. */
class ClientStartTest {

    @Test
    void clientStartInstallsAccessScreenKeysRenderersLayersAndProperties() {
        StandInLauncher.Loaded mod = StandInLauncher.boot();
        Minecraft mc = Minecraft.getInstance();

        // The expected text is key.keyboard followed by GLFW_KEY_C's code, so TOGGLE_TOOL_RETURN
        // defaults to the C key.
        assertEquals("key.keyboard." + GLFW.GLFW_KEY_C, ClientAccess.key(ClientAccess.Key.TOGGLE_TOOL_RETURN).getString());
        // The factory must build an ISConfigScreen even when the parent screen is null.
        assertInstanceOf(ISConfigScreen.class, mod.container().getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                .createScreen(mod.container(), null));
        assertEquals(9, mc.options.keyMappings.stream().filter(k -> k.getCategory().equals(IgnisSoulFires.KEYBIND_CATEGORY)).count());
        // Nine renderers, one for each of the nine entity types ModStartTest counts in the mod's
        // namespace.
        assertEquals(9, mc.getEntityRenderDispatcher().renderers().keySet().stream()
                .filter(type -> BuiltInRegistries.ENTITY_TYPE.getKey(type).getNamespace().equals(IgnisSoulFires.MOD_ID)).count());
        // The entity model set must hold exactly five layer roots, among them the wide and slim
        // grips layers that SouledGripsRenderer bakes.
        assertEquals(5, mc.getEntityModels().roots().size());
        // assertSame checks that both items return the shared extension objects: the armour
        // properties for the winged chestplate and the item stack renderer's extension for the
        // immolator.
        assertSame(ISArmorRenderProperties.PROPERTIES, IClientItemExtensions.of(ISItems.SOULED_IGNITIUM_ELYTRA_CHESTPLATE.get()));
        assertSame(ISItemStackRenderer.CLIENT_ITEM_EXTENSION, IClientItemExtensions.of(ISItems.THE_SOULED_IMMOLATOR.get()));

        List<ResourceLocation> layers = mc.getGuiLayers().stream().map(l -> l.name()).toList();
        // The tool status overlay must sit immediately after the hotbar layer in the layer order.
        assertEquals(layers.indexOf(VanillaGuiLayers.HOTBAR) + 1, layers.indexOf(ToolStatusOverlay.ID));
        // A non-null result means a SouledGripsRenderer is registered with Curios for the grips
        // item.
        assertNotNull(SouledGripsRenderer.getGloveRenderer(new ItemStack(ISItems.SOULED_BLAZING_GRIPS.get())));

        LocalPlayer player = new LocalPlayer(new ClientLevel());
        ItemStack bulwark = new ItemStack(ISItems.BULWARK_OF_THE_SOUL_FLAME.get());
        player.setItemInHand(InteractionHand.OFF_HAND, bulwark);
        // The blocking property reads 0 while the bulwark sits idle in the off hand and 1 once the
        // player starts using it.
        var blocking = ItemProperties.getProperty(bulwark, ResourceLocation.parse("blocking"));
        assertEquals(0.0F, blocking.unclampedCall(bulwark, null, player, 0));
        player.startUsingItem(InteractionHand.OFF_HAND);
        assertEquals(1.0F, blocking.unclampedCall(bulwark, null, player, 0));
    }
}
