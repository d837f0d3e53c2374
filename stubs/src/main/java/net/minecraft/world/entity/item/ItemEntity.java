// Stand-in for Minecraft 1.21.1 (host): a dropped stack, picked up by touch.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        this.item = stack;
    }

    public ItemStack getItem() { return item; }
    public void setDefaultPickUpDelay() { pickupDelay = 10; }

    /**
     * Unlike Minecraft, there is no motion, merging or despawning here; only the pickup delay
     * counts down.
     */
    @Override public void tick() {
        super.tick();
        if (pickupDelay > 0) pickupDelay--;
    }

    @Override public void playerTouch(Player player) {
        if (!level().isClientSide && pickupDelay == 0 && player.getInventory().add(item)) discard();
    }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    @Override protected void readAdditionalSaveData(CompoundTag tag) {}
    /**
     * Saves nothing, where Minecraft stores the stack and the pickup delay.
     */
    @Override protected void addAdditionalSaveData(CompoundTag tag) {}
}
