/*
 * Thrown form of the souled ignitium hoe, built like the axe version: return delay, return speed
 * and base damage come from ISValues.SouledIgnitiumHoe, and entity damage grows with flight speed.
 * A hit that lands on a living entity adds two seconds of ModEffect.EFFECTSTUN, and after any
 * entity hit the hoe stops dead. A block hit only records pendingHit and raises the till and
 * harvest flags. The next server tick() then runs ThrownToolBehavior.applyActions and after it
 * ThrownToolBehavior.breakBlocks on that hit, with no tree-cap step. Only didTill guards
 * onHitBlock, so it alone decides whether later block hits queue work.
 */
package com.welroza.ignissoulfires.content.entity.thrown.souled;

import com.github.L_Ender.cataclysm.init.ModEffect;
import com.welroza.ignissoulfires.content.config.common.ISValues;
import com.welroza.ignissoulfires.content.item.tools.behavior.ThrownToolBehavior;
import com.welroza.ignissoulfires.content.util.Ticks;
import com.welroza.ignissoulfires.registries.ISEntities;
import com.welroza.ignissoulfires.registries.ISItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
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

public class SouledIgnitiumHoeThrown extends AbstractSouledThrownWeapon {

    /**
     * Queued by onHitBlock and consumed once by tick(); after that, the matching did flag stays
     * set.
     */
    private boolean pendingTill;
    private boolean didTill;

    private boolean pendingHarvest;
    private boolean didHarvest;

    /**
     * Block hit saved for both deferred steps to read.
     */
    private BlockHitResult pendingHit;

    public SouledIgnitiumHoeThrown(EntityType<? extends AbstractSouledThrownWeapon> type, Level level) {
        super(type, level);
        setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);
    }

    public SouledIgnitiumHoeThrown(Level level, LivingEntity owner, ItemStack weapon) {
        super(ISEntities.SOULED_IGNITIUM_HOE.get(), owner, level, weapon);
        setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);
        setBaseDamage(ISValues.SouledIgnitiumHoe.thrownDamage);
    }

    @Override
    protected int getReturnDelayTicks() {
        return ISValues.SouledIgnitiumHoe.returnDelay;
    }

    @Override
    protected double getReturnSpeed() {
        return ISValues.SouledIgnitiumHoe.returnSpeed;
    }

    @Override
    protected void handleHitEntity(EntityHitResult result) {
        Entity target = result.getEntity();
        Entity owner = getOwner();

        DamageSource source =
                owner != null
                        ? damageSources().thrown(this, owner)
                        : damageSources().generic();

        // Damage scales with the current flight speed
        float speed = (float) getDeltaMovement().length();
        // For example, a speed of 0.8 and a base damage of 10 deal 8 before enchantment modifiers.
        float finalDamage = speed * (float) getBaseDamage();

        // Enchantment damage modifiers apply only with a server level.
        if (level() instanceof ServerLevel serverLevel) {
            finalDamage =
                    EnchantmentHelper.modifyDamage(
                            serverLevel,
                            getWeaponItem(),
                            target,
                            source,
                            finalDamage
                    );
        }

        // Unlike the axe, the hoe does not disable a blocking player's shield.
        if (target.hurt(source, finalDamage)) {

            // Post-attack enchantment effects need a living owner, so an ownerless hoe skips them
            // but still applies the stun.
            if (target instanceof LivingEntity livingTarget
                    && owner instanceof LivingEntity
                    && level() instanceof ServerLevel serverLevel) {

                EnchantmentHelper.doPostAttackEffectsWithItemSource(
                        serverLevel,
                        livingTarget,
                        source,
                        getWeaponItem()
                );
            }

            playSound(SoundEvents.ANVIL_PLACE, .3f, 1);

            if(target instanceof LivingEntity living)
                living.addEffect(new MobEffectInstance(ModEffect.EFFECTSTUN, Ticks.seconds(2)));
        }

        // The hoe stops completely after any entity hit, landed or not, instead of bouncing back.
        setDeltaMovement(Vec3.ZERO);
        shakeTime = 7;
        setSoundEvent(SoundEvents.TRIDENT_HIT);
    }

    @Override
    public void tick() {
        super.tick();

        // Tilling (applyActions) runs before harvesting (breakBlocks). Each flag is cleared before
        // its work, so the step cannot repeat.
        if (!level().isClientSide && pendingTill && !didTill) {
            pendingTill = false;
            didTill = true;

            doToolActions(pendingHit);
        }

        if (!level().isClientSide && pendingHarvest && !didHarvest) {
            pendingHarvest = false;
            didHarvest = true;

            doBreak(pendingHit);
        }
    }

    @Override
    protected void onHitBlock(@NotNull BlockHitResult result) {
        super.onHitBlock(result);

        setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);
        playSound(SoundEvents.ANVIL_LAND, 0.1f, 1.2f);

        if (level().isClientSide) return;
        // Only didTill is checked: after tilling, no later block hit is queued, but before that
        // tick a second hit replaces pendingHit.
        if (didTill) return;

        pendingHarvest = true;
        pendingTill = true;
        pendingHit = result;
    }

    private void doToolActions(BlockHitResult hit) {
        // Without a server level or a player owner the work is dropped, and its flags are already
        // spent.
        if (!(level() instanceof ServerLevel serverLevel)) return;
        if (!(getOwner() instanceof Player player)) return;

        ItemStack stack = this.getStack();
        ThrownToolBehavior.applyActions(serverLevel, player, stack, hit);
    }

    private void doBreak(BlockHitResult hit) {
        if (!(level() instanceof ServerLevel serverLevel)) return;
        if (!(getOwner() instanceof Player player)) return;

        ThrownToolBehavior.breakBlocks(
                serverLevel,
                player,
                this.getStack(),
                hit
        );
    }

    @Override
    protected @NotNull ItemStack getDefaultPickupItem() {
        // Default pickup item is a fresh single hoe stack.
        return new ItemStack(ISItems.SOULED_IGNITIUM_HOE.get());
    }
}
