// Stand-in for Minecraft 1.21.1 (host).
package net.minecraft.world.item;

import net.minecraft.core.Holder;

public class AnimalArmorItem extends ArmorItem {
    /**
     * bodyType and hasOverlay are ignored here.
     */
    public AnimalArmorItem(Holder<ArmorMaterial> material, BodyType bodyType, boolean hasOverlay, Item.Properties properties) {
        super(material, ArmorItem.Type.BODY, properties);
    }

    public enum BodyType { EQUESTRIAN, CANINE }
}
