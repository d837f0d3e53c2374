/*
 * Thrown weapon entity built on arrow physics, with a three-state cycle of flying, stuck in a
 * block, and returning to the owner. The state and the weapon stack live in synced entity data so
 * the client renderer can read them. tick routes returning entities to a homing step that calls
 * the arrow tick itself. Otherwise the arrow tick drives the onHitBlock and onHitEntity hooks,
 * which record the impact face and angles and then stick or start the return. Subclasses decide
 * whether it sticks or returns, the delay, the speed and the entity-hit effect. All of this state
 * is saved to and restored from NBT.
 */
package com.welroza.ignissoulfires.content.entity;

import com.welroza.ignissoulfires.content.util.ToolReturnHelper;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractThrownWeapon extends AbstractArrow {

	/**
	 * Holds a copy of the thrown stack. The renderer draws it and pickups or drops copy it again.
	 */
	protected static final EntityDataAccessor<ItemStack> DATA_STACK =
			SynchedEntityData.defineId(AbstractThrownWeapon.class, EntityDataSerializers.ITEM_STACK);

	/**
	 * Stores a State ordinal, not the enum itself.
	 */
	protected static final EntityDataAccessor<Integer> DATA_STATE =
			SynchedEntityData.defineId(AbstractThrownWeapon.class, EntityDataSerializers.INT);

	/**
	 * Counted only while in STUCK, and compared with getReturnDelayTicks.
	 */
	protected int stuckTicks;
	protected boolean wasStuck;
	/**
	 * Once true, entity hits stop: onHitEntity returns early and findHitEntity yields null.
	 */
	protected boolean dealtDamage;
	protected float spin;
	protected float stuckYaw;
	protected float stuckPitch;

	@Nullable
	protected Direction stuckFace;
	/**
	 * After a block hit at most one face flag is true, and hitSide is true for the four horizontal
	 * faces. The renderer reads these flags, and they are cleared whenever a return starts or
	 * ticks.
	 */
	protected boolean hitUp;
	protected boolean hitDown;
	protected boolean hitNorth;
	protected boolean hitSouth;
	protected boolean hitWest;
	protected boolean hitEast;
	protected boolean hitSide;

	protected AbstractThrownWeapon(EntityType<? extends AbstractThrownWeapon> type, Level level) {
		super(type, level);
	}

	protected AbstractThrownWeapon(EntityType<? extends AbstractThrownWeapon> type,
	                               LivingEntity owner,
	                               Level level,
	                               ItemStack stack) {
		// The arrow's pickup stack and the synced stack each get their own copy, so later edits to
		// the caller's stack do not reach them.
		super(type, owner, level, stack.copy(), null);
		this.entityData.set(DATA_STACK, stack.copy());
	}

	protected abstract boolean canStick();

	protected abstract boolean canReturn();

	protected abstract int getReturnDelayTicks();

	protected abstract double getReturnSpeed();

	protected abstract void handleHitEntity(EntityHitResult hit);

	protected void onReturning() {
	}

	/**
	 * Ordinals are what get synced and saved, so reordering these constants changes how existing
	 * data is read.
	 */
	protected enum State {
		FLYING,
		STUCK,
		RETURNING
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.@NotNull Builder builder) {
		super.defineSynchedData(builder);
		builder.define(DATA_STACK, ItemStack.EMPTY);
		builder.define(DATA_STATE, State.FLYING.ordinal());
	}

	public State getState() {
		int id = this.entityData.get(DATA_STATE);
		// Out-of-range ids fall back to FLYING instead of throwing.
		if (id >= 0 && id < State.values().length)
			return State.values()[id];
		return State.FLYING;
	}

	protected void setState(State state) {
		this.entityData.set(DATA_STATE, state.ordinal());
	}

	public boolean isReturnOn() {
		return ToolReturnHelper.isEnabled(getStack());
	}

	public boolean isGrounded() {
		return this.inGround;
	}

	public boolean wasStuck() {
		return this.wasStuck;
	}

	public boolean isReturning() {
		return getState() == State.RETURNING;
	}

	public boolean isFlying() {
		return getState() == State.FLYING;
	}

	public boolean isStuck() {
		return getState() == State.STUCK;
	}

	public float getStuckYaw() {
		return this.stuckYaw;
	}

	public float getStuckPitch() {
		return this.stuckPitch;
	}

	@Nullable
	public Direction getStuckFace() {
		return this.stuckFace;
	}

	public boolean hitUpFace() {
		return this.hitUp;
	}

	public boolean hitDownFace() {
		return this.hitDown;
	}

	public boolean hitNorthFace() {
		return this.hitNorth;
	}

	public boolean hitSouthFace() {
		return this.hitSouth;
	}

	public boolean hitWestFace() {
		return this.hitWest;
	}

	public boolean hitEastFace() {
		return this.hitEast;
	}

	public boolean hitSideFace() {
		return this.hitSide;
	}

	@Override
	public void tick() {
		// A returning entity skips the arrow tick here, because tickReturning runs it after
		// steering. Hit faces are cleared every returning tick.
		if (getState() == State.RETURNING) {
			if (this.canReturn()) {
				tickReturning();
			} else {
				failReturn();
			}

			resetHitFaces();
			return;
		}

		super.tick();

		// super.tick may have just switched the state through the hit hooks. With a delay of 20,
		// the return starts on the 20th counted tick if canReturn allows it.
		if (getState() == State.STUCK && this.canStick()) {
			this.stuckTicks++;

			if (this.stuckTicks >= getReturnDelayTicks() && this.canReturn()) {
				startReturning();
			}
		}

		// Speed 1.0 per tick adds 25 to spin.
		if (!this.inGround)
			this.spin += (float) (this.getDeltaMovement().length() * 25.0D);
	}

	/**
	 * Empty override, so no despawn countdown is run from this hook.
	 */
	protected void tickDespawn() {
	}

	/**
	 * No-physics lets the return path pass through blocks. Horizontal speed is quartered and
	 * vertical speed is raised to at least the lift. For example, (0.4, -0.2, 0) after an UP-face
	 * stick becomes (0.1, 0.35, 0), with a 0.15 rise in position.
	 */
	protected final void startReturning() {
		this.stuckTicks = 0;
		setState(State.RETURNING);
		this.setNoPhysics(true);
		this.inGround = false;
		this.wasStuck = false;
		this.shakeTime = 0;
		resetHitFaces();

		Vec3 motion = this.getDeltaMovement();
		double lift = this.stuckFace == Direction.DOWN ? 0.15D : 0.35D;

		this.setDeltaMovement(motion.x * 0.25D, Math.max(motion.y, lift), motion.z * 0.25D);
		this.setPos(this.getX(), this.getY() + 0.15D, this.getZ());
	}

	protected final void tickReturning() {
		// A missing, dead or non-living owner, or a spectating server player, ends the return by
		// dropping the item.
		Entity owner = this.getOwner();
		if (!this.isValidReturnOwner(owner)) {
			this.failReturn();
			return;
		}

		LivingEntity living = (LivingEntity) owner;

		this.setNoPhysics(true);
		this.inGround = false;
		this.wasStuck = false;
		this.shakeTime = 0;

		Vec3 target = living.getEyePosition();
		Vec3 toTarget = target.subtract(this.position());
		double distance = toTarget.length();
		double speed = Math.max(0.1D, getReturnSpeed());

		// Arrival radius is at least 1 block. A speed of 3 widens it to 3, so a fast weapon cannot
		// skip past the owner.
		if (distance <= Math.max(1.0D, speed)) {
			this.finishReturnToOwner(living);
			return;
		}

		Vec3 wanted = toTarget.normalize().scale(speed);
		// Velocity eases toward the wanted vector: 85% old plus 15% new. From rest at speed 2, the
		// first tick moves at 0.3.
		this.setDeltaMovement(this.getDeltaMovement().scale(0.85D).add(wanted.scale(0.15D)));
		this.onReturning();
		super.tick();
	}

	protected boolean isValidReturnOwner(@Nullable Entity owner) {
		if (owner instanceof LivingEntity living) {
			if (!living.isAlive())
				return false;

			// The spectator check applies only to ServerPlayer, and other living owners only need
			// to be alive.
			return !(owner instanceof ServerPlayer player) || !player.isSpectator();
		}

		return false;
	}

	/**
	 * Runs on the server only. Every path discards the entity, either after a pickup credited to
	 * the player or after dropping a copy of the stack.
	 */
	protected void finishReturnToOwner(LivingEntity owner) {
		if (this.level().isClientSide)
			return;

		if (owner instanceof Player player) {
			if (this.tryPickup(player)) {
				player.take(this, 1);
				this.discard();
			} else {
                this.spawnAtLocation(this.getPickupItem(), 0.1F);
                this.discard();
			}
		} else {
            this.spawnAtLocation(this.getPickupItem(), 0.1F);
            this.discard();
		}
	}

	/**
	 * The drop happens only on the server, while discard runs on both sides.
	 */
	protected void failReturn() {
		if (!this.level().isClientSide)
            this.spawnAtLocation(this.getPickupItem(), 0.1F);

		this.discard();
	}

	/**
	 * Final, so subclasses customise through handleHitEntity. Only the first entity hit counts.
	 */
	protected final void onHitEntity(@NotNull EntityHitResult hit) {
		if (this.dealtDamage)
			return;

		this.dealtDamage = true;

		this.handleHitEntity(hit);

		if (this.canReturn())
			startReturning();
	}

	@Override
	protected void onHitBlock(@NotNull BlockHitResult result) {
		// While returning, blocks are ignored so the homing path is not interrupted.
		if (getState() == State.RETURNING)
			return;

		super.onHitBlock(result);

		this.stuckFace = result.getDirection();
		this.inGround = true;
		this.wasStuck = true;
		this.stuckTicks = 0;
		this.stuckYaw = this.getYRot();
		this.stuckPitch = this.getXRot();

		this.resetHitFaces();

		switch (this.stuckFace) {
			case UP -> this.hitUp = true;
			case DOWN -> this.hitDown = true;
			case NORTH -> this.hitNorth = true;
			case SOUTH -> this.hitSouth = true;
			case WEST -> this.hitWest = true;
			case EAST -> this.hitEast = true;
		}

		this.hitSide = this.hitNorth || this.hitSouth || this.hitWest || this.hitEast;

		// If the weapon can neither stick nor return, the state stays unchanged and it lies in the
		// ground like a plain arrow.
		if (this.canStick())
			setState(State.STUCK);
		else if (this.canReturn()) {
			startReturning();
		}
	}

	protected void resetHitFaces() {
		this.hitUp = false;
		this.hitDown = false;
		this.hitNorth = false;
		this.hitSouth = false;
		this.hitWest = false;
		this.hitEast = false;
		this.hitSide = false;
	}

	public ItemStack getStack() {
		return this.entityData.get(DATA_STACK);
	}

	@NotNull
	public ItemStack getWeaponItem() {
		return this.getStack();
	}

	@NotNull
	protected ItemStack getPickupItem() {
		// Returns a fresh copy, so dropping or picking up never shares the synced stack.
		return this.getStack().copy();
	}

	@Override
	public void addAdditionalSaveData(@NotNull CompoundTag tag) {
		super.addAdditionalSaveData(tag);

		tag.putInt("WeaponState", getState().ordinal());
		tag.putBoolean("DealtDamage", this.dealtDamage);
		tag.putBoolean("WasStuck", this.wasStuck);
		tag.putBoolean("NoPhysics", this.isNoPhysics());
		tag.putInt("StuckTicks", this.stuckTicks);
		tag.putFloat("StuckYaw", this.stuckYaw);
		tag.putFloat("StuckPitch", this.stuckPitch);

		if (this.stuckFace != null)
			tag.putString("StuckFace", this.stuckFace.getName());

		if (!this.getStack().isEmpty())
			tag.put("WeaponStack", this.getStack().save(this.registryAccess()));

		tag.putBoolean("HitUp", this.hitUp);
		tag.putBoolean("HitDown", this.hitDown);
		tag.putBoolean("HitNorth", this.hitNorth);
		tag.putBoolean("HitSouth", this.hitSouth);
		tag.putBoolean("HitWest", this.hitWest);
		tag.putBoolean("HitEast", this.hitEast);
		tag.putBoolean("HitSide", this.hitSide);
	}

	@Override
	public void readAdditionalSaveData(@NotNull CompoundTag tag) {
		super.readAdditionalSaveData(tag);

		// Type 10 is a compound tag. A parse failure keeps the stack that was already set.
		if (tag.contains("WeaponStack", 10)) {
			ItemStack.parse(this.registryAccess(), tag.getCompound("WeaponStack"))
					.ifPresent(stack -> this.entityData.set(DATA_STACK, stack));
		}

		if (tag.contains("WeaponState")) {
			int id = tag.getInt("WeaponState");
			// Invalid saved ids leave the current state as it is.
			if (id >= 0 && id < State.values().length)
				setState(State.values()[id]);
		}

		this.dealtDamage = tag.getBoolean("DealtDamage");
		this.wasStuck = tag.getBoolean("WasStuck");
		this.stuckTicks = tag.getInt("StuckTicks");
		this.stuckYaw = tag.getFloat("StuckYaw");
		this.stuckPitch = tag.getFloat("StuckPitch");

		// Direction.byName returns null for an unknown name, so stuckFace may be null even when
		// the key exists.
		if (tag.contains("StuckFace"))
			this.stuckFace = Direction.byName(tag.getString("StuckFace"));
		else
			this.stuckFace = null;

		// No-physics is restored only when the key was saved. Otherwise the base class value
		// stands.
		if (tag.contains("NoPhysics"))
			this.setNoPhysics(tag.getBoolean("NoPhysics"));

		this.hitUp = tag.getBoolean("HitUp");
		this.hitDown = tag.getBoolean("HitDown");
		this.hitNorth = tag.getBoolean("HitNorth");
		this.hitSouth = tag.getBoolean("HitSouth");
		this.hitWest = tag.getBoolean("HitWest");
		this.hitEast = tag.getBoolean("HitEast");
		this.hitSide = tag.getBoolean("HitSide");
	}

	@Override
	@Nullable
	protected EntityHitResult findHitEntity(@NotNull Vec3 startVec, @NotNull Vec3 endVec) {
		return this.dealtDamage ? null : super.findHitEntity(startVec, endVec);
	}

	public boolean shouldRenderAtSqrDistance(double distance) {
		// Always renders, whatever the camera distance.
		return true;
	}

	@Override
	protected boolean canHitEntity(@NotNull Entity entity) {
		// The owner is never a hit target.
		return entity != this.getOwner() && super.canHitEntity(entity);
	}

	@Override
	public void playerTouch(@NotNull Player player) {
		Entity owner = this.getOwner();

		// When the owner is a player, other players' touches are ignored. Non-player owners let
		// anyone reach the base handling.
		if (owner instanceof Player ownerPlayer && player != ownerPlayer)
			return;

		super.playerTouch(player);
	}

	@Override
	protected boolean tryPickup(@NotNull Player player) {
		// Only the owner can collect it, and the base pickup rules still apply.
		return this.getOwner() == player && super.tryPickup(player);
	}

	/**
	 * The renderer uses this to pick the spin direction and to decide whether a returning weapon
	 * spins.
	 */
	public abstract boolean shouldSpinWhileReturning();
}
