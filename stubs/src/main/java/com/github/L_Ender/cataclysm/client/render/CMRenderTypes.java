// Stand-in for L_Ender's Cataclysm (host).
package com.github.L_Ender.cataclysm.client.render;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public final class CMRenderTypes {
    private CMRenderTypes() {}

    /**
     * This carries only a name and texture, none of Cataclysm's shader state.
     */
    public static RenderType eyes(ResourceLocation texture) { return new RenderType("cataclysm_eyes", texture); }
    public static RenderType getGhost(ResourceLocation texture) { return new RenderType("cataclysm_ghost", texture); }
}
