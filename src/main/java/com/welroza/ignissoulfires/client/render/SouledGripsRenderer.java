package com.welroza.ignissoulfires.client.render;

import com.github.L_Ender.cataclysm.client.model.item.CuriosModel.Blazing_Grips_Model;
import com.mojang.blaze3d.vertex.PoseStack;
import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.client.ISModelLayers;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;
import top.theillusivec4.curios.api.client.ICurioRenderer;

/**
 * Curios renderer of the Souled Blazing Grips. It draws Cataclysm's grips model, baked from the
 * wide or the slim layer to match the wearer's arms, on one arm at a time.
 */
public class SouledGripsRenderer implements ICurioRenderer {
    private static final ResourceLocation TEXTURE = IgnisSoulFires.id("textures/entity/souled_blazing_grips.png");

    private final Blazing_Grips_Model model;
    private final Blazing_Grips_Model slimModel;

    public SouledGripsRenderer() {
        EntityModelSet models = Minecraft.getInstance().getEntityModels();
        this.model = new Blazing_Grips_Model(models.bakeLayer(ISModelLayers.BLAZING_GRIPS_MODEL));
        this.slimModel = new Blazing_Grips_Model(models.bakeLayer(ISModelLayers.BLAZING_GRIPS_SLIM_MODEL));
    }

    /**
     * The renderer registered for the stack's item, or null when the item has no grips renderer.
     */
    public static SouledGripsRenderer getGloveRenderer(ItemStack stack) {
        return CuriosRendererRegistry.getRenderer(stack.getItem())
                .filter(renderer -> renderer instanceof SouledGripsRenderer)
                .map(renderer -> (SouledGripsRenderer) renderer)
                .orElse(null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack, SlotContext slotContext, PoseStack poseStack,
            RenderLayerParent<T, M> renderLayerParent, MultiBufferSource buffer, int light, float limbSwing,
            float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        if (!(renderLayerParent.getModel() instanceof HumanoidModel<?> body)) {
            return;
        }
        LivingEntity entity = slotContext.entity();
        // Hands slots alternate between arms: even slots sit on the main arm, the same split
        // ClientEvents.onRenderArm uses in first person.
        HumanoidArm arm = slotContext.index() % 2 == 0 ? entity.getMainArm() : entity.getMainArm().getOpposite();
        Blazing_Grips_Model grips = modelFor(entity);
        // The glove follows the body's arm pose. Curios draws it only on living entities' models.
        ((HumanoidModel<LivingEntity>) body).copyPropertiesTo(grips);
        draw(grips, arm, poseStack, buffer, light, stack.hasFoil());
    }

    /**
     * Draws the glove on one first-person arm, which hangs straight as the player's own arm does.
     */
    public void renderFirstPersonArm(PoseStack poseStack, MultiBufferSource buffer, int light, AbstractClientPlayer player,
            HumanoidArm arm, boolean foil) {
        Blazing_Grips_Model grips = modelFor(player);
        ModelPart part = arm == HumanoidArm.RIGHT ? grips.rightArm : grips.leftArm;
        // Rotation and position go back to the baked pose, whatever a third-person draw left.
        part.resetPose();
        draw(grips, arm, poseStack, buffer, light, foil);
    }

    private Blazing_Grips_Model modelFor(LivingEntity entity) {
        return entity instanceof AbstractClientPlayer player && player.getSkin().model() == PlayerSkin.Model.SLIM ? slimModel : model;
    }

    private static void draw(Blazing_Grips_Model grips, HumanoidArm arm, PoseStack poseStack, MultiBufferSource buffer, int light, boolean foil) {
        grips.head.visible = false;
        grips.body.visible = false;
        grips.rightLeg.visible = false;
        grips.leftLeg.visible = false;
        grips.rightArm.visible = arm == HumanoidArm.RIGHT;
        grips.leftArm.visible = arm == HumanoidArm.LEFT;
        grips.renderToBuffer(poseStack, ItemRenderer.getArmorFoilBuffer(buffer, RenderType.armorCutoutNoCull(TEXTURE), foil),
                light, OverlayTexture.NO_OVERLAY);
    }
}
