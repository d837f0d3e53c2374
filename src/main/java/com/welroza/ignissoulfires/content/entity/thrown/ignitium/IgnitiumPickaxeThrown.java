/*
 * Thrown form of the ignitium pickaxe. It damages entities in the same speed-scaled way as its
 * siblings and stops dead on them. On its first server-side block hit, it queues a single
 * ThrownToolBehavior.breakBlocks call with the owning player and the thrown stack, which runs on
 * the next server tick after the parent tick. Unlike the other ignitium tools, its block hit adds
 * no anvil sound and does not reset the hit sound.
 */
package com.welroza.ignissoulfires.content.entity.thrown.ignitium;

import com.welroza.ignissoulfires.content.config.common.ISValues;
import com.welroza.ignissoulfires.content.item.tools.behavior.ThrownToolBehavior;
import com.welroza.ignissoulfires.registries.ISEntities;
import com.welroza.ignissoulfires.registries.ISItems;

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

public class IgnitiumPickaxeThrown extends AbstractIgnitiumThrownWeapon {
    /**
     * A break latch: pendingBreak queues one break, and didBreak, once true, stops any further
     * break for this entity.
     */
    private boolean pendingBreak, didBreak;

    /**
     * Holds the block hit from onHitBlock until tick passes it to doBreak. It is null before the
     * first server block hit.
     */
    private BlockHitResult pendingHit;

    public IgnitiumPickaxeThrown(EntityType<? extends AbstractIgnitiumThrownWeapon> type, Level level) {
        super(type, level);
        this.setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);
    }

    public IgnitiumPickaxeThrown(Level level, LivingEntity owner, ItemStack thrownItem) {
        super(ISEntities.IGNITIUM_PICKAXE.get(), owner, level, thrownItem);
        this.setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);
        // Base damage comes from config only through this constructor. The type-and-level one
        // leaves the parent default.
        this.setBaseDamage(ISValues.IgnitiumPickaxe.thrownDamage);
    }

    @Override protected int getReturnDelayTicks() { return ISValues.IgnitiumPickaxe.returnDelay; }
    @Override protected double getReturnSpeed() { return ISValues.IgnitiumPickaxe.returnSpeed; }

    @Override
    public void tick() {
        super.tick();

        // didBreak is set before doBreak runs, so a failed precondition inside doBreak still uses
        // up the only break.
        if (!level().isClientSide && pendingBreak && !didBreak) {
            pendingBreak = false;
            didBreak = true;
            doBreak(pendingHit);
        }
    }

    @Override
    protected void handleHitEntity(EntityHitResult res) {
        Entity target = res.getEntity();
        Entity owner = getOwner();

        DamageSource ds = owner != null
                ? damageSources().thrown(this, owner)
                : damageSources().generic();

        // Damage scales with current speed: at 2 blocks per tick and base 7 it is 14, then
        // enchantments may adjust it on the server.
        float dmg = (float) this.getDeltaMovement().length() * (float) this.getBaseDamage();

        if (this.level() instanceof ServerLevel serverLevel) {
            dmg = EnchantmentHelper.modifyDamage(serverLevel, this.getWeaponItem(), target, ds, dmg);
        }

        if (target.hurt(ds, dmg)) {
            // Post-attack enchantment effects need a living target, a living owner and a server
            // level. The anvil sound plays on any successful hurt.
            if (target instanceof LivingEntity living
                    && owner instanceof LivingEntity
                    && this.level() instanceof ServerLevel serverLevel) {
                EnchantmentHelper.doPostAttackEffectsWithItemSource(serverLevel, living, ds, this.getWeaponItem());
            }
            this.playSound(SoundEvents.ANVIL_PLACE, 0.3F, 1.0F);
        }

        // All motion is cleared, so the pickaxe stays where it hit the entity.
        this.setDeltaMovement(Vec3.ZERO);
        this.shakeTime = 7;
        this.setSoundEvent(SoundEvents.TRIDENT_HIT);
    }

    @Override protected void onHitBlock(@NotNull BlockHitResult res) {
        super.onHitBlock(res);

        // The client never queues a break. After the first break, further block hits only run the
        // parent handling.
        if (level().isClientSide) return;
        if (didBreak) return;

        pendingBreak = true;
        pendingHit = res;
    }

    private void doBreak(BlockHitResult res) {
        if (!(this.level() instanceof ServerLevel serverLevel)) return;
        // breakBlocks takes a Player, so a throw whose owner is not a Player breaks nothing.
        if (!(this.getOwner() instanceof Player player)) return;

        ItemStack tool = this.getStack();
        ThrownToolBehavior.breakBlocks(serverLevel, player, tool, res);
    }

    protected @NotNull ItemStack getDefaultPickupItem() { return new ItemStack(ISItems.IGNITIUM_PICKAXE.get()); }
}
