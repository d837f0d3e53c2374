/*
 * Handles client-side events for the souled weapons, tools, gloves and lava helmet. On each tick
 * it sends bulwark key press and release changes to the server and opens the prospect screen on
 * request. A mouse scroll with a toggle key held becomes a cycle payload sent to the server.
 * Rendering hooks draw a spinning soul sigil under entities charging an incinerator or immolator,
 * raise the off arm for dual immolators, draw hand curios on the first-person arm, and thin and
 * tint lava fog. The static lastDown holds the last bulwark key state sent.
 */
package com.welroza.ignissoulfires.client;

import com.github.L_Ender.cataclysm.client.event.ClientEvent;
import com.github.L_Ender.cataclysm.client.event.EventPosePlayerHand;
import com.github.L_Ender.cataclysm.init.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.client.keybinds.ISKeybinds;
import com.welroza.ignissoulfires.client.render.SouledGripsRenderer;
import com.welroza.ignissoulfires.client.screen.ProspectScreen;
import com.welroza.ignissoulfires.content.config.common.ISValues;
import com.welroza.ignissoulfires.content.util.component.AxeTreeCapComponent;
import com.welroza.ignissoulfires.content.util.component.PickaxeProspectComponent;
import com.welroza.ignissoulfires.content.util.component.ToolActionComponent;
import com.welroza.ignissoulfires.content.util.component.ToolBreakComponent;
import com.welroza.ignissoulfires.content.util.component.ToolModeComponent;
import com.welroza.ignissoulfires.content.util.component.ToolReturnComponent;
import com.welroza.ignissoulfires.events.ISUtils;
import com.welroza.ignissoulfires.network.payload.BulwarkPlacePayload;
import com.welroza.ignissoulfires.network.payload.CycleAxeTreeCapPayload;
import com.welroza.ignissoulfires.network.payload.CyclePickaxeProspectModePayload;
import com.welroza.ignissoulfires.network.payload.CycleToolActionPayload;
import com.welroza.ignissoulfires.network.payload.CycleToolBreakPayload;
import com.welroza.ignissoulfires.network.payload.CycleToolModePayload;
import com.welroza.ignissoulfires.network.payload.CycleToolReturnPayload;
import com.welroza.ignissoulfires.registries.ISItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderArmEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.RenderLivingEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForgeMod;
import net.neoforged.neoforge.network.PacketDistributor;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotTypePreset;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

@EventBusSubscriber(modid = IgnisSoulFires.MOD_ID, value = Dist.CLIENT)
public final class ClientEvents {

    /**
     * Holds the last bulwark key state sent to the server. It starts false, so the first press
     * sends true.
     */
    private static boolean lastDown = false;

    private static boolean wasLavaSwimming = false;

    private ClientEvents() {
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        boolean bulwarkDown = ISKeybinds.BULWARK_PLACE.isDown();
        // One true on press and one false on release; holding the key sends nothing more. With no
        // player there is no connection, so the change waits until one is in a world.
        if (bulwarkDown != lastDown && Minecraft.getInstance().player != null) {
            lastDown = bulwarkDown;
            PacketDistributor.sendToServer(new BulwarkPlacePayload(bulwarkDown));
        }

        // consumeClick runs before the other checks, so a press made while prospecting is disabled
        // or with the wrong item is removed from the click queue instead of opening the screen on
        // a later tick.
        if (ISKeybinds.PROSPECT_SCREEN.consumeClick()) {
            if (!ISValues.Prospecting.enabled) return;
            Minecraft mc = Minecraft.getInstance();
            if (mc.player == null) return;
            // Stops a second ProspectScreen from replacing one that is already open.
            if (mc.screen instanceof ProspectScreen) return;
            ItemStack stack = mc.player.getMainHandItem();
            if (!PickaxeProspectComponent.supportsAdvancedProspecting(stack)) return;
            // The screen receives the raw key code currently bound to the prospect key.
            mc.setScreen(new ProspectScreen(ISKeybinds.PROSPECT_SCREEN.getKey().getValue()));
        }
    }

    // Sigil drawn under an entity using a souled incinerator or immolator
    @SubscribeEvent
    public static void onPreRenderEntity(RenderLivingEvent.Pre event) {
        LivingEntity entity = event.getEntity();
        boolean usingSouledIncinerator = entity.isUsingItem() && entity.getUseItem().is(ISItems.THE_SOULED_INCINERATOR.get());
        boolean usingSouledImmolator = entity.isUsingItem() && entity.getUseItem().is(ISItems.THE_SOULED_IMMOLATOR.get());
        boolean usingValidWeapon = usingSouledImmolator || usingSouledIncinerator;
        if (!usingValidWeapon) return;

        // The clamp floor of 1 keeps tick 0 from scaling the sigil down to nothing.
        int ticks = entity.getTicksUsingItem();
        float time = entity.tickCount + event.getPartialTick();
        PoseStack pose = event.getPoseStack();
        // The incinerator's sigil grows for 60 ticks and the immolator's for 45. With the 0.05
        // factor, the scale runs from 0.05 to 3.0 or 2.25, and because the quad spans -1 to 1, the
        // sigil ends 6 or 4.5 blocks wide.
        float maxTicks = usingSouledIncinerator ? 60.0f : 45.0f;
        float scale = Mth.clamp(ticks, 1f, maxTicks);

        pose.pushPose();

        // The pose is already at the entity's position during this event, so only a vertical lift
        // is added: 0.14 when crouching and 0.001 otherwise.
        float yOffset = entity.isCrouching() ? 0.14f : 0.001f;
        pose.translate(0.0f, yOffset, 0.0f);
        pose.scale(scale * 0.05f, scale * 0.05f, scale * 0.05f);
        // Spins one degree per tick of entity age, starting from 90 degrees, with the partial tick
        // keeping the motion smooth between ticks.
        pose.mulPose(Axis.YP.rotationDegrees(90.0f + time));

        ResourceLocation sigil = IgnisSoulFires.cataclysmId("textures/entity/soul_flame_strike_sigil.png");

        // Passing true to the foil buffer layers the enchantment glint over the emissive
        // translucent sigil.
        VertexConsumer builder = ItemRenderer.getArmorFoilBuffer(event.getMultiBufferSource(), RenderType.entityTranslucentEmissive(sigil), true);
        PoseStack.Pose last = pose.last();
        // Draws the four corners of a flat quad from -1 to 1 on X and Z at Y 0, with UV corners
        // from 0 to 1 covering the whole texture.
        ClientEvent.drawVertex(last, builder, -1, 0, -1, 0, 0, 1, 0, 1, 240);
        ClientEvent.drawVertex(last, builder, -1, 0, 1, 0.0F, 1, 1, 0, 1, 240);
        ClientEvent.drawVertex(last, builder, 1, 0, 1, 1, 1, 1, 0, 1, 240);
        ClientEvent.drawVertex(last, builder, 1, 0, -1, 1, 0, 1, 0, 1, 240);
        // Restores the pose so the entity's own model renders from its unmodified transform.
        pose.popPose();
    }

    // Raises the off arm while dual-wielding souled immolators
    @SubscribeEvent
    public static void onPosePlayerHand(EventPosePlayerHand event) {
        if (event.getEntityIn() instanceof LivingEntity player) {
            // Acts only while the entity is using an item with souled immolators in both hands.
            // The main arm decides which model arm is the off arm, so a left-handed player gets
            // the right arm raised.
            if (player.getItemInHand(InteractionHand.OFF_HAND).is(ISItems.THE_SOULED_IMMOLATOR.get()) && player.getItemInHand(InteractionHand.MAIN_HAND).is(ISItems.THE_SOULED_IMMOLATOR.get()) && player.isUsingItem()) {
                HumanoidModel<?> model = event.getModel();
                if (player.getMainArm() == HumanoidArm.LEFT) {
                    // Halving keeps half the existing swing, and subtracting π turns the arm
                    // upward. For example, an xRot of 0.4 becomes 0.2 − 3.14 ≈ −2.94. Clearing
                    // yRot removes any sideways twist.
                    model.rightArm.xRot = model.rightArm.xRot * 0.5F - Mth.PI;
                    model.rightArm.yRot = 0.0f;
                } else {
                    model.leftArm.xRot = model.leftArm.xRot * 0.5F - Mth.PI;
                    model.leftArm.yRot = 0.0f;
                }
            }
        }
    }

    @SubscribeEvent
    public static void onRenderArm(RenderArmEvent event) {
        // Maps the rendered arm back to a hand: the player's main arm is the main hand and the
        // other arm is the off hand.
        InteractionHand hand = event.getArm() == event.getPlayer().getMainArm() ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
        CuriosApi.getCuriosHelper()
                .getCuriosHandler(event.getPlayer())
                .ifPresent(handler -> {
                    // If this player has no hands slot type, nothing is drawn.
                    ICurioStacksHandler stacksHandler = handler.getCurios().get(SlotTypePreset.HANDS.getIdentifier());
                    if (stacksHandler == null) {
                        return;
                    }
                    IDynamicStackHandler stacks = stacksHandler.getStacks();
                    IDynamicStackHandler cosmeticStacks = stacksHandler.getCosmeticStacks();
                    // Hand slots alternate by side, with the main hand using even slots and the
                    // off hand using odd ones. With four hand slots, the main arm checks slots 0
                    // and 2 and the off arm checks 1 and 3.
                    for (int slot = hand == InteractionHand.MAIN_HAND ? 0 : 1; slot < stacks.getSlots(); slot = slot + 2) {
                        ItemStack stack = cosmeticStacks.getStackInSlot(slot);
                        // A cosmetic item always takes priority. The worn item is shown only when
                        // the cosmetic slot is empty and that slot's render toggle is on.
                        if (stack.isEmpty() && stacksHandler.getRenders().get(slot)) {
                            stack = stacks.getStackInSlot(slot);
                        }

                        SouledGripsRenderer renderer = SouledGripsRenderer.getGloveRenderer(stack);

                        // A null renderer means nothing is drawn for that slot. Every slot on this
                        // side that has a renderer is drawn, with the glint following the stack's
                        // foil.
                        if (renderer != null) {
                            renderer.renderFirstPersonArm(event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight(), event.getPlayer(), event.getArm(), stack.hasFoil());
                        }
                    }
                });
    }

    // Mouse scroll cycles a tool setting while its toggle key is held
    @SubscribeEvent
    public static void onScroll(InputEvent.MouseScrollingEvent event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;
        double delta = event.getScrollDeltaY();
        // Any nonzero scroll counts, because the payloads carry no direction. Scrolling up and
        // scrolling down cycle the same way.
        if (delta == 0) return;

        ItemStack stack = mc.player.getMainHandItem();
        if (stack.isEmpty()) return;

        // Branches are checked in a fixed order, and only the first held toggle whose component
        // supports the held item acts. Holding two toggle keys therefore cycles just one setting.
        // Canceling stops the same scroll from also moving the hotbar selection, and when no
        // branch matches, the scroll passes through unchanged.
        if (ISKeybinds.TOGGLE_TREE_CAP.isDown() && AxeTreeCapComponent.supports(stack)) {
            PacketDistributor.sendToServer(new CycleAxeTreeCapPayload());
            event.setCanceled(true);
        } else if (ISKeybinds.TOGGLE_PROSPECT.isDown() && PickaxeProspectComponent.supportsAdvancedProspecting(stack)) {
            PacketDistributor.sendToServer(new CyclePickaxeProspectModePayload());
            event.setCanceled(true);
        } else if (ISKeybinds.TOGGLE_TOOL_RETURN.isDown() && ToolReturnComponent.supports(stack)) {
            PacketDistributor.sendToServer(new CycleToolReturnPayload());
            event.setCanceled(true);
        } else if (ISKeybinds.TOGGLE_BREAK.isDown() && ToolBreakComponent.supports(stack)) {
            PacketDistributor.sendToServer(new CycleToolBreakPayload());
            event.setCanceled(true);
        } else if (ISKeybinds.TOGGLE_ACTION.isDown() && ToolActionComponent.supports(stack)) {
            PacketDistributor.sendToServer(new CycleToolActionPayload());
            event.setCanceled(true);
        } else if (ISKeybinds.TOGGLE_MODE.isDown() && ToolModeComponent.supports(stack)) {
            PacketDistributor.sendToServer(new CycleToolModePayload());
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRenderWorld(RenderLevelStageEvent event) {
        // The event fires for many render stages. The sigil is drawn only at the after-particles
        // stage.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        // In first person the local player's body is not rendered, so the entity hook never fires
        // for it and this pass draws the sigil instead. Other camera modes return here.
        if (!mc.options.getCameraType().isFirstPerson()) return;

        LivingEntity player = mc.player;
        boolean usingSouledIncinerator = player.isUsingItem() && player.getUseItem().is(ISItems.THE_SOULED_INCINERATOR.get());
        boolean usingSouledImmolator = player.isUsingItem() && player.getUseItem().is(ISItems.THE_SOULED_IMMOLATOR.get());
        boolean usingIncinerator = player.isUsingItem() && player.getUseItem().is(ModItems.THE_INCINERATOR.get());
        boolean usingImmolator = player.isUsingItem() && player.getUseItem().is(ModItems.THE_IMMOLATOR.get());
        // Unlike the entity hook, this pass also accepts Cataclysm's plain incinerator and
        // immolator.
        boolean usingValidWeapon = usingImmolator || usingIncinerator || usingSouledImmolator || usingSouledIncinerator;
        boolean usingIncinerators = usingIncinerator || usingSouledIncinerator;
        boolean usingImmolators = usingImmolator || usingSouledImmolator;
        if (!usingValidWeapon) return;

        PoseStack pose = event.getPoseStack();
        MultiBufferSource.BufferSource source = mc.renderBuffers().bufferSource();

        int ticks = player.getTicksUsingItem();
        // The timer's partial tick blends tickCount between ticks, so the spin stays smooth from
        // frame to frame.
        float partial = mc.getTimer().getGameTimeDeltaPartialTick(false);
        float time = player.tickCount + partial;
        // Growth matches the entity hook: 60 ticks for either incinerator and 45 for either
        // immolator, reaching a scale of 3.0 or 2.25.
        float maxTicks = usingIncinerators ? 60.0f : 45.0f;
        float scale = Mth.clamp(ticks, 1f, maxTicks);

        Vec3 cam = mc.gameRenderer.getMainCamera().getPosition();
        pose.pushPose();
        // The level pose stack is camera-relative, so the camera position is subtracted first and
        // the player's world position is added next. This leaves the sigil at the player's feet
        // wherever the camera sits.
        pose.translate(-cam.x, -cam.y, -cam.z);

        // The crouch lift here is 0.06, not the 0.14 used by the entity hook.
        float yOffset = player.isCrouching() ? 0.06f : 0.001f;
        pose.translate(player.getX(), player.getY() + yOffset, player.getZ());
        pose.scale(scale * 0.05f, scale * 0.05f, scale * 0.05f);
        pose.mulPose(Axis.YP.rotationDegrees(90.0f + time));

        ResourceLocation sigil = IgnisSoulFires.cataclysmId("textures/entity/soul_flame_strike_sigil.png");

        // The quad is drawn straight from the frame's buffer source, without the glint wrapper
        // that the entity hook uses.
        VertexConsumer builder = source.getBuffer(RenderType.entityTranslucentEmissive(sigil));
        PoseStack.Pose last = pose.last();
        ClientEvent.drawVertex(last, builder, -1, 0, -1, 0, 0, 1, 0, 1, 240);
        ClientEvent.drawVertex(last, builder, -1, 0, 1, 0.0F, 1, 1, 0, 1, 240);
        ClientEvent.drawVertex(last, builder, 1, 0, 1, 1, 1, 1, 0, 1, 240);
        ClientEvent.drawVertex(last, builder, 1, 0, -1, 1, 0, 1, 0, 1, 240);
        pose.popPose();
    }

    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null) return;

        // Fog changes apply only when ISUtils.isWearingHelmet is true and the player's eyes are in
        // lava.
        if (!ISUtils.isWearingHelmet(player)) return;
        if (!player.isEyeInFluidType(NeoForgeMod.LAVA_TYPE.value())) return;

        // Canceling the event makes the renderer use these distances instead of vanilla lava fog,
        // opening the view to 0.5–64 blocks.
        event.setNearPlaneDistance(0.5f);
        event.setFarPlaneDistance(64.0f);
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onFogColor(ViewportEvent.ComputeFogColor event) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null) return;

        if (!ISUtils.isWearingHelmet(player)) return;
        if (!player.isEyeInFluidType(NeoForgeMod.LAVA_TYPE.value())) return;

        // Under the same conditions, the lava fog colour is replaced with RGB 0.9, 0.45, 0.15.
        event.setRed(0.9f);
        event.setGreen(0.45f);
        event.setBlue(0.15f);
    }
}
