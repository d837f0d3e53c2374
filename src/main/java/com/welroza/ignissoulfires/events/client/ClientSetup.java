/*
 * Client-only event handlers that attach the Cataclysm-based souled items to rendering. At client
 * setup, the grips item is bound to a Curios renderer, and armor and grips model layers are
 * registered. The smithing template is made fire resistant and stackable to 64. During play, a
 * spinning sigil quad is drawn under any living entity charging a souled weapon, both arms are
 * posed for dual Immolator use, and the grips are drawn on first-person arms. A world-space sigil
 * is also drawn for the local player in first person. The two sigil handlers use the same size and
 * spin math but position the quad and pick buffers differently.
 */
package com.welroza.ignissoulfires.events.client;

import com.github.L_Ender.cataclysm.client.event.ClientEvent;
import com.github.L_Ender.cataclysm.client.event.EventPosePlayerHand;
import com.github.L_Ender.cataclysm.client.model.armor.Ignitium_Armor_Model;
import com.github.L_Ender.cataclysm.client.model.armor.Ignitium_Elytra_chestplate_Model;
import com.github.L_Ender.cataclysm.client.model.item.CuriosModel.Blazing_Grips_Model;
import com.github.L_Ender.cataclysm.init.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.welroza.ignissoulfires.events.client.render.ISModelLayers;
import com.welroza.ignissoulfires.events.client.render.SouledGripsRenderer;
import com.welroza.ignissoulfires.registries.items.RegItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.Unit;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RenderArmEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.RenderLivingEvent;
import net.neoforged.neoforge.event.ModifyDefaultComponentsEvent;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotTypePreset;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

@EventBusSubscriber(value = Dist.CLIENT, modid = "ignissoulfires")
public class ClientSetup {

    /**
     * Left empty, so no entity renderers are registered through this event.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Reg Curios Slot Renderers
        CuriosRendererRegistry.register(RegItems.SOULED_BLAZING_GRIPS.get(), SouledGripsRenderer::new);
    }


    // Reg New Model layer Locations
    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // A larger deformation inflates the cubes further, so the 0.6 armor sits outside the 0.5
        // elytra chestplate and well outside the 0.2 leggings.
        event.registerLayerDefinition(ISModelLayers.SOULED_IGNITIUM_ARMOR, () -> Ignitium_Armor_Model.createArmorLayer(new CubeDeformation(0.6F)));
        event.registerLayerDefinition(ISModelLayers.SOULED_IGNITIUM_ELYTRA, () -> Ignitium_Elytra_chestplate_Model.createArmorLayer(new CubeDeformation(0.5F)));
        event.registerLayerDefinition(ISModelLayers.SOULED_IGNITIUM_ARMOR_LEGS, () -> Ignitium_Armor_Model.createArmorLayer(new CubeDeformation(0.2F)));

        // Layers for the Curio Slot
        event.registerLayerDefinition(ISModelLayers.BLAZING_GRIPS_MODEL, () -> Blazing_Grips_Model.createLayer(false, new CubeDeformation(0.F)));
        // Both grips layers are registered with zero deformation and differ only in the boolean
        // passed to createLayer.
        event.registerLayerDefinition(ISModelLayers.BLAZING_GRIPS_SLIM_MODEL, () -> Blazing_Grips_Model.createLayer(true, new CubeDeformation(0.F)));
    }

    // Modify Smithing Table Template Props
    @SubscribeEvent
    public static void modifySmithingTemplateProps(ModifyDefaultComponentsEvent event) {
        // FIRE_RESISTANT uses Unit because the component only needs to be present, not to carry a
        // value.
        event.modify(RegItems.SOULED_IGNITIUM_UPGRADE_SMITHING_TEMPLATE.get(), builder -> builder.set(DataComponents.FIRE_RESISTANT, Unit.INSTANCE).set(DataComponents.MAX_STACK_SIZE, 64));
    }

    // LAYERED ENTITY RENDERER EVENTS

    // Soul Immolator and Incinerator Sigils Render
    @SubscribeEvent
    public static void onPreRenderEntity(RenderLivingEvent.Pre event) {
        // Despite the name, this runs for every living entity being rendered, including mobs.
        LivingEntity player = event.getEntity();
        boolean usingSouledIncinerator = player.isUsingItem() && player.getUseItem().is(RegItems.THE_SOULED_INCINERATOR.get());
        boolean usingSouledImmolator = player.isUsingItem() && player.getUseItem().is(RegItems.THE_SOULED_IMMOLATOR.get());
        boolean usingValidWeapon = usingSouledImmolator || usingSouledIncinerator;
        // This is checked first, so the pose stack is never touched for entities that are not
        // charging a souled weapon.
        if (!usingValidWeapon) return;
        int ticks = player.getTicksUsingItem();
        float time = player.tickCount + event.getPartialTick();
        PoseStack pose = event.getPoseStack();
        // The Incinerator sigil keeps growing for 60 ticks of use and the Immolator sigil for 45.
        float maxTicks = usingSouledIncinerator ? 60 : 45;
        // The clamp keeps the scale from being zero at tick 0. For example, 30 ticks gives 30 *
        // 0.05 = 1.5, so the -1..1 quad spans 3 blocks; a full Incinerator charge of 60 gives 6
        // blocks.
        float scale = Mth.clamp(ticks, 1, maxTicks);
        pose.pushPose();
        // The 0.001 lift keeps the quad just above the ground plane at the entity's feet, and
        // crouching raises it further.
        float yOffset = player.isCrouching() ? 0.14F : 0.001F;
        pose.translate(0F, yOffset, 0F);
        pose.scale(scale * 0.05F, scale * 0.05F, scale * 0.05F);
        // Adding partial ticks to tickCount makes the sigil turn one degree per tick smoothly
        // between frames, starting from 90 degrees.
        pose.mulPose(Axis.YP.rotationDegrees(90f + time));
        ResourceLocation sigil = ResourceLocation.fromNamespaceAndPath("cataclysm", "textures/entity/soul_flame_strike_sigil.png");
        // The foil buffer with the flag set layers the glint effect over the translucent emissive
        // sigil.
        VertexConsumer builder = ItemRenderer.getArmorFoilBuffer(event.getMultiBufferSource(), RenderType.entityTranslucentEmissive(sigil), true);
        PoseStack.Pose posestack$pose = pose.last();
        // The coordinate triples trace a flat 2x2 square at y = 0, the 0/1 pairs map the texture's
        // corners onto it, and 0xF0 is passed as the packed light.
        ClientEvent.drawVertex(posestack$pose, builder, -1, 0, -1, 0, 0, 1, 0, 1, 0xF0);
        ClientEvent.drawVertex(posestack$pose, builder, -1, 0, 1, 0, 1, 1, 0, 1, 0xF0);
        ClientEvent.drawVertex(posestack$pose, builder, 1, 0, 1, 1, 1, 1, 0, 1, 0xF0);
        ClientEvent.drawVertex(posestack$pose, builder, 1, 0, -1, 1, 0, 1, 0, 1, 0xF0);
        // Popping restores the stack so the entity itself renders without the sigil's scale and
        // rotation.
        pose.popPose();
    }

    // Double weild animations for Souled Immolator
    @SubscribeEvent
    public static void onPosePlayerHand(EventPosePlayerHand event) {
        // The entity may not be living, in which case nothing is posed.
        Entity e = event.getEntityIn();
        if (e instanceof LivingEntity player) {
            // Both hands must hold the Souled Immolator; one in each hand alone changes nothing.
            if (player.getItemInHand(InteractionHand.OFF_HAND).is(RegItems.THE_SOULED_IMMOLATOR.get()) && player.getItemInHand(InteractionHand.MAIN_HAND).is(RegItems.THE_SOULED_IMMOLATOR.get())) {
                if (player.isUsingItem()) {
                    HumanoidModel<?> model = event.getModel();
                    // Only the off-hand arm is changed: the right arm for left-handed players,
                    // otherwise the left arm.
                    if (player.getMainArm() == HumanoidArm.LEFT) {
                        // Halving keeps part of the current swing, and subtracting PI swings the
                        // arm upward. For example, an xRot of 0 becomes -PI, pointing straight up;
                        // the zeroed yRot removes any sideways turn.
                        model.rightArm.xRot = model.rightArm.xRot * 0.5F - Mth.PI;
                        model.rightArm.yRot = 0;
                    } else {
                        model.leftArm.xRot = model.leftArm.xRot * 0.5F - Mth.PI;
                        model.leftArm.yRot = 0;
                    }
                }
            }
        }
    }

    // FIRST PERSON ARM AND WORLD RENDERER

    // Blazing Grips First person rendering
    @SubscribeEvent
    public static void onRenderArm(RenderArmEvent event) {
        // Maps the rendered arm to a hand by comparing it with the player's main arm.
        InteractionHand hand = event.getArm() == event.getPlayer().getMainArm() ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
        CuriosApi.getCuriosHelper().getCuriosHandler(event.getPlayer()).ifPresent(handler -> {
            // A player with no hands slot group gets no grips drawn.
            ICurioStacksHandler stacksHandler = handler.getCurios().get(SlotTypePreset.HANDS.getIdentifier());
            if (stacksHandler == null) {
                return;
            }
            IDynamicStackHandler stacks = stacksHandler.getStacks();
            IDynamicStackHandler cosmeticStacks = stacksHandler.getCosmeticStacks();
            // Hand slots are interleaved, with even indices for the main hand and odd indices for
            // the off hand. With 4 slots, the off hand visits 1 and 3.
            for (int slot = hand == InteractionHand.MAIN_HAND ? 0 : 1; slot < stacks.getSlots(); slot += 2) {
                ItemStack stack = cosmeticStacks.getStackInSlot(slot);

                // A cosmetic stack always wins regardless of the render toggle; the real stack is
                // used only when the cosmetic slot is empty and that slot's render flag is on.
                if (stack.isEmpty() && stacksHandler.getRenders().get(slot)) {
                    stack = stacks.getStackInSlot(slot);
                }

                // Nothing is drawn for a slot when no grips renderer is returned for its stack.
                SouledGripsRenderer renderer = SouledGripsRenderer.getGloveRenderer(stack);
                if (renderer != null) {
                    renderer.renderFirstPersonArm(event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight(), event.getPlayer(), event.getArm(), stack.hasFoil());
                }
            }
        });
    }

    // Immolator and Incinerator sigil in first person
    @SubscribeEvent
    public static void onRenderWorld(RenderLevelStageEvent event) {
        // Limiting this to one stage draws the sigil once per frame rather than at every stage.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) {
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) {
            return;
        }
        // In third person the entity handler already draws the sigil, so this one only covers
        // first person, where the player's own body is not rendered.
        if (!mc.options.getCameraType().isFirstPerson()) {
            return;
        }
        LivingEntity player = mc.player;
        boolean usingSouledIncinerator = player.isUsingItem() && player.getUseItem().is(RegItems.THE_SOULED_INCINERATOR.get());
        boolean usingSouledImmolator = player.isUsingItem() && player.getUseItem().is(RegItems.THE_SOULED_IMMOLATOR.get());
        // Unlike the entity handler, this one also accepts the base Cataclysm Incinerator and
        // Immolator.
        boolean usingIncinerator = player.isUsingItem() && player.getUseItem().is(ModItems.THE_INCINERATOR.get());
        boolean usingImmolator = player.isUsingItem() && player.getUseItem().is(ModItems.THE_IMMOLATOR.get());
        boolean usingValidWeapon = usingImmolator || usingIncinerator || usingSouledImmolator || usingSouledIncinerator;
        boolean usingIncinerators = usingIncinerator || usingSouledIncinerator;
        boolean usingImmolators = usingImmolator || usingSouledImmolator;
        if (!usingValidWeapon) {
            return;
        }
        PoseStack pose = event.getPoseStack();
        MultiBufferSource.BufferSource source = mc.renderBuffers().bufferSource();
        int ticks = player.getTicksUsingItem();
        float partial = mc.getTimer().getGameTimeDeltaPartialTick(false);
        float time = player.tickCount + partial;
        // These checks combine base and souled weapons, so both share the 60- or 45-tick growth.
        float maxTicks = usingIncinerators ? 60 : 45;
        float scale = Mth.clamp(ticks, 1, maxTicks);
        Vec3 cam = mc.gameRenderer.getMainCamera().getPosition();
        pose.pushPose();
        // The level-stage pose is relative to the camera, so subtracting the camera position and
        // then adding the player position places the quad at the player's feet.
        pose.translate(-cam.x, -cam.y, -cam.z);
        // The crouch lift here is 0.06 rather than 0.14 because the quad is placed from the
        // player's world position, not from the entity render pose.
        float yOffset = player.isCrouching() ? 0.06F : 0.001F;
        pose.translate(player.getX(), player.getY() + yOffset, player.getZ());
        pose.scale(scale * 0.05F, scale * 0.05F, scale * 0.05F);
        pose.mulPose(Axis.YP.rotationDegrees(90f + time));
        ResourceLocation sigil = ResourceLocation.fromNamespaceAndPath("cataclysm", "textures/entity/soul_flame_strike_sigil.png");
        // The plain buffer is taken from the shared buffer source, so this first-person sigil has
        // no glint layer.
        VertexConsumer builder = source.getBuffer(RenderType.entityTranslucentEmissive(sigil));
        PoseStack.Pose posestack$pose = pose.last();
        ClientEvent.drawVertex(posestack$pose, builder, -1, 0, -1, 0, 0, 1, 0, 1, 0xF0);
        ClientEvent.drawVertex(posestack$pose, builder, -1, 0, 1, 0, 1, 1, 0, 1, 0xF0);
        ClientEvent.drawVertex(posestack$pose, builder, 1, 0, 1, 1, 1, 1, 0, 1, 0xF0);
        ClientEvent.drawVertex(posestack$pose, builder, 1, 0, -1, 1, 0, 1, 0, 1, 0xF0);
        pose.popPose();
    }
}
