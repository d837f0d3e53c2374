/*
 * Defines an unbreakable, fire-resistant, single-stack axe that can also be charged and thrown.
 * Using it on a block first tries a single-block strip, scrape or wax-off conversion when the
 * stack's tool-action component is enabled, and otherwise falls back to the normal axe behaviour.
 * Using it otherwise starts a hold. Releasing after at least ten ticks spawns a thrown axe entity
 * on the server and removes the stack unless the player has infinite materials. The tooltip shows
 * different lines depending on whether Shift or Control is held.
 */
package com.welroza.ignissoulfires.content.item.tools.ignitium;

import com.welroza.ignissoulfires.client.util.ClientAccess;
import com.welroza.ignissoulfires.content.config.common.ISValues;
import com.welroza.ignissoulfires.content.entity.thrown.ignitium.IgnitiumAxeThrown;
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
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.ItemAbilities;

import org.jetbrains.annotations.NotNull;

public class IgnitiumAxe extends AxeItem implements AreaActionTool {
    public IgnitiumAxe() {
        // Attack damage and speed come from config values, while the other properties are fixed
        // here.
        super(IgnitiumTier.INSTANCE, new ISProperties()
                .unbreakable()
                .stackSingle()
                .rarity(Rarity.EPIC)
                .fireResistant()
                .attributes(ISItemAttributes.builder()
                        .attack(ISValues.IgnitiumAxe.attackDamage, ISValues.IgnitiumAxe.attackSpeed)
                        .build())
        );
    }

    @Override
    public @NotNull InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        // Without a player there is no hand slot to damage, so vanilla handling takes over.
        if (player == null) return super.useOn(context);

        Level level = context.getLevel();
        BlockPos clickedPos = context.getClickedPos();
        ItemStack stack = context.getItemInHand();

        // Right Click actions
        if (ToolActionComponent.isEnabled(stack) && tryAreaAction(level, clickedPos, context)) {
            // A successful conversion requests one point of damage against the slot of the hand
            // that was used.
            stack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(context.getHand()));
            // Gives SUCCESS on the client and CONSUME on the server.
            return InteractionResult.sidedSuccess(level.isClientSide);
        }

        // Otherwise fall back to the default axe behaviour
        return super.useOn(context);
    }

    @Override
    public boolean tryAreaAction(Level level, BlockPos clickedPos, UseOnContext ctx) {
        // The ORs short-circuit: strip is tried first, then scrape, then wax removal, so at most
        // one conversion happens per click. Strip passes 0, so no level event fires for it.
        return ToolUseAction.apply(level, clickedPos, ctx, ItemAbilities.AXE_STRIP, SoundEvents.AXE_STRIP, 0)
                || ToolUseAction.apply(level, clickedPos, ctx, ItemAbilities.AXE_SCRAPE, SoundEvents.AXE_SCRAPE, 3005)
                || ToolUseAction.apply(level, clickedPos, ctx, ItemAbilities.AXE_WAX_OFF, SoundEvents.AXE_WAX_OFF, 3004);
    }

    /**
     * Stop using this item
     */
    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity user, int remainingUseDuration) {
        if (!(user instanceof Player player)) return;

        // Ticks held so far. With a use duration of 72000, a release at 71985 remaining gives 15
        // ticks, which is enough to throw. Anything under 10 returns silently and the axe stays in
        // hand.
        int chargeTick = this.getUseDuration(stack, user) - remainingUseDuration;
        if (chargeTick < 10) return;

        // Only the server creates the entity. The sound, stat and inventory removal below run on
        // both sides.
        if (!level.isClientSide) {
            IgnitiumAxeThrown axe = new IgnitiumAxeThrown(level, player, stack);
            // Launched along the player's pitch and yaw at speed 3.0, with no extra roll and no
            // spread.
            axe.shootFromRotation(player, player.getXRot(), player.getYRot(), 0f, 3.0F, 0f);

            if (player.hasInfiniteMaterials()) {
                // These players keep their stack below, so the thrown axe is marked so that only
                // creative players can pick it up.
                axe.pickup = AbstractArrow.Pickup.CREATIVE_ONLY;
            }

            level.addFreshEntity(axe);
        }

        // The null player sends the sound to everyone nearby, including the thrower.
        level.playSound(null, player, SoundEvents.TRIDENT_THROW.value(), SoundSource.PLAYERS, 1f, 1f);
        player.awardStat(Stats.ITEM_USED.get(this));

        if (!player.hasInfiniteMaterials()) {
            // Removes the thrown stack from the inventory. Players with infinite materials keep
            // theirs.
            player.getInventory().removeItem(stack);
        }
    }

    /**
     * Start using this item
     */
    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Begins the hold that releaseUsing later measures. Consume reports the use as handled
        // without changing the stack.
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(player.getItemInHand(hand));
    }

    /**
     * @return Eternal
     */
    @Override
    public int getUseDuration(@NotNull ItemStack stack, @NotNull LivingEntity user) {
        // 72000 ticks is one hour at 20 ticks per second, so in practice the hold lasts until the
        // player releases.
        return 72000;
    }

    /**
     * @return Throw animation
     */
    @Override
    public @NotNull UseAnim getUseAnimation(@NotNull ItemStack stack) {
        return UseAnim.SPEAR;
    }

    /*
     * Hover Text
     */

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        super.appendHoverText(stack, context, tooltip, flag);

        boolean shift = ClientAccess.isShiftDown();
        boolean control = ClientAccess.isControlDown();
        boolean toolAction = ToolActionComponent.isEnabled(stack);
        boolean toolReturn = ToolReturnComponent.isEnabled(stack);

        // With neither key held, only the two hint lines appear. Holding both keys shows the
        // controls block followed by the state block.
        if (!control && !shift) {
            tooltip.add(Component.translatable("tooltip.ignissoulfires.see_information").withStyle(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.translatable("tooltip.ignissoulfires.see_details").withStyle(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.empty());
        }

        if (control) {
            tooltip.add(Component.translatable("tooltip.ignissoulfires.controls.cycle").withStyle(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.empty());
            // Each control line embeds the bound key's name in gray inside dark-gray text.
            tooltip.add(Component.translatable("tooltip.ignissoulfires.control.distance_actions", ClientAccess.key(ClientAccess.Key.TOGGLE_ACTION).copy().withStyle(ChatFormatting.GRAY)).withStyle(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.translatable("tooltip.ignissoulfires.control.tool_return", ClientAccess.key(ClientAccess.Key.TOGGLE_TOOL_RETURN).copy().withStyle(ChatFormatting.GRAY)).withStyle(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.translatable("tooltip.ignissoulfires.throw_tool").withStyle(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.translatable("tooltip.ignissoulfires.see_status", ClientAccess.key(ClientAccess.Key.TOOL_STATUS_OVERLAY).copy().withStyle(ChatFormatting.GRAY)).withStyle(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.empty());
        }

        if (shift) {
            // Shows whether the return and distance-action toggles stored on the stack are on or
            // off.
            tooltip.add(ISTooltip.state(toolReturn, "tooltip.ignissoulfires.state.tool_return"));
            tooltip.add(ISTooltip.state(toolAction, "tooltip.ignissoulfires.state.distance_actions"));
            tooltip.add(Component.translatable("tooltip.ignissoulfires.axe.mode_ignitium_desc"));
        }
    }
}
