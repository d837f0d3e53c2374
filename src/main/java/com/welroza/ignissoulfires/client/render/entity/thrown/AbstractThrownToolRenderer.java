/*
 * Draws a thrown weapon entity as its item stack; subclasses supply only the pose. The final
 * render method pushes the pose, lets applyTransforms place the tool, draws the stack in the
 * ground display context and pops. The yaw, pitch, direction and spin helpers read the entity's
 * grounded, returning, flying and stuck flags, so subclasses can combine them in the order their
 * model needs.
 */
package com.welroza.ignissoulfires.client.render.entity.thrown;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.welroza.ignissoulfires.content.entity.thrown.AbstractThrownWeapon;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractThrownToolRenderer<T extends AbstractThrownWeapon> extends EntityRenderer<T> {

    protected final ItemRenderer itemRenderer;

    protected AbstractThrownToolRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.getItemRenderer();
    }

    @Override
    public final void render(@NotNull T entity, float entityYaw, float partialTicks, PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();

        applyTransforms(entity, partialTicks, poseStack);
        renderItem(entity, poseStack, buffer, packedLight);

        poseStack.popPose();
        super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    protected abstract void applyTransforms(T entity, float partialTicks, PoseStack poseStack);

    protected void renderItem(T entity, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The entity id is the seed, so any random model variation stays fixed for a given entity
        // from frame to frame.
        this.itemRenderer.renderStatic(
                entity.getStack(),
                ItemDisplayContext.GROUND,
                packedLight,
                OverlayTexture.NO_OVERLAY,
                poseStack,
                buffer,
                entity.level(),
                entity.getId()
        );
    }

    protected void applyDirection(T entity, float partialTicks, PoseStack poseStack) {
        float yaw = getYaw(entity, partialTicks);
        float pitch = getPitch(entity, partialTicks);

        poseStack.mulPose(Axis.YP.rotationDegrees(yaw));
        poseStack.mulPose(Axis.ZP.rotationDegrees(pitch));
    }

    protected void applyFlightSpin(T entity, float partialTicks, float pitch, PoseStack poseStack) {
        // By precedence this reads as flying, or returning with spin allowed. A grounded tool, or
        // one returning without spin, gets no extra rotation.
        if (entity.isGrounded() || !(entity.isFlying() || entity.isReturning() && entity.shouldSpinWhileReturning())) {
            return;
        }

        // A tool pulled back out of a block eases toward the return pitch instead of spinning.
        // With pitch 0 and a target of -90, lerp at 0.15 adds a further -13.5 degree tilt.
        if (entity.wasStuck()) {
            poseStack.mulPose(Axis.ZP.rotationDegrees(Mth.lerp(0.15F, pitch, getReturnTargetPitch())));
            return;
        }

        // The angle grows by 100 degrees per tick, for example 950 at tick 9 with partial 0.5. It
        // is positive when spin-while-returning is set and negative otherwise.
        float direction = entity.shouldSpinWhileReturning() ? 100.0F : -100.0F;
        poseStack.mulPose(Axis.ZP.rotationDegrees((entity.tickCount + partialTicks) * direction));
    }

    protected float getYaw(T entity, float partialTicks) {
        // Grounded tools use the yaw saved when they stuck. Returning ones use the current yaw
        // without interpolation, and flying ones blend previous and current yaw by partialTicks.
        // Every branch subtracts the same 90 degrees.
        if (entity.isGrounded()) {
            return entity.getStuckYaw() - 90.0F;
        }
        if (entity.isReturning()) {
            return entity.getYRot() - 90.0F;
        }
        return Mth.lerp(partialTicks, entity.yRotO, entity.getYRot()) - 90.0F;
    }

    protected float getPitch(T entity, float partialTicks) {
        // Same three-way choice as getYaw, without the offset.
        if (entity.isGrounded()) {
            return entity.getStuckPitch();
        }
        if (entity.isReturning()) {
            return entity.getXRot();
        }
        return Mth.lerp(partialTicks, entity.xRotO, entity.getXRot());
    }

    protected float getReturnTargetPitch() {
        return -90.0F;
    }

    @Override
    protected int getSkyLightLevel(@NotNull T state, @NotNull BlockPos pos) {
        return 15;
    }

    @Override
    protected int getBlockLightLevel(@NotNull T state, @NotNull BlockPos pos) {
        return 15;
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(@NotNull T entity) {
        // Builds a path from the item's registry key, so namespace:name becomes
        // namespace:textures/item/name.png. A stack whose holder has no key falls back to the
        // default white texture.
        return entity.getStack().getItemHolder()
                .unwrapKey()
                .map(key -> key.location().withPrefix("textures/item/").withSuffix(".png"))
                .orElse(ResourceLocation.withDefaultNamespace("textures/misc/white.png"));
    }
}
