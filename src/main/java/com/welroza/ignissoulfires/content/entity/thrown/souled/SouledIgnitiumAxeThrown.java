/*
 * Thrown form of the souled ignitium axe. It takes its return delay, return speed and base damage
 * from ISValues, hurts entities in proportion to flight speed, and works on the block it lands in.
 * A block hit only queues work in onHitBlock; the following server tick() runs
 * ThrownToolBehavior.applyActions, then either a tree-cap or ThrownToolBehavior.breakBlocks, on
 * the stored hit. The pending/did flag pairs and pendingHit are the state shared between
 * onHitBlock and tick(). Nothing here clears the did flags, so each entity runs this block work at
 * most once.
 */
package com.welroza.ignissoulfires.content.entity.thrown.souled;

import com.welroza.ignissoulfires.content.config.common.ISValues;
import com.welroza.ignissoulfires.content.item.tools.behavior.AxeTreeCapBehavior;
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

import org.jetbrains.annotations.NotNull;

public class SouledIgnitiumAxeThrown extends AbstractSouledThrownWeapon {

    /**
     * Set by onHitBlock and consumed by the next server tick(); once consumed, didAction blocks
     * any repeat.
     */
    private boolean pendingAction;
    private boolean didAction;

    private boolean pendingChop;
    private boolean didChop;

    /**
     * Block hit saved by onHitBlock; both deferred steps read this same result.
     */
    private BlockHitResult pendingHit;

    /**
     * Type-and-level constructor; only the owner constructor below sets base damage from ISValues.
     */
    public SouledIgnitiumAxeThrown(EntityType<? extends AbstractSouledThrownWeapon> type, Level level) {
        super(type, level);
        setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);
    }

    public SouledIgnitiumAxeThrown(Level level, LivingEntity owner, ItemStack weapon) {
        super(ISEntities.SOULED_IGNITIUM_AXE.get(), owner, level, weapon);
        setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);
        setBaseDamage(ISValues.SouledIgnitiumAxe.thrownDamage);
    }

    @Override
    protected int getReturnDelayTicks() {
        return ISValues.SouledIgnitiumAxe.returnDelay;
    }

    @Override
    protected double getReturnSpeed() {
        return ISValues.SouledIgnitiumAxe.returnSpeed;
    }

    @Override
    public void tick() {
        // Parent tick runs first; any block work queued by an earlier onHitBlock is then carried
        // out here on the server.
        super.tick();

        // Each flag flips before its work, so an exception cannot leave the step queued to run
        // again. applyActions runs before the break, so it acts on the block before breakBlocks or
        // the tree-cap can remove it.
        if (!level().isClientSide && pendingAction && !didAction) {
            pendingAction = false;
            didAction = true;

            doToolActions(pendingHit);
        }

        if (!level().isClientSide && pendingChop && !didChop) {
            pendingChop = false;
            didChop = true;

            doBreak(pendingHit);
        }
    }

    @Override
    protected void handleHitEntity(EntityHitResult result) {
        Entity target = result.getEntity();
        Entity owner = getOwner();

        DamageSource source =
                owner != null
                        ? damageSources()
                        .thrown(this, owner)
                        : damageSources().generic();

        // Damage scales with the current flight speed
        float speed = (float) getDeltaMovement().length();
        // For example, a speed of 1.5 blocks per tick and a base damage of 8 give 12 before
        // enchantments adjust it.
        float finalDamage = speed * (float) getBaseDamage();

        // Enchantment damage modifiers apply only with a server level; otherwise the raw
        // speed-based value is used.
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

        // A blocking player has the shield disabled before hurt() is called.
        if (target instanceof Player player && player.isBlocking()) {
            player.disableShield();
        }

        // The post-attack enchantment effects, the anvil sound and 5 seconds of Glowing follow
        // only when hurt() reports that damage was taken. The post-attack effects also need a
        // living owner.
        if (target.hurt(source, finalDamage)) {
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
                living.addEffect(new MobEffectInstance(MobEffects.GLOWING, Ticks.seconds(5)));
        }

        // Reverses and nearly stops the axe so it bounces back weakly. For example, a velocity of
        // (1.0, -0.5, 0) becomes (-0.01, 0.05, 0).
        setDeltaMovement(
                getDeltaMovement()
                        .multiply(
                                -0.01,
                                -0.1,
                                -0.01
                        )
        );

        // Swaps the stored hit sound to the entity-hit variant; onHitBlock sets it back to the
        // ground variant.
        shakeTime = 7;
        setSoundEvent(SoundEvents.TRIDENT_HIT);
    }

    @Override
    protected void onHitBlock(@NotNull BlockHitResult result) {
        super.onHitBlock(result);

        setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);
        playSound(SoundEvents.ANVIL_LAND, 0.1f, 1.2f);

        // Only the server queues work. Once either deferred step has run, later block hits queue
        // nothing, though a second hit before that tick replaces pendingHit.
        if (level().isClientSide) return;
        if (didAction) return;
        if (didChop) return;

        pendingChop = true;
        pendingAction = true;
        pendingHit = result;
    }

    private void doToolActions(BlockHitResult hit) {
        // Both deferred steps need a server level and a player owner. Without them the queued work
        // is dropped, and its flags are already spent.
        if (!(level() instanceof ServerLevel serverLevel)) return;
        if (!(getOwner() instanceof Player player)) return;

        ItemStack stack = this.getStack();
        ThrownToolBehavior.applyActions(serverLevel, player, stack, hit);
    }

    private void doBreak(BlockHitResult hit) {
        if (!(level() instanceof ServerLevel serverLevel)) return;
        if (!(getOwner() instanceof Player player)) return;

        ItemStack stack = this.getStack();

        BlockState hitState =
                serverLevel.getBlockState(hit.getBlockPos());

        // With tree-capping enabled for thrown axes, a successful fell replaces the ordinary
        // break. If tryTreeCap returns false, the normal breakBlocks path still runs.
        if (ISValues.TreeCap.enabledWhenThrown) {
            boolean cappedTree =
                    AxeTreeCapBehavior.tryTreeCap(
                            serverLevel,
                            hit.getBlockPos(),
                            hitState,
                            player,
                            hit.getDirection(),
                            stack
                    );

            if (cappedTree) return;
        }

        ThrownToolBehavior.breakBlocks(serverLevel, player, stack, hit);
    }

    @Override
    protected @NotNull ItemStack getDefaultPickupItem() {
        // Default pickup item is a fresh single axe stack.
        return new ItemStack(ISItems.SOULED_IGNITIUM_AXE.get());
    }
}
