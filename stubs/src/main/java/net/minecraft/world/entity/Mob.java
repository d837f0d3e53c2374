// Stand-in for Minecraft 1.21.1 (host): mobs, with the body armour slot ticking its item.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

    public ItemStack getBodyArmorItem() { return getItemBySlot(EquipmentSlot.BODY); }
    public void setBodyArmorItem(ItemStack stack) { setItemSlot(EquipmentSlot.BODY, stack); }

    @Override
    public void tick() {
        super.tick();
        ItemStack body = getBodyArmorItem();
        if (!body.isEmpty()) body.onAnimalArmorTick(level(), this);
    }
}
