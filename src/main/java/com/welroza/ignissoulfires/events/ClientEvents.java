/*
 * Client-only handlers that set up the mod's visuals and draw two effects. At setup they register
 * the grips curio renderer and the model layers for the armor, elytra chestplate and grips. They
 * also make the smithing template fire resistant and stackable to 64. Before a living entity
 * renders while it uses the souled incinerator, a growing, spinning sigil quad is drawn at its
 * feet. When a first-person arm renders, the hands curio slots for that arm are searched for a
 * glove that has its own renderer. The handlers share no state, and each reads what it needs from
 * its event.
 */
package com.welroza.ignissoulfires.events;

import com.github.L_Ender.cataclysm.client.event.ClientEvent;
import com.mojang.math.Axis;
import com.welroza.ignissoulfires.registries.items.ItemsRegistry;
import com.welroza.ignissoulfires.registries.items.models.Souled_Blazing_Grips_Model;
import com.welroza.ignissoulfires.registries.items.models.Souled_Ignitium_Armor_Model;
import com.welroza.ignissoulfires.registries.items.models.Souled_Ignitium_Elytra_chestplate_Model;
import com.welroza.ignissoulfires.registries.items.render.ISModelLayers;
import com.welroza.ignissoulfires.registries.items.render.SouledGripsRenderer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.Unit;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RenderArmEvent;
import net.neoforged.neoforge.client.event.RenderLivingEvent;
import net.neoforged.neoforge.event.ModifyDefaultComponentsEvent;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotTypePreset;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/**
 * With value Dist.CLIENT, the handlers are only registered on the physical client, so the render
 * classes they reference are not loaded on a dedicated server.
 */
@EventBusSubscriber(modid = "ignissoulfires", value = Dist.CLIENT)
public class ClientEvents {

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Links the grips item to a renderer factory, so Curios draws the item whenever it is worn
        // in a curio slot.
        CuriosRendererRegistry.register(ItemsRegistry.SOULED_BLAZING_GRIPS.get(), SouledGripsRenderer::new);
    }

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Each CubeDeformation inflates every cube by its amount, so the armor layer at 0.6 sits
        // outside the legs layer at 0.2, and the elytra chestplate sits between them at 0.5.
        event.registerLayerDefinition(ISModelLayers.SOULED_IGNITIUM_ARMOR, () -> Souled_Ignitium_Armor_Model.createArmorLayer(new CubeDeformation(0.6F)));
        event.registerLayerDefinition(ISModelLayers.SOULED_IGNITIUM_ELYTRA, () -> Souled_Ignitium_Elytra_chestplate_Model.createArmorLayer(new CubeDeformation(0.5F)));
        event.registerLayerDefinition(ISModelLayers.SOULED_IGNITIUM_ARMOR_LEGS, () -> Souled_Ignitium_Armor_Model.createArmorLayer(new CubeDeformation(0.2F)));
        // The slim layer passes true and the regular layer passes false, so both arm widths have a
        // grips model; neither is inflated.
        event.registerLayerDefinition(ISModelLayers.BLAZING_GRIPS_MODEL, () -> Souled_Blazing_Grips_Model.createLayer(false, new CubeDeformation(0.0F)));
        event.registerLayerDefinition(ISModelLayers.BLAZING_GRIPS_SLIM_MODEL, () -> Souled_Blazing_Grips_Model.createLayer(true, new CubeDeformation(0.0F)));
    }

    @SubscribeEvent
    public static void modifySmithingTemplateProps (ModifyDefaultComponentsEvent event) {
        // These defaults apply to every stack of the template: the FIRE_RESISTANT marker keeps a
        // dropped template from burning, and the stack limit is raised to 64.
        event.modify(ItemsRegistry.SOULED_IGNITIUM_UPGRADE_SMITHING_TEMPLATE.get(),
                builder -> builder
                        .set(DataComponents.FIRE_RESISTANT, Unit.INSTANCE)
                        .set(DataComponents.MAX_STACK_SIZE, 64)
        );
    }

    @SubscribeEvent
    public static void onPreRenderEntity(RenderLivingEvent.Pre<? extends LivingEntity, ? extends EntityModel<? extends LivingEntity>> event) {
        var player = event.getEntity();
        // The entity may be any living entity, not only a player; the sigil is drawn only while it
        // is actively using the incinerator.
        var usingSouledIncinerator = player.isUsingItem() && player.getUseItem().is(ItemsRegistry.THE_SOULED_INCINERATOR.get());
        if (!usingSouledIncinerator) return;

        var ticks = player.getTicksUsingItem();
        var time = player.tickCount + event.getPartialTick();

        var pose = event.getPoseStack();
        // The clamp makes the sigil grow over the first 60 ticks and then hold its size.
        // Multiplied by 0.05, the scale runs from 0.05 to 3.0, so at 20 ticks the quad spans 2
        // blocks and from 60 ticks on it spans 6 blocks.
        float scale = Mth.clamp(ticks, 1f, 60f);

        // The push and the matching pop keep the translate, scale and rotation away from the
        // entity's own render, which uses this same pose stack after this event.
        pose.pushPose();

        // A crouching entity gets the quad raised 0.14 blocks (5 * 0.028); otherwise a small 0.001
        // lift keeps it off the exact plane of the feet.
        float yOff = player.isCrouching() ? (float) (5*0.028F) : 0.001F;
        pose.translate(0.0F, yOff, 0.0F);

        pose.scale(scale * 0.05f, scale * 0.05f, scale * 0.05f);

        // Time includes the partial tick, so the sigil turns one degree per tick and moves
        // smoothly between ticks.
        pose.mulPose(Axis.YP.rotationDegrees(90.0F + time));

        var sigil = ResourceLocation.fromNamespaceAndPath("cataclysm", "textures/entity/soul_flame_strike_sigil.png");
        // Passing true adds the enchantment glint on top of the translucent, emissive sigil
        // texture.
        var builder = ItemRenderer.getArmorFoilBuffer(event.getMultiBufferSource(), RenderType.entityTranslucentEmissive(sigil), true);

        var last = pose.last();
        // 15 * 16 = 240 is the packed light value for block light 15, which renders the quad at
        // full brightness.
        int light = 15 * 16;

        // These are the four corners of a flat 2x2 quad at y = 0, walked in order around its edge.
        // Each corner is paired with a 0-or-1 texture corner, so the whole sigil image spans the
        // quad.
        ClientEvent.drawVertex(last, builder, -1, 0, -1, 0, 0, 1, 0, 1, light);
        ClientEvent.drawVertex(last, builder, -1, 0,  1, 0, 1, 1, 0, 1, light);
        ClientEvent.drawVertex(last, builder,  1, 0,  1, 1, 1, 1, 0, 1, light);
        ClientEvent.drawVertex(last, builder,  1, 0, -1, 1, 0, 1, 0, 1, light);

        pose.popPose();
    }

    @SubscribeEvent
    public static void onRenderArm(RenderArmEvent event){
        // An arm that matches the player's main arm is treated as the main hand; any other arm is
        // treated as the off hand.
        var hand = event.getArm() == event.getPlayer().getMainArm() ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
        CuriosApi.getCuriosHelper().getCuriosHandler(event.getPlayer()).ifPresent(handler -> {
            // This is null when the player has no hands slot type, and in that case nothing is
            // drawn.
            ICurioStacksHandler stacksHandler = handler.getCurios().get(SlotTypePreset.HANDS.getIdentifier());
            if (stacksHandler==null) {
                return;
            }
            IDynamicStackHandler stacks = stacksHandler.getStacks();
            IDynamicStackHandler cosmeticStacks = stacksHandler.getCosmeticStacks();
            // Main-hand glove slots take the even indices and off-hand slots take the odd ones.
            // For example, with 4 slots the main arm checks 0 and 2 and the off arm checks 1 and
            // 3.
            for (int i = hand==InteractionHand.MAIN_HAND ? 0 : 1; i < stacks.getSlots(); i+=2) {
                ItemStack stack = cosmeticStacks.getStackInSlot(i);
                // A cosmetic stack wins. The real stack is used only when the cosmetic slot is
                // empty and that slot's render toggle is on.
                if(stack.isEmpty() && stacksHandler.getRenders().get(i)) {
                    stack = stacks.getStackInSlot(i);
                }
                // A null renderer means the stack is not a glove this renderer handles, and empty
                // stacks included, so the slot is skipped.
                SouledGripsRenderer renderer = SouledGripsRenderer.getGloveRenderer(stack);
                if (renderer != null) {
                    // hasFoil is passed so that enchanted grips also shimmer in first person.
                    renderer.renderFirstPersonArm(event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight(), event.getPlayer(), event.getArm(), stack.hasFoil());
                }
            }
        });
    }
}
