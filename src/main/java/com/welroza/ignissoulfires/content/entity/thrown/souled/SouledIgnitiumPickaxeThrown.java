/*
 * Thrown form of the souled ignitium pickaxe. Hitting an entity deals damage scaled by flight
 * speed and brands it, and hitting a block queues one block break that runs on the next server
 * tick. When prospecting is enabled in config and on the stack, the pickaxe searches a cube around
 * itself for the nearest matching block once it has flown a few ticks, preferring blocks next to
 * air. It then hovers for a set time, dashes at the block and sticks on its face. The prospect
 * state is synced to clients for rendering and saved with the hold counter and target, and while
 * LOCKED the weapon does not return.
 */
package com.welroza.ignissoulfires.content.entity.thrown.souled;

import com.github.L_Ender.cataclysm.init.ModEffect;
import com.welroza.ignissoulfires.content.config.common.ISValues;
import com.welroza.ignissoulfires.content.entity.thrown.AbstractThrownWeapon;
import com.welroza.ignissoulfires.content.item.tools.behavior.ThrownToolBehavior;
import com.welroza.ignissoulfires.content.util.Ticks;
import com.welroza.ignissoulfires.content.util.component.PickaxeProspectComponent;
import com.welroza.ignissoulfires.content.util.component.PickaxeProspectModeComponent;
import com.welroza.ignissoulfires.registries.ISEntities;
import com.welroza.ignissoulfires.registries.ISItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.SectionPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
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
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class SouledIgnitiumPickaxeThrown extends AbstractSouledThrownWeapon {

    /**
     * Holds the ProspectState ordinal in synced data so clients can read it through
     * isProspectingRender; getProspectState reads any out-of-range value as NONE.
     */
    private static final EntityDataAccessor<Integer> DATA_PROSPECT_STATE =
            SynchedEntityData.defineId(SouledIgnitiumPickaxeThrown.class, EntityDataSerializers.INT);

    /**
     * onHitBlock sets pendingBreak and tick consumes it; didBreak then stays set, so one entity
     * runs at most one break (neither flag is saved to NBT).
     */
    private boolean pendingBreak;
    private boolean didBreak;
    /**
     * The block hit that onHitBlock recorded, used later by the deferred doBreak.
     */
    private BlockHitResult pendingHit;

    /**
     * Counts hover ticks in HOLDING; prospectTarget is the chosen block, null when none was found
     * or after a reset.
     */
    private int prospectTicks;
    private BlockPos prospectTarget;

    public SouledIgnitiumPickaxeThrown(EntityType<? extends AbstractSouledThrownWeapon> type, Level level) {
        super(type, level);
        this.setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);
    }

    public SouledIgnitiumPickaxeThrown(Level level, LivingEntity owner, ItemStack stack) {
        super(ISEntities.SOULED_IGNITIUM_PICKAXE.get(), owner, level, stack);
        this.setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);
        this.setBaseDamage(ISValues.SouledIgnitiumPickaxe.thrownDamage);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.@NotNull Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_PROSPECT_STATE, ProspectState.NONE.ordinal());
    }

    /**
     * The search scans a cube of side 2 * range + 1, so range 8 checks 17 * 17 * 17 = 4913
     * positions per pass.
     */
    private int getProspectingRange() {
        return ISValues.Prospecting.range;
    }

    private int getProspectingHoldTicks() {
        return ISValues.Prospecting.holdTicks;
    }

    @Override
    protected int getReturnDelayTicks() {
        return ISValues.SouledIgnitiumPickaxe.returnDelay;
    }

    @Override
    protected double getReturnSpeed() {
        return ISValues.SouledIgnitiumPickaxe.returnSpeed;
    }

    private enum ProspectState {
        NONE,
        HOLDING,
        DASHING,
        LOCKED,
        FAILED
    }

    @Override
    protected boolean blocksReturn() {
        // Holds the pickaxe in place while it is stuck on a prospected ore.
        return getProspectState() == ProspectState.LOCKED;
    }

    @Override
    protected void handleHitEntity(EntityHitResult result) {
        Entity target = result.getEntity();
        Entity owner = this.getOwner();

        // Without an owner the hit uses generic damage instead of thrown damage.
        DamageSource source = owner != null ? this.damageSources().thrown(this, owner) : this.damageSources().generic();

        float velocity = (float)this.getDeltaMovement().length();
        // Speed times base damage: moving 2.0 blocks per tick with base 5 gives 10 before
        // enchantment changes.
        float damage = velocity * (float)this.getBaseDamage();

        if (this.level() instanceof ServerLevel serverLevel) {
            damage = EnchantmentHelper.modifyDamage(serverLevel, this.getWeaponItem(), target, source, damage);
        }

        if (target.hurt(source, damage)) {
            // Post-attack enchantment effects need a living target, a living owner and the server
            // side.
            if (target instanceof LivingEntity livingTarget && owner instanceof LivingEntity) {
                if (this.level() instanceof ServerLevel serverLevel) {
                    EnchantmentHelper.doPostAttackEffectsWithItemSource(serverLevel, livingTarget, source, this.getWeaponItem());
                }
            }
            playSound(SoundEvents.ANVIL_PLACE, 0.3F, 1.0F);
            // Blazing brand for 3 seconds
            if (target instanceof LivingEntity living) {
                living.addEffect(new MobEffectInstance(ModEffect.EFFECTBLAZING_BRAND, Ticks.seconds(3), 1));
            }
        }

        // The pickaxe stops after every entity hit, whether or not the hurt call succeeded.
        this.setDeltaMovement(Vec3.ZERO);
        this.shakeTime = 7;
        this.setSoundEvent(SoundEvents.TRIDENT_HIT);
    }

    private void setProspectState(ProspectState state) {
        this.entityData.set(DATA_PROSPECT_STATE, state.ordinal());
        // Every state change also sets the glowing tag, which is on only while LOCKED.
        this.setGlowingTag(state == ProspectState.LOCKED);
    }

    public boolean isProspectingRender() {
        ProspectState state = this.getProspectState();
        return state == ProspectState.HOLDING || state == ProspectState.DASHING;
    }

    private ProspectState getProspectState() {
        int id = this.entityData.get(DATA_PROSPECT_STATE);
        if (id >= 0 && id < ProspectState.values().length) {
            return ProspectState.values()[id];
        }
        return ProspectState.NONE;
    }

    @Override
    public void tick() {
        super.tick();
        // The break queued by onHitBlock runs here on the server, after super.tick, and never more
        // than once.
        if (!this.level().isClientSide && this.pendingBreak && !this.didBreak) {
            this.pendingBreak = false;
            this.didBreak = true;
            this.doBreak(this.pendingHit);
        }
    }

    @Override
    protected void onReturnStarted() {
        super.onReturnStarted();
        // Starting the return clears prospecting and gravity, so a pickaxe freed from a lock flies
        // back normally.
        this.setProspectState(ProspectState.NONE);
        this.prospectTarget = null;
        this.setNoGravity(false);
    }

    @Override
    protected boolean overrideTick() {
        // Prospecting runs only on the server; the client always gets false.
        return !this.level().isClientSide && tickProspecting();
    }

    /**
     * Steps the state machine NONE to HOLDING to DASHING to LOCKED. It returns true on the tick a
     * target is chosen, on each hover tick and on the tick it sticks. Disabled config, a returning
     * pickaxe, or a state with nothing to do return false.
     */
    private boolean tickProspecting() {
        if (!ISValues.Prospecting.enabled) {
            return false;
        }
        ProspectState state = this.getProspectState();
        if (this.getState() == AbstractThrownWeapon.State.RETURNING) {
            return false;
        }
        // Once it stops flying, every state except LOCKED goes back to NONE. LOCKED is kept so
        // blocksReturn still holds the pickaxe.
        if (this.getState() != AbstractThrownWeapon.State.FLYING) {
            if (state != ProspectState.LOCKED) {
                this.setProspectState(ProspectState.NONE);
            }
            this.setNoGravity(false);
            return false;
        }
        // Prospecting needs a stack with the advanced prospecting component and the mode switched
        // on; otherwise any prospecting in progress is dropped.
        if (this.getStack().isEmpty() || !PickaxeProspectComponent.supportsAdvancedProspecting(this.getStack()) || !PickaxeProspectModeComponent.isEnabled(this.getStack())) {
            this.setProspectState(ProspectState.NONE);
            this.setNoGravity(false);
            return false;
        }
        if (state == ProspectState.NONE) {
            // The search waits until tickCount reaches 4 and runs once. A failed search leaves
            // FAILED, which the checks below never leave while the pickaxe is still flying.
            if (this.tickCount < 4) {
                return false;
            }
            this.prospectTarget = findNearestProspectTarget();
            if (this.prospectTarget == null) {
                this.setProspectState(ProspectState.FAILED);
                this.setNoGravity(false);
                return false;
            }
            this.prospectTicks = 0;
            this.setProspectState(ProspectState.HOLDING);
            this.setNoGravity(true);
            // Hovers in place; hasImpulse marks the changed motion for syncing.
            this.setDeltaMovement(Vec3.ZERO);
            this.hasImpulse = true;
            return true;
        }
        if (state == ProspectState.HOLDING) {
            this.prospectTicks++;
            this.setNoGravity(true);
            this.setDeltaMovement(Vec3.ZERO);
            this.hasImpulse = true;
            // The selection tick sets the count to 0 and each later tick adds one, so with
            // holdTicks 20 the pickaxe hovers 20 more ticks and dashes on the tick after.
            if (this.prospectTicks >= getProspectingHoldTicks()) {
                this.setProspectState(ProspectState.DASHING);
            }
            return true;
        }
        if (state != ProspectState.DASHING) {
            return false;
        }
        if (this.prospectTarget == null) {
            this.setProspectState(ProspectState.FAILED);
            this.setNoGravity(false);
            return false;
        }
        BlockState blockState = this.level().getBlockState(this.prospectTarget);
        // The target is checked again on every dash tick, so if the block is broken or changed the
        // pickaxe fails and falls.
        if (!PickaxeProspectComponent.matches(this.getStack(), blockState)) {
            this.prospectTarget = null;
            this.setProspectState(ProspectState.FAILED);
            this.setNoGravity(false);
            return false;
        }
        Vec3 target = Vec3.atCenterOf(this.prospectTarget);
        Vec3 dir = target.subtract(this.position());
        // A squared distance under 0.85 means within about 0.92 blocks of the block center. The
        // clip from the current position to that center finds the face to stick on.
        if (dir.lengthSqr() < 0.85) {
            // Sticks the pickaxe by hand on the ore's face instead of waiting for a block
            // collision: onHitBlock locks it as a collision would, and it is moved up to the face,
            // where the arrow's own tick keeps a stuck projectile.
            BlockHitResult face = this.level().clip(new ClipContext(this.position(), target, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
            this.onHitBlock(face);
            this.setPos(this.position().add(this.getDeltaMovement()));
            this.setNoGravity(false);
            this.setDeltaMovement(Vec3.ZERO);
            this.hasImpulse = true;
            return true;
        }
        this.setNoGravity(true);
        // Dashes at 1.8 blocks per tick, so from 9 blocks away it comes within range in about five
        // ticks. An earlier collision also locks it, because onHitBlock turns DASHING into LOCKED.
        this.setDeltaMovement(dir.normalize().scale(1.8));
        this.hasImpulse = true;
        return false;
    }

    private BlockPos findNearestProspectTarget() {
        // Blocks next to air win over closer buried ones; the second pass runs only if the first
        // finds nothing, so the worst case scans the cube twice.
        BlockPos exposed = findNearestProspectTarget(true);
        return exposed != null ? exposed : findNearestProspectTarget(false);
    }

    /**
     * Picks the matching block nearest the pickaxe's block position by squared distance. A tie
     * keeps the first block found in y, then x, then z order. Chunks that are not fully loaded are
     * skipped because getChunk is asked not to load them, and off the server it returns null.
     */
    private BlockPos findNearestProspectTarget(boolean exposedOnly) {
        if (this.level() instanceof ServerLevel level) {
            BlockPos origin = this.blockPosition();
            BlockPos best = null;
            double bestDist = Double.MAX_VALUE;
            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
            for (int y = -getProspectingRange(); y <= getProspectingRange(); y++) {
                for (int x = -getProspectingRange(); x <= getProspectingRange(); x++) {
                    for (int z = -getProspectingRange(); z <= getProspectingRange(); z++) {
                        pos.set(origin.getX() + x, origin.getY() + y, origin.getZ() + z);
                        ChunkAccess chunk = level.getChunk(SectionPos.blockToSectionCoord(pos.getX()), SectionPos.blockToSectionCoord(pos.getZ()), ChunkStatus.FULL, false);
                        if (chunk == null) {
                            continue;
                        }

                        BlockState state = level.getBlockState(pos);
                        if (!PickaxeProspectComponent.matches(this.getStack(), state)) {
                            continue;
                        }
                        if (exposedOnly && !isExposedOre(level, pos)) {
                            continue;
                        }
                        double dist = pos.distSqr(origin);
                        if (dist < bestDist) {
                            bestDist = dist;
                            // Copies the position because pos is a mutable cursor that the loop
                            // overwrites.
                            best = pos.immutable();
                        }
                    }
                }
            }
            return best;
        }
        return null;
    }

    /**
     * A block counts as exposed when any of its six neighbours is air.
     */
    private static boolean isExposedOre(ServerLevel level, BlockPos pos) {
        for (Direction dir : Direction.values()) {
            if (level.getBlockState(pos.relative(dir)).isAir()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onHitBlock(@NotNull BlockHitResult result) {
        // Block hits while returning are ignored: no lock, no sound and no queued break.
        if (this.getState() == AbstractThrownWeapon.State.RETURNING) {
            return;
        }
        super.onHitBlock(result);
        // A block hit while dashing locks the pickaxe, whether or not that block is the target.
        if (!this.level().isClientSide && getProspectState() == ProspectState.DASHING) {
            setProspectState(ProspectState.LOCKED);
        }
        this.setSoundEvent(SoundEvents.TRIDENT_HIT_GROUND);
        playSound(SoundEvents.ANVIL_LAND, 0.1F, 1.2F);
        if (this.level().isClientSide) {
            return;
        }
        // Once a break has run, later block hits queue nothing more.
        if (this.didBreak) {
            return;
        }
        this.pendingBreak = true;
        this.pendingHit = result;
    }

    private void doBreak(BlockHitResult hit) {
        if (this.level() instanceof ServerLevel level) {
            if (this.getOwner() instanceof Player player) {
                // With prospect mode on, no blocks break, so the ore the pickaxe locked onto stays
                // in place; a non-player owner also breaks nothing.
                if (PickaxeProspectModeComponent.isEnabled(this.getStack())) {
                    return;
                }
                ThrownToolBehavior.breakBlocks(level, player, this.getStack(), hit);
            }
        }
    }

    protected @NotNull ItemStack getDefaultPickupItem() {
        return new ItemStack(ISItems.SOULED_IGNITIUM_PICKAXE.get());
    }

    @Override
    public void addAdditionalSaveData(@NotNull CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // The target coordinates are written only when a target is set, and load reads them only
        // if all three exist.
        tag.putInt("ProspectState", getProspectState().ordinal());
        tag.putInt("ProspectTicks", prospectTicks);
        if (prospectTarget != null) {
            tag.putInt("ProspectTargetX", prospectTarget.getX());
            tag.putInt("ProspectTargetY", prospectTarget.getY());
            tag.putInt("ProspectTargetZ", prospectTarget.getZ());
        }
    }

    @Override
    public void readAdditionalSaveData(@NotNull CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        int id = tag.getInt("ProspectState");
        // Goes through setProspectState so the loaded state also restores the glowing tag, and an
        // unknown ordinal loads as NONE.
        setProspectState(id >= 0 && id < ProspectState.values().length ? ProspectState.values()[id] : ProspectState.NONE);
        prospectTicks = tag.getInt("ProspectTicks");
        if (tag.contains("ProspectTargetX") && tag.contains("ProspectTargetY") && tag.contains("ProspectTargetZ")) {
            prospectTarget = new BlockPos(tag.getInt("ProspectTargetX"), tag.getInt("ProspectTargetY"), tag.getInt("ProspectTargetZ"));
        } else {
            prospectTarget = null;
        }
    }
}
