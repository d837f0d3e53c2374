/*
 * Adds the shared soul-fire behaviour for the thrown souled tools on top of AbstractThrownWeapon.
 * These tools stick in blocks, return only when isReturnOn() reports true, do not spin on the way
 * back, and play the trident return sound when the return starts. On each tick the parent logic
 * runs first. After that, only the client picks particles: a sparse ember plume while isStuck()
 * holds, otherwise a trail while isFlying() holds. The axe and hoe subclasses below add damage,
 * return timing and hit handling.
 */
package com.welroza.ignissoulfires.content.entity.thrown.souled;

import com.welroza.ignissoulfires.content.entity.thrown.AbstractThrownWeapon;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractSouledThrownWeapon extends AbstractThrownWeapon {

    protected AbstractSouledThrownWeapon(EntityType<? extends AbstractThrownWeapon> type, Level level) {
        super(type, level);
    }

    protected AbstractSouledThrownWeapon(EntityType<? extends AbstractThrownWeapon> type,
                                         LivingEntity owner,
                                         Level level,
                                         ItemStack stack) {
        super(type, owner, level, stack);
    }

    @Override
    public void tick() {
        super.tick();
        // Particles are visual only, so the server stops after the shared tick. The stuck check
        // comes first, so an embedded weapon never also draws the flight trail.
        if(!this.level().isClientSide) return;

        if(isStuck())
            spawnStuckParticles();
        else if(isFlying())
            spawnFlightParticles();
    }

    @Override
    protected boolean canReturn() {
        return isReturnOn();
    }

    @Override
    public boolean shouldSpinWhileReturning() {
        return false;
    }

    @Override
    protected boolean canStick() {
        return true;
    }

    @Override
    protected void onReturnStarted() {
        // On the client, when the owner is a player, the sound plays through that player at pitch
        // 1.1. Every other case, including the whole server side, plays it from the entity at
        // pitch 1.2.
        if(level().isClientSide && this.getOwner() instanceof Player player) {
            player.playSound(SoundEvents.TRIDENT_RETURN, .8f, 1.1f);
        } else
            this.playSound(SoundEvents.TRIDENT_RETURN, .8f, 1.2f);
    }

    private void spawnFlightParticles() {
        Vec3 movement = this.getDeltaMovement();
        // Below a squared length of 0.0025, which is a speed under 0.05 blocks per tick, no trail
        // is drawn. This also keeps normalize() off a near-zero vector.
        if(movement.lengthSqr() < 0.0025) return;

        Vec3 direction = movement.normalize();
        // Horizontal perpendicular to the heading, used to sway particles sideways; for a heading
        // of (1,0,0) it is (0,0,1).
        Vec3 side = new Vec3(-direction.z, 0, direction.x);

        // A soul flame every third tick, 0.34 behind the centre and swung up to 0.075 to either
        // side by a sine of the tick count. It drifts slowly against the motion with a slight
        // upward lift.
        if(this.tickCount % 3 == 0) {
            double wave = Math.sin(this.tickCount * 0.55) * 0.075;
            this.level().addParticle(
                    ParticleTypes.SOUL_FIRE_FLAME,
                    this.getX() - direction.x * 0.34 + side.x * wave,
                    this.getY() + this.getBbHeight() * 0.68 - direction.y * 0.34,
                    this.getZ() - direction.z * 0.34 + side.z * wave,
                    -movement.x * 0.005,
                    0.005 - movement.y * 0.005,
                    -movement.z * 0.005
            );
        }

        // A sculk soul every eleventh tick, closer in at 0.2 behind and swung the opposite way by
        // a smaller cosine wave. Ticks that are multiples of 33 emit both particles.
        if(this.tickCount % 11 == 0) {
            double wave = Math.cos(this.tickCount * 0.4) * 0.045;
            this.level().addParticle(
                    ParticleTypes.SCULK_SOUL,
                    this.getX() - direction.x * 0.2 - side.x * wave,
                    this.getY() + this.getBbHeight() * 0.72 - direction.y * 0.2,
                    this.getZ() - direction.z * 0.2 - side.z * wave,
                    -movement.x * 0.002,
                    0.01,
                    -movement.z * 0.002
            );
        }
    }

    private void spawnStuckParticles() {
        // Only about one tick in 22 emits anything, which keeps the glow of a stuck weapon sparse.
        if(this.random.nextInt(22) != 0) return;

        double x = this.getX() + (this.random.nextDouble() - 0.5) * 0.08;
        // The spawn point sits just above the top of the bounding box, jittered by up to 0.04
        // sideways and up to 0.08 upward.
        double y = this.getY() + this.getBbHeight() * 1.08 + this.random.nextDouble() * 0.08;
        double z = this.getZ() + (this.random.nextDouble() - 0.5) * 0.08;

        this.level().addParticle(
                ParticleTypes.SOUL_FIRE_FLAME,
                x,
                y,
                z,
                (this.random.nextDouble() - 0.5) * 0.003,
                0.009 + this.random.nextDouble() * 0.007,
                (this.random.nextDouble() - 0.5) * 0.003
        );

        // About 18% of the emitting ticks add a sculk soul 0.04 above the flame, which works out
        // to roughly one tick in 122 overall.
        if(this.random.nextFloat() < 0.18f) {
            this.level().addParticle(
                    ParticleTypes.SCULK_SOUL,
                    x,
                    y + 0.04,
                    z,
                    0,
                    0.012,
                    0
            );
        }
    }
}
