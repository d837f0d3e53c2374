/*
 * Wires the mod's client-side rendering and input into NeoForge: the class is subscribed to the
 * mod event bus on the physical client only, and each handler answers one registration event. It
 * registers entity renderers, item render extensions, armor and grips model layers, a GUI overlay
 * and key mappings, and it sets up a Curios renderer and an item model property during client
 * setup. The layers registered here are the ones ISArmorRenderProperties bakes at render time, so
 * both must use the same ISModelLayers keys.
 */
package com.welroza.ignissoulfires.client;

import com.github.L_Ender.cataclysm.client.model.armor.Ignitium_Armor_Model;
import com.github.L_Ender.cataclysm.client.model.armor.Ignitium_Elytra_chestplate_Model;
import com.github.L_Ender.cataclysm.client.model.item.CuriosModel.Blazing_Grips_Model;
import com.welroza.ignissoulfires.client.keybinds.ISKeybinds;
import com.welroza.ignissoulfires.client.render.SouledGripsRenderer;
import com.welroza.ignissoulfires.client.render.ToolStatusOverlay;
import com.welroza.ignissoulfires.client.render.entity.BulwarkOfTheSoulFlameWallRenderer;
import com.welroza.ignissoulfires.client.render.entity.thrown.IgnitiumAxeRenderer;
import com.welroza.ignissoulfires.client.render.entity.thrown.IgnitiumHoeRenderer;
import com.welroza.ignissoulfires.client.render.entity.thrown.IgnitiumPickaxeRenderer;
import com.welroza.ignissoulfires.client.render.entity.thrown.IgnitiumShovelRenderer;
import com.welroza.ignissoulfires.client.render.entity.thrown.SouledIgnitiumPickaxeRenderer;
import com.welroza.ignissoulfires.client.render.item.ISItemStackRenderer;
import com.welroza.ignissoulfires.registries.ISEntities;
import com.welroza.ignissoulfires.registries.ISItems;

import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

@EventBusSubscriber(value = Dist.CLIENT, modid = "ignissoulfires", bus = EventBusSubscriber.Bus.MOD)
public final class ClientSetup {

    @SubscribeEvent
    private static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The game calls the constructor reference with a renderer context when it builds entity
        // renderers.
        event.registerEntityRenderer(ISEntities.BULWARK_OF_THE_SOUL_FLAME.get(), BulwarkOfTheSoulFlameWallRenderer::new);

        // Thrown tools come in plain and souled pairs; the axe, hoe and shovel pairs each share
        // one renderer class, while the souled pickaxe gets its own SouledIgnitiumPickaxeRenderer.
        event.registerEntityRenderer(ISEntities.IGNITIUM_AXE.get(), IgnitiumAxeRenderer::new);
        event.registerEntityRenderer(ISEntities.SOULED_IGNITIUM_AXE.get(), IgnitiumAxeRenderer::new);
        event.registerEntityRenderer(ISEntities.IGNITIUM_HOE.get(), IgnitiumHoeRenderer::new);
        event.registerEntityRenderer(ISEntities.SOULED_IGNITIUM_HOE.get(), IgnitiumHoeRenderer::new);
        event.registerEntityRenderer(ISEntities.IGNITIUM_SHOVEL.get(), IgnitiumShovelRenderer::new);
        event.registerEntityRenderer(ISEntities.SOULED_IGNITIUM_SHOVEL.get(), IgnitiumShovelRenderer::new);
        event.registerEntityRenderer(ISEntities.IGNITIUM_PICKAXE.get(), IgnitiumPickaxeRenderer::new);
        event.registerEntityRenderer(ISEntities.SOULED_IGNITIUM_PICKAXE.get(), SouledIgnitiumPickaxeRenderer::new);
    }

    @SubscribeEvent
    public static void registerClientExtensions(final RegisterClientExtensionsEvent event) {
        // All five souled armor pieces share the single PROPERTIES instance, which chooses the
        // model from the stack and slot each time the armor is drawn.
        event.registerItem(
                ISArmorRenderProperties.PROPERTIES,
                ISItems.SOULED_IGNITIUM_HELMET.get(),
                ISItems.SOULED_IGNITIUM_CHESTPLATE.get(),
                ISItems.SOULED_IGNITIUM_LEGGINGS.get(),
                ISItems.SOULED_IGNITIUM_BOOTS.get(),
                ISItems.SOULED_IGNITIUM_ELYTRA_CHESTPLATE.get()
        );

        // These four items share ISItemStackRenderer's client extension rather than each getting
        // its own.
        event.registerItem(
                ISItemStackRenderer.CLIENT_ITEM_EXTENSION,
                ISItems.SOULED_GAUNTLET_OF_BULWARK.get(),
                ISItems.BULWARK_OF_THE_SOUL_FLAME.get(),
                ISItems.THE_SOULED_IMMOLATOR.get(),
                ISItems.THE_SOULED_INCINERATOR.get()
        );
    }

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event){
        event.registerLayerDefinition(ISModelLayers.SOULED_IGNITIUM_ARMOR, () -> Ignitium_Armor_Model.createArmorLayer(new CubeDeformation(0.6F)));
        event.registerLayerDefinition(ISModelLayers.SOULED_IGNITIUM_ELYTRA, () -> Ignitium_Elytra_chestplate_Model.createArmorLayer(new CubeDeformation(0.5F)));
        // CubeDeformation inflates every cube of the model: the main armor layer grows by 0.6, the
        // elytra chestplate by 0.5 and the legs layer by only 0.2, so leggings render closer to
        // the body than the other pieces.
        event.registerLayerDefinition(ISModelLayers.SOULED_IGNITIUM_ARMOR_LEGS, () -> Ignitium_Armor_Model.createArmorLayer(new CubeDeformation(0.2F)));

        //Blazing Grips
        event.registerLayerDefinition(ISModelLayers.BLAZING_GRIPS_MODEL, () -> Blazing_Grips_Model.createLayer(false, new CubeDeformation(0.0F)));
        // The grips layer is built twice with no inflation; the second call passes true to
        // createLayer and is registered under the slim key.
        event.registerLayerDefinition(ISModelLayers.BLAZING_GRIPS_SLIM_MODEL, () -> Blazing_Grips_Model.createLayer(true, new CubeDeformation(0.0F)));
    }


    @SubscribeEvent
    public static void registerGuiLayers(RegisterGuiLayersEvent event) {
        // ToolStatusOverlay receives the event itself and does its own registration.
        ToolStatusOverlay.register(event);
    }

    @SubscribeEvent
    public static void registerKeybinds(RegisterKeyMappingsEvent event) {
        // Every mapping from ISKeybinds.entries() is registered in one call; ISClientAccess later
        // reads these same mappings to show their bound keys.
        ISKeybinds.entries().registerAll(event);
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Curios draws the souled grips with SouledGripsRenderer when they are worn in a curio
        // slot.
        CuriosRendererRegistry.register(ISItems.SOULED_BLAZING_GRIPS.get(), SouledGripsRenderer::new);
        // The item model can pick an override from the blocking value, which is 1.0 only while the
        // entity is using this exact stack (compared by reference). A holder who is idle or using
        // another item gets 0.0, and so does a render with no entity.
        ItemProperties.register(ISItems.BULWARK_OF_THE_SOUL_FLAME.get(), ResourceLocation.parse("blocking"),
                (stack, pLevel, pEntity, pSeed) -> pEntity != null && pEntity.isUsingItem() && pEntity.getUseItem() == stack ? 1.0F : 0.0F);
    }

    /**
     * The private constructor blocks instances, since the class only holds static event handlers.
     */
    private ClientSetup() {
    }
}
