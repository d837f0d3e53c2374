// Stand-in for Minecraft 1.21.1 (host): NeoForge makes this enum extensible; here it is a class so
// the stand-in EnumProxy can build new values from their constructor arguments.
package net.minecraft.world.item;

import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Style;

public final class Rarity {
    public static final Rarity COMMON = new Rarity(0, "common", ChatFormatting.WHITE);
    public static final Rarity UNCOMMON = new Rarity(1, "uncommon", ChatFormatting.YELLOW);
    public static final Rarity RARE = new Rarity(2, "rare", ChatFormatting.AQUA);
    public static final Rarity EPIC = new Rarity(3, "epic", ChatFormatting.LIGHT_PURPLE);

    private final int id;
    private final String name;
    private final UnaryOperator<Style> styleModifier;

    private Rarity(int id, String name, ChatFormatting color) { this(id, name, style -> style.withColor(color)); }

    Rarity(int id, String name, UnaryOperator<Style> styleModifier) {
        this.id = id;
        this.name = name;
        this.styleModifier = styleModifier;
    }

    public int id() { return id; }
    public String name() { return name; }

    @Override public String toString() { return name; }
}
