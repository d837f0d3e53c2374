// Stand-in for the NeoForge/FML loader (host): the client start. It fires the client registration
// events on the mod bus in the order the client does, builds the entity renderers, then runs client
// setup.
package net.neoforged.fml.loading;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.client.gui.GuiLayerManager;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

final class ClientStart {
    private ClientStart() {}

    static void fire(IEventBus modBus) {
        Minecraft mc = Minecraft.getInstance();
        modBus.post(new RegisterKeyMappingsEvent(mc.options));
        modBus.post(new RegisterClientExtensionsEvent());
        // Only three vanilla HUD layers exist here, and each draws nothing, unlike the client,
        // which has many layers that draw.
        for (var vanilla : new net.minecraft.resources.ResourceLocation[]{VanillaGuiLayers.CROSSHAIR, VanillaGuiLayers.HOTBAR, VanillaGuiLayers.CHAT})
            mc.getGuiLayers().add(new GuiLayerManager.NamedLayer(vanilla, (graphics, delta) -> {}));
        modBus.post(new RegisterGuiLayersEvent(mc.getGuiLayers()));
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(mc.getEntityModels()));
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterRenderers(providers));
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(mc.getItemRenderer(), mc.getEntityModels());
        providers.forEach((type, provider) -> mc.getEntityRenderDispatcher().register(type, provider.create(context)));
        modBus.post(new FMLClientSetupEvent());
    }

    static void report() {
        Minecraft mc = Minecraft.getInstance();
        System.out.println("key mappings: " + mc.options.keyMappings.stream().map(k -> k.getName()).toList());
        System.out.println("entity renderers: " + mc.getEntityRenderDispatcher().renderers().size());
        System.out.println("model layers: " + mc.getEntityModels().roots().keySet().stream().map(l -> l.model().toString()).toList());
        System.out.println("client item extensions: " + IClientItemExtensions.REGISTERED.size());
        System.out.println("HUD layers: " + mc.getGuiLayers().stream().map(l -> l.name().toString()).toList());
    }
}
