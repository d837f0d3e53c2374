// Stand-in for NeoForge 21.1 (host).
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class CriticalHitEvent extends PlayerEvent {
    private final Entity target;
    private float damageMultiplier;
    private boolean criticalHit;

    public CriticalHitEvent(Player player, Entity target, float damageMultiplier, boolean isCriticalHit) {
        super(player);
        this.target = target;
        this.damageMultiplier = damageMultiplier;
        this.criticalHit = isCriticalHit;
    }

    public Entity getTarget() { return target; }
    public float getDamageMultiplier() { return damageMultiplier; }
    public void setDamageMultiplier(float multiplier) { this.damageMultiplier = multiplier; }
    public boolean isCriticalHit() { return criticalHit; }
    public void setCriticalHit(boolean critical) { this.criticalHit = critical; }
}
