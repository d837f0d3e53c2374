// Stand-in for Minecraft 1.21.1 (host): the six block faces.
package net.minecraft.core;

import net.minecraft.util.Mth;

public enum Direction {
    DOWN(0, -1, 0, -1, "down"),
    UP(0, 1, 0, -1, "up"),
    NORTH(0, 0, -1, 2, "north"),
    SOUTH(0, 0, 1, 0, "south"),
    WEST(-1, 0, 0, 1, "west"),
    EAST(1, 0, 0, 3, "east");

    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};

    private final int stepX, stepY, stepZ, data2d;
    private final String name;

    Direction(int stepX, int stepY, int stepZ, int data2d, String name) {
        this.stepX = stepX; this.stepY = stepY; this.stepZ = stepZ; this.data2d = data2d; this.name = name;
    }

    public int getStepX() { return stepX; }
    public int getStepY() { return stepY; }
    public int getStepZ() { return stepZ; }
    public String getName() { return name; }
    public int get2DDataValue() { return data2d; }

    public Axis getAxis() { return stepX != 0 ? Axis.X : stepY != 0 ? Axis.Y : Axis.Z; }

    public Direction getOpposite() {
        return switch (this) {
            case DOWN -> UP; case UP -> DOWN; case NORTH -> SOUTH; case SOUTH -> NORTH; case WEST -> EAST; case EAST -> WEST;
        };
    }

    public float toYRot() { return (data2d & 3) * 90; }

    public static Direction from2DDataValue(int value) { return BY_2D[Math.abs(value % 4)]; }

    public static Direction fromYRot(double yRot) { return from2DDataValue(Mth.floor(yRot / 90.0 + 0.5) & 3); }

    public static Direction getNearest(double x, double y, double z) {
        Direction best = NORTH;
        // Starting from negative infinity, a zero vector gives DOWN here, whereas the game starts
        // from the smallest positive float and so returns NORTH.
        double bestDot = Double.NEGATIVE_INFINITY;
        for (Direction d : values()) {
            double dot = x * d.stepX + y * d.stepY + z * d.stepZ;
            if (dot > bestDot) { bestDot = dot; best = d; }
        }
        return best;
    }

    public static Direction byName(String name) {
        for (Direction d : values()) if (d.name.equals(name)) return d;
        return null;
    }

    public enum Axis {
        X, Y, Z;

        public double choose(double x, double y, double z) {
            return switch (this) { case X -> x; case Y -> y; case Z -> z; };
        }
    }
}
