// Stand-in for the Lionfish API (host): asks whether an entity stands on a fluid surface;
// cancelling lets it stand.
package com.github.L_Ender.lionfishapi.server.event;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.material.FluidState;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.event.entity.EntityEvent;

public class StandOnFluidEvent extends EntityEvent implements ICancellableEvent {
    private final FluidState fluidState;

    public StandOnFluidEvent(Entity entity, FluidState fluidState) {
        super(entity);
        this.fluidState = fluidState;
    }

    public FluidState getFluidState() { return fluidState; }
}
