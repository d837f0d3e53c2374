// Stand-in for Minecraft 1.21.1 (host): the plain projectile step. Move by motion, stop at the
// first block or entity on the path (ProjectileImpactEvent may cancel), onHitBlock / onHitEntity,
// stick in the ground, drag and gravity, pickup by touch.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;

public abstract class AbstractArrow extends Projectile {
    public Pickup pickup = Pickup.DISALLOWED;
    public int shakeTime;
    protected boolean inGround;
    protected int inGroundTime;
    private int life;
    private double baseDamage = 2.0;
    private SoundEvent soundEvent = SoundEvents.ARROW_HIT;
    private ItemStack pickupItemStack = ItemStack.EMPTY;
    private ItemStack firedFromWeapon = ItemStack.EMPTY;
    private BlockState lastState;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level, ItemStack pickupItem, ItemStack firedFromWeapon) {
        this(type, level);
        this.pickupItemStack = pickupItem.copy();
        this.firedFromWeapon = firedFromWeapon == null ? ItemStack.EMPTY : firedFromWeapon.copy();
        setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ());
        setOwner(owner);
    }

    @Override
    public void setOwner(Entity owner) {
        super.setOwner(owner);
        if (owner instanceof Player && pickup == Pickup.DISALLOWED) pickup = Pickup.ALLOWED;
    }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    protected abstract ItemStack getDefaultPickupItem();

    protected ItemStack getPickupItem() { return pickupItemStack.copy(); }
    public ItemStack getWeaponItem() { return firedFromWeapon; }
    public void setBaseDamage(double damage) { this.baseDamage = damage; }
    public double getBaseDamage() { return baseDamage; }
    public void setSoundEvent(SoundEvent sound) { this.soundEvent = sound; }
    public boolean isNoPhysics() { return noPhysics; }
    public void setNoPhysics(boolean noPhysics) { this.noPhysics = noPhysics; }

    @Override
    public void tick() {
        super.tick();
        boolean noPhys = isNoPhysics();
        BlockPos pos = blockPosition();
        BlockState state = level().getBlockState(pos);
        // Tests the full block box, not each box of the collision shape as Minecraft does.
        if (!noPhys && !state.getCollisionShape(level(), pos).isEmpty() && new AABB(pos).contains(position())) inGround = true;
        if (shakeTime > 0) shakeTime--;

        if (inGround && !noPhys) {
            if (lastState != state && level().noCollision(null, new AABB(position(), position()).inflate(0.06))) {
                inGround = false;
                setDeltaMovement(getDeltaMovement().multiply(random.nextFloat() * 0.2F, random.nextFloat() * 0.2F, random.nextFloat() * 0.2F));
                life = 0;
            } else if (!level().isClientSide) {
                tickDespawn();
            }
            inGroundTime++;
            return;
        }

        inGroundTime = 0;
        Vec3 from = position();
        Vec3 to = from.add(getDeltaMovement());
        HitResult hit = noPhys ? null : level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (hit != null && hit.getType() != HitResult.Type.MISS) to = hit.getLocation();
        if (!noPhys) {
            EntityHitResult entityHit = findHitEntity(from, to);
            if (entityHit != null) hit = entityHit;
            if (hit != null && hit.getType() != HitResult.Type.MISS
                    && !NeoForge.EVENT_BUS.post(new ProjectileImpactEvent(this, hit)).isCanceled()) {
                onHit(hit);
                hasImpulse = true;
            }
        }
        if (isRemoved()) return;

        Vec3 motion = getDeltaMovement();
        setPos(getX() + motion.x, getY() + motion.y, getZ() + motion.z);
        // Drag is always 0.99; Minecraft uses the water inertia (0.6 for arrows) in water.
        setDeltaMovement(motion.scale(0.99));
        if (!isNoGravity() && !noPhys) setDeltaMovement(getDeltaMovement().add(0.0, -0.05, 0.0));
    }

    protected void tickDespawn() {
        if (++life >= 1200) discard();
    }

    /** The nearest entity whose box (grown by 0.3) the segment crosses. */
    protected EntityHitResult findHitEntity(Vec3 from, Vec3 to) {
        AABB search = getBoundingBox().expandTowards(getDeltaMovement()).inflate(1.0);
        Entity best = null;
        Vec3 bestPoint = null;
        double bestDist = Double.MAX_VALUE;
        for (Entity e : level().getEntities(this, search, this::canHitEntity)) {
            var point = e.getBoundingBox().inflate(0.3).clip(from, to);
            if (point.isPresent() && from.distanceToSqr(point.get()) < bestDist) {
                bestDist = from.distanceToSqr(point.get());
                best = e;
                bestPoint = point.get();
            }
        }
        return best == null ? null : new EntityHitResult(best, bestPoint);
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        Entity target = result.getEntity();
        // Not rounded up and with no critical bonus, unlike Minecraft, which takes the ceiling of
        // this product.
        float damage = (float) (getDeltaMovement().length() * baseDamage);
        Entity owner = getOwner();
        if (target.hurt(damageSources().thrown(this, owner == null ? this : owner), damage)) discard();
        else setDeltaMovement(getDeltaMovement().scale(-0.1));
    }

    /**
     * Does not call the block's onProjectileHit as Minecraft's projectile does.
     */
    @Override
    protected void onHitBlock(BlockHitResult result) {
        lastState = level().getBlockState(result.getBlockPos());
        Vec3 remaining = result.getLocation().subtract(getX(), getY(), getZ());
        setDeltaMovement(remaining);
        Vec3 back = remaining.normalize().scale(0.05F);
        setPos(getX() - back.x, getY() - back.y, getZ() - back.z);
        playSound(soundEvent, 1.0F, 1.2F);
        inGround = true;
        shakeTime = 7;
    }

    protected boolean tryPickup(Player player) {
        return switch (pickup) {
            case ALLOWED -> player.getInventory().add(getPickupItem());
            case CREATIVE_ONLY -> player.hasInfiniteMaterials();
            default -> false;
        };
    }

    @Override
    public void playerTouch(Player player) {
        if (!level().isClientSide && (inGround || isNoPhysics()) && shakeTime <= 0 && tryPickup(player)) {
            player.take(this, 1);
            discard();
        }
    }

    public boolean shouldRenderAtSqrDistance(double distance) { return distance < 4096.0; }

    /**
     * Leaves out the weapon and the hit sound, which Minecraft also saves.
     */
    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        tag.putInt("life", life);
        tag.putBoolean("inGround", inGround);
        tag.putInt("shake", shakeTime);
        tag.putInt("pickup", pickup.ordinal());
        tag.putDouble("damage", baseDamage);
        if (getOwnerUUID() != null) tag.putUUID("Owner", getOwnerUUID());
        tag.put("item", pickupItemStack.save(registryAccess()));
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        life = tag.getInt("life");
        inGround = tag.getBoolean("inGround");
        shakeTime = tag.getInt("shake");
        pickup = Pickup.values()[tag.getInt("pickup")];
        baseDamage = tag.getDouble("damage");
        if (tag.hasUUID("Owner")) setOwnerUUID(tag.getUUID("Owner"));
        if (tag.contains("item", 10)) pickupItemStack = ItemStack.parse(registryAccess(), tag.getCompound("item")).orElse(getDefaultPickupItem());
    }

    public enum Pickup { DISALLOWED, ALLOWED, CREATIVE_ONLY }
}
