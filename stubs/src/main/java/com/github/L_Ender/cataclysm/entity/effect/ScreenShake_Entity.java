// Stand-in for L_Ender's Cataclysm (host): screen shake is a client camera effect; nothing to do here.
package com.github.L_Ender.cataclysm.entity.effect;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class ScreenShake_Entity {
    private ScreenShake_Entity() {}

    public static void ScreenShake(Level level, Vec3 pos, float radius, float magnitude, int duration, int fadeDuration) {
    }
}
