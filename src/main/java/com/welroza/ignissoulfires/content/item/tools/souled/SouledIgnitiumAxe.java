/*
 * Axe item whose behavior depends on flags kept in components on its own stack, which both the
 * tools and the tooltip read. When a player breaks a block on the server, a log can trigger tree
 * capping if that flag is on; otherwise boosted mode breaks a 3x3 area. In boosted mode,
 * right-clicking a block runs strip, scrape or wax-off over a 3x3 area through tryAreaAction.
 * Holding use for at least 10 ticks and releasing throws a projectile that carries the stack, and
 * the stack leaves the inventory unless the player has infinite materials. The tooltip switches
 * its content on Shift and Ctrl.
 */
package com.welroza.ignissoulfires.content.item.tools.souled;

import com.welroza.ignissoulfires.client.util.ClientAccess;
import com.welroza.ignissoulfires.content.config.common.ISValues;
import com.welroza.ignissoulfires.content.entity.thrown.souled.SouledIgnitiumAxeThrown;
import com.welroza.ignissoulfires.content.item.rarity.ISRarity;
import com.welroza.ignissoulfires.content.item.tier.SouledIgnitiumTier;
import com.welroza.ignissoulfires.content.item.tools.behavior.AreaActionTool;
import com.welroza.ignissoulfires.content.item.tools.behavior.AreaBreakTool;
import com.welroza.ignissoulfires.content.item.tools.behavior.AxeTreeCapBehavior;
import com.welroza.ignissoulfires.content.item.tools.behavior.PlayerRaycastHelper;
import com.welroza.ignissoulfires.content.item.tools.behavior.ToolAreaUse;
import com.welroza.ignissoulfires.content.item.tools.behavior.ToolBreakArea;
import com.welroza.ignissoulfires.content.item.tools.behavior.ToolUseAction;
import com.welroza.ignissoulfires.content.item.tools.properties.ISItemAttributes;
import com.welroza.ignissoulfires.content.item.tools.properties.ISProperties;
import com.welroza.ignissoulfires.content.util.ISTooltip;
import com.welroza.ignissoulfires.content.util.component.AxeTreeCapComponent;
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
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ItemAbilities;

import org.jetbrains.annotations.NotNull;

public class SouledIgnitiumAxe extends AxeItem implements AreaBreakTool, AreaActionTool {

    /**
     * unbreakable and stackSingle are called before rarity because they return ISProperties and
     * the inherited setters do not. Attack damage, speed and range are read from ISValues when the
     * item is constructed, and attack takes them as final totals.
     */
    public SouledIgnitiumAxe() {
        super(
                SouledIgnitiumTier.INSTANCE,
                new ISProperties()
                        .unbreakable()
                        .stackSingle()
                        .rarity(ISRarity.SOULED_IGNITIUM_PROXY.getValue())
                        .fireResistant()
                        .attributes(ISItemAttributes.builder()
                                .attack(
                                        ISValues.SouledIgnitiumAxe.attackDamage,
                                        ISValues.SouledIgnitiumAxe.attackSpeed
                                )
                                .range(ISValues.SouledIgnitiumAxe.range)
                                .build()
                        )
        );
    }

    @Override
    public List<TagKey<Block>> getMineableTags() {
        return List.of(BlockTags.MINEABLE_WITH_AXE);
    }

    /**
     * The vanilla result is returned on every path. The extras run only for a Player on the server
     * side.
     */
    @Override
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        boolean result = super.mineBlock(stack, level, state, pos, entity);

        if (!(entity instanceof Player player)) {
            return result;
        }

        if (level.isClientSide) {
            return result;
        }

        boolean boosted = ToolModeComponent.isBoosted(stack);

        // Tree capping wins over the boosted 3x3 for logs and returns early, so with both active a
        // log never triggers an area break. mineBlock receives no face, so the face is taken from
        // a raycast from the player.
        if (AxeTreeCapComponent.isEnabled(stack) && state.is(BlockTags.LOGS)) {
            Direction face = PlayerRaycastHelper.getBlockHit(player).getDirection();

            AxeTreeCapBehavior.tryTreeCap((ServerLevel) level, pos, state, player, face, stack);

            return result;
        }

        // The instanceof pattern also supplies the ServerLevel that break3x3 needs.
        if (boosted && level instanceof ServerLevel serverLevel) {
            Direction face = PlayerRaycastHelper.getBlockHit(player).getDirection();

            ToolBreakArea.break3x3(serverLevel, pos, player, face, stack);
        }

        return result;
    }

    /**
     * With no player, or outside boosted mode, this falls back to vanilla single-block behavior.
     */
    @Override
    public @NotNull InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();

        if (player == null) {
            return super.useOn(context);
        }

        if (!ToolModeComponent.isBoosted(context.getItemInHand())) {
            return super.useOn(context);
        }

        Level level = context.getLevel();
        BlockPos origin = context.getClickedPos();
        Direction face = context.getClickedFace();
        ItemStack stack = context.getItemInHand();

        // Each block in the 3x3 around the clicked position is passed to tryAreaAction. The result
        // is true if any block changed.
        boolean changedAny = ToolAreaUse.apply3x3(
                level,
                origin,
                player,
                face,
                context.getHand(),
                stack,
                this::tryAreaAction
        );

        // Durability drops by 1 once per use, however many blocks changed; the stack is
        // unbreakable anyway.
        if (changedAny) {
            stack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(context.getHand()));

            // sidedSuccess gives SUCCESS on the client and CONSUME on the server.
            return InteractionResult.sidedSuccess(level.isClientSide);
        }

        // PASS when nothing changed, so other handlers can still act on the click.
        return InteractionResult.PASS;
    }

    /**
     * Short-circuit order means at most one action per block: strip is tried first, then scrape,
     * then wax off only if both fail.
     */
    @Override
    public boolean tryAreaAction(Level level, BlockPos pos, UseOnContext context) {
        return tryStrip(level, pos, context)
                || tryScrape(level, pos, context)
                || tryWaxOff(level, pos, context);
    }

    private boolean tryStrip(Level level, BlockPos pos, UseOnContext context) {
        return ToolUseAction.apply(
                level,
                pos,
                context,
                ItemAbilities.AXE_STRIP,
                SoundEvents.AXE_STRIP,
                0
        );
    }

    private boolean tryScrape(Level level, BlockPos pos, UseOnContext context) {
        return ToolUseAction.apply(
                level,
                pos,
                context,
                ItemAbilities.AXE_SCRAPE,
                SoundEvents.AXE_SCRAPE,
                3005
        );
    }

    private boolean tryWaxOff(Level level, BlockPos pos, UseOnContext context) {
        return ToolUseAction.apply(
                level,
                pos,
                context,
                ItemAbilities.AXE_WAX_OFF,
                SoundEvents.AXE_WAX_OFF,
                3004
        );
    }

    /**
     * Charge is the number of ticks held, taken from the fixed 72000 duration. For example,
     * releasing with timeLeft 71985 gives 15, which throws; anything under 10 does nothing.
     */
    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof Player player)) {
            return;
        }

        int charge = this.getUseDuration(stack, entity) - timeLeft;

        if (charge < 10) {
            return;
        }

        // Only the server creates the projectile. The sound, stat and inventory removal below run
        // on both sides.
        if (!level.isClientSide) {
            SouledIgnitiumAxeThrown axe = new SouledIgnitiumAxeThrown(level, player, stack);
            // No added roll, velocity 3.0, and zero inaccuracy, so the throw goes straight along
            // the player's look direction.
            axe.shootFromRotation(
                    player,
                    player.getXRot(),
                    player.getYRot(),
                    0.0F,
                    3.0F,
                    0.0F
            );
            // A player with infinite materials keeps the stack, so the thrown copy is marked as
            // pickup for creative players only.
            if (player.hasInfiniteMaterials()) {
                axe.pickup = AbstractArrow.Pickup.CREATIVE_ONLY;
            }

            level.addFreshEntity(axe);
        }

        // Passing null as the player makes the sound audible to everyone nearby, including the
        // thrower.
        level.playSound(
                null,
                player,
                SoundEvents.TRIDENT_THROW.value(),
                SoundSource.PLAYERS,
                1.0F,
                1.0F
        );

        player.awardStat(Stats.ITEM_USED.get(this));

        // Runs after the projectile has been given the stack, so the held item leaves the
        // inventory once it is thrown.
        if (!player.hasInfiniteMaterials()) {
            player.getInventory().removeItem(stack);
        }
    }

    /**
     * Use always starts charging, in either hand and whatever is targeted; the throw itself
     * happens in releaseUsing.
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(player.getItemInHand(hand));
    }

    /**
     * A long fixed duration, so the hold lasts until release, and releaseUsing subtracts timeLeft
     * from it.
     */
    @Override
    public int getUseDuration(@NotNull ItemStack stack, @NotNull LivingEntity entity) {
        return 72000;
    }

    @Override
    public @NotNull UseAnim getUseAnimation(@NotNull ItemStack stack) {
        return UseAnim.SPEAR;
    }

    /**
     * Green filled dot when enabled, dark gray hollow dot when not, followed by the translated key
     * in gray.
     */
    private static Component state(
            boolean enabled,
            String key
    ) {
        return (enabled
                ? Component.literal("● ").withStyle(ChatFormatting.GREEN)
                : Component.literal("○ ").withStyle(ChatFormatting.DARK_GRAY)
        ).append(
                Component.translatable(key).withStyle(ChatFormatting.GRAY)
        );
    }

    /**
     * The vanilla lines come first. Shift and Ctrl are independent, so both sections can appear
     * together; with neither held, only the hint lines show.
     */
    @Override
    public void appendHoverText(
            ItemStack stack,
            Item.TooltipContext ctx,
            List<Component> tooltip,
            TooltipFlag flag
    ) {
        super.appendHoverText(
                stack,
                ctx,
                tooltip,
                flag
        );

        // Read from the client's current key state each time the tooltip is built.
        boolean shift = ClientAccess.isShiftDown();
        boolean ctrl = ClientAccess.isControlDown();

        // Every flag comes from the stack's components, so the tooltip shows that exact stack's
        // settings.
        boolean boosted = ToolModeComponent.isBoosted(stack);

        boolean actionsOn = ToolActionComponent.isEnabled(stack);
        boolean returnOn = ToolReturnComponent.isEnabled(stack);
        boolean treeCapOn = AxeTreeCapComponent.isEnabled(stack);
        boolean breakingOn = ToolBreakComponent.isEnabled(stack);

        if (!ctrl && !shift) {
            tooltip.add(Component.translatable("tooltip.ignissoulfires.see_information").withStyle(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.translatable("tooltip.ignissoulfires.see_details").withStyle(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.empty());
        }

        // Each control line inserts the current key binding, copied before being restyled gray.
        if (ctrl) {
            tooltip.add(Component.translatable("tooltip.ignissoulfires.controls.cycle").withStyle(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.empty());
            tooltip.add(Component.translatable(
                    "tooltip.ignissoulfires.control.tool_mode",
                    ClientAccess.key(ClientAccess.Key.TOGGLE_MODE).copy().withStyle(ChatFormatting.GRAY)
            ).withStyle(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.translatable(
                    "tooltip.ignissoulfires.control.tree_cap",
                    ClientAccess.key(ClientAccess.Key.TOGGLE_TREE_CAP).copy().withStyle(ChatFormatting.GRAY)
            ).withStyle(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.translatable(
                    "tooltip.ignissoulfires.control.distance_actions",
                    ClientAccess.key(ClientAccess.Key.TOGGLE_ACTION).copy().withStyle(ChatFormatting.GRAY)
            ).withStyle(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.translatable(
                    "tooltip.ignissoulfires.control.distance_breaking",
                    ClientAccess.key(ClientAccess.Key.TOGGLE_BREAK).copy().withStyle(ChatFormatting.GRAY)
            ).withStyle(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.translatable(
                    "tooltip.ignissoulfires.control.tool_return",
                    ClientAccess.key(ClientAccess.Key.TOGGLE_TOOL_RETURN).copy().withStyle(ChatFormatting.GRAY)
            ).withStyle(ChatFormatting.DARK_GRAY));

            tooltip.add(Component.translatable("tooltip.ignissoulfires.throw_tool").withStyle(ChatFormatting.DARK_GRAY));

            tooltip.add(Component.translatable(
                    "tooltip.ignissoulfires.see_status",
                    ClientAccess.key(ClientAccess.Key.TOOL_STATUS_OVERLAY).copy().withStyle(ChatFormatting.GRAY)
            ).withStyle(ChatFormatting.DARK_GRAY));

            tooltip.add(Component.empty());
        }

        if (shift) {
            tooltip.add(ISTooltip.state(
                    returnOn,
                    "tooltip.ignissoulfires.state.tool_return"
            ));
            tooltip.add(ISTooltip.state(
                    treeCapOn,
                    "tooltip.ignissoulfires.state.tree_cap"
            ));
            tooltip.add(ISTooltip.state(
                    breakingOn,
                    "tooltip.ignissoulfires.state.distance_breaking"
            ));
            tooltip.add(ISTooltip.state(
                    actionsOn,
                    "tooltip.ignissoulfires.state.distance_actions"
            ));
            tooltip.add(Component.empty());
        }

        // The normal and souled mode lines are always shown, with the active one chosen by the
        // boosted flag. Under Shift, only the active mode gets its description.
        tooltip.add(ISTooltip.mode(
                !boosted,
                false,
                "tooltip.ignissoulfires.tool.mode_normal"
        ));

        if (shift && !boosted) {
            tooltip.add(Component.translatable("tooltip.ignissoulfires.tool.mode_normal_desc"));
        }

        tooltip.add(ISTooltip.mode(
                boosted,
                true,
                "tooltip.ignissoulfires.tool.mode_souled"
        ));

        if (shift && boosted) {
            tooltip.add(Component.translatable("tooltip.ignissoulfires.axe.mode_souled_desc"));
        }

        // Blank line that separates these entries from whatever is added after them.
        tooltip.add(Component.empty());
    }
}
