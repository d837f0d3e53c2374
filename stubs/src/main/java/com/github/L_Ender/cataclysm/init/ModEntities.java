// Stand-in for L_Ender's Cataclysm (host).
package com.github.L_Ender.cataclysm.init;

import com.github.L_Ender.cataclysm.entity.effect.Flame_Strike_Entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public final class ModEntities {
    private ModEntities() {}

    public static final EntityType<Flame_Strike_Entity> FLAME_STRIKE = Registry.register(BuiltInRegistries.ENTITY_TYPE,
            ResourceLocation.fromNamespaceAndPath("cataclysm", "flame_strike"),
            EntityType.Builder.<Flame_Strike_Entity>of(Flame_Strike_Entity::new, MobCategory.MISC).sized(6.0F, 0.5F).build("flame_strike"));
}
