// Stand-in for NeoForge 21.1 (host).
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.common.damagesource.DamageContainer;

public class LivingShieldBlockEvent extends LivingEvent implements ICancellableEvent {
    private final DamageContainer container;
    private final boolean blocked;
    private final float blockedDamage;

    public LivingShieldBlockEvent(LivingEntity blocker, DamageContainer container, boolean originalBlocked) {
        super(blocker);
        this.container = container;
        this.blocked = originalBlocked;
        this.blockedDamage = container.getNewDamage();
    }

    public DamageSource getDamageSource() { return container.getSource(); }
    public boolean getBlocked() { return blocked && !isCanceled(); }
    public float getBlockedDamage() { return blockedDamage; }
}
