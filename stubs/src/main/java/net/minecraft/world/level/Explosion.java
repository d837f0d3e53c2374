// Stand-in for Minecraft 1.21.1 (host): a blast centre and the blocks it would blow up.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    private final Vec3 center;
    private final List<BlockPos> toBlow;

    public Explosion(Level level, Entity source, double x, double y, double z, float radius, List<BlockPos> toBlow) {
        this.center = new Vec3(x, y, z);
        this.toBlow = new ArrayList<>(toBlow);
    }

    public Vec3 center() { return center; }
    public List<BlockPos> getToBlow() { return toBlow; }
}
