/*
 * Makes an off-hand, shield-like item with three behaviours for right-click. If the item is on
 * cooldown, the use fails. A sneaking player who is not flying with an elytra charges a dash; on
 * release, releaseUsing pushes the player, fills Cataclysm's ChargeAttachment and starts the
 * cooldown. On the server, when BulwarkControlState reports its control held, a
 * BulwarkOfTheSoulFlameWall entity is placed against the looked-at block face and one item is used
 * up. Otherwise the item is held up to block. The static knockback and resistance getters only
 * read config values.
 */
package com.welroza.ignissoulfires.content.item.weapons;

import com.github.L_Ender.cataclysm.Attachment.ChargeAttachment;
import com.github.L_Ender.cataclysm.init.ModDataAttachments;
import com.welroza.ignissoulfires.content.config.common.ISValues;
import com.welroza.ignissoulfires.content.entity.bulwark.BulwarkControlState;
import com.welroza.ignissoulfires.content.entity.bulwark.BulwarkOfTheSoulFlameWall;
import com.welroza.ignissoulfires.content.item.rarity.ISRarity;
import com.welroza.ignissoulfires.content.item.tools.properties.ISProperties;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.ItemAbility;

public class BulwarkOfTheSoulFlame extends Item implements Equipable {

    public BulwarkOfTheSoulFlame() {
        super(new ISProperties()
                .stackSingle()
                .rarity(ISRarity.SOULED_IGNITIUM_PROXY.getValue())
                .fireResistant());
        // Dispensers equip this item like armor, into the slot named by getEquipmentSlot, which is
        // the off hand.
        DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
    }

    private int getChargeCooldown() {
        return ISValues.BulwarkOfTheSoulFlame.chargeCooldown;
    }

    public static double getKnockback() {
        return ISValues.BulwarkOfTheSoulFlame.knockback;
    }

    public static double getKnockbackY() {
        return ISValues.BulwarkOfTheSoulFlame.knockbackY;
    }

    public static double getKnockbackChance() {
        return ISValues.BulwarkOfTheSoulFlame.knockbackChance;
    }

    private double getIgniteChance() {
        return ISValues.BulwarkOfTheSoulFlame.igniteChance;
    }

    private float getIgniteSeconds() {
        return ISValues.BulwarkOfTheSoulFlame.igniteSeconds;
    }

    public static double getDisableResistanceChance() {
        return ISValues.BulwarkOfTheSoulFlame.disableResistanceChance;
    }

    public boolean canPerformAction(ItemStack stack, ItemAbility itemAbility) {
        // Reporting the default shield abilities is what lets holding the item block attacks like
        // a shield.
        return ItemAbilities.DEFAULT_SHIELD_ACTIONS.contains(itemAbility);
    }

    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.BLOCK;
    }

    @Override
    public EquipmentSlot getEquipmentSlot() {
        return EquipmentSlot.OFFHAND;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // A very long use time keeps blocking or charging going until release, and releaseUsing
        // subtracts timeLeft from it to measure the hold.
        return 72000;
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // nextDouble is in [0, 1), so a chance of 0 never ignites and 1 always does; the roll
        // happens only on the server.
        if (!attacker.level().isClientSide && attacker.getRandom().nextDouble() < this.getIgniteChance()) {
            target.igniteForSeconds(this.getIgniteSeconds());
        }

        return super.hurtEnemy(stack, target, attacker);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // The cooldown is checked first, so after a dash it blocks every use, including blocking
        // and deploying.
        if (player.getCooldowns().isOnCooldown(this)) {
            return InteractionResultHolder.fail(stack);
        }

        // Sneaking takes priority over the deploy control; a sneaking player who is not gliding
        // always starts a dash charge.
        boolean dashInput = player.isShiftKeyDown() && !player.isFallFlying();
        if (dashInput) {
            player.startUsingItem(hand);
            return InteractionResultHolder.consume(stack);
        }

        // BulwarkControlState is read only for a ServerPlayer, so on the client this branch is
        // never taken and the code falls through to startUsingItem.
        if (player instanceof ServerPlayer serverPlayer && BulwarkControlState.isDown(serverPlayer)) {
            this.deployBulwark(level, serverPlayer, hand, stack);
            return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
        }

        player.startUsingItem(hand);
        return InteractionResultHolder.consume(stack);
    }

    private void deployBulwark(Level level, ServerPlayer player, InteractionHand hand, ItemStack stack) {
        if (level.isClientSide) {
            return;
        }

        BlockHitResult hit = this.getPlayerLookHit(level, player);
        // If the ray hits no block within reach, nothing is placed and the stack is left
        // unchanged.
        if (hit.getType() == HitResult.Type.MISS) {
            return;
        }

        BlockPos clicked = hit.getBlockPos();
        Direction face = hit.getDirection();
        Direction dir = player.getDirection();

        // The wall goes into the block beside the clicked face, centred in x and z and resting on
        // the bottom of that block. Clicking the top of (10, 64, 5) places it at (10.5, 65, 5.5),
        // turned toward the player's horizontal facing.
        BlockPos placePos = clicked.relative(face);
        double x = placePos.getX() + 0.5D;
        double y = placePos.getY();
        double z = placePos.getZ() + 0.5D;

        BulwarkOfTheSoulFlameWall wall = new BulwarkOfTheSoulFlameWall(level, player, stack, dir);
        wall.moveTo(x, y, z, dir.toYRot(), 0.0F);

        // The collision test must follow moveTo, because the bounding box comes from the entity's
        // position; if the space is blocked, the stack is not consumed.
        if (!level.noCollision(wall, wall.getBoundingBox())) {
            return;
        }

        level.addFreshEntity(wall);
        wall.spawnDeployWave();

        level.playSound(null, placePos, SoundEvents.ANVIL_PLACE, SoundSource.PLAYERS, 0.8F, 0.65F);

        if (!player.hasInfiniteMaterials()) {
            // The stack is always single, so shrinking leaves it empty, and writing it back clears
            // the hand.
            stack.shrink(1);
            player.setItemInHand(hand, stack);
        }
    }

    private BlockHitResult getPlayerLookHit(Level level, Player player) {
        double reach = player.blockInteractionRange();
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getLookAngle();
        Vec3 end = eye.add(look.scale(reach));
        // The ray runs from the eye along the look vector for the block interaction range,
        // stopping at collision shapes and passing through fluids.
        ClipContext clipContext = new ClipContext(eye, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player);
        return level.clip(clipContext);
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (entity instanceof Player player) {
            // The dash fires only if the player is still sneaking and not gliding at release;
            // otherwise releasing just ends blocking, with no cooldown.
            if (entity.isShiftKeyDown() && !entity.isFallFlying()) {
                int elapsed = this.getUseDuration(stack, entity) - timeLeft;
                // The hold is clamped to 1 to 4 ticks, so a longer charge gives no extra strength.
                int duration = Mth.clamp(elapsed, 1, 4);
                float yaw = entity.getYRot();
                float pitch = entity.getXRot();
                float dx = -Mth.sin(yaw * Mth.DEG_TO_RAD) * Mth.cos(pitch * Mth.DEG_TO_RAD);
                float dz = Mth.cos(yaw * Mth.DEG_TO_RAD) * Mth.cos(pitch * Mth.DEG_TO_RAD);
                float speed = 4;
                // The float cast keeps the division from truncating to 0. With duration 4, mul = 4
                // × 4 / 6 ≈ 2.67; at yaw 0 and pitch 0, dx = 0 and dz ≈ 2.67.
                float mul = speed * ((float)duration / 6);
                dx *= mul;
                dz *= mul;
                entity.push(dx, 0.0, dz);

                if (entity.onGround()) {
                    // A grounded player is also moved straight up 0.6 blocks before the horizontal
                    // push takes effect.
                    entity.move(MoverType.SELF, new Vec3(0.0, 0.6, 0.0));
                }

                ChargeAttachment charge = entity.getData(ModDataAttachments.CHARGE_ATTACHMENT);
                charge.setCharge(true);
                // The charge timer, effective charge time and knockback index are all twice the
                // clamped duration, 8 at most; the stored direction is one tenth of the push,
                // about 0.267 in z in the example above.
                charge.setTimer(duration * 2);
                charge.seteffectiveChargeTime(duration * 2);
                charge.setknockbackSpeedIndex(duration * 2);
                charge.setdamagePerEffectiveCharge(0.6F);
                charge.setdx(dx * 0.1F);
                charge.setdZ(dz * 0.1F);

                player.getCooldowns().addCooldown(this, this.getChargeCooldown());
            }
        }
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // The tooltip is fixed text from translation keys and does not depend on the stack's
        // state.
        tooltip.add(Component.translatable("item.cataclysm.bulwark_of_the_flame.desc").withStyle(ChatFormatting.DARK_GREEN));
        tooltip.add(Component.translatable("item.cataclysm.bulwark_of_the_flame2.desc").withStyle(ChatFormatting.DARK_GREEN));
        tooltip.add(Component.empty());
        tooltip.add(Component.translatable("tooltip.ignissoulfires.bulwark_of_the_soul_flame.desc").withStyle(ChatFormatting.DARK_GREEN));
        tooltip.add(Component.translatable("tooltip.ignissoulfires.bulwark_of_the_soul_flame.desc2").withStyle(ChatFormatting.DARK_GREEN));
        tooltip.add(Component.translatable("tooltip.ignissoulfires.bulwark_of_the_soul_flame.desc3").withStyle(ChatFormatting.DARK_GREEN));
    }
}
