// Stand-in for Minecraft 1.21.1 (host): the vanilla triggers the mod's advancements use.
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.PlayerTrigger;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Registers only the tick and inventory_changed triggers, of the many vanilla defines.
 */
public final class CriteriaTriggers {
    private CriteriaTriggers() {}

    public static final PlayerTrigger TICK = Registry.register(BuiltInRegistries.TRIGGER_TYPES, ResourceLocation.withDefaultNamespace("tick"), new PlayerTrigger());
    public static final InventoryChangeTrigger INVENTORY_CHANGED = Registry.register(BuiltInRegistries.TRIGGER_TYPES,
            ResourceLocation.withDefaultNamespace("inventory_changed"), new InventoryChangeTrigger());
}
