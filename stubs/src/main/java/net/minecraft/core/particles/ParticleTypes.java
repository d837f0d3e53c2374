// Stand-in for Minecraft 1.21.1 (host).
package net.minecraft.core.particles;

public final class ParticleTypes {
    private ParticleTypes() {}

    public static final SimpleParticleType SMALL_FLAME = new SimpleParticleType("small_flame");
    public static final SimpleParticleType SOUL_FIRE_FLAME = new SimpleParticleType("soul_fire_flame");
    public static final SimpleParticleType SMOKE = new SimpleParticleType("smoke");
    public static final SimpleParticleType SCULK_SOUL = new SimpleParticleType("sculk_soul");
}
