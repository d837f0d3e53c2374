/*
 * Makes a pickaxe that implements AreaBreakTool, reporting a single block tag as what it mines,
 * and that can be charged and thrown. A right-click starts an open-ended use. releaseUsing turns a
 * hold of at least ten ticks into a server-spawned IgnitiumPickaxeThrown, then plays the sound,
 * counts the stat and takes the stack unless the player has infinite materials. The tooltip reads
 * modifiers and key names through ClientAccess and shows hints, a Ctrl controls page or a Shift
 * page with the return and breaking flags.
 */
package com.welroza.ignissoulfires.content.item.tools.ignitium;

import com.welroza.ignissoulfires.client.util.ClientAccess;
import com.welroza.ignissoulfires.content.config.common.ISValues;
import com.welroza.ignissoulfires.content.entity.thrown.ignitium.IgnitiumPickaxeThrown;
import com.welroza.ignissoulfires.content.item.tier.IgnitiumTier;
import com.welroza.ignissoulfires.content.item.tools.behavior.AreaBreakTool;
import com.welroza.ignissoulfires.content.item.tools.properties.ISItemAttributes;
import com.welroza.ignissoulfires.content.item.tools.properties.ISProperties;
import com.welroza.ignissoulfires.content.util.ISTooltip;
import com.welroza.ignissoulfires.content.util.component.ToolBreakComponent;
import com.welroza.ignissoulfires.content.util.component.ToolReturnComponent;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.NotNull;

/**
 * Ignitium pickaxe item; supports area breaking and can be thrown after charging.
 */
public class IgnitiumPickaxe extends PickaxeItem implements AreaBreakTool
{
    /**
     * One unbreakable, fire-resistant item per stack; the attack figures come from ISValues.IgnitiumPickaxe.
     */
    public IgnitiumPickaxe() {
        super(IgnitiumTier.INSTANCE,
                new ISProperties()
                    .unbreakable()
                    .stacksTo(1)
                    .fireResistant()
                    .rarity(Rarity.EPIC)
                    .attributes(ISItemAttributes.builder()
                            .attack(ISValues.IgnitiumPickaxe.attackDamage, ISValues.IgnitiumPickaxe.attackSpeed)
                            .build())
        );
    }
    
    // The pickaxe can be used to effectively mine blocks tagged with #mineable/pickaxe
    @Override
    public @NotNull List<TagKey<Block>> getMineableTags() {
        // List.of returns an immutable one-entry list, so callers can't add tags to the result.
        return List.of(BlockTags.MINEABLE_WITH_PICKAXE);
    }

    @Override
    public void releaseUsing(@NotNull ItemStack stack, @NotNull Level level, @NotNull LivingEntity livingEntity, int timeCharged) {
        // Only players can throw the item; other entities simply stop the use action.
        if (!(livingEntity instanceof Player player)) return;

        // This is ticks held, not ticks remaining, because timeCharged is what is left of the
        // 72000-tick use. A 12-tick hold gives 72000 - 71988 = 12, enough to throw. Anything under
        // 10 returns with no throw, sound or stat.
        int useDuration = this.getUseDuration(stack, livingEntity) - timeCharged;

        // Minimum charge time required to throw
        if (useDuration < 10) return;

        // Entity creation and spawning are server-only; the sound, stat and removal after this
        // block run on both sides.
        if (!level.isClientSide) {
            // Create the thrown entity
            IgnitiumPickaxeThrown thrownFork = new IgnitiumPickaxeThrown(level, player, stack);

            // Set the throw direction as well as inaccuracy
            thrownFork.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 2.8F, 0.0F);
            // If the player has infinite materials, only creative players can pick up the thrown entity
            if (player.hasInfiniteMaterials()) {
                // The stack stays in an infinite-materials inventory, so the thrown one is limited
                // to creative pickup; otherwise the entity's own pickup setting stands.
                thrownFork.pickup = AbstractArrow.Pickup.CREATIVE_ONLY;
            }

            // Add the entity to the world
            level.addFreshEntity(thrownFork);
        }

        // Play throwing sound and increment statistics
        level.playSound(null, player, SoundEvents.TRIDENT_THROW.value(), SoundSource.PLAYERS, 1.0F, 1.0F);
        // Awarded whenever a throw happened; the stack leaves the inventory afterwards only for
        // players without infinite materials.
        player.awardStat(Stats.ITEM_USED.get(this));
        // Remove the item from the inventory right away.
        if (!player.hasInfiniteMaterials()) player.getInventory().removeItem(stack);
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Begins the charge on right-click; consume leaves the stack in hand and the use running
        // until the key is released.
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(player.getItemInHand(hand));
    }

    @Override
    public int getUseDuration(@NotNull ItemStack stack, @NotNull LivingEntity livingEntity) {
        // An hour of ticks, so in practice the use ends by release and releaseUsing's subtraction
        // measures ticks held.
        return 72000; // Functionally infinite use duration.
    }

    @Override
    public @NotNull UseAnim getUseAnimation(@NotNull ItemStack stack) {
        return UseAnim.SPEAR; // Display the item with the spear pose.
    }
    
    /**
     * Hint lines appear only with neither modifier held. Ctrl adds the controls page, and Shift
     * adds the return and breaking flags with the mode description. Holding both puts the Ctrl
     * page above the Shift page.
     */
    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext ctx, List<Component> tooltipComponents, TooltipFlag flag) {
        super.appendHoverText(stack, ctx, tooltipComponents, flag);
        
        // Modifier keys and key names come through ClientAccess rather than the Screen helpers and
        // keybind fields the hoe uses.
        boolean shift = ClientAccess.isShiftDown();
        boolean ctrl = ClientAccess.isControlDown();
        boolean returnOn = ToolReturnComponent.isEnabled(stack);
        boolean breakingOn = ToolBreakComponent.isEnabled(stack);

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

            // Key names are copied before the gray style is applied, so the component returned by
            // ClientAccess.key isn't restyled.
            tooltipComponents.add(Component.translatable(
                    "tooltip.ignissoulfires.control.distance_breaking",
                    ClientAccess.key(ClientAccess.Key.TOGGLE_BREAK).copy().withStyle(ChatFormatting.GRAY)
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
            // The breaking flag comes from ToolBreakComponent, where the hoe and shovel show the
            // action flag.
            tooltipComponents.add(ISTooltip.state(returnOn, "tooltip.ignissoulfires.state.tool_return"));
            tooltipComponents.add(ISTooltip.state(breakingOn, "tooltip.ignissoulfires.state.distance_breaking"));
            tooltipComponents.add(Component.translatable("tooltip.ignissoulfires.pickaxe.mode_ignitium_desc"));
        }
    }
}
