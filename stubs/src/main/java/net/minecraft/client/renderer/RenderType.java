// Stand-in for Minecraft 1.21.1 (host): a render type is its name and texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/**
 * Holds only a name and texture, none of the game's shader or buffer state.
 */
public record RenderType(String name, ResourceLocation texture) {
    public static RenderType entityCutoutNoCull(ResourceLocation texture) { return new RenderType("entity_cutout_no_cull", texture); }
    public static RenderType armorCutoutNoCull(ResourceLocation texture) { return new RenderType("armor_cutout_no_cull", texture); }
    public static RenderType entityTranslucentEmissive(ResourceLocation texture) { return new RenderType("entity_translucent_emissive", texture); }
    public static RenderType eyes(ResourceLocation texture) { return new RenderType("eyes", texture); }
    public static RenderType glint() { return new RenderType("glint", null); }
}
