// Stand-in for Minecraft 1.21.1 (host): draws nothing; it keeps the stacks it is asked to draw.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    private final List<ItemStack> rendered = new ArrayList<>();

    /** With foil, the glint layer is drawn too; the stand-in asks the source for both buffers. */
    public static VertexConsumer getArmorFoilBuffer(MultiBufferSource source, RenderType type, boolean foil) {
        if (foil) source.getBuffer(RenderType.glint());
        return source.getBuffer(type);
    }

    public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose,
            MultiBufferSource source, Level level, int seed) {
        rendered.add(stack);
    }

    public List<ItemStack> getRendered() { return rendered; }
}
