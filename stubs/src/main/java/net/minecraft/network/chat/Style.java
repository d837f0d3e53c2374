// Stand-in for Minecraft 1.21.1 (host): text style.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style EMPTY = new Style(null, EnumSet.noneOf(ChatFormatting.class));

    private final Integer color;
    private final Set<ChatFormatting> formats;

    private Style(Integer color, Set<ChatFormatting> formats) { this.color = color; this.formats = formats; }

    /**
     * A raw RGB Integer here; Minecraft's Style returns a TextColor.
     */
    public Integer getColor() { return color; }

    public Style withColor(ChatFormatting format) { return new Style(format.getColor(), formats); }
    public Style withColor(int rgb) { return new Style(rgb, formats); }

    public Style applyFormat(ChatFormatting format) {
        if (format.isColor()) return withColor(format);
        Set<ChatFormatting> copy = formats.isEmpty() ? EnumSet.noneOf(ChatFormatting.class) : EnumSet.copyOf(formats);
        copy.add(format);
        return new Style(color, copy);
    }
}
