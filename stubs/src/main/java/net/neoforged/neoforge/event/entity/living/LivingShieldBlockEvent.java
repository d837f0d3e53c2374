// Stand-in for NeoForge 21.1 (host).
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.common.damagesource.DamageContainer;

public class LivingShieldBlockEvent extends LivingEvent implements ICancellableEvent {
    private final DamageContainer container;
    private final boolean originalBlocked;
    private boolean blocked;
    private float blockedDamage;

    public LivingShieldBlockEvent(LivingEntity blocker, DamageContainer container, boolean originalBlocked) {
        super(blocker);
        this.container = container;
        this.originalBlocked = originalBlocked;
        this.blocked = originalBlocked;
        this.blockedDamage = container.getNewDamage();
    }

    public DamageSource getDamageSource() { return container.getSource(); }
    public boolean getOriginalBlock() { return originalBlocked; }
    public boolean getBlocked() { return blocked && !isCanceled(); }
    public void setBlocked(boolean blocked) { this.blocked = blocked; }
    public float getBlockedDamage() { return blockedDamage; }
    public void setBlockedDamage(float damage) { this.blockedDamage = damage; }
}
