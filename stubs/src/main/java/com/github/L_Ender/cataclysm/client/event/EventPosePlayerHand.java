// Stand-in for L_Ender's Cataclysm (host): lets mods pose the arms of a held-item pose.
package com.github.L_Ender.cataclysm.client.event;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;

public class EventPosePlayerHand extends Event {
    private final Entity entityIn;
    private final HumanoidModel<?> model;

    public EventPosePlayerHand(Entity entityIn, HumanoidModel<?> model) {
        this.entityIn = entityIn;
        this.model = model;
    }

    public Entity getEntityIn() { return entityIn; }
    public HumanoidModel<?> getModel() { return model; }
}
