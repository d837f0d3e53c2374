/*
 * Thrown form of the souled ignitium shovel. Hitting an entity deals damage scaled by flight speed
 * and slows the target. The first block hit queues tool actions and a block break. The next server
 * tick runs both on the same recorded hit, tool actions first, and each runs at most once.
 */
package com.welroza.ignissoulfires.content.entity.thrown.souled;

import com.welroza.ignissoulfires.content.config.common.ISValues;
import com.welroza.ignissoulfires.content.item.tools.behavior.ThrownToolBehavior;
import com.welroza.ignissoulfires.content.util.Ticks;
import com.welroza.ignissoulfires.registries.ISEntities;
import com.welroza.ignissoulfires.registries.ISItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class SouledIgnitiumShovelThrown extends AbstractSouledThrownWeapon {

    /**
     * onHitBlock sets both pending flags together and tick clears each as it runs; the did flags
     * stop later hits from queueing again (none are saved).
     */
    private boolean pendingAction;
    private boolean didAction;
    private boolean didDig;
    private boolean pendingDig;
    private BlockHitResult pendingHit;

    public SouledIgnitiumShovelThrown(EntityType<? extends AbstractSouledThrownWeapon> type, Level level) {
        super(type, level);
        this.setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);
    }

    public SouledIgnitiumShovelThrown(Level level, LivingEntity owner, ItemStack stack) {
        super(ISEntities.SOULED_IGNITIUM_SHOVEL.get(), owner, level, stack);
        this.setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);
        this.setBaseDamage(ISValues.SouledIgnitiumShovel.thrownDamage);
    }

    @Override
    protected int getReturnDelayTicks() {
        return ISValues.SouledIgnitiumShovel.returnDelay;
    }

    @Override
    protected double getReturnSpeed() {
        return ISValues.SouledIgnitiumShovel.returnSpeed;
    }

    @Override
    protected void handleHitEntity(EntityHitResult result) {
        Entity target = result.getEntity();
        Entity owner = this.getOwner();
        // Without an owner the hit uses generic damage instead of thrown damage.
        DamageSource source = owner != null ? this.damageSources().thrown(this, owner) : this.damageSources().generic();

        float velocity = (float)this.getDeltaMovement().length();
        // Speed times base damage: moving 1.5 blocks per tick with base 6 gives 9 before
        // enchantment changes.
        float damage = velocity * (float)this.getBaseDamage();

        if (this.level() instanceof ServerLevel serverLevel) {
            damage = EnchantmentHelper.modifyDamage(serverLevel, this.getWeaponItem(), target, source, damage);
        }

        if (target.hurt(source, damage)) {
            if (target instanceof LivingEntity livingTarget && owner instanceof LivingEntity) {
                if (this.level() instanceof ServerLevel serverLevel) {
                    EnchantmentHelper.doPostAttackEffectsWithItemSource(serverLevel, livingTarget, source, this.getWeaponItem());
                }
            }
            playSound(SoundEvents.ANVIL_PLACE, 0.3F, 1.0F);
            // shovel thrown attack SLOWNESS
            if (target instanceof LivingEntity living) {
                // Amplifier 1 means Slowness II, lasting three seconds.
                living.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, Ticks.seconds(3), 1));
            }
        }

        // The shovel stops after every entity hit, whether or not the hurt call succeeded.
        this.setDeltaMovement(Vec3.ZERO);
        this.shakeTime = 7;
        this.setSoundEvent(SoundEvents.TRIDENT_HIT);
    }

    @Override
    public void tick() {
        super.tick();

        // Tool actions run before the break within the same tick, and both use the hit saved by
        // onHitBlock.
        if (!this.level().isClientSide && this.pendingAction && !this.didAction) {
            this.pendingAction = false;
            this.didAction = true;
            this.doToolActions(this.pendingHit);
        }

        if (!this.level().isClientSide && this.pendingDig && !this.didDig) {
            this.pendingDig = false;
            this.didDig = true;
            this.doBreak(this.pendingHit);
        }
    }

    @Override
    protected void onHitBlock(@NotNull BlockHitResult result) {
        // Unlike the pickaxe there is no return-state check, so the sounds play on every block
        // hit, on either side.
        super.onHitBlock(result);
        this.setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);
        playSound(SoundEvents.ANVIL_LAND, 0.1F, 1.2F);
        if (this.level().isClientSide) {
            return;
        }
        if (this.didAction) {
            return;
        }
        if (this.didDig) {
            return;
        }
        this.pendingDig = true;
        this.pendingAction = true;
        this.pendingHit = result;
    }

    private void doToolActions(BlockHitResult hit) {
        if (this.level() instanceof ServerLevel level) {
            if (this.getOwner() instanceof Player player) {
                // A non-player owner skips the actions, but didAction is already set, so they
                // never run for this throw.
                ThrownToolBehavior.applyActions(level, player, this.getStack(), hit);
            }
        }
    }

    private void doBreak(BlockHitResult hit) {
        if (this.level() instanceof ServerLevel level) {
            if (this.getOwner() instanceof Player player) {
                ThrownToolBehavior.breakBlocks(level, player, this.getStack(), hit);
            }
        }
    }

    protected @NotNull ItemStack getDefaultPickupItem() {
        return new ItemStack(ISItems.SOULED_IGNITIUM_SHOVEL.get());
    }
}
