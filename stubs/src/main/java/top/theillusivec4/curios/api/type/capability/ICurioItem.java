// Stand-in for Curios (host).
package top.theillusivec4.curios.api.type.capability;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;

public interface ICurioItem {
    default ICurio.SoundInfo getEquipSound(SlotContext slotContext, ItemStack stack) {
        // This stub uses the netherite armor equip sound, while Curios defaults to the generic
        // armor equip sound.
        return new ICurio.SoundInfo(SoundEvents.ARMOR_EQUIP_NETHERITE.value(), 1.0F, 1.0F);
    }
}
