// Stand-in for Minecraft 1.21.1 (host): the registered layer definitions, baked on request.
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> roots = new LinkedHashMap<>();

    /**
     * The game fills this map on resource reload and has no register method.
     */
    public void register(ModelLayerLocation location, LayerDefinition definition) { roots.put(location, definition); }

    public Map<ModelLayerLocation, LayerDefinition> roots() { return roots; }

    public ModelPart bakeLayer(ModelLayerLocation location) {
        LayerDefinition definition = roots.get(location);
        if (definition == null) throw new IllegalArgumentException("No model for layer " + location);
        return definition.bakeRoot();
    }
}
