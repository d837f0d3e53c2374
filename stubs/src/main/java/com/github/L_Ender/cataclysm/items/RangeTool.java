// Stand-in for L_Ender's Cataclysm (host): modifier ids of Cataclysm's weapons.
package com.github.L_Ender.cataclysm.items;

import net.minecraft.resources.ResourceLocation;

public interface RangeTool {
    ResourceLocation BASE_ENTITY_INTERACTION_RANGE_ID = ResourceLocation.fromNamespaceAndPath("cataclysm", "base_entity_interaction_range");
    ResourceLocation BASE_ENTITY_ARMOR_ID = ResourceLocation.fromNamespaceAndPath("cataclysm", "base_entity_armor");
    ResourceLocation BASE_ENTITY_ARMOR_TOUGHNESS_ID = ResourceLocation.fromNamespaceAndPath("cataclysm", "base_entity_armor_toughness");
    ResourceLocation BASE_ENTITY_KNOCKBACK_RESISTANCE_ID = ResourceLocation.fromNamespaceAndPath("cataclysm", "base_entity_knockback_resistance");
    ResourceLocation BASE_ENTITY_CRITICAL_DAMAGE_ID = ResourceLocation.fromNamespaceAndPath("cataclysm", "base_entity_critical_damage");
}
