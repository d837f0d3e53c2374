/*
 * A thrown shovel entity that sticks where it lands, hurts entities in proportion to its speed,
 * and on its first block hit runs the shovel's flatten, douse and dig behaviour on the server.
 * onHitBlock only records the hit and raises two pending flags; tick then consumes them once each,
 * running doShovelAction before doDig on the same stored hit. When ToolModeHelper reports the
 * stack as boosted, all three actions cover a 3x3 square in the plane of the struck face instead
 * of one block. Returning to the owner depends on isReturnOn.
 */
package com.welroza.ignissoulfires.content.entity;

import com.github.L_Ender.cataclysm.init.ModEffect;
import com.welroza.ignissoulfires.content.item.tools.souled.SouledIgnitiumShovel;
import com.welroza.ignissoulfires.content.util.ToolActionHelper;
import com.welroza.ignissoulfires.content.util.ToolBreakHelper;
import com.welroza.ignissoulfires.content.util.ToolModeHelper;
import com.welroza.ignissoulfires.registries.entities.RegEntities;
import com.welroza.ignissoulfires.registries.items.RegItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class SouledIgnitiumShovelThrown extends AbstractThrownWeapon {

    /**
     * Set by onHitBlock and cleared by tick; didAction is never reset here, so the flatten and
     * douse step runs at most once per entity.
     */
    private boolean pendingAction;
    private boolean didAction;

    /**
     * Same once-only pairing as the action flags, but for block breaking, so the two steps are
     * tracked separately.
     */
    private boolean didDig;
    private boolean pendingDig;

    /**
     * The block hit shared by both deferred steps; it is written together with both pending flags,
     * so tick never reads it before a block has been hit.
     */
    private BlockHitResult pendingHit;

    public SouledIgnitiumShovelThrown(EntityType<? extends AbstractThrownWeapon> type, Level level) {
        super(type, level);
        this.setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);
        setBaseDamage(6.0); // scaled by speed on hit
    }

    public SouledIgnitiumShovelThrown(Level level, LivingEntity owner, ItemStack stack) {
        super(RegEntities.SOULED_IGNITIUM_SHOVEL.get(), owner, level, stack);
        this.setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);
        setBaseDamage(6.0); // scaled by speed on hit
    }

    @Override protected boolean canStick() { return true; }         // shovel sticks like trident
    @Override protected boolean canReturn() { return isReturnOn(); }
    /**
     * 25 ticks is about 1.25 seconds at the normal 20 ticks per second.
     */
    @Override protected int getReturnDelayTicks() { return 25; }
    @Override protected double getReturnSpeed() { return 3.0; }


    @Override
    public boolean shouldSpinWhileReturning() {
        return false; // shovel doesn't spin on return
    }

    @Override
    protected void onReturning() {

        // stuckTicks is 0 only on the first call, so the return sound plays once; the server plays
        // it at the entity for everyone nearby.
        if (!this.level().isClientSide && this.stuckTicks == 0) {
            this.playSound(SoundEvents.TRIDENT_RETURN, 0.8F, 1.2F);
        }

        // On the client the owner also hears it directly, at a slightly lower pitch than the
        // server copy.
        if (this.stuckTicks == 0 && this.level().isClientSide && this.getOwner() instanceof Player player) {
            player.playSound(SoundEvents.TRIDENT_RETURN, 0.8F, 1.1F);
        }

        // Incrementing here is what silences both sounds on every later returning tick.
        this.stuckTicks += 1;
    }

    @Override
    protected void handleHitEntity(EntityHitResult result) {
        Entity target = result.getEntity();
        Entity owner = this.getOwner();

        DamageSource source = (owner != null)
                ? this.damageSources().thrown(this, owner)
                : this.damageSources().generic();

        // Damage is speed times base damage, e.g. 2.5 blocks per tick times 6.0 gives 15 before
        // enchantment modifiers.
        float velocity = (float) this.getDeltaMovement().length();
        float damage = velocity * (float) this.getBaseDamage();

        if (this.level() instanceof ServerLevel serverLevel) {
            damage = net.minecraft.world.item.enchantment.EnchantmentHelper.modifyDamage(
                    serverLevel, this.getWeaponItem(), target, source, damage
            );
        }

        if (target.hurt(source, damage)) {
            // Post-attack enchantment effects need a living target, a living owner, a server level
            // and a hit that actually landed.
            if (target instanceof LivingEntity livingTarget && owner instanceof LivingEntity) {
                if (this.level() instanceof ServerLevel serverLevel) {
                    net.minecraft.world.item.enchantment.EnchantmentHelper.doPostAttackEffectsWithItemSource(
                            serverLevel, livingTarget, source, this.getWeaponItem()
                    );
                }
            }

            this.playSound(SoundEvents.ANVIL_PLACE, 0.3F, 1.0F);
            if (target instanceof LivingEntity living) {
                // Bone fracture lasts 60 ticks (3 seconds) at amplifier 1, and only when hurt
                // returned true.
                living.addEffect(new MobEffectInstance(ModEffect.EFFECTBONE_FRACTURE, 60, 1));
            }
        }

        // Shovel should STICK like trident
        this.setDeltaMovement(Vec3.ZERO);
        this.shakeTime = 7;

        // Later impacts use the entity hit sound; onHitBlock switches back to the ground sound.
        this.setSoundEvent(SoundEvents.TRIDENT_HIT);
    }

    @Override
    public void tick() {
        super.tick();

        // The action step is checked before the dig step, so flatten and douse see the struck
        // block before digging can destroy it in the same tick.
        if (!this.level().isClientSide && this.pendingAction && !this.didAction) {
            this.pendingAction = false;
            this.didAction = true;
            doShovelAction(this.pendingHit);

        }

        if (!this.level().isClientSide && this.pendingDig && !this.didDig) {
            this.pendingDig = false;
            this.didDig = true;
            doDig(this.pendingHit);
        }
    }

    @Override
    protected void onHitBlock(@NotNull BlockHitResult result) {

        super.onHitBlock(result);
        setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);
        this.playSound(SoundEvents.ANVIL_LAND, 0.1F, 1.2F);

        // The client stops after the sounds; pending state lives only on the server.
        if (level().isClientSide) return;

        // Once either step has run, later block hits, such as when bouncing or returning, only
        // play sounds.
        if (didAction) return;                 // hard once-only
        if (didDig) return; // hard once-only


        // Defer actual tool logic
        pendingDig = true;
        pendingAction = true;
        pendingHit = result;
    }

    private void doShovelAction(BlockHitResult hit) {

        // Both a server level and a Player owner are needed, since the shovel methods take a
        // player; other owners get no block action.
        if (!(this.level() instanceof ServerLevel level)) return;

        if (!(this.getOwner() instanceof Player player)) return;

        ItemStack stack = this.getStack();
        // The cast assumes the thrown stack always holds a SouledIgnitiumShovel.
        SouledIgnitiumShovel shovel = (SouledIgnitiumShovel) stack.getItem();

        BlockPos origin = hit.getBlockPos();
        Direction face = hit.getDirection();

        if (!ToolActionHelper.isEnabled(stack)) return;

        boolean flattenApplied = doFlatten(level, player, shovel, stack, origin, face, hit);

        // Douse is attempted whatever flatten returned, and its result is ignored, so only
        // flattening plays the sound below.
        doDouse(level, player, shovel, stack, origin, face, hit);

        if (flattenApplied) {
            level.playSound(null, origin, SoundEvents.SHOVEL_FLATTEN, SoundSource.BLOCKS, 1.0F, 1.0F);
        }
    }

    /**
     * Boosted mode uses the shovel's 3x3 flatten around the hit; otherwise it builds a main-hand
     * use context from the hit, as if the player right-clicked that block.
     */
    private boolean doFlatten(ServerLevel level, Player player, SouledIgnitiumShovel shovel, ItemStack stack, BlockPos origin, Direction face, BlockHitResult hit) {
        boolean didAny;
        if (ToolModeHelper.isBoosted(stack)) {
            didAny = shovel.flatten3x3(level, origin, player, face, stack);
            return didAny;
        }
        var context = new UseOnContext(level, player, InteractionHand.MAIN_HAND, stack, hit);
        didAny = shovel.tryFlatten(level, origin, context);
        return didAny;
    }

    /**
     * Mirrors doFlatten but for dousing, with the same boosted and single-block split.
     */
    private boolean doDouse(ServerLevel level, Player player, SouledIgnitiumShovel shovel, ItemStack stack, BlockPos origin, Direction face, BlockHitResult hit) {
        boolean didAny;
        if (ToolModeHelper.isBoosted(stack)) {

            didAny = shovel.douse3x3(level, origin, player, face, stack);
            return didAny;
        }
        var context = new UseOnContext(level, player, InteractionHand.MAIN_HAND, stack, hit);
        didAny = shovel.tryDouse(level, origin, context);
        return didAny;
    }

    private void doDig(BlockHitResult result) {
        if (!(this.level() instanceof ServerLevel level)) return;
        if (!(this.getOwner() instanceof Player player)) return;

        ItemStack stack = this.getStack();
        BlockPos origin = result.getBlockPos();
        Direction face = result.getDirection();

        // Digging has its own enable check through ToolBreakHelper, so it can be on while the
        // flatten and douse step is off, and vice versa.
        if (!ToolBreakHelper.isEnabled(stack)) return;

        if (ToolModeHelper.isBoosted(stack)) {
            dig3x3(level, origin, player, face, stack);
        } else {
            digSingle(level, origin, player, stack);
        }
    }

    /**
     * Air, blocks outside the shovel-mineable tag and blocks the stack cannot harvest are skipped;
     * otherwise the block drops its items and the break is credited to the player.
     */
    private void digSingle(ServerLevel level, BlockPos pos, Player player, ItemStack stack) {
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) return;

        if (!state.is(BlockTags.MINEABLE_WITH_SHOVEL)) return;
        if (!stack.isCorrectToolForDrops(state)) return;

        level.destroyBlock(pos, true, player);
    }

    private void dig3x3(ServerLevel level, BlockPos origin, Player player, Direction face, ItemStack stack) {
        for (int i = -1; i <= 1; i++) {
            for (int j = -1; j <= 1; j++) {
                // The square lies in the plane of the struck face: hitting the north face at (10,
                // 64, 5) covers x 9 to 11, y 63 to 65, z 5, and every cell, centre included, is
                // checked again by digSingle.
                BlockPos pos = switch (face.getAxis()) {
                    case Y -> origin.offset(i, 0, j);
                    case X -> origin.offset(0, i, j);
                    case Z -> origin.offset(i, j, 0);
                };
                digSingle(level, pos, player, stack);
            }
        }
    }

    @NotNull
    @Override
    protected ItemStack getDefaultPickupItem() {
        // Builds a fresh, unenchanted shovel stack rather than reading the thrown stack.
        return new ItemStack(RegItems.SOULED_IGNITIUM_SHOVEL.get());
    }
}
