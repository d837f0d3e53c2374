/*
 * Makes a shovel that, with its stack's action flag on, tries flattening and then dousing through
 * ToolUseAction before plain shovel use, and that can be charged and thrown. useOn gates the area
 * attempt and charges durability when it succeeds, while tryAreaAction chains the two private
 * attempts. Releasing after at least ten ticks of charge spawns an IgnitiumShovelThrown on the
 * server, plays the throw sound, counts the stat and removes the stack unless the player has
 * infinite materials. The tooltip reads modifiers and key names through ClientAccess.
 */
package com.welroza.ignissoulfires.content.item.tools.ignitium;

import com.welroza.ignissoulfires.client.util.ClientAccess;
import com.welroza.ignissoulfires.content.config.common.ISValues;
import com.welroza.ignissoulfires.content.entity.thrown.ignitium.IgnitiumShovelThrown;
import com.welroza.ignissoulfires.content.item.tier.IgnitiumTier;
import com.welroza.ignissoulfires.content.item.tools.behavior.AreaActionTool;
import com.welroza.ignissoulfires.content.item.tools.behavior.ToolUseAction;
import com.welroza.ignissoulfires.content.item.tools.properties.ISItemAttributes;
import com.welroza.ignissoulfires.content.item.tools.properties.ISProperties;
import com.welroza.ignissoulfires.content.util.ISTooltip;
import com.welroza.ignissoulfires.content.util.component.ToolActionComponent;
import com.welroza.ignissoulfires.content.util.component.ToolReturnComponent;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LevelEvent;
import net.neoforged.neoforge.common.ItemAbilities;

import org.jetbrains.annotations.NotNull;

/**
 * Ignitium shovel item; flattens or douses an area when distance actions are enabled,
 * and can be thrown after charging.
 */
public class IgnitiumShovel extends ShovelItem implements AreaActionTool
{
    /**
     * One unbreakable, fire-resistant item per stack; the attack figures come from ISValues.IgnitiumShovel.
     */
    public IgnitiumShovel() {
        super(IgnitiumTier.INSTANCE, new ISProperties()
                .unbreakable()
                .stacksTo(1)
                .rarity(Rarity.EPIC)
                .fireResistant()
                .attributes(ISItemAttributes.builder()
                        .attack(ISValues.IgnitiumShovel.attackDamage, ISValues.IgnitiumShovel.attackSpeed)
                        .build()));
    }
    
    /**
     * ShovelItem's own single-block handling runs when there is no player, when the action flag is
     * off, or when neither flattening nor dousing changed anything.
     */
    @Override
    public @NotNull InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        if (player == null) return super.useOn(context);
        
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        ItemStack stack = context.getItemInHand();

        // Short-circuit order keeps tryAreaAction from running while the flag is off; one
        // durability point is charged only on success, with SUCCESS returned on the client and
        // CONSUME on the server.
        if (ToolActionComponent.isEnabled(stack) && tryAreaAction(level, pos, context)) {
            stack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(context.getHand()));
            return InteractionResult.sidedSuccess(level.isClientSide);
        }

        return super.useOn(context);
    }
    
    @Override
    public boolean tryAreaAction(Level level, BlockPos clickedPos, UseOnContext context) {
        // Flattening is tried first, and dousing only if flattening returned false, so a click
        // counts as at most one of the two. For example, a target with a solid block above skips
        // flattening and goes on to the douse attempt.
        return tryFlatten(level, clickedPos, context) ||
            tryDouse(level, clickedPos, context);
    }

    private boolean tryFlatten(Level level, BlockPos clickedPos, UseOnContext context) {
        // Flattening requires air directly above the clicked block; otherwise this reports false
        // without calling ToolUseAction.
        if (!level.getBlockState(clickedPos.above()).isAir()) return false;
        return ToolUseAction.apply(
            level,
            clickedPos,
            context,
            ItemAbilities.SHOVEL_FLATTEN,
            SoundEvents.SHOVEL_FLATTEN,
            0
        );
    }

    private boolean tryDouse(Level level, BlockPos clickedPos, UseOnContext context) {
        // Passes no sound event and instead the fire-extinguish level event, the reverse of
        // flattening, which passes a sound and 0.
        return ToolUseAction.apply(
            level,
            clickedPos,
            context,
            ItemAbilities.SHOVEL_DOUSE,
            null,
            LevelEvent.SOUND_EXTINGUISH_FIRE
        );
    }

    @Override
    public void releaseUsing(@NotNull ItemStack stack, @NotNull Level level, @NotNull LivingEntity livingEntity, int timeCharged) {
        // Only players can throw the item; other entities simply stop the use action.
        if (!(livingEntity instanceof Player player)) return;

        // timeCharged counts the ticks still left of the 72000-tick use, so this is ticks held; a
        // 10-tick hold gives exactly 10, the smallest value that throws.
        int useDuration = this.getUseDuration(stack, livingEntity) - timeCharged;

        // Minimum charge time required to throw
        if (useDuration < 10) return;

        // Spawning is server-only; what follows this block runs on both sides.
        if (!level.isClientSide) {
            // Create the thrown entity
            IgnitiumShovelThrown thrownFork = new IgnitiumShovelThrown(level, player, stack);

            // Set the throw direction as well as inaccuracy
            thrownFork.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 2.8F, 0.0F);
            // If the player has infinite materials, only creative players can pick up the thrown entity
            if (player.hasInfiniteMaterials()) {
                // Infinite-materials players keep the stack, so their thrown copy is limited to
                // creative pickup; otherwise the pickup setting from the entity's constructor
                // stands.
                thrownFork.pickup = AbstractArrow.Pickup.CREATIVE_ONLY;
            }

            // Add the entity to the world
            level.addFreshEntity(thrownFork);
        }

        // Play throwing sound and increment statistics
        level.playSound(null, player, SoundEvents.TRIDENT_THROW.value(), SoundSource.PLAYERS, 1.0F, 1.0F);
        // The stat is counted for every completed throw, before the stack is removed for players
        // without infinite materials.
        player.awardStat(Stats.ITEM_USED.get(this));
        // Remove the item from the inventory right away.
        if (!player.hasInfiniteMaterials()) player.getInventory().removeItem(stack);
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Any right-click that useOn left unhandled starts the charge; consume keeps the use
        // running until release.
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(player.getItemInHand(hand));
    }

    @Override
    public int getUseDuration(@NotNull ItemStack stack, @NotNull LivingEntity livingEntity) {
        // At twenty ticks a second this is an hour, which keeps the releaseUsing subtraction a
        // count of ticks held.
        return 72000; // Functionally infinite use duration.
    }

    @Override
    public @NotNull UseAnim getUseAnimation(@NotNull ItemStack stack) {
        return UseAnim.SPEAR; // Display the item with the spear pose.
    }
    
    /**
     * With no modifier held, only hints show. Ctrl gives the controls page, and Shift gives the
     * return and action flags and the mode text. Holding both gives the Ctrl page, then the Shift
     * page.
     */
    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext ctx, List<Component> tooltipComponents, TooltipFlag flag) {
        super.appendHoverText(stack, ctx, tooltipComponents, flag);
        
        // Modifier state is read live through ClientAccess each time the tooltip is built.
        boolean shift = ClientAccess.isShiftDown();
        boolean ctrl = ClientAccess.isControlDown();
        boolean actionsOn = ToolActionComponent.isEnabled(stack);
        boolean returnOn = ToolReturnComponent.isEnabled(stack);

        if (!ctrl && !shift) {
            tooltipComponents.add(Component.translatable("tooltip.ignissoulfires.see_information")
                    .withStyle(ChatFormatting.DARK_GRAY));
            tooltipComponents.add(Component.translatable("tooltip.ignissoulfires.see_details")
                    .withStyle(ChatFormatting.DARK_GRAY));
            tooltipComponents.add(Component.empty());
        }

        if (ctrl) {
            tooltipComponents.add(Component.translatable("tooltip.ignissoulfires.controls.cycle")
                    .withStyle(ChatFormatting.DARK_GRAY));
            tooltipComponents.add(Component.empty());

            // Key names are copied before the gray style goes on, leaving the component from
            // ClientAccess.key unstyled.
            tooltipComponents.add(Component.translatable(
                    "tooltip.ignissoulfires.control.distance_actions",
                    ClientAccess.key(ClientAccess.Key.TOGGLE_ACTION).copy().withStyle(ChatFormatting.GRAY)
            ).withStyle(ChatFormatting.DARK_GRAY));

            tooltipComponents.add(Component.translatable(
                    "tooltip.ignissoulfires.control.tool_return",
                    ClientAccess.key(ClientAccess.Key.TOGGLE_TOOL_RETURN).copy().withStyle(ChatFormatting.GRAY)
            ).withStyle(ChatFormatting.DARK_GRAY));

            tooltipComponents.add(Component.translatable("tooltip.ignissoulfires.throw_tool")
                    .withStyle(ChatFormatting.DARK_GRAY));

            tooltipComponents.add(Component.translatable(
                    "tooltip.ignissoulfires.see_status",
                    ClientAccess.key(ClientAccess.Key.TOOL_STATUS_OVERLAY).copy().withStyle(ChatFormatting.GRAY)
            ).withStyle(ChatFormatting.DARK_GRAY));

            tooltipComponents.add(Component.empty());
        }

        if (shift) {
            tooltipComponents.add(ISTooltip.state(returnOn, "tooltip.ignissoulfires.state.tool_return"));
            // ISTooltip.state labels each flag read at the top of the method.
            tooltipComponents.add(ISTooltip.state(actionsOn, "tooltip.ignissoulfires.state.distance_actions"));
            tooltipComponents.add(Component.translatable("tooltip.ignissoulfires.shovel.mode_ignitium_desc"));
        }
    }
}
