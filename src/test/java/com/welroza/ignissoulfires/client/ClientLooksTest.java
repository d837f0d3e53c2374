/*
 * Drives the client renderers and client event handlers up to their draw and event calls, then
 * checks what reaches the buffers. It covers thrown tools and the bulwark wall, the item stack
 * renderer, armour models, the souled grips in third and first person, the incinerator sigil and
 * dual immolator pose, and lava fog under a fire-immune helmet. Host.boot runs once for the whole
 * class. Each test gets its own fresh LocalPlayer from Host.clientPlayer, installed as Minecraft's
 * player, while the loaded mod and registries are shared.
 */
package com.welroza.ignissoulfires.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.L_Ender.cataclysm.client.event.EventPosePlayerHand;
import com.github.L_Ender.cataclysm.client.model.armor.Ignitium_Armor_Model;
import com.github.L_Ender.cataclysm.client.model.armor.Ignitium_Elytra_chestplate_Model;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.welroza.ignissoulfires.Host;
import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.content.entity.bulwark.BulwarkOfTheSoulFlameWall;
import com.welroza.ignissoulfires.content.entity.thrown.AbstractThrownWeapon;
import com.welroza.ignissoulfires.content.entity.thrown.souled.SouledIgnitiumAxeThrown;
import com.welroza.ignissoulfires.client.render.SouledGripsRenderer;
import com.welroza.ignissoulfires.client.render.item.ISItemStackRenderer;
import com.welroza.ignissoulfires.registries.ISEntities;
import com.welroza.ignissoulfires.registries.ISItems;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.client.event.RenderArmEvent;
import net.neoforged.neoforge.client.event.RenderLivingEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotTypePreset;

/** Job 28: the renderers and client reactions, run to their draw calls on the stand-in renderer. */
class ClientLooksTest {

    @BeforeAll
    static void boot() {
        Host.boot();
    }

    /**
     * Draws the entity through the renderer the dispatcher picks, with zero yaw and partial tick
     * and the renderer's own packed light, into a fresh buffer source. It returns the buffers
     * keyed by render type. pose.clear() must be true afterwards, which holds only if the renderer
     * popped every pose it pushed.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Entity> Map<RenderType, BufferBuilder> render(T entity) {
        EntityRenderer<T> renderer = (EntityRenderer<T>) Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(entity);
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        PoseStack pose = new PoseStack();
        renderer.render(entity, 0.0F, 0.0F, pose, buffers, renderer.getPackedLightCoords(entity));
        assertTrue(pose.clear());
        return buffers.buffers();
    }

    /**
     * Asks the same dispatcher-chosen renderer for the texture it would bind, without drawing
     * anything.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Entity> ResourceLocation texture(T entity) {
        return ((EntityRenderer<T>) Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(entity)).getTextureLocation(entity);
    }

    @Test
    void thrownToolAndWallRenderersDrawTheirItemAndModelFullyLit() {
        LocalPlayer player = Host.clientPlayer(ISItems.SOULED_IGNITIUM_AXE.get());
        AbstractThrownWeapon axe = new SouledIgnitiumAxeThrown(player.level(), player, player.getMainHandItem());
        // The item renderer records every stack it draws. The count before and after shows the axe
        // renderer drew exactly one item, and the recorded entry must be the axe's own stack
        // object.
        int before = Minecraft.getInstance().getItemRenderer().getRendered().size();
        render(axe);
        assertEquals(before + 1, Minecraft.getInstance().getItemRenderer().getRendered().size());
        assertSame(axe.getStack(), Minecraft.getInstance().getItemRenderer().getRendered().get(before));
        assertEquals(IgnisSoulFires.id("textures/item/souled_ignitium_axe.png"), texture(axe));

        // A pickaxe made from its entity type alone, with no owner or held stack, must still map
        // to its item texture.
        AbstractThrownWeapon pickaxe = (AbstractThrownWeapon) ISEntities.SOULED_IGNITIUM_PICKAXE.get().create(player.level());
        assertEquals(IgnisSoulFires.id("textures/item/souled_ignitium_pickaxe.png"), texture(pickaxe));

        BulwarkOfTheSoulFlameWall wall = new BulwarkOfTheSoulFlameWall(player.level(), player, new ItemStack(ISItems.BULWARK_OF_THE_SOUL_FLAME.get()), Direction.EAST);
        Map<RenderType, BufferBuilder> drawn = render(wall);
        // The wall draws into the armour cutout no-cull layer of the bulwark texture, and exactly
        // one entry lands in that buffer.
        assertEquals(1, drawn.get(RenderType.armorCutoutNoCull(IgnisSoulFires.id("textures/item/bulwark_of_the_soul_flame.png"))).vertices().size());
        // 15 << 4 | 15 << 20 packs block light 15 and sky light 15: 240 | 15728640 = 15728880.
        // That is full brightness, whatever light surrounds the wall.
        assertEquals(15 << 4 | 15 << 20, Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(wall).getPackedLightCoords(wall));
    }

    @Test
    void itemStackRendererDrawsTheGauntletWithItsGlowLayer() {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        // 15728880 is the same full-bright packed light.
        ISItemStackRenderer.INSTANCE.get().renderByItem(new ItemStack(ISItems.SOULED_GAUNTLET_OF_BULWARK.get()), ItemDisplayContext.GUI,
                new PoseStack(), buffers, 15728880, OverlayTexture.NO_OVERLAY);
        // Two buffers are expected: the gauntlet's cutout texture layer plus one more for its glow
        // layer.
        assertEquals(2, buffers.buffers().size());
        assertTrue(buffers.buffers().containsKey(RenderType.entityCutoutNoCull(IgnisSoulFires.id("textures/item/souled_gauntlet_of_bulwark.png"))));
    }

    @Test
    void armourModelIsChosenPerItemAndSlot() {
        // The player holds nothing and serves only as the wearer. The model is chosen from the
        // item and slot: Cataclysm's armour model for leggings, and its elytra chestplate model
        // for the winged chestplate, instead of the vanilla model passed in.
        LocalPlayer player = Host.clientPlayer(null);
        HumanoidModel<?> original = new HumanoidModel<>(HumanoidModel.createMesh(CubeDeformation.NONE).bakeRoot());
        assertInstanceOf(Ignitium_Armor_Model.class, ISArmorRenderProperties.PROPERTIES.getHumanoidArmorModel(player,
                new ItemStack(ISItems.SOULED_IGNITIUM_LEGGINGS.get()), EquipmentSlot.LEGS, original));
        assertInstanceOf(Ignitium_Elytra_chestplate_Model.class, ISArmorRenderProperties.PROPERTIES.getHumanoidArmorModel(player,
                new ItemStack(ISItems.SOULED_IGNITIUM_ELYTRA_CHESTPLATE.get()), EquipmentSlot.CHEST, original));
    }

    @Test
    void gripsAreDrawnOnTheFirstPersonArmOfTheirSlot() {
        LocalPlayer player = Host.clientPlayer(null);
        // Puts the grips into hands slot 0 of the player's Curios inventory. Slot 0 is even, so
        // the grips belong on the main arm, which is the right arm here, as the assertions below
        // show.
        CuriosApi.getCuriosHelper().getCuriosHandler(player).orElseThrow().getCurios().get(SlotTypePreset.HANDS.getIdentifier())
                .getStacks().setStackInSlot(0, new ItemStack(ISItems.SOULED_BLAZING_GRIPS.get()));
        RenderType grips = RenderType.armorCutoutNoCull(IgnisSoulFires.id("textures/entity/souled_blazing_grips.png"));
        // In third person the glove follows the crouching body's lowered arm.
        ItemStack stack = new ItemStack(ISItems.SOULED_BLAZING_GRIPS.get());
        HumanoidModel<LivingEntity> body = new HumanoidModel<>(HumanoidModel.createMesh(CubeDeformation.NONE).bakeRoot());
        // Lowers the body's right arm pivot to 5.2 model units. The third-person render copies
        // this onto the grips model through copyPropertiesTo.
        body.rightArm.y = 5.2F;
        RenderLayerParent<LivingEntity, HumanoidModel<LivingEntity>> parent = () -> body;
        MultiBufferSource.BufferSource third = new MultiBufferSource.BufferSource();
        // Slot index 0 in the SlotContext selects the main arm.
        SouledGripsRenderer.getGloveRenderer(stack).render(stack, new SlotContext("hands", player, 0, false, true), new PoseStack(), parent, third,
                15728880, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        // Model units are sixteenths of a block, so the first vertex sits at 5.2 / 16 = 0.325.
        // This shows the glove followed the copied arm pose.
        assertEquals(5.2F / 16.0F, third.buffers().get(grips).vertices().get(0).y, 1.0E-6);

        // The first-person arm hangs at its rest position again.
        MultiBufferSource.BufferSource right = new MultiBufferSource.BufferSource();
        // The first-person draw goes through renderFirstPersonArm, which resets the arm part to
        // its baked pose. The 5.2 left over from the third-person draw is undone, so y comes back
        // to 0.
        NeoForge.EVENT_BUS.post(new RenderArmEvent(new PoseStack(), right, 15728880, player, HumanoidArm.RIGHT));
        assertEquals(1, right.buffers().get(grips).vertices().size());
        assertEquals(0.0F, right.buffers().get(grips).vertices().get(0).y);

        MultiBufferSource.BufferSource left = new MultiBufferSource.BufferSource();
        NeoForge.EVENT_BUS.post(new RenderArmEvent(new PoseStack(), left, 15728880, player, HumanoidArm.LEFT));
        // Slot 0 maps only to the main arm, so nothing is drawn for the left arm and no buffer is
        // even opened.
        assertTrue(left.buffers().isEmpty());
    }

    @Test
    void chargingIncineratorDrawsTheSigilAndDualImmolatorsRaiseTheOffArm() {
        LocalPlayer player = Host.clientPlayer(ISItems.THE_SOULED_INCINERATOR.get());
        player.startUsingItem(InteractionHand.MAIN_HAND);
        // Twenty ticks of use charge the incinerator before the living render event fires.
        Host.tick(player, 20);
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        NeoForge.EVENT_BUS.post(new RenderLivingEvent.Pre(player, 0.0F, new PoseStack(), buffers, 15728880));
        // getBuffer on the sigil's render type returns the buffer the handler filled. Its four
        // vertices form one quad.
        BufferBuilder sigil = buffers.getBuffer(RenderType.entityTranslucentEmissive(IgnisSoulFires.cataclysmId("textures/entity/soul_flame_strike_sigil.png")));
        assertEquals(4, sigil.vertices().size());
        // The first corner's horizontal distance from the origin must be sqrt(2), about 1.4142,
        // within 1e-4.
        assertEquals(Math.sqrt(2.0), Math.hypot(sigil.vertices().get(0).x, sigil.vertices().get(0).z), 1.0E-4);

        LocalPlayer dual = Host.clientPlayer(ISItems.THE_SOULED_IMMOLATOR.get());
        dual.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ISItems.THE_SOULED_IMMOLATOR.get()));
        // Both hands hold an immolator while the main hand is in use.
        dual.startUsingItem(InteractionHand.MAIN_HAND);
        HumanoidModel<?> model = new HumanoidModel<>(HumanoidModel.createMesh(CubeDeformation.NONE).bakeRoot());
        // Through Cataclysm's hand-pose event, the off (left) arm is raised to xRot -π, turned
        // half a circle from hanging down. The right arm keeps its rest rotation of 0.
        NeoForge.EVENT_BUS.post(new EventPosePlayerHand(dual, model));
        assertEquals(-Math.PI, model.leftArm.xRot, 1.0E-6);
        assertEquals(0.0F, model.rightArm.xRot);
    }

    @Test
    void lavaFogClearsWithAFireImmuneHelmet() {
        LocalPlayer player = Host.clientPlayer(null);
        // Places lava in the client level. With no helmet, the fog event keeps the far plane of
        // 1.0 it was posted with.
        player.level().setBlock(new BlockPos(0, 1, 0), Blocks.LAVA.defaultBlockState(), 3);
        ViewportEvent.RenderFog bare = NeoForge.EVENT_BUS.post(new ViewportEvent.RenderFog(0.25F, 1.0F));
        assertEquals(1.0F, bare.getFarPlaneDistance());

        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ISItems.SOULED_IGNITIUM_HELMET.get()));
        // With the souled helmet, the handler cancels the event and sets its own distance, pushing
        // the far plane from 1 to 64.
        ViewportEvent.RenderFog fog = NeoForge.EVENT_BUS.post(new ViewportEvent.RenderFog(0.25F, 1.0F));
        assertTrue(fog.isCanceled());
        assertEquals(64.0F, fog.getFarPlaneDistance());
        // The fog colour's green goes from the posted 0.1 to 0.45.
        ViewportEvent.ComputeFogColor color = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeFogColor(0.6F, 0.1F, 0.0F));
        assertEquals(0.45F, color.getGreen());
        // The fog handlers must leave Minecraft's player unchanged.
        assertSame(player, Minecraft.getInstance().player);
    }
}
