// Stand-in for L_Ender's Cataclysm (host): a flame strike on the ground; the stand-in keeps only its
// place and burns nothing.
package com.github.L_Ender.cataclysm.entity.effect;

import com.github.L_Ender.cataclysm.init.ModEntities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Flame_Strike_Entity extends Entity {
    public Flame_Strike_Entity(EntityType<? extends Flame_Strike_Entity> type, Level level) { super(type, level); }

    /**
     * Keeps only position and yaw and ignores the timing, radius, damage, soul and caster
     * arguments that Cataclysm's own entity uses.
     */
    public Flame_Strike_Entity(Level level, double x, double y, double z, float yRot, int duration, int wait, int delay,
            float radius, float damage, float hpDamage, boolean soul, LivingEntity caster) {
        this(ModEntities.FLAME_STRIKE, level);
        setPos(x, y, z);
        setYRot(yRot);
    }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    @Override protected void readAdditionalSaveData(CompoundTag tag) {}
    @Override protected void addAdditionalSaveData(CompoundTag tag) {}
}
