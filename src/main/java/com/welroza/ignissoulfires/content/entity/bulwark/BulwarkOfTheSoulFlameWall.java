/*
 * A stationary wall entity that faces one horizontal direction, carries a single item and
 * remembers the UUID of the player who placed it. The direction is synced to clients and drives
 * the yaw and an uneven bounding box that is thicker on the facing side, so collisions agree on
 * both sides. The owner and the owner's allies count as friendly. The deploy wave and damage
 * knockback push only non-friendly entities, away along the facing normal. Damage never removes
 * the wall. It is removed only when a sneaking owner, or a player with infinite materials, picks
 * it up and gets the item back.
 */
package com.welroza.ignissoulfires.content.entity.bulwark;

import com.welroza.ignissoulfires.registries.ISEntities;
import com.welroza.ignissoulfires.registries.ISItems;

import java.util.UUID;

import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class BulwarkOfTheSoulFlameWall extends Entity {
	/**
	 * Synced so clients can show the carried item; setStack always stores a copy with count 1.
	 */
	private static final EntityDataAccessor<ItemStack> DATA_STACK =
			SynchedEntityData.defineId(BulwarkOfTheSoulFlameWall.class, EntityDataSerializers.ITEM_STACK);
	/**
	 * Stored as the 2D data value (0..3) instead of a Direction, so only horizontal facings
	 * round-trip.
	 */
	private static final EntityDataAccessor<Integer> DATA_DIRECTION =
			SynchedEntityData.defineId(BulwarkOfTheSoulFlameWall.class, EntityDataSerializers.INT);

	/**
	 * Depth on the side opposite the facing, measured from the entity position.
	 */
	private static final double BACK_THICKNESS = 0.18;
	/**
	 * Depth toward the facing, so more of the wall sits in front of its anchor than behind it.
	 */
	private static final double FRONT_THICKNESS = 0.34;
	/**
	 * The wall spans 0.98 blocks along its width.
	 */
	private static final double HALF_WIDTH = 0.49;
	private static final double HEIGHT = 2.0;

	/**
	 * Not synced, so only the server can resolve it. It stays null for walls built through the
	 * type constructor until a save with an Owner key is loaded, and a null owner lets anyone pick
	 * the wall up.
	 */
	private UUID owner;

	public BulwarkOfTheSoulFlameWall(EntityType<? extends BulwarkOfTheSoulFlameWall> type, Level level) {
		super(type, level);
	}

	public BulwarkOfTheSoulFlameWall(Level level, Player owner, ItemStack stack, Direction direction) {
		this(ISEntities.BULWARK_OF_THE_SOUL_FLAME.get(), level);
		this.owner = owner.getUUID();
		this.setStack(stack.copyWithCount(1));
		this.setDirection(direction);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.@NotNull Builder builder) {
		builder.define(DATA_STACK, ItemStack.EMPTY);
		builder.define(DATA_DIRECTION, Direction.SOUTH.get2DDataValue());
	}

	@Override
	public void onSyncedDataUpdated(@NotNull EntityDataAccessor<?> key) {
		super.onSyncedDataUpdated(key);
		// Clients receive only the raw direction value, so yaw, previous yaw and the box are
		// rebuilt here to match what setDirection did on the server.
		if (DATA_DIRECTION.equals(key)) {
			this.setYRot(this.getDirection().toYRot());
			this.yRotO = this.getYRot();
			this.refreshBoundingBox();
		}
	}

	public ItemStack getStack() {
		ItemStack stack = this.entityData.get(DATA_STACK);
		// An empty synced stack falls back to a fresh default item, so pickup and saving never
		// hand out an empty stack.
		return stack.isEmpty() ? new ItemStack(ISItems.BULWARK_OF_THE_SOUL_FLAME.get()) : stack;
	}

	public void setStack(ItemStack stack) {
		this.entityData.set(DATA_STACK, stack.copyWithCount(1));
	}

	public @NotNull Direction getDirection() {
		return Direction.from2DDataValue(this.entityData.get(DATA_DIRECTION));
	}

	public void setDirection(Direction direction) {
		this.entityData.set(DATA_DIRECTION, direction.get2DDataValue());
		this.setYRot(direction.toYRot());
		// Setting yRotO as well stops the renderer from interpolating from the old rotation.
		this.yRotO = this.getYRot();
		this.refreshBoundingBox();
	}

	@Override
	protected @NotNull AABB makeBoundingBox() {
		Direction direction = this.getDirection();
		double x = this.getX();
		double y = this.getY();
		double z = this.getZ();
		double minX = x - HALF_WIDTH;
		double maxX = x + HALF_WIDTH;
		double minZ = z - HALF_WIDTH;
		double maxZ = z + HALF_WIDTH;

		// Worked case: facing NORTH (step z = -1) at z = 10 gives minZ 9.66 and maxZ 10.18, so the
		// thick side lies toward the facing. The x span stays 9.51..10.49 around x = 10.
		switch (direction) {
			case NORTH -> {
				minZ = z - FRONT_THICKNESS;
				maxZ = z + BACK_THICKNESS;
			}
			case SOUTH -> {
				minZ = z - BACK_THICKNESS;
				maxZ = z + FRONT_THICKNESS;
			}
			case WEST -> {
				minX = x - FRONT_THICKNESS;
				maxX = x + BACK_THICKNESS;
			}
			case EAST -> {
				minX = x - BACK_THICKNESS;
				maxX = x + FRONT_THICKNESS;
			}
			// Vertical directions cannot come from the 2D data value, so the square 0.98 footprint
			// here goes unused in practice.
			default -> {
			}
		}

		return new AABB(minX, y, minZ, maxX, y + HEIGHT, maxZ);
	}

	private void refreshBoundingBox() {
		this.setBoundingBox(this.makeBoundingBox());
	}

	@Override
	public void tick() {
		super.tick();
		// Motion is cleared every tick, together with no gravity, so nothing can push the wall off
		// its spot.
		this.setDeltaMovement(Vec3.ZERO);
	}

	private Entity getOwnerEntity() {
		// Returns null on the client, without an owner, or when the owner is not loaded in this
		// level. In those cases isFriendly treats every entity as hostile.
		if (this.owner == null || !(this.level() instanceof ServerLevel serverLevel)) {
			return null;
		}
		return serverLevel.getEntity(this.owner);
	}

	public void spawnDeployWave() {
		if (!(this.level() instanceof ServerLevel serverLevel)) {
			return;
		}

		Direction direction = this.getDirection();
		// The step components form the outward normal, for example (0, -1) for NORTH.
		double dx = direction.getStepX();
		double dz = direction.getStepZ();

		// The spread uses the absolute step of the other axis, so particles fan along the wall's
		// width: facing north, x spread is 0.63 and z spread is 0.08.
		serverLevel.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, this.getX() + dx * 0.55, this.getY() + 0.80, this.getZ() + dz * 0.55, 24,
				Math.abs(dz) * 0.55 + 0.08, 0.45, Math.abs(dx) * 0.55 + 0.08, 0.035);
		serverLevel.sendParticles(ParticleTypes.SMOKE, this.getX() + dx * 0.65, this.getY() + 0.35, this.getZ() + dz * 0.65, 18,
				Math.abs(dz) * 0.65 + 0.08, 0.25, Math.abs(dx) * 0.65 + 0.08, 0.025);

		// Push hostile living entities in front of the wall outward.
		AABB waveBox = this.getBoundingBox().move(dx * 0.75, 0.0, dz * 0.75).inflate(0.80, 0.25, 0.80);
		for (Entity target : serverLevel.getEntities(this, waveBox, entity -> entity instanceof LivingEntity && entity.isAlive())) {
			if (this.isFriendly(target)) {
				continue;
			}
			target.push(dx * 0.65, 0.18, dz * 0.65);
			// Marking the target sends the new velocity to clients. Without this, a pushed player
			// would not see the knockback.
			target.hurtMarked = true;
		}
	}

	public boolean isFriendly(Entity entity) {
		Entity ownerEntity = this.getOwnerEntity();
		if (entity == ownerEntity) {
			return true;
		}
		// The owner's allies are treated as friendly as well.
		return ownerEntity != null && ownerEntity.isAlliedTo(entity);
	}

	@Override
	public @NotNull InteractionResult interact(@NotNull Player player, @NotNull InteractionHand hand) {
		// Only sneaking players can pick the wall up. A plain use passes, so other interactions
		// still happen.
		if (!player.isShiftKeyDown()) {
			return InteractionResult.PASS;
		}
		if (this.level().isClientSide) {
			// The client reports success without acting. The server does the pickup and the
			// discard.
			return InteractionResult.SUCCESS;
		}
		if (this.owner != null && !player.getUUID().equals(this.owner) && !player.hasInfiniteMaterials()) {
			return InteractionResult.FAIL;
		}

		// Players with infinite materials get no item back. The wall is simply removed.
		if (!player.hasInfiniteMaterials()) {
			ItemStack stack = this.getStack().copyWithCount(1);
			// The item goes to the empty off hand first, then to the inventory, and is dropped at
			// the player only if the inventory refuses it.
			if (player.getOffhandItem().isEmpty()) {
				player.setItemInHand(InteractionHand.OFF_HAND, stack);
			} else if (!player.getInventory().add(stack)) {
				player.drop(stack, false);
			}
		}

		this.level().playSound(null, this.blockPosition(), SoundEvents.ARMOR_EQUIP_NETHERITE.value(), SoundSource.PLAYERS, 1.0F, 0.8F);
		this.discard();
		return InteractionResult.CONSUME;
	}

	@Override
	public boolean hurt(@NotNull DamageSource source, float amount) {
		if (this.level().isClientSide) {
			// Always returns true and never lowers health or discards the wall, so damage cannot
			// destroy it. Hits only make sounds and may knock the attacker back.
			return true;
		}

		Entity attacker = source.getEntity();
		// A living, non-friendly attacker has a 30% chance per hit to be pushed away.
		if (attacker != null && attacker.isAlive() && !this.isFriendly(attacker) && this.random.nextFloat() < 0.30F) {
			this.pushAwayFromWall(attacker, 0.65, 0.12);
		}

		this.level().playSound(null, this.blockPosition(), SoundEvents.NETHERITE_BLOCK_HIT, SoundSource.BLOCKS, 0.7F, 0.8F);
		this.level().playSound(null, this.blockPosition(), SoundEvents.ANVIL_PLACE, SoundSource.BLOCKS, 0.15F, 0.6F);
		return true;
	}

	public void pushAwayFromWall(Entity entity, double horizontalPower, double verticalPower) {
		Direction direction = this.getDirection();
		double normalX = direction.getStepX();
		double normalZ = direction.getStepZ();
		// The sign of the dot product between the entity offset and the facing normal chooses the
		// side. Example: facing EAST, an entity 2 blocks west gives -2, so side is -1 and the push
		// goes west, away from the wall. An entity exactly in the wall's plane counts as in front.
		double side = (entity.getX() - this.getX()) * normalX + (entity.getZ() - this.getZ()) * normalZ >= 0.0 ? 1.0 : -1.0;
		entity.push(normalX * side * horizontalPower, verticalPower, normalZ * side * horizontalPower);
		entity.hurtMarked = true;
	}

	@Override
	public boolean isPickable() {
		// Being pickable lets players target the wall for interact and attacks.
		return true;
	}

	@Override
	public boolean canBeCollidedWith() {
		// Being collidable makes the bounding box solid for other entities.
		return true;
	}

	@Override
	public boolean isNoGravity() {
		return true;
	}

	@Override
	protected void readAdditionalSaveData(@NotNull CompoundTag tag) {
		if (tag.hasUUID("Owner")) {
			this.owner = tag.getUUID("Owner");
		}
		if (tag.contains("Direction")) {
			// setDirection also refreshes yaw and the bounding box. A save without the key keeps
			// the default SOUTH.
			this.setDirection(Direction.from2DDataValue(tag.getInt("Direction")));
		}
		// Type 10 is the NBT compound tag. A stack that fails to parse leaves the current stack in
		// place.
		if (tag.contains("Stack", 10)) {
			ItemStack.parse(this.registryAccess(), tag.getCompound("Stack")).ifPresent(this::setStack);
		}
	}

	@Override
	protected void addAdditionalSaveData(@NotNull CompoundTag tag) {
		if (this.owner != null) {
			tag.putUUID("Owner", this.owner);
		}
		tag.putInt("Direction", this.getDirection().get2DDataValue());
		// Saved through getStack, so an empty stack is written as the default item.
		tag.put("Stack", this.getStack().save(this.registryAccess()));
	}
}
