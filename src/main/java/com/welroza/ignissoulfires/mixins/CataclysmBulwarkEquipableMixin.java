package com.welroza.ignissoulfires.mixins;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Equipable;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;

/**
 * Mixin to make Cataclysm's Bulwark of the Flame item implement the Equipable interface.
 */
@Mixin(targets = "com.github.L_Ender.cataclysm.items.Bulwark_of_the_flame", remap = false)
public abstract class CataclysmBulwarkEquipableMixin implements Equipable {

    /**
     * Override getEquipmentSlot to return OFFHAND.
     *
     * @return The equipment slot (OFFHAND for shield slot)
     */
    @Override
    @NotNull
    public EquipmentSlot getEquipmentSlot() {
        // Offhand is the shield slot, so equipping the Bulwark places it there rather than in an
        // armor slot.
        return EquipmentSlot.OFFHAND;
    }
}
