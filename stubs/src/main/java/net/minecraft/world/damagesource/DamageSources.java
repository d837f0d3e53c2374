// Stand-in for Minecraft 1.21.1 (host): the damage sources the mod asks for.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    /**
     * A new source per call; Minecraft returns one cached instance for each fixed source.
     */
    public DamageSource generic() { return new DamageSource(DamageTypes.GENERIC); }
    public DamageSource magic() { return new DamageSource(DamageTypes.MAGIC); }
    public DamageSource lava() { return new DamageSource(DamageTypes.LAVA); }
    public DamageSource onFire() { return new DamageSource(DamageTypes.ON_FIRE); }
    public DamageSource hotFloor() { return new DamageSource(DamageTypes.HOT_FLOOR); }
    public DamageSource thrown(Entity projectile, Entity thrower) { return new DamageSource(DamageTypes.THROWN, projectile, thrower); }
    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource(DamageTypes.MOB_ATTACK, mob); }
    public DamageSource playerAttack(net.minecraft.world.entity.player.Player player) { return new DamageSource(DamageTypes.PLAYER_ATTACK, player); }
}
