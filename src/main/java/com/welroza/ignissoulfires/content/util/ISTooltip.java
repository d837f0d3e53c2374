/*
 * Builds tooltip lines that pair a coloured marker with a translated gray label, for on/off states
 * and for selectable modes.
 */
package com.welroza.ignissoulfires.content.util;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public class ISTooltip {

    /**
     * Shows a green filled dot when enabled and a dark gray hollow dot when not.
     */
    public static Component state(boolean enabled, String translationKey) {
        return (enabled ? Component.literal("● ").withStyle(ChatFormatting.GREEN) : Component.literal("○ ").withStyle(ChatFormatting.DARK_GRAY))
                .append(Component.translatable(translationKey).withStyle(ChatFormatting.GRAY));
    }

    /**
     * A selected mode gets a filled diamond, and its label takes the colour too: aqua when souled,
     * gold otherwise. An unselected mode gets a dark gray hollow diamond and a gray label.
     */
    public static Component mode(boolean selected, boolean souled, String translationKey) {
        ChatFormatting color = souled ? ChatFormatting.AQUA : ChatFormatting.GOLD;

        return (selected ? Component.literal("◆ ").withStyle(color) : Component.literal("◇ ").withStyle(ChatFormatting.DARK_GRAY))
                .append(Component.translatable(translationKey).withStyle(selected ? color : ChatFormatting.GRAY));
    }

}
