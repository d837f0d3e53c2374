/*
 * Shared base for the ignitium thrown tools. It lets each one stick in blocks, return only when
 * isReturnOn() allows, fly back without spinning, and play the trident return sound when the
 * return begins. Each tick runs the parent logic first. On the client only, it then adds
 * small-flame particles: a sparse, wobbling trail while isFlying() holds, or an occasional rising
 * flicker above the entity while isStuck() holds.
 */
package com.welroza.ignissoulfires.content.entity.thrown.ignitium;

import com.welroza.ignissoulfires.content.entity.thrown.AbstractThrownWeapon;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractIgnitiumThrownWeapon extends AbstractThrownWeapon {
    protected AbstractIgnitiumThrownWeapon(EntityType<? extends AbstractThrownWeapon> type, Level level) {
        super(type, level);
    }

    protected AbstractIgnitiumThrownWeapon(EntityType<? extends AbstractThrownWeapon> type, LivingEntity owner, Level level, ItemStack thrownItem) {
        super(type, owner, level, thrownItem);
    }

    @Override public void tick() {
        super.tick();

        // The server stops here after the parent tick, because the particles are client-side
        // visuals added through level().addParticle.
        if (!level().isClientSide) return;

        if (isFlying()) {
            spawnFlightParticles();
        } else if (isStuck()) {
            spawnStuckParticles();
        }
    }

    @Override
    protected boolean canStick() {
        return true;
    }

    @Override
    protected boolean canReturn() {
        return isReturnOn();
    }

    @Override
    public boolean shouldSpinWhileReturning() {
        return false;
    }

    @Override protected void onReturnStarted() {
        // On a client with a Player owner, the sound plays through that player at pitch 1.1. Every
        // other case, including the server, plays it from the entity at pitch 1.2.
        if (level().isClientSide && getOwner() instanceof Player p) {
            p.playSound(SoundEvents.TRIDENT_RETURN, 0.8F, 1.1F);
        } else {
            playSound(SoundEvents.TRIDENT_RETURN, 0.8F, 1.2F);
        }
    }

    private void spawnFlightParticles() {
        // Spawn only every 4th tick
        if (tickCount % 4 != 0) return;

        Vec3 v = getDeltaMovement();
        // This is a squared-speed cutoff: 0.0025 is 0.05 blocks per tick, so a nearly still entity
        // leaves no trail.
        if (v.lengthSqr() < 0.0025) return;

        Vec3 dir = v.normalize();

        // Perpendicular for wobble
        Vec3 perp = new Vec3(-dir.z, 0, dir.x);

        // Sideways wobble along the flight path
        double wobble = Math.sin(tickCount * 0.7) * 0.055;

        // The flame sits 0.32 blocks behind the entity along its heading, at 65% of its height.
        // For v = (1, 0, 0), perp is (0, 0, 1), so the flame lands at x - 0.32 and sways in z by
        // up to 0.055. perp is not renormalised, so a steep throw narrows the sway and a straight
        // drop removes it.
        double x = this.getX() - dir.x * 0.32 + perp.x * wobble;
        double y = this.getY() + this.getBbHeight() * 0.65 - dir.y * 0.32;
        double z = this.getZ() - dir.z * 0.32 + perp.z * wobble;

        // The flame's velocity opposes the motion at 0.6% of it, plus a 0.004 upward lift. For v =
        // (1, 0, 0) that gives (-0.006, 0.004, 0).
        level().addParticle(
                ParticleTypes.SMALL_FLAME,
                x, y, z,
                -v.x * 0.006, 0.004 - v.y * 0.006, -v.z * 0.006
        );
    }

    private void spawnStuckParticles() {
        // Spawn only every 28th tick on average
        if (this.random.nextInt(28) != 0) return;

        // Horizontal jitter is ±0.035 blocks around the centre. Height runs from 1.05 times the
        // box height up to 0.06 blocks above that.
        double x = this.getX() + (this.random.nextDouble() - 0.5) * 0.07;
        double y = this.getY() + this.getBbHeight() * 1.05 + this.random.nextDouble() * 0.06;
        double z = this.getZ() + (this.random.nextDouble() - 0.5) * 0.07;

        // The flame has almost no sideways drift and rises at a steady 0.008 to 0.014 per tick.
        level().addParticle(
                ParticleTypes.SMALL_FLAME,
                x, y, z,
                (this.random.nextDouble() - 0.5) * 0.004,
                0.008 + this.random.nextDouble() * 0.006,
                (this.random.nextDouble() - 0.5) * 0.004
        );
    }
}
