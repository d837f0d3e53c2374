/*
 * A thrown pickaxe that damages entities by speed and, after hitting a block, breaks blocks once
 * on the server through ThrownToolBehavior.breakBlocks. The block hit itself only stores the
 * result and sets a pending flag. The next server tick clears that flag, marks the break done and
 * performs it with the owning player and carried stack. Returning to the owner is handled by the
 * base class using the delay and speed given here.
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

public class IgnitiumPickaxeThrown extends AbstractThrownWeapon {

    /**
     * Set by a server-side block hit and cleared when the break runs.
     */
    private boolean pendingBreak;
    /**
     * True once the break has run; from then on, block hits are ignored.
     */
    private boolean didBreak;
    /**
     * The block hit waiting for the next tick to break.
     */
    private BlockHitResult pendingHit;

    /**
     * Unlike the owner constructor, this one leaves base damage at the superclass default.
     */
    public IgnitiumPickaxeThrown(EntityType<? extends AbstractThrownWeapon> type, Level level) {
        super(type, level);
        this.setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);
    }

    public IgnitiumPickaxeThrown(Level level, LivingEntity owner, ItemStack stack) {
        super(RegEntities.IGNITIUM_PICKAXE.get(), owner, level, stack);
        this.setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);
        // On entity hits this is scaled by speed, so speed 2.0 gives 16 before enchantments.
        this.setBaseDamage(8.0D);
    }



    @Override protected boolean canStick() { return true; }
    /**
     * The pickaxe returns only while isReturnOn() is true.
     */
    @Override protected boolean canReturn() { return isReturnOn(); }
    @Override protected int getReturnDelayTicks() { return 30; }
    @Override protected double getReturnSpeed() { return 2.7D; }

    @Override public boolean shouldSpinWhileReturning() { return false; }
    /**
     * stuckTicks being 0 marks the first return call, the only one that plays sounds: pitch 1.2
     * from the entity on the server and 1.1 to the owner on the client.
     */
    @Override protected void onReturning() {
        if (!this.level().isClientSide && stuckTicks == 0)
            this.playSound(SoundEvents.TRIDENT_RETURN, 0.8F, 1.2F);

        if (stuckTicks == 0 && this.level().isClientSide && this.getOwner() instanceof Player player)
            player.playSound(SoundEvents.TRIDENT_RETURN, 0.8F, 1.1F);

        // Incrementing the counter ensures the sounds are not replayed.
        this.stuckTicks++;
    }

    @Override public void tick() {
        super.tick();
        //Perform the break on the following tick
        if (!this.level().isClientSide && pendingBreak && !didBreak) {
            // The flags are flipped before breaking, so doBreak runs at most once through this
            // path.
            pendingBreak = false;
            didBreak = true;
            doBreak(pendingHit);
        }
    }



    @Override
    protected void handleHitEntity(EntityHitResult result) {
        Entity target = result.getEntity();

        Entity ownerEntity = this.getOwner();
        // A missing owner yields generic damage and skips the owner-dependent enchantment effects.
        DamageSource source = ownerEntity != null
                ? this.damageSources().thrown(this, ownerEntity)
                : this.damageSources().generic();

        // Speed times 8, then modified by the weapon's enchantments when on the server.
        float baseDmg = (float)this.getDeltaMovement().length() * (float)this.getBaseDamage();
        if (this.level() instanceof ServerLevel serverLevel) {
            baseDmg = EnchantmentHelper.modifyDamage(serverLevel, this.getWeaponItem(), target, source, baseDmg);
        }

        // The sound and post-attack effects depend on hurt reporting success.
        boolean didDamage = target.hurt(source, baseDmg);
        if (didDamage) {
            if (target instanceof LivingEntity livingTarget && ownerEntity instanceof LivingEntity && this.level() instanceof ServerLevel serverLevel) {
                EnchantmentHelper.doPostAttackEffectsWithItemSource(serverLevel, livingTarget, source, this.getWeaponItem());
            }
            this.playSound(SoundEvents.ANVIL_PLACE, 0.3F, 1.0F);
        }

        // The pickaxe halts entirely on entity contact.
        this.setDeltaMovement(Vec3.ZERO);
        this.shakeTime = 7;
        this.setSoundEvent(SoundEvents.TRIDENT_HIT);
    }

    @Override
    protected void onHitBlock(@NotNull BlockHitResult hit) {
        super.onHitBlock(hit);
        // Breaking is server-only, and this override plays no extra sounds of its own.
        if (this.level().isClientSide) return;
        // After the break has happened, further block hits change nothing here.
        if (didBreak) return;

        pendingBreak = true;
        // A second hit before the next tick replaces this stored result.
        pendingHit = hit;
    }

    /**
     * Breaks only with a Player owner in a ServerLevel; otherwise the pending hit is lost because
     * didBreak is already true.
     */
    private void doBreak(BlockHitResult hit) {
        if (this.level() instanceof ServerLevel serverLevel) {
            if(this.getOwner() instanceof Player player) {
                ThrownToolBehavior.breakBlocks(serverLevel, player, this.getStack(), hit);
            }
        }
    }

    @Override
    protected @NotNull ItemStack getDefaultPickupItem() {
        // Returns a new stack of the registered pickaxe item.
        return new ItemStack(RegItems.IGNITIUM_PICKAXE.get());
    }
}
