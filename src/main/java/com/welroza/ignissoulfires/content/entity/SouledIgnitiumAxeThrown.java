/*
 * Thrown souled ignitium axe that can stick in blocks and, while return mode is on, can return
 * with no spin. Hitting an entity deals damage scaled by the axe's speed, runs enchantment effects
 * and makes the target glow. Hitting a block only stores the hit. tick() then runs the axe's block
 * action (strip, scrape or wax-off) and then chopping, each at most once per entity. Both jobs use
 * the one stored pendingHit and are gated by the stack's toggles, and boosted mode widens them
 * from the hit block to a 3x3 plane.
 */
package com.welroza.ignissoulfires.content.entity;

import com.welroza.ignissoulfires.content.item.tools.souled.SouledIgnitiumAxe;
import com.welroza.ignissoulfires.content.util.ToolActionHelper;
import com.welroza.ignissoulfires.content.util.ToolBreakHelper;
import com.welroza.ignissoulfires.content.util.ToolModeHelper;
import com.welroza.ignissoulfires.registries.entities.RegEntities;
import com.welroza.ignissoulfires.registries.items.RegItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

import org.jetbrains.annotations.NotNull;

public class SouledIgnitiumAxeThrown extends AbstractThrownWeapon {

    /**
     * Set by onHitBlock and cleared by tick(). didAction then stays true, so the block action runs
     * at most once for this entity.
     */
    private boolean pendingAction;
    private boolean didAction;

    /**
     * Same pattern as pendingAction/didAction, for the chopping job.
     */
    private boolean pendingChop;
    private boolean didChop;

    /**
     * Block hit read by both deferred jobs; it is written only together with the two pending
     * flags.
     */
    private BlockHitResult pendingHit;

    public SouledIgnitiumAxeThrown(EntityType<? extends AbstractThrownWeapon> type, Level level) {
        super(type, level);
        setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);
    }

    public SouledIgnitiumAxeThrown(Level level, LivingEntity owner, ItemStack stack) {
        super(RegEntities.SOULED_IGNITIUM_AXE.get(), owner, level, stack);
        setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);

        // Base damage is set only in this constructor; the type/level constructor keeps the base
        // class default.
        this.setBaseDamage(18.0);
    }

    @Override
    public boolean shouldSpinWhileReturning() {
        return false;
    }

    @Override
    protected boolean canStick() {
        return true;
    }

    // returns only while the return mode is switched on
    @Override
    protected boolean canReturn() {
        return isReturnOn();
    }

    @Override
    protected int getReturnDelayTicks() {
        return 40;
    }

    @Override
    protected double getReturnSpeed() {
        return 3.0;
    }

    @Override
    protected void onReturning() {
        // The server sound for nearby players and the client sound for the owner play only on a
        // call where stuckTicks is still zero; every call then increments it.
        if (!this.level().isClientSide && this.stuckTicks == 0) {
            this.playSound(SoundEvents.TRIDENT_RETURN, 0.8F, 1.2F);
        }
        if (this.stuckTicks == 0 && this.level().isClientSide && this.getOwner() instanceof Player player) {
            player.playSound(SoundEvents.TRIDENT_RETURN, 0.8F, 1.1F);
        }
        ++this.stuckTicks;
    }

    @Override
    public void tick() {
        super.tick();

        // The block action runs before chopping, so chopping sees the block as the action left it.
        if (!this.level().isClientSide) {
            if (this.pendingAction && !this.didAction) {
                this.pendingAction = false;
                this.didAction = true;
                doAxeActions(pendingHit);
            }

            if (this.pendingChop && !this.didChop) {
                this.pendingChop = false;
                this.didChop = true;
                doChop(pendingHit);
            }
        }
    }


    @Override
    protected void handleHitEntity(EntityHitResult result) {
        Entity entity = result.getEntity();
        Entity owner = this.getOwner();
        DamageSource damageSource = owner != null ? this.damageSources().thrown(this, owner) : this.damageSources().generic();

        // Damage scales with speed at impact: at 2.5 blocks per tick, 2.5 × 18 = 45 before
        // enchantments modify it.
        float velocity = (float) this.getDeltaMovement().length();
        float damage = velocity * (float)getBaseDamage();

        if (this.level() instanceof ServerLevel serverLevel) {
            damage = EnchantmentHelper.modifyDamage(serverLevel, getWeaponItem(), entity, damageSource, damage);
        }

        // Post-attack enchantments, the sound and glowing follow only a hit that hurt() accepted;
        // glowing lasts 80 ticks (4 seconds).
        if (entity.hurt(damageSource, damage)) {
            if (entity instanceof LivingEntity livingentity
                    && owner instanceof LivingEntity
                    && this.level() instanceof ServerLevel serverLevel) {
                EnchantmentHelper.doPostAttackEffectsWithItemSource(serverLevel, livingentity, damageSource, getWeaponItem());
            }

            this.playSound(SoundEvents.ANVIL_PLACE, 0.3F, 1.0F);

            if (entity instanceof LivingEntity livingEntity) {
                livingEntity.addEffect(new MobEffectInstance(MobEffects.GLOWING, 80));
            }
        }

        // Runs after any entity hit, even a rejected one, reversing and damping motion so the axe
        // drops back: (2, 0, 0) becomes (-0.02, 0, 0).
        this.setDeltaMovement(this.getDeltaMovement().multiply(-0.01, -0.1, -0.01));
        this.shakeTime = 7;

        this.setSoundEvent(SoundEvents.TRIDENT_HIT);
    }

    @Override
    protected void onHitBlock(@NotNull BlockHitResult result) {
        super.onHitBlock(result);
        setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);

        this.playSound(SoundEvents.ANVIL_LAND, 0.1F, 1.2F);

        // Clients only play sounds here; once either job has run, later block hits queue nothing.
        if (level().isClientSide) return;
        if (didAction) return;
        if (didChop) return;

        // actions and chop run on the next server tick
        this.pendingChop = true;
        this.pendingAction = true;
        this.pendingHit = result;
    }

    /**
     * Returns silently unless on a server, with a player owner, and the stack still holds the
     * souled axe.
     */
    private void doAxeActions(BlockHitResult hit) {
        if (!(this.level() instanceof ServerLevel level)) return;
        if (!(this.getOwner() instanceof Player player)) return;
        if (!(this.getStack().getItem() instanceof SouledIgnitiumAxe)) return;

        ItemStack stack = this.getStack();
        var pos = hit.getBlockPos();
        Direction side = hit.getDirection();

        SouledIgnitiumAxe axe = (SouledIgnitiumAxe) stack.getItem();

        // Build a UseOnContext so we can delegate to the tool's internal logic
        UseOnContext ctx = new UseOnContext(level, player, InteractionHand.MAIN_HAND, stack, hit);

        if (!ToolActionHelper.isEnabled(stack)) {
            return;
        }

        // In boosted mode each 3x3 attempt runs only if the earlier ones changed nothing: strip,
        // then scrape, then wax-off. The wax-off result is unused.
        if (ToolModeHelper.isBoosted(stack)) {
            // 3x3 strip first
            boolean didAny = false;
            didAny |= axe.strip3x3(level, pos, player, side, stack);
            if (!didAny) didAny |= axe.scrape3x3(level, pos, player, side, stack);
            if (!didAny) axe.waxOff3x3(level, pos, player, side, stack);
            return;
        }

        // Single-target -> try strip first
        if (axe.tryStrip(level, pos, ctx)) return;
        if (axe.tryScrape(level, pos, ctx)) return;
        axe.tryWaxOff(level, pos, ctx);
    }

    /**
     * A successful tree-cap replaces all other chopping. Otherwise boosted mode chops the 3x3
     * plane and normal mode only the hit block.
     */
    private void doChop(BlockHitResult result) {
        if (!(this.level() instanceof ServerLevel level)) return;
        if (!(this.getOwner() instanceof Player player)) return;

        ItemStack stack = this.getStack();
        BlockPos pos = result.getBlockPos();
        Direction side = result.getDirection();

        if(!ToolBreakHelper.isEnabled(stack)) {
            return;
        }

        if(this.getStack().getItem() instanceof SouledIgnitiumAxe axe) {
            boolean didTreeCap = axe.tryTreeCap(level, pos, player, side, stack);
            if (didTreeCap) {
                return;
            }
        }

        if (ToolModeHelper.isBoosted(stack)) {
            chop3x3(level, pos, player, side, stack);
        } else {
            chopSingle(level, pos, player, stack);
        }
    }

    /**
     * Destroys the block with drops, credited to the player, only if it is not air, is
     * axe-mineable and the stack is the correct tool for its drops.
     */
    private void chopSingle(ServerLevel level, BlockPos pos, Player player, ItemStack stack) {
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) return;

        if (!state.is(BlockTags.MINEABLE_WITH_AXE)) return;
        if (!stack.isCorrectToolForDrops(state)) return;

        level.destroyBlock(pos, true, player);
    }

    /**
     * Covers the 3x3 plane across the hit face's axis, origin included. A top-face hit at (10, 64,
     * 5) covers x 9 to 11 and z 4 to 6 at y 64.
     */
    private void chop3x3(ServerLevel level, BlockPos origin, Player player, Direction side, ItemStack stack) {
        for (int a = -1; a <= 1; a++) {
            for (int b = -1; b <= 1; b++) {
                BlockPos pos = switch (side.getAxis()) {
                    case X -> origin.offset(0, a, b);
                    case Y -> origin.offset(a, 0, b);
                    case Z -> origin.offset(a, b, 0);
                };
                chopSingle(level, pos, player, stack);
            }
        }
    }

    @Override
    protected @NotNull ItemStack getDefaultPickupItem() {
        // Pickup yields a new default axe stack, not the thrown stack.
        return new ItemStack(RegItems.SOULED_IGNITIUM_AXE.get());
    }
}
