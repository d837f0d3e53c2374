/*
 * Thrown souled ignitium hoe that can stick in blocks, can return while return mode is on, and
 * stuns living targets it damages. A block hit on the server stores the hit and sets two flags.
 * tick() then runs tilling and afterwards harvesting against that hit, each at most once per
 * entity. Tilling is gated by the stack's action toggle and harvesting by its break toggle.
 * Boosted mode widens either job to a 3x3 plane across the hit face.
 */
package com.welroza.ignissoulfires.content.entity;

import com.github.L_Ender.cataclysm.init.ModEffect;
import com.welroza.ignissoulfires.content.item.tools.souled.SouledIgnitiumHoe;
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
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class SouledIgnitiumHoeThrown extends AbstractThrownWeapon {

    /**
     * Set by onHitBlock and cleared by tick(); the did flag then stays true, so the matching job
     * runs at most once.
     */
    private boolean pendingTill;
    private boolean didTill;

    private boolean pendingHarvest;
    private boolean didHarvest;

    private BlockHitResult pendingHit;

    public SouledIgnitiumHoeThrown(EntityType<? extends AbstractThrownWeapon> type, Level level) {
        super(type, level);
        setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);
        // Both constructors set base damage 3.0, so hit damage is speed × 3: 2 blocks per tick
        // gives 6 before enchantments modify it.
        setBaseDamage(3.0);
    }

    public SouledIgnitiumHoeThrown(Level level, LivingEntity owner, ItemStack stack) {
        super(RegEntities.SOULED_IGNITIUM_HOE.get(), owner, level, stack);
        setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);
        setBaseDamage(3.0);
    }

    @Override protected boolean canStick() { return true; }

    @Override protected boolean canReturn() {return isReturnOn(); }
    @Override protected int getReturnDelayTicks() { return 25; }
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

        // The stun effect lasts 30 ticks and is given only after hurt() accepts the hit.
        if (entity.hurt(damageSource, damage)) {
            if (entity instanceof LivingEntity livingentity
                    && owner instanceof LivingEntity
                    && this.level() instanceof ServerLevel serverLevel) {
                EnchantmentHelper.doPostAttackEffectsWithItemSource(serverLevel, livingentity, damageSource, getWeaponItem());
            }

            this.playSound(SoundEvents.ANVIL_PLACE, 0.3F, 1.0F);

            if (entity instanceof LivingEntity livingEntity) {
                livingEntity.addEffect(new MobEffectInstance(ModEffect.EFFECTSTUN, 30));
            }
        }

        // Any entity hit stops the hoe dead, rather than bouncing it back like the axe.
        this.setDeltaMovement(Vec3.ZERO);
        this.shakeTime = 7;

        this.setSoundEvent(SoundEvents.TRIDENT_HIT);
    }

    @Override
    public void tick() {
        super.tick();

        // Tilling runs before harvesting against the same stored hit.
        if (!level().isClientSide) {
            if (pendingTill && !didTill) {
                pendingTill = false;
                didTill = true;
                doTill(pendingHit);
            }

            if (pendingHarvest && !didHarvest) {
                pendingHarvest = false;
                didHarvest = true;
                doHarvest(pendingHit);
            }
        }
    }

    @Override
    protected void onHitBlock(@NotNull BlockHitResult result) {
        super.onHitBlock(result);
        setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);

        this.playSound(SoundEvents.ANVIL_LAND, 0.1F, 1.2F);

        if (level().isClientSide) return;
        // Only didTill is checked. tick() sets didTill and didHarvest together, so after the first
        // run later block hits queue nothing.
        if (didTill) return;

        // till and harvest run on the next server tick
        pendingHarvest = true;
        pendingTill = true;
        pendingHit = result;
    }

    /**
     * The action toggle is read from the stack taken before the server and owner checks.
     */
    private void doTill(BlockHitResult result) {
        ItemStack stack = this.getStack();

        if (!(this.level() instanceof ServerLevel level)) return;
        if (!(this.getOwner() instanceof Player)) return;

        Player player = (Player) this.getOwner();
        BlockPos pos = result.getBlockPos();
        SouledIgnitiumHoe hoe = (SouledIgnitiumHoe) this.getStack().getItem();

        UseOnContext ctx = new UseOnContext(level, player, InteractionHand.MAIN_HAND, getStack(), result);

        if (!ToolActionHelper.isEnabled(stack)) {
            return;
        }

        // Boosted mode tills the 3x3 plane through till3x3; otherwise tryTill acts on the hit
        // block with a main-hand use context.
        if (ToolModeHelper.isBoosted(getStack())) {
            hoe.till3x3(level, pos, player, result.getDirection(), getStack());
        } else {
            hoe.tryTill(level, pos, ctx);
        }

        // Plays for everyone nearby whenever the toggle is on, whether or not any block was
        // tilled.
        level.playSound(null, pos, SoundEvents.HOE_TILL, SoundSource.BLOCKS, 1.0F, 1.0F);
    }

    /**
     * Harvesting needs the break toggle and, unlike the axe, has no tree-cap step.
     */
    private void doHarvest(BlockHitResult result) {
        if (!(this.level() instanceof ServerLevel level)) return;
        if (!(this.getOwner() instanceof Player player)) return;

        ItemStack stack = this.getStack();
        BlockPos pos = result.getBlockPos();
        Direction side = result.getDirection();

        if(!ToolBreakHelper.isEnabled(stack)) {
            return;
        }

        if (ToolModeHelper.isBoosted(stack)) {
            harvest3x3(level, pos, player, side, stack);
        } else {
            harvestSingle(level, pos, player, stack);
        }
    }

    /**
     * Destroys the block with drops, credited to the player, only if it is not air, is
     * hoe-mineable and the stack is the correct tool for its drops.
     */
    private void harvestSingle(ServerLevel level, BlockPos pos, Player player, ItemStack stack) {
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) return;

        if (!state.is(BlockTags.MINEABLE_WITH_HOE)) return;
        if (!stack.isCorrectToolForDrops(state)) return;

        level.destroyBlock(pos, true, player);
    }

    /**
     * An east-face hit (axis X) at (0, 70, 0) covers y 69 to 71 and z -1 to 1 at x 0, with nine
     * blocks each checked by harvestSingle.
     */
    private void harvest3x3(ServerLevel level, BlockPos origin, Player player, Direction side, ItemStack stack) {
        for (int a = -1; a <= 1; a++) {
            for (int b = -1; b <= 1; b++) {
                BlockPos pos = switch (side.getAxis()) {
                    case X -> origin.offset(0, a, b);
                    case Y -> origin.offset(a, 0, b);
                    case Z -> origin.offset(a, b, 0);
                };
                harvestSingle(level, pos, player, stack);
            }
        }
    }

    @Override
    protected @NotNull ItemStack getDefaultPickupItem() {
        // Pickup yields a new default hoe stack, not the thrown stack.
        return new ItemStack(RegItems.SOULED_IGNITIUM_HOE.get());
    }
}
