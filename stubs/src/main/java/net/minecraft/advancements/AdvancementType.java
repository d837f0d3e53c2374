// Stand-in for Minecraft 1.21.1 (host).
package net.minecraft.advancements;

public enum AdvancementType {
    TASK, CHALLENGE, GOAL;

    public String getSerializedName() { return name().toLowerCase(java.util.Locale.ROOT); }
}
