/*
 * Makes a throwable shovel that has two modes, chosen by the stack's ToolModeComponent flag. In
 * the boosted mode, mining a block hands the raycast hit face to ToolBreakArea.break3x3. Also in
 * the boosted mode, right-clicking a block runs tryAreaAction through ToolAreaUse.apply3x3, which
 * flattens a block or douses it. In both modes, right-click in the air starts a charge. Releasing
 * after at least 10 ticks spawns a SouledIgnitiumShovelThrown carrying the stack and removes the
 * stack from the inventory. The tooltip reads the mode, return, action and break flags from the
 * stack and shows more detail while Ctrl or Shift is held.
 */
package com.welroza.ignissoulfires.content.item.tools.souled;

import com.welroza.ignissoulfires.client.util.ClientAccess;
import com.welroza.ignissoulfires.content.config.common.ISValues;
import com.welroza.ignissoulfires.content.entity.thrown.souled.SouledIgnitiumShovelThrown;
import com.welroza.ignissoulfires.content.item.rarity.ISRarity;
import com.welroza.ignissoulfires.content.item.tier.SouledIgnitiumTier;
import com.welroza.ignissoulfires.content.item.tools.behavior.AreaActionTool;
import com.welroza.ignissoulfires.content.item.tools.behavior.AreaBreakTool;
import com.welroza.ignissoulfires.content.item.tools.behavior.PlayerRaycastHelper;
import com.welroza.ignissoulfires.content.item.tools.behavior.ToolAreaUse;
import com.welroza.ignissoulfires.content.item.tools.behavior.ToolBreakArea;
import com.welroza.ignissoulfires.content.item.tools.behavior.ToolUseAction;
import com.welroza.ignissoulfires.content.item.tools.properties.ISItemAttributes;
import com.welroza.ignissoulfires.content.item.tools.properties.ISProperties;
import com.welroza.ignissoulfires.content.util.ISTooltip;
import com.welroza.ignissoulfires.content.util.component.ToolActionComponent;
import com.welroza.ignissoulfires.content.util.component.ToolBreakComponent;
import com.welroza.ignissoulfires.content.util.component.ToolModeComponent;
import com.welroza.ignissoulfires.content.util.component.ToolReturnComponent;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ItemAbilities;

import org.jetbrains.annotations.NotNull;

public class SouledIgnitiumShovel extends ShovelItem implements AreaBreakTool, AreaActionTool {

    public SouledIgnitiumShovel() {
        super(SouledIgnitiumTier.INSTANCE, new ISProperties()
                .unbreakable()
                .stackSingle()
                .rarity(ISRarity.SOULED_IGNITIUM_PROXY.getValue())
                .fireResistant()
                .attributes(ISItemAttributes.builder()
                        .attack(ISValues.SouledIgnitiumShovel.attackDamage, ISValues.SouledIgnitiumShovel.attackSpeed)
                        .range(ISValues.SouledIgnitiumShovel.range)
                        .build()));
    }

    @Override
    public List<TagKey<Block>> getMineableTags() {
        return List.of(BlockTags.MINEABLE_WITH_SHOVEL);
    }

    @Override
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        // The vanilla result is kept and always returned, so the area break adds to the normal
        // mining outcome and never changes it.
        boolean result = super.mineBlock(stack, level, state, pos, entity);

        if (entity instanceof Player player) {
            // The client-side return must come before the ServerLevel cast on the area-break call,
            // otherwise the cast would fail on the client.
            if (level.isClientSide) return result;

            if (!ToolModeComponent.isBoosted(stack)) return result;

            // mineBlock is not told which face was mined, so the face is recovered by raycasting
            // from the player; it decides the plane of the area break.
            Direction face = PlayerRaycastHelper.getHitFace(player);
            ToolBreakArea.break3x3((ServerLevel) level, pos, player, face, stack);
        }

        return result;
    }

    @Override
    public @NotNull InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        // Without a player, for example when used by a dispenser, no area logic runs and vanilla
        // single-block behaviour applies.
        if (player == null) return super.useOn(context);

        if (!ToolModeComponent.isBoosted(context.getItemInHand())) {
            return super.useOn(context);
        }

        Level level = context.getLevel();
        BlockPos origin = context.getClickedPos();
        Direction face = context.getClickedFace();

        ItemStack stack = context.getItemInHand();
        // Each position in the area is offered to tryAreaAction; changedAny is true if at least
        // one position changed.
        boolean changedAny = ToolAreaUse.apply3x3(level, origin, player, face, context.getHand(), stack, this::tryAreaAction);
        if (changedAny) {
            // One durability point is charged per use, however many blocks in the area changed.
            stack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(context.getHand()));
            // Returns success on the client and consume on the server; if nothing changed, PASS
            // lets other handlers try.
            return InteractionResult.sidedSuccess(level.isClientSide);
        }

        return InteractionResult.PASS;
    }

    @Override
    public boolean tryAreaAction(Level level, BlockPos pos, UseOnContext context) {
        // The || short-circuits, so a block is only doused when flattening did not apply to it.
        return tryFlatten(level, pos, context)
                || tryDouse(level, pos, context);
    }

    private boolean tryFlatten(Level level, BlockPos pos, UseOnContext context) {
        // Flattening needs air directly above the target; any other block there skips it and
        // leaves douse as the fallback.
        if (!level.getBlockState(pos.above()).isAir()) return false;
        return ToolUseAction.apply(level, pos, context, ItemAbilities.SHOVEL_FLATTEN, SoundEvents.SHOVEL_FLATTEN, 0);
    }

    private boolean tryDouse(Level level, BlockPos pos, UseOnContext context) {
        // Passes no sound and the number 1009 to ToolUseAction.apply, unlike the flatten call,
        // which passes a flatten sound and 0.
        return ToolUseAction.apply(level, pos, context, ItemAbilities.SHOVEL_DOUSE, null, 1009);
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (entity instanceof Player player) {
            // Ticks held so far, found from the fixed 72000-tick duration; releasing at timeLeft
            // 71985 gives a charge of 15, which throws, while 71995 gives 5, which returns without
            // effect.
            int charge = this.getUseDuration(stack, entity) - timeLeft;

            if (charge < 10) return;

            // The projectile is created only on the server; the sound and stat below run on both
            // sides.
            if (!level.isClientSide) {
                SouledIgnitiumShovelThrown shovel = new SouledIgnitiumShovelThrown(level, player, stack);
                shovel.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 2.8F, 0.0F);

                // Creative players keep the item, so pickup is limited to creative mode and
                // collecting the thrown shovel does not add a second copy.
                if (player.hasInfiniteMaterials()) {
                    shovel.pickup = AbstractArrow.Pickup.CREATIVE_ONLY;
                }

                level.addFreshEntity(shovel);
            }

            level.playSound(null, player, SoundEvents.TRIDENT_THROW.value(), SoundSource.PLAYERS, 1.0F, 1.0F);

            player.awardStat(Stats.ITEM_USED.get(this));

            if (!player.hasInfiniteMaterials()) {
                // Remove from the tool slot the thrown item came from (main hand or off hand)
                player.getInventory().removeItem(stack);
            }
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Begin charging (works in both main and off hand)
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(player.getItemInHand(hand));
    }

    @Override
    public int getUseDuration(@NotNull ItemStack stack, @NotNull LivingEntity entity) {
        return 72000; // 1 hour in ticks; effectively infinite while held
    }

    @Override
    public @NotNull UseAnim getUseAnimation(@NotNull ItemStack stack) {
        return UseAnim.SPEAR; // nice pull-back animation similar to trident
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag tooltipFlag) {
        // Lines are added in a fixed order: the hints, the controls (Ctrl), the states (Shift),
        // then both mode lines.
        super.appendHoverText(stack, context, tooltip, tooltipFlag);

        boolean shift = ClientAccess.isShiftDown();
        boolean ctrl = ClientAccess.isControlDown();

        boolean isBoosted = ToolModeComponent.isBoosted(stack);
        boolean returnEnabled = ToolReturnComponent.isEnabled(stack);
        boolean actionsEnabled = ToolActionComponent.isEnabled(stack);
        boolean breakingEnabled = ToolBreakComponent.isEnabled(stack);

        // The hint lines appear only when neither modifier is held; Ctrl and Shift together show
        // both the controls and the state sections.
        if (!ctrl && !shift) {
            tooltip.add(Component.translatable("tooltip.ignissoulfires.see_information").withStyle(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.translatable("tooltip.ignissoulfires.see_details").withStyle(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.empty());
        }

        if (ctrl) {
            tooltip.add(Component.translatable("tooltip.ignissoulfires.controls.cycle").withStyle(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.empty());

            // Each control line embeds the current key binding from ClientAccess, styled gray
            // inside the dark-gray sentence.
            tooltip.add(Component.translatable("tooltip.ignissoulfires.control.tool_mode", ClientAccess.key(ClientAccess.Key.TOGGLE_MODE).copy().withStyle(ChatFormatting.GRAY)).withStyle(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.translatable("tooltip.ignissoulfires.control.distance_actions", ClientAccess.key(ClientAccess.Key.TOGGLE_ACTION).copy().withStyle(ChatFormatting.GRAY)).withStyle(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.translatable("tooltip.ignissoulfires.control.distance_breaking", ClientAccess.key(ClientAccess.Key.TOGGLE_BREAK).copy().withStyle(ChatFormatting.GRAY)).withStyle(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.translatable("tooltip.ignissoulfires.control.tool_return", ClientAccess.key(ClientAccess.Key.TOGGLE_TOOL_RETURN).copy().withStyle(ChatFormatting.GRAY)).withStyle(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.translatable("tooltip.ignissoulfires.throw_tool").withStyle(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.translatable("tooltip.ignissoulfires.see_status", ClientAccess.key(ClientAccess.Key.TOOL_STATUS_OVERLAY).copy().withStyle(ChatFormatting.GRAY)).withStyle(ChatFormatting.DARK_GRAY));

            tooltip.add(Component.empty());
        }

        if (shift) {
            tooltip.add(ISTooltip.state(returnEnabled, "tooltip.ignissoulfires.state.tool_return"));
            tooltip.add(ISTooltip.state(breakingEnabled, "tooltip.ignissoulfires.state.distance_breaking"));
            tooltip.add(ISTooltip.state(actionsEnabled, "tooltip.ignissoulfires.state.distance_actions"));

            tooltip.add(Component.empty());
        }

        // Modes
        tooltip.add(ISTooltip.mode(!isBoosted, false, "tooltip.ignissoulfires.tool.mode_normal"));
        // A mode's description is shown only with Shift and only for the mode that is active; the
        // souled text uses a shovel-specific key.
        if (shift && !isBoosted) {
            tooltip.add(Component.translatable("tooltip.ignissoulfires.tool.mode_normal_desc"));
        }

        tooltip.add(ISTooltip.mode(isBoosted, true, "tooltip.ignissoulfires.tool.mode_souled"));
        if (shift && isBoosted) {
            tooltip.add(Component.translatable("tooltip.ignissoulfires.shovel.mode_souled_desc"));
        }

        tooltip.add(Component.empty());
    }

}
