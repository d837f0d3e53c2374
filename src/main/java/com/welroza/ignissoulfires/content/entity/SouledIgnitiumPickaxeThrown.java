/*
 * Thrown souled ignitium pickaxe that can stick in blocks, can return while return mode is on, and
 * brands living targets it damages. A block hit on the server stores the hit and sets
 * pendingBreak. tick() then runs one break against that hit, once per entity, gated by the stack's
 * break toggle. Boosted mode breaks a 3x3 plane across the hit face and normal mode only the hit
 * block. Each block must be pickaxe-mineable and suited to the stack.
 */
package com.welroza.ignissoulfires.content.entity;

import com.github.L_Ender.cataclysm.init.ModEffect;
import com.welroza.ignissoulfires.content.util.ToolBreakHelper;
import com.welroza.ignissoulfires.content.util.ToolModeHelper;
import com.welroza.ignissoulfires.registries.entities.RegEntities;
import com.welroza.ignissoulfires.registries.items.RegItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class SouledIgnitiumPickaxeThrown extends AbstractThrownWeapon {

    /**
     * Set by onHitBlock and cleared by tick(); didBreak then stays true, so the break runs at most
     * once for this entity.
     */
    private boolean pendingBreak;
    private boolean didBreak;

    private BlockHitResult pendingHit;

    public SouledIgnitiumPickaxeThrown(EntityType<? extends AbstractThrownWeapon> type, Level level) {
        super(type, level);
        setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);
        // Both constructors set base damage 7.0, so a hit at 2 blocks per tick deals 14 before
        // enchantments modify it.
        setBaseDamage(7.0);
    }

    public SouledIgnitiumPickaxeThrown(Level level, LivingEntity owner, ItemStack stack) {
        super(RegEntities.SOULED_IGNITIUM_PICKAXE.get(), owner, level, stack);
        setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);
        setBaseDamage(7.0);
    }

    @Override protected boolean canStick() { return true; }

    @Override protected boolean canReturn() {return isReturnOn(); }
    /**
     * The return delay is 30 ticks, compared with 25 for the hoe and 40 for the axe.
     */
    @Override protected int getReturnDelayTicks() { return 30; }
    @Override protected double getReturnSpeed() { return 3.0; }

    @Override public boolean shouldSpinWhileReturning() { return false; }

    @Override
    protected void onReturning() {
        // Each return sound plays only on a call where stuckTicks is still zero; every call then
        // increments it.
        if (!level().isClientSide && stuckTicks == 0) {
            playSound(SoundEvents.TRIDENT_RETURN, 0.8F, 1.2F);
        }
        if (stuckTicks == 0 && level().isClientSide && getOwner() instanceof Player p) {
            p.playSound(SoundEvents.TRIDENT_RETURN, 0.8F, 1.1F);
        }
        stuckTicks++;
    }


    @Override
    protected void handleHitEntity(EntityHitResult result) {
        Entity entity = result.getEntity();
        Entity owner = this.getOwner();
        DamageSource damageSource = owner != null ? this.damageSources().thrown(this, owner) : this.damageSources().generic();

        float velocity = (float) this.getDeltaMovement().length();
        float damage = velocity * (float)getBaseDamage();

        if (this.level() instanceof ServerLevel serverLevel) {
            damage = EnchantmentHelper.modifyDamage(serverLevel, getWeaponItem(), entity, damageSource, damage);
        }

        // Post-attack enchantments, the sound and the brand follow only an accepted hit. The brand
        // lasts 40 ticks at amplifier 1, which is level II.
        if (entity.hurt(damageSource, damage)) {
            if (entity instanceof LivingEntity livingentity
                    && owner instanceof LivingEntity
                    && this.level() instanceof ServerLevel serverLevel) {
                EnchantmentHelper.doPostAttackEffectsWithItemSource(serverLevel, livingentity, damageSource, getWeaponItem());
            }

            this.playSound(SoundEvents.ANVIL_PLACE, 0.3F, 1.0F);

            if (entity instanceof LivingEntity livingEntity) {
                livingEntity.addEffect(new MobEffectInstance(ModEffect.EFFECTBLAZING_BRAND, 40, 1));
            }
        }

        // Any entity hit stops the pickaxe dead.
        this.setDeltaMovement(Vec3.ZERO);
        this.shakeTime = 7;

        this.setSoundEvent(SoundEvents.TRIDENT_HIT);
    }

    @Override
    public void tick() {
        super.tick();

        // The deferred break runs only on the server, after the base tick.
        if (!level().isClientSide) {
            if (pendingBreak && !didBreak) {
                pendingBreak = false;
                didBreak = true;
                doBreak(pendingHit);
            }

        }
    }

    @Override
    protected void onHitBlock(@NotNull BlockHitResult result) {
        super.onHitBlock(result);
        setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);

        this.playSound(SoundEvents.ANVIL_LAND, 0.1F, 1.2F);

        // Clients only play sounds; once the break has run, later block hits queue nothing.
        if (level().isClientSide) return;
        if (didBreak) return;

        // break runs on the next server tick
        pendingBreak = true;
        pendingHit = result;
    }

    /**
     * Returns silently without a server, a player owner or the break toggle.
     */
    private void doBreak(BlockHitResult result) {
        if (!(this.level() instanceof ServerLevel level)) return;
        if (!(this.getOwner() instanceof Player player)) return;

        ItemStack stack = this.getStack();
        BlockPos pos = result.getBlockPos();
        Direction side = result.getDirection();

        if(!ToolBreakHelper.isEnabled(stack)) {
            return;
        }

        if (ToolModeHelper.isBoosted(stack)) {
            break3x3(level, pos, player, side, stack);
        } else {
            breakSingle(level, pos, player, stack);
        }
    }

    /**
     * Destroys the block with drops, credited to the player, only if it is not air, is
     * pickaxe-mineable and the stack is the correct tool for its drops.
     */
    private void breakSingle(ServerLevel level, BlockPos pos, Player player, ItemStack stack) {
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) return;

        if (!state.is(BlockTags.MINEABLE_WITH_PICKAXE)) return;
        if (!stack.isCorrectToolForDrops(state)) return;

        level.destroyBlock(pos, true, player);
    }

    /**
     * A north-face hit (axis Z) at (3, 60, -8) covers x 2 to 4 and y 59 to 61 at z -8, with each
     * of the nine blocks checked by breakSingle.
     */
    private void break3x3(ServerLevel level, BlockPos origin, Player player, Direction side, ItemStack stack) {
        for (int a = -1; a <= 1; a++) {
            for (int b = -1; b <= 1; b++) {
                BlockPos pos = switch (side.getAxis()) {
                    case X -> origin.offset(0, a, b);
                    case Y -> origin.offset(a, 0, b);
                    case Z -> origin.offset(a, b, 0);
                };
                breakSingle(level, pos, player, stack);
            }
        }
    }

    @Override
    protected @NotNull ItemStack getDefaultPickupItem() {
        // Pickup yields a new default pickaxe stack, not the thrown stack.
        return new ItemStack(RegItems.SOULED_IGNITIUM_PICKAXE.get());
    }
}
