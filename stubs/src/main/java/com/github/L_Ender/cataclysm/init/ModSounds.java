// Stand-in for L_Ender's Cataclysm (host).
package com.github.L_Ender.cataclysm.init;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public final class ModSounds {
    private ModSounds() {}

    public static final Supplier<SoundEvent> FLAME_BURST = sound("flame_burst");
    public static final Supplier<SoundEvent> SWORD_STOMP = sound("sword_stomp");
    public static final Supplier<SoundEvent> EXPLOSION = sound("explosion");
    public static final Supplier<SoundEvent> MALEDICTUS_SHORT_ROAR = sound("maledictus_short_roar");
    public static final Supplier<SoundEvent> MALEDICTUS_MACE_SWING = sound("maledictus_mace_swing");

    /**
     * The event is built but never registered, unlike the host's sounds, which sit in the sound
     * registry.
     */
    private static Supplier<SoundEvent> sound(String name) {
        SoundEvent sound = SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("cataclysm", name));
        return () -> sound;
    }
}
