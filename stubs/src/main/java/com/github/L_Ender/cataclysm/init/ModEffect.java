// Stand-in for L_Ender's Cataclysm (host): the effects the mod applies.
package com.github.L_Ender.cataclysm.init;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public final class ModEffect {
    private ModEffect() {}

    public static final Holder<MobEffect> EFFECTBLAZING_BRAND = register("blazing_brand", 0x5FC7E6);
    public static final Holder<MobEffect> EFFECTSTUN = register("stun", 0xFFFF99);

    private static Holder<MobEffect> register(String name, int color) {
        // These are bare MobEffects with no behaviour, where Cataclysm registers its own effect
        // classes.
        return BuiltInRegistries.registry(Registries.MOB_EFFECT).register(ResourceLocation.fromNamespaceAndPath("cataclysm", name),
                new MobEffect(MobEffectCategory.HARMFUL, color));
    }
}
