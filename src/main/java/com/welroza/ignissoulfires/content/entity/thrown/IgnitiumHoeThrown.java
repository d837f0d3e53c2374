/*
 * A thrown hoe that hurts entities in proportion to its speed and, after striking a block,
 * performs tool actions there once on the server. Its block hit is saved with a pending flag
 * rather than acted on directly. The following tick clears that flag, sets the done flag and calls
 * ThrownToolBehavior.applyActions with the owning player, the carried stack and the saved hit.
 * Return timing and speed are supplied to the base class, and whether it returns depends on
 * isReturnOn().
 */
package com.welroza.ignissoulfires.content.entity.thrown;

import com.welroza.ignissoulfires.content.item.tools.behavior.ThrownToolBehavior;
import com.welroza.ignissoulfires.registries.entities.RegEntities;
import com.welroza.ignissoulfires.registries.items.RegItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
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

public class IgnitiumHoeThrown extends AbstractThrownWeapon {

    /**
     * Set by a server-side block hit and cleared by the tick that runs the tool actions.
     */
    private boolean pendingAction;
    /**
     * Becomes true when the actions run and is never cleared here, which limits them to one run
     * per entity.
     */
    private boolean didAction;
    /**
     * Holds the block hit from onHitBlock until tick passes it on.
     */
    private BlockHitResult pendingHit;

    public IgnitiumHoeThrown(EntityType<? extends AbstractThrownWeapon> type, Level level) {
        super(type, level);
        this.setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);
        // This low base is multiplied by speed on entity hits: speed 2.5 gives 5 before
        // enchantments.
        this.setBaseDamage(2.0D);
    }

    public IgnitiumHoeThrown(Level level, LivingEntity owner, ItemStack stack) {
        super(RegEntities.IGNITIUM_HOE.get(), owner, level, stack);
        this.setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);
        this.setBaseDamage(2.0D);
    }



    @Override protected boolean canStick() { return true; }
    /**
     * The hoe comes back only while isReturnOn() is true.
     */
    @Override protected boolean canReturn() { return isReturnOn(); }
    @Override protected int getReturnDelayTicks() { return 25; }
    @Override protected double getReturnSpeed() { return 2.7D; }

    @Override public boolean shouldSpinWhileReturning() { return false; }
    /**
     * Return sounds fire only while stuckTicks is 0: the server plays at pitch 1.2 from the
     * entity, and the client plays at 1.1 to an owning player.
     */
    @Override protected void onReturning() {
        if (!this.level().isClientSide && stuckTicks == 0)
            this.playSound(SoundEvents.TRIDENT_RETURN, 0.8F, 1.2F);

        if (stuckTicks == 0 && this.level().isClientSide && this.getOwner() instanceof Player player)
            player.playSound(SoundEvents.TRIDENT_RETURN, 0.8F, 1.1F);

        // Advancing the counter silences the return sounds for the rest of the return.
        this.stuckTicks++;
    }

    @Override public void tick() {
        super.tick();
        //Perform the tool actions on the following tick
        if (!this.level().isClientSide && pendingAction && !didAction) {
            // The flags are updated before the actions run, so this branch cannot fire again.
            pendingAction = false;
            didAction = true;
            doToolActions(pendingHit);
        }
    }



    @Override
    protected void handleHitEntity(EntityHitResult result) {
        Entity target = result.getEntity();

        Entity ownerEntity = this.getOwner();
        // An ownerless hoe deals generic damage and never triggers post-attack enchantment
        // effects.
        DamageSource source = ownerEntity != null
                ? this.damageSources().thrown(this, ownerEntity)
                : this.damageSources().generic();

        // Damage equals speed times base damage, then passes through the weapon's enchantment
        // modifiers on the server.
        float baseDmg = (float)this.getDeltaMovement().length() * (float)this.getBaseDamage();
        if (this.level() instanceof ServerLevel serverLevel) {
            baseDmg = EnchantmentHelper.modifyDamage(serverLevel, this.getWeaponItem(), target, source, baseDmg);
        }

        // Sound and enchantment effects follow only if the target actually took damage.
        boolean didDamage = target.hurt(source, baseDmg);
        if (didDamage) {
            // All three conditions must hold: a living target, a living owner and a server level.
            if (target instanceof LivingEntity livingTarget && ownerEntity instanceof LivingEntity && this.level() instanceof ServerLevel serverLevel) {
                EnchantmentHelper.doPostAttackEffectsWithItemSource(serverLevel, livingTarget, source, this.getWeaponItem());
            }
            this.playSound(SoundEvents.ANVIL_PLACE, 0.3F, 1.0F);
        }

        // Unlike a rebound, the hoe stops dead in place after an entity hit.
        this.setDeltaMovement(Vec3.ZERO);
        this.shakeTime = 7;
        // This sound applies to later impacts until a block hit resets it.
        this.setSoundEvent(SoundEvents.TRIDENT_HIT);
    }

    @Override
    protected void onHitBlock(@NotNull BlockHitResult hit) {
        super.onHitBlock(hit);

        this.setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);
        this.playSound(SoundEvents.ANVIL_LAND, 0.1F, 1.2F);

        // The client stops here after the sounds; only the server queues actions.
        if (this.level().isClientSide) return;

        // Only a hit before the actions have run is saved; a second hit in the same window
        // overwrites the first.
        if (!didAction) {
            pendingAction = true;
            pendingHit = hit;
            return;
        }

    }

    /**
     * Applies the actions only for a Player owner in a ServerLevel; otherwise the queued hit is
     * discarded.
     */
    private void doToolActions(BlockHitResult hit) {
        if (this.level() instanceof ServerLevel serverLevel) {
            if(this.getOwner() instanceof Player player) {
                ThrownToolBehavior.applyActions(serverLevel, player, this.getStack(), hit);
            }
        }
    }

    @Override
    protected @NotNull ItemStack getDefaultPickupItem() {
        // Returns a new stack of the registered hoe item.
        return new ItemStack(RegItems.IGNITIUM_HOE.get());
    }
}
