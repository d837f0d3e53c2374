/*
 * A single-stack, epic, fire-resistant melee weapon whose right-click is a held, charged use. use
 * starts the charge. While it is held, onUseTick runs each tick, and releaseUsing runs when it is
 * let go, all three handing their work to SouledIncineratorAttackHandler. The rest of the class
 * sets fixed item traits: main-hand attributes, the bow pose, shield disabling and enchantability.
 * The class also supplies a tooltip and a custom client renderer.
 */
package com.welroza.ignissoulfires.registries.items;

import com.github.L_Ender.cataclysm.items.RangeTool;
import com.welroza.ignissoulfires.registries.items.logic.SouledIncineratorAttackHandler;
import com.welroza.ignissoulfires.registries.items.render.SouledIncineratorRenderer;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

public class The_Souled_Incinerator extends Item implements RangeTool {

    public The_Souled_Incinerator() {
        // These modifiers apply only in the main hand. Added to the player's base values, they
        // give 20 attack damage (1 + 19), 1.3 attacks per second (4 - 2.7) and a 5-block entity
        // reach (3 + 2).
        super(new Item.Properties().stacksTo(1)
                .rarity(Rarity.EPIC)
                .fireResistant()
                .attributes(ItemAttributeModifiers.builder()
                        .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, 19, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                        .add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, -2.7D, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                        .add(Attributes.ENTITY_INTERACTION_RANGE, new AttributeModifier(BASE_ENTITY_INTERACTION_RANGE_ID, 2.0D, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                        .build()));
    }
//#region Item Extensions
    @Override
    public @NotNull UseAnim getUseAnimation(@NotNull ItemStack stack) {
        // The BOW animation shows the drawing-a-bow arm pose while the charge is held.
        return UseAnim.BOW;
    }
    
    @Override
    public int getUseDuration(@NotNull ItemStack stack, @NotNull LivingEntity living) {
        // 72000 ticks is an hour at 20 ticks per second, so in practice the use only ends when the
        // player lets go.
        return 72000;
    }

    /**
     * Answers false for every block; the game checks this before letting a held item strike a
     * block.
     */
    public boolean canAttackBlock(BlockState state, Level world, BlockPos pos, Player player) {
        return false;
    }
    
    @Override
    public void releaseUsing(@NotNull ItemStack stack, @NotNull Level level, @NotNull LivingEntity living, int inUseTicks) {
        // The tick count is the remaining use duration, counted down from 72000, so after holding
        // for 20 ticks it is 71980.
        SouledIncineratorAttackHandler.handleRelease(level, living, stack, inUseTicks);
    }
    
    @Override
    public void onUseTick(@NotNull Level level, @NotNull LivingEntity living, @NotNull ItemStack stack, int inUseTicks) {
        // Runs on every tick of the hold with the same countdown value, but without the stack.
        SouledIncineratorAttackHandler.handleTick(level, living, inUseTicks);
    }
//#endregion
//#region Item Behaviour
    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand hand) {
        // The handler decides whether the hold starts and what result is returned to the game.
        return SouledIncineratorAttackHandler.handleUse(level, player, hand);
    }

    @Override
    public boolean canDisableShield(@NotNull ItemStack stack, @NotNull ItemStack shield, @NotNull LivingEntity wielder, @NotNull LivingEntity entity) {
        // Returns true for every shield and wielder, so a hit can disable a blocking shield the
        // way an axe does.
        return true;
    }

    @Override
    public boolean isEnchantable(@NotNull ItemStack stack) {
        return true;
    }

    @Override
    public int getEnchantmentValue() {
        // The enchanting-table weight: higher values give better enchantment offers.
        return 16;
    }
//#endregion
//#region tooltip
    @Override
    public void appendHoverText(@NotNull ItemStack stack, Item.@NotNull TooltipContext ctx, List<Component> tooltip, @NotNull TooltipFlag flags) {
        // The tooltip reuses three description keys from cataclysm's incinerator, then adds a
        // blank spacer line and three keys of this mod's own.
        tooltip.add(Component.translatable("item.cataclysm.incinerator.desc").withStyle(ChatFormatting.DARK_GREEN));
        tooltip.add(Component.translatable("item.cataclysm.incinerator2.desc").withStyle(ChatFormatting.DARK_GREEN));
        tooltip.add(Component.translatable("item.cataclysm.incinerator3.desc").withStyle(ChatFormatting.DARK_GREEN));
        tooltip.add(Component.literal(" "));
        tooltip.add(Component.translatable("tooltip.ignissoulfires.incinerator.desc").withStyle(ChatFormatting.DARK_GREEN));
        tooltip.add(Component.translatable("tooltip.ignissoulfires.incinerator.desc2").withStyle(ChatFormatting.DARK_GREEN));
        tooltip.add(Component.translatable("tooltip.ignissoulfires.incinerator.desc3").withStyle(ChatFormatting.DARK_GREEN));
    }
//#endregion
//#region Model Initialisation
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // The renderer is built once per extensions instance, so every frame reuses the same
        // object instead of creating a new one.
        consumer.accept(new IClientItemExtensions() {
            final SouledIncineratorRenderer renderer = new SouledIncineratorRenderer();
            @Override
            public @NotNull BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return renderer;
            }
        });
    }
//#endregion
}
