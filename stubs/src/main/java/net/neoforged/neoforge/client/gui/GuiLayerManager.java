// Stand-in for NeoForge 21.1 (host): HUD layers by id, in drawing order.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;

public final class GuiLayerManager {
    private GuiLayerManager() {}

    public record NamedLayer(ResourceLocation name, LayeredDraw.Layer layer) {
    }
}
