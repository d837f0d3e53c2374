/*
 * Thrown form of the ignitium axe. An entity hit deals damage scaled by the throw's current speed,
 * adjusted on the server by the weapon item's enchantments. A successful hit also applies Glowing,
 * then the axe bounces back weakly. A block hit records its result on the server. On the next
 * server tick, after the parent tick, that result goes to ThrownToolBehavior.applyActions together
 * with the owning player and the thrown stack. The pendingAction/didAction pair limits this to one
 * run for this entity.
 */
package com.welroza.ignissoulfires.content.entity.thrown.ignitium;

import com.welroza.ignissoulfires.content.config.common.ISValues;
import com.welroza.ignissoulfires.content.item.tools.behavior.ThrownToolBehavior;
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

import org.jetbrains.annotations.NotNull;

public class IgnitiumAxeThrown extends AbstractIgnitiumThrownWeapon {
    /**
     * This is a one-shot latch. onHitBlock sets pendingAction only while didAction is false, and
     * tick clears it and sets didAction before acting, so any later block hit is ignored.
     */
    private boolean pendingAction, didAction;

    /**
     * Holds the block hit from onHitBlock until tick consumes it. It stays null until the first
     * server-side block hit.
     */
    private BlockHitResult pendingHit;

    public IgnitiumAxeThrown(EntityType<? extends AbstractIgnitiumThrownWeapon> type, Level level) {
        super(type, level);
        setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);
    }

    public IgnitiumAxeThrown(Level level, LivingEntity owner, ItemStack thrownItem) {
        super(ISEntities.IGNITIUM_AXE.get(), owner, level, thrownItem);
        this.setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);
        // Only this owner-taking constructor sets base damage from config. The type-and-level
        // constructor leaves the parent's default.
        this.setBaseDamage(ISValues.IgnitiumAxe.thrownDamage);
    }

    @Override protected int getReturnDelayTicks() { return ISValues.IgnitiumAxe.returnDelay; }
    @Override protected double getReturnSpeed() { return ISValues.IgnitiumAxe.returnSpeed; }

    @Override
    public void tick() {
        super.tick();

        // didAction is set before doToolActions runs. A non-Player owner therefore still uses up
        // the single action, and nothing is retried.
        if (!level().isClientSide && pendingAction && !didAction) {
            pendingAction = false;
            didAction = true;
            doToolActions(pendingHit);
        }
    }

    @Override
    protected void handleHitEntity(EntityHitResult res) {
        Entity target = res.getEntity();
        Entity owner = getOwner();

        // Without an owner the hit falls back to a generic damage source.
        DamageSource ds = owner != null
                ? damageSources().thrown(this, owner)
                : damageSources().generic();

        // Damage is speed times base damage. A throw moving 2.5 blocks per tick with base 8 deals
        // 20 before enchantments.
        float dmg = (float) this.getDeltaMovement().length() * (float) this.getBaseDamage();

        if (this.level() instanceof ServerLevel serverLevel) {
            dmg = EnchantmentHelper.modifyDamage(serverLevel, this.getWeaponItem(), target, ds, dmg);
        }

        if (target.hurt(ds, dmg)) {
            // Post-attack enchantment effects need a living target, a living owner and a server
            // level. The sound and Glowing below need only a successful hurt.
            if (target instanceof LivingEntity living
                    && owner instanceof LivingEntity
                    && this.level() instanceof ServerLevel serverLevel) {
                EnchantmentHelper.doPostAttackEffectsWithItemSource(serverLevel, living, ds, this.getWeaponItem());
            }
            this.playSound(SoundEvents.ANVIL_PLACE, 0.3F, 1.0F);
            if (target instanceof LivingEntity living) {
                // 60 ticks is three seconds of Glowing.
                living.addEffect(new MobEffectInstance(MobEffects.GLOWING, 60));
            }
        }

        // Reverses and damps the motion so the axe drops back off the target. For example, (2,
        // -0.5, 0) becomes (-0.02, 0.05, 0).
        this.setDeltaMovement(this.getDeltaMovement().multiply(-0.01, -0.1, -0.01));
        this.shakeTime = 7;
        this.setSoundEvent(SoundEvents.TRIDENT_HIT);
    }

    @Override protected void onHitBlock(@NotNull BlockHitResult res) {
        super.onHitBlock(res);
        this.setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);
        this.playSound(SoundEvents.ANVIL_LAND, 0.1F, 1.2F);

        // Only block hits on the server while no action has run are queued. A second hit before
        // the next tick replaces pendingHit.
        if (!level().isClientSide && !didAction) {
            pendingAction = true;
            pendingHit = res;
        }
    }

    private void doToolActions(BlockHitResult res) {
        if (!(this.level() instanceof ServerLevel serverLevel)) return;
        // applyActions takes a Player, so with any other owner the throw performs no tool action.
        if (!(this.getOwner() instanceof Player player)) return;

        ItemStack tool = this.getStack();
        ThrownToolBehavior.applyActions(serverLevel, player, tool, res);
    }

    protected @NotNull ItemStack getDefaultPickupItem() { return new ItemStack(ISItems.IGNITIUM_AXE.get()); }
}
