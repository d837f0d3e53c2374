// Stand-in for L_Ender's Cataclysm (host).
package com.github.L_Ender.cataclysm.init;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;

public final class ModAttribute {
    private ModAttribute() {}

    /** Percent added to the critical hit multiplier. */
    public static final Holder<Attribute> ADDITIONAL_CRITICAL_DAMAGE = BuiltInRegistries.registry(Registries.ATTRIBUTE).register(
            ResourceLocation.fromNamespaceAndPath("cataclysm", "additional_critical_damage"),
            new RangedAttribute("attribute.name.cataclysm.additional_critical_damage", 0.0, -1024.0, 1024.0));
}
