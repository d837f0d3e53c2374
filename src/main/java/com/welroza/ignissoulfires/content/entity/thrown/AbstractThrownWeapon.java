/*
 * Base for thrown weapons built on the vanilla arrow, holding a synced weapon stack and a synced
 * state of FLYING, STUCK or RETURNING. A block hit records the face and pose, then sticks the
 * weapon or starts its return, depending on the subclass. While stuck, a server-side tick counter
 * starts the return once the subclass delay has passed. Returning skips block hits and steers
 * toward the owner's eyes until the owner is within the catch radius or touches it, then hands the
 * item back or drops it. A bulwark wall reflects the weapon instead of taking a hit, and
 * subclasses supply the rules through abstract methods and optional hooks.
 */
package com.welroza.ignissoulfires.content.entity.thrown;

import com.welroza.ignissoulfires.content.entity.bulwark.BulwarkOfTheSoulFlameWall;
import com.welroza.ignissoulfires.content.util.component.ToolReturnComponent;
import com.welroza.ignissoulfires.registries.ISCriteria;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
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
	 * Kept separately from the arrow's own pickup stack. Rendering, saving and getPickupItem all
	 * read this synced copy.
	 */
	protected static final EntityDataAccessor<ItemStack> DATA_STACK =
			SynchedEntityData.defineId(AbstractThrownWeapon.class, EntityDataSerializers.ITEM_STACK);
	/**
	 * Stored as an ordinal. getState maps out-of-range values to FLYING.
	 */
	protected static final EntityDataAccessor<Integer> DATA_STATE =
			SynchedEntityData.defineId(AbstractThrownWeapon.class, EntityDataSerializers.INT);

	protected enum State {
		FLYING,
		STUCK,
		RETURNING
	}

	/**
	 * Counts server ticks spent STUCK. It is reset on each block hit, when damage lands on a
	 * returning weapon, on return start and on deflection.
	 */
	protected int stuckTicks;
	protected boolean wasStuck;
	/**
	 * Limits each flight to one entity hit: while it is set, findHitEntity returns null. Only a
	 * bulwark deflection clears it.
	 */
	protected boolean dealtDamage;
	/**
	 * Render angle that grows by speed × 25 each airborne tick. For example, a speed of 1.2 adds
	 * 30 per tick.
	 */
	protected float spin;
	protected float stuckYaw;
	protected float stuckPitch;
	/**
	 * Null until the first block hit. A DOWN face lowers the lift given when the return starts.
	 */
	@Nullable
	protected Direction stuckFace;

	/**
	 * At most one face flag is set per block hit, and hitSide mirrors the four horizontal ones.
	 * They are cleared on return and on deflection.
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

	protected AbstractThrownWeapon(EntityType<? extends AbstractThrownWeapon> type, LivingEntity shooter, Level level, ItemStack stack) {
		// The arrow base and the synced field each get their own copy, so changes to the caller's
		// stack affect neither.
		super(type, shooter, level, stack.copy(), null);
		this.entityData.set(DATA_STACK, stack.copy());
	}

	/**
	 * When false, a block hit never enters STUCK. The weapon may start returning at once instead.
	 */
	protected abstract boolean canStick();

	protected abstract boolean canReturn();

	/**
	 * Compared with stuckTicks. With a delay of 40, the return starts on the 40th server tick
	 * spent stuck.
	 */
	protected abstract int getReturnDelayTicks();

	protected abstract double getReturnSpeed();

	protected abstract void handleHitEntity(EntityHitResult hitResult);

	/** Whether the visual item keeps its thrown spin while returning to the user. */
	public abstract boolean shouldSpinWhileReturning();

	/** Child hook executed while the projectile is returning to the user. */
	protected void onReturning() {
	}

	/** Optional child hook run when return mode begins. */
	protected void onReturnStarted() {
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.@NotNull Builder builder) {
		super.defineSynchedData(builder);
		builder.define(DATA_STACK, ItemStack.EMPTY);
		builder.define(DATA_STATE, State.FLYING.ordinal());
	}

	protected State getState() {
		int state = this.entityData.get(DATA_STATE);
		return state >= 0 && state < State.values().length ? State.values()[state] : State.FLYING;
	}

	protected void setState(State state) {
		this.entityData.set(DATA_STATE, state.ordinal());
	}

	public boolean isReturnOn() {
		return ToolReturnComponent.isEnabled(this.getStack());
	}

	/** Child hook that can prevent the weapon from returning. */
	protected boolean blocksReturn() {
		return false;
	}

	/**
	 * Returning true skips all of this class's ticking, including the arrow movement.
	 */
	protected boolean overrideTick() {
		return false;
	}

	public boolean isGrounded() {
		return this.inGround;
	}

	public boolean wasStuck() {
		return this.wasStuck;
	}

	public boolean isReturning() {
		return this.getState() == State.RETURNING;
	}

	public boolean isFlying() {
		return this.getState() == State.FLYING;
	}

	public boolean isStuck() {
		return this.getState() == State.STUCK;
	}

	public float getStuckYaw() {
		return this.stuckYaw;
	}

	public float getStuckPitch() {
		return this.stuckPitch;
	}

	public boolean hitUpFace() {
		return this.hitUp;
	}

	public boolean hitDownFace() {
		return this.hitDown;
	}

	public boolean hitSideFace() {
		return this.hitSide;
	}

	@Override
	public void tick() {
		// Order matters: a subclass override comes first, then the returning path, which bypasses
		// the vanilla in-ground and despawn logic and calls the arrow tick itself only after
		// steering.
		if (this.overrideTick()) {
			return;
		}

		if (this.getState() == State.RETURNING) {
			this.tickReturning();
			this.resetHitFaces();
			return;
		}

		super.tick();

		// The countdown runs only on the server, and the STUCK state then syncs to clients.
		if (!this.level().isClientSide && this.getState() == State.STUCK && this.canStick()) {
			this.stuckTicks++;
			if (!this.blocksReturn() && this.stuckTicks >= this.getReturnDelayTicks() && this.canReturn()) {
				this.startReturning();
			}
		}

		if (!this.inGround) {
			// Stuck weapons keep their last spin angle, so the rendered pose freezes.
			this.spin += (float) (this.getDeltaMovement().length() * 25.0);
		}
	}

	protected final void startReturning() {
		// The hook runs before any field is reset, so a subclass still sees the stuck position and
		// state.
		this.onReturnStarted();
		this.stuckTicks = 0;
		this.setState(State.RETURNING);
		// No physics lets the weapon pass through blocks on the way back. onHitBlock also ignores
		// hits while RETURNING.
		this.setNoPhysics(true);
		this.setNoGravity(false);
		this.inGround = false;
		this.wasStuck = false;
		this.shakeTime = 0;
		this.resetHitFaces();

		Vec3 motion = this.getDeltaMovement();
		// A weapon stuck under a ceiling (DOWN face) gets a smaller upward kick of 0.15 instead of
		// 0.35. Horizontal motion is cut to a quarter.
		double liftY = this.stuckFace == Direction.DOWN ? 0.15 : 0.35;
		this.setDeltaMovement(motion.x * 0.25, Math.max(motion.y, liftY), motion.z * 0.25);
		// The 0.15 lift moves the weapon off the surface it was stuck in.
		this.setPos(this.getX(), this.getY() + 0.15, this.getZ());
		this.hasImpulse = true;
		this.hurtMarked = true;
	}

	protected final void tickReturning() {
		Entity owner = this.getOwner();
		if (!this.isValidReturnOwner(owner)) {
			// A dead, missing, non-living or spectating owner ends the return by dropping the item
			// where the weapon is.
			this.failReturn();
			return;
		}

		LivingEntity livingOwner = (LivingEntity) owner;
		// These are set again every tick because the arrow tick can put the weapon back in the
		// ground between calls.
		this.setNoPhysics(true);
		this.inGround = false;
		this.wasStuck = false;
		this.shakeTime = 0;
		if (livingOwner == null) {
			return;
		}

		Vec3 target = livingOwner.getEyePosition();
		Vec3 toTarget = target.subtract(this.position());
		double distance = toTarget.length();
		// Speed is floored at 0.10. The catch radius is max(1, speed), so a speed of 2.5 catches
		// within 2.5 blocks, which keeps one step from overshooting the owner.
		double speed = Math.max(0.10, this.getReturnSpeed());

		if (distance <= Math.max(1.0, speed)) {
			this.finishReturnToOwner(livingOwner);
			return;
		}

		Vec3 returnMotion = toTarget.normalize().scale(speed);
		// Velocity eases toward the target: 85% of the old motion plus 15% of the target velocity.
		// From rest at speed 1.0, the first step is 0.15 toward the owner.
		this.setDeltaMovement(this.getDeltaMovement().scale(0.85).add(returnMotion.scale(0.15)));
		this.hasImpulse = true;
		this.hurtMarked = true;
		this.onReturning();
		super.tick();
	}

	protected boolean isValidReturnOwner(@Nullable Entity owner) {
		if (!(owner instanceof LivingEntity livingOwner)) {
			return false;
		}
		if (!livingOwner.isAlive()) {
			return false;
		}
		// Non-player owners pass as long as they are alive.
		return !(owner instanceof ServerPlayer serverPlayer) || !serverPlayer.isSpectator();
	}

	protected void finishReturnToOwner(LivingEntity owner) {
		// Only the server hands the item over. Client copies wait for the discard to sync.
		if (this.level().isClientSide) {
			return;
		}

		if (owner instanceof Player player) {
			// tryPickup also checks that this player is the owner. On success, take plays the
			// pickup animation and the advancement trigger fires for server players.
			if (this.tryPickup(player)) {
				player.take(this, 1);
				if (owner instanceof ServerPlayer serverPlayer) {
					ISCriteria.TOOL_RETURNED.get().trigger(serverPlayer);
				}
				this.discard();
			} else {
				// When pickup fails, or the owner is not a player, the weapon stack drops at the
				// weapon's position instead.
				this.spawnAtLocation(this.getPickupItem(), 0.1F);
				this.discard();
			}
		} else {
			this.spawnAtLocation(this.getPickupItem(), 0.1F);
			this.discard();
		}
	}

	protected void failReturn() {
		if (!this.level().isClientSide) {
			this.spawnAtLocation(this.getPickupItem(), 0.1F);
		}
		// Discards on both sides, but only the server spawns the item, so it does not appear
		// twice.
		this.discard();
	}

	@Override
	protected final void onHitEntity(@NotNull EntityHitResult hitResult) {
		Entity target = hitResult.getEntity();
		// Checked before dealtDamage, so a wall always deflects the weapon and never counts as the
		// one damaging hit.
		if (target instanceof BulwarkOfTheSoulFlameWall wall) {
			this.deflectFromBulwark(wall);
			return;
		}

		if (this.dealtDamage) {
			return;
		}

		this.dealtDamage = true;
		this.handleHitEntity(hitResult);

		// Restart the stuck countdown once damage has landed.
		if (this.canReturn()) {
			// Resets the stuck countdown so the return delay restarts after a hit.
			this.stuckTicks = 0;
		}
	}

	/** Reflects the projectile off the facing of a bulwark wall. */
	protected void deflectFromBulwark(BulwarkOfTheSoulFlameWall wall) {
		Direction direction = wall.getDirection();
		double nx = direction.getStepX();
		double nz = direction.getStepZ();

		Vec3 motion = this.getDeltaMovement();
		// A nearly still weapon is left alone, because reflecting zero motion would only add the
		// small outward nudge.
		if (motion.lengthSqr() < 0.0001) {
			return;
		}

		// Only reflect projectiles actually moving into the wall.
		double incomingDot = motion.x * nx + motion.z * nz;
		// A weapon moving along or away from the facing is already past the front face, so it is
		// not reflected.
		if (incomingDot >= 0.0) {
			return;
		}

		// Standard reflection m - 2(m·n)n in the horizontal plane, damped to 55%, plus a small
		// outward and upward push. Example: facing SOUTH (0,0,1), motion (0,0,-1) gives dot -1,
		// reflected (0,0,1), then scaled and nudged to (0, 0.025, 0.61).
		Vec3 bounced = motion
				.subtract(nx * (2.0 * incomingDot), 0.0, nz * (2.0 * incomingDot))
				.scale(0.55)
				.add(nx * 0.06, 0.025, nz * 0.06);

		// Clearing dealtDamage and the stuck state lets the bounced weapon hit again as if freshly
		// thrown.
		this.setState(State.FLYING);
		this.setNoPhysics(false);
		this.inGround = false;
		this.wasStuck = false;
		this.dealtDamage = false;
		this.stuckTicks = 0;
		this.shakeTime = 0;
		this.resetHitFaces();
		this.setDeltaMovement(bounced);
		// Moving 0.16 along the normal takes the weapon out of the wall box so it does not hit the
		// same wall next tick.
		this.setPos(this.getX() + nx * 0.16, this.getY() + 0.03, this.getZ() + nz * 0.16);
		this.hasImpulse = true;
		this.hurtMarked = true;
		this.playSound(SoundEvents.SHIELD_BLOCK, 0.65F, 1.25F);
	}

	@Override
	protected void onHitBlock(@NotNull BlockHitResult hitResult) {
		// Returning weapons ignore blocks completely, so they fly through terrain back to the
		// owner.
		if (this.getState() == State.RETURNING) {
			return;
		}

		// The vanilla block hit runs first. The stuck face, pose and flags recorded after it take
		// precedence over any state it set.
		super.onHitBlock(hitResult);
		this.stuckFace = hitResult.getDirection();
		this.inGround = true;
		this.wasStuck = true;
		this.stuckTicks = 0;
		// The pose is frozen at impact so the renderer can keep the stuck angle.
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
			default -> {
			}
		}
		this.hitSide = this.hitNorth || this.hitSouth || this.hitWest || this.hitEast;

		// The server chooses STUCK or an immediate return. If neither applies, the weapon simply
		// stays in the ground.
		if (!this.level().isClientSide) {
			if (this.canStick()) {
				this.setState(State.STUCK);
			} else if (!this.blocksReturn() && this.canReturn()) {
				this.startReturning();
			}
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

	public @NotNull ItemStack getWeaponItem() {
		return this.getStack();
	}

	protected @NotNull ItemStack getPickupItem() {
		// A copy, so a dropped or picked-up item never shares the synced stack.
		return this.getStack().copy();
	}

	@Override
	public void addAdditionalSaveData(@NotNull CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		tag.putInt("WeaponState", this.getState().ordinal());
		tag.putBoolean("DealtDamage", this.dealtDamage);
		tag.putBoolean("WasStuck", this.wasStuck);
		tag.putBoolean("NoPhysics", this.isNoPhysics());
		tag.putInt("StuckTicks", this.stuckTicks);
		tag.putFloat("StuckYaw", this.stuckYaw);
		tag.putFloat("StuckPitch", this.stuckPitch);
		if (this.stuckFace != null) {
			tag.putString("StuckFace", this.stuckFace.getName());
		}
		// An empty stack is not saved. On load the default empty value then stays.
		if (!this.getStack().isEmpty()) {
			tag.put("WeaponStack", this.getStack().save(this.registryAccess()));
		}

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
		// A missing or unparseable stack keeps the current synced value.
		if (tag.contains("WeaponStack", 10)) {
			ItemStack.parse(this.registryAccess(), tag.getCompound("WeaponStack"))
					.ifPresent(stack -> this.entityData.set(DATA_STACK, stack));
		}
		if (tag.contains("WeaponState")) {
			int state = tag.getInt("WeaponState");
			// An out-of-range saved ordinal is ignored, and the state stays at its current value.
			if (state >= 0 && state < State.values().length) {
				this.setState(State.values()[state]);
			}
		}
		// Missing keys read as false, 0 or 0.0, so old saves load as a fresh, unstuck weapon.
		this.dealtDamage = tag.getBoolean("DealtDamage");
		this.wasStuck = tag.getBoolean("WasStuck");
		this.stuckTicks = tag.getInt("StuckTicks");
		this.stuckYaw = tag.getFloat("StuckYaw");
		this.stuckPitch = tag.getFloat("StuckPitch");
		// An unknown face name gives null, the same as no hit.
		this.stuckFace = tag.contains("StuckFace") ? Direction.byName(tag.getString("StuckFace")) : null;
		if (tag.contains("NoPhysics")) {
			this.setNoPhysics(tag.getBoolean("NoPhysics"));
		}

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
		// After one damaging hit, the weapon passes through entities until it is deflected.
		return this.dealtDamage ? null : super.findHitEntity(startVec, endVec);
	}

	/** Thrown weapons never despawn on their own. */
	protected void tickDespawn() {
	}

	@Override
	public boolean shouldRenderAtSqrDistance(double distance) {
		// Renders at any distance, so a weapon far away or stuck in a wall stays visible.
		return true;
	}

	@Override
	protected boolean canHitEntity(@NotNull Entity target) {
		// The weapon never hits its thrower, including on the way back.
		return target != this.getOwner() && super.canHitEntity(target);
	}

	@Override
	public void playerTouch(@NotNull Player player) {
		Entity owner = this.getOwner();
		// When the owner is a player, any other player's touch is ignored.
		if (owner instanceof Player ownerPlayer && player != ownerPlayer) {
			return;
		}
		// A returning weapon touched by its owner is caught the same way as within the catch radius.
		if (this.getState() == State.RETURNING && player == owner) {
			this.finishReturnToOwner(player);
			return;
		}
		super.playerTouch(player);
	}

	@Override
	protected boolean tryPickup(@NotNull Player player) {
		// Only the owner can pick the weapon up. If the owner is not a player, no player can pick
		// it up.
		return this.getOwner() == player && super.tryPickup(player);
	}
}
