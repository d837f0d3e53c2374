/*
 * Draws a HUD panel listing the on/off states of the held Ignitium or Souled Ignitium tool while
 * the tool status overlay key is held. register() places the layer above the vanilla hotbar, and
 * each frame render() checks its conditions, picks the stack, builds a list of Line records for
 * that tool type, sizes the panel from them and draws the title and each row downward. Line
 * carries both its drawing and its width measurement, which getWidth relies on to fit the
 * background.
 */
package com.welroza.ignissoulfires.client.render;

import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.client.keybinds.ISKeybinds;
import com.welroza.ignissoulfires.content.config.client.ISClientValues;
import com.welroza.ignissoulfires.content.item.tools.ignitium.IgnitiumAxe;
import com.welroza.ignissoulfires.content.item.tools.ignitium.IgnitiumHoe;
import com.welroza.ignissoulfires.content.item.tools.ignitium.IgnitiumPickaxe;
import com.welroza.ignissoulfires.content.item.tools.ignitium.IgnitiumShovel;
import com.welroza.ignissoulfires.content.item.tools.souled.SouledIgnitiumAxe;
import com.welroza.ignissoulfires.content.item.tools.souled.SouledIgnitiumHoe;
import com.welroza.ignissoulfires.content.item.tools.souled.SouledIgnitiumPickaxe;
import com.welroza.ignissoulfires.content.item.tools.souled.SouledIgnitiumShovel;
import com.welroza.ignissoulfires.content.util.component.AxeTreeCapComponent;
import com.welroza.ignissoulfires.content.util.component.PickaxeProspectComponent;
import com.welroza.ignissoulfires.content.util.component.PickaxeProspectModeComponent;
import com.welroza.ignissoulfires.content.util.component.ToolActionComponent;
import com.welroza.ignissoulfires.content.util.component.ToolBreakComponent;
import com.welroza.ignissoulfires.content.util.component.ToolModeComponent;
import com.welroza.ignissoulfires.content.util.component.ToolReturnComponent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

public final class ToolStatusOverlay {

    private ToolStatusOverlay() {}

    public static final ResourceLocation ID = IgnisSoulFires.id("tool_status");
    public static final LayeredDraw.Layer LAYER = ToolStatusOverlay::render;

    private static final int TITLE_SOULED = 0x55FFFF;
    private static final int TITLE_IGNITIUM = 0xFFAA00;

    /**
     * Panel origin relative to the screen centre: 65 px left of it and 40 px below; the padding
     * and line metrics that follow are in GUI pixels.
     */
    private static final int X_OFFSET = -65;
    private static final int Y_OFFSET = 40;
    private static final int MIN_WIDTH = 150;
    private static final int PADDING = 6;
    private static final int RIGHT_PADDING = 8;
    private static final int LINE_HEIGHT = 11;
    private static final int TITLE_GAP = 13;

    /**
     * Background colour with 0xAA alpha, so the world stays partly visible behind the panel.
     */
    private static final int BG = 0xAA000000;
    private static final int TEXT = 0xAAAAAA;
    private static final int ON = 0x55FF55;
    private static final int OFF = 0x777777;

    public static void register(RegisterGuiLayersEvent event) {
        event.registerAbove(VanillaGuiLayers.HOTBAR, ID, LAYER);
    }

    private static void render(GuiGraphics gfx, DeltaTracker delta) {
        // Nothing is drawn unless the overlay is enabled in client config, a player exists, the
        // GUI is not hidden and the overlay key is currently held.
        if (!ISClientValues.ToolOverlay.enabled) {
            return;
        }

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.options.hideGui) {
            return;
        }

        if (!ISKeybinds.TOOL_STATUS_OVERLAY.isDown()) {
            return;
        }

        // The main hand wins; the off hand is only consulted when the main hand is empty, so a
        // non-tool item in the main hand hides the overlay even if the off hand holds a supported
        // tool.
        ItemStack stack = mc.player.getMainHandItem();
        if (stack.isEmpty()) {
            stack = mc.player.getOffhandItem();
        }
        if (stack.isEmpty()) {
            return;
        }

        Item item = stack.getItem();
        if (!isSupported(item)) {
            return;
        }

        boolean souled = isSouled(item);
        List<Line> lines = buildLines(stack, item, souled);

        int x = gfx.guiWidth() / 2 + X_OFFSET;
        int y = gfx.guiHeight() / 2 + Y_OFFSET;

        int w = getWidth(mc, stack, lines);
        // Height counts padding twice plus the title gap and one line height per row; for a souled
        // pickaxe with five rows that is 12 + 13 + 55 = 80, and with the fill starting 6 above y
        // the panel spans 86 px.
        int h = PADDING * 2 + TITLE_GAP + lines.size() * LINE_HEIGHT;

        // The fill starts PADDING left of and above the text origin but ends at x + w, so the
        // right margin comes from the width calculation rather than from PADDING.
        gfx.fill(x - PADDING, y - PADDING, x + w, y + h, BG);

        gfx.drawString(
                mc.font,
                stack.getHoverName().copy().withStyle(ChatFormatting.BOLD, ChatFormatting.ITALIC),
                x,
                y,
                souled ? TITLE_SOULED : TITLE_IGNITIUM,
                false
        );

        // Rows start TITLE_GAP below the title; each render call returns the y for the next row.
        int yy = y + TITLE_GAP;
        for (Line line : lines) {
            yy = line.render(gfx, mc, x, yy);
        }
    }

    private static List<Line> buildLines(ItemStack stack, Item item, boolean souled) {
        List<Line> lines = new ArrayList<>();

        // Only souled tools get the mode row, showing the boosted or normal mode name in the
        // souled or Ignitium title colour.
        if (souled) {
            boolean boosted = ToolModeComponent.isBoosted(stack);
            lines.add(Line.pair(
                    Component.translatable("overlay.ignissoulfires.tool.mode"),
                    Component.translatable(boosted ? "tooltip.ignissoulfires.tool.mode_souled"
                            : "tooltip.ignissoulfires.tool.mode_normal"),
                    boosted ? TITLE_SOULED : TITLE_IGNITIUM
            ));
        }

        // Every supported tool shows the tool-return state; the branches below add type-specific
        // rows, with souled types tested first and the first matching branch deciding.
        lines.add(Line.state(ToolReturnComponent.isEnabled(stack), "tooltip.ignissoulfires.state.tool_return"));

        if (item instanceof SouledIgnitiumAxe) {
            lines.add(Line.state(AxeTreeCapComponent.isEnabled(stack), "tooltip.ignissoulfires.state.tree_cap"));
            lines.add(Line.state(ToolBreakComponent.isEnabled(stack), "tooltip.ignissoulfires.state.distance_breaking"));
            lines.add(Line.state(ToolActionComponent.isEnabled(stack), "tooltip.ignissoulfires.state.distance_actions"));
        } else if (item instanceof SouledIgnitiumPickaxe) {
            lines.add(Line.state(ToolBreakComponent.isEnabled(stack), "tooltip.ignissoulfires.state.distance_breaking"));
            lines.add(Line.state(PickaxeProspectModeComponent.isEnabled(stack), "tooltip.ignissoulfires.state.prospecting"));
            // The pickaxe is the only tool that also shows its prospect target.
            lines.add(prospectTargetLine(stack));
        } else if (item instanceof SouledIgnitiumShovel || item instanceof SouledIgnitiumHoe) {
            lines.add(Line.state(ToolBreakComponent.isEnabled(stack), "tooltip.ignissoulfires.state.distance_breaking"));
            lines.add(Line.state(ToolActionComponent.isEnabled(stack), "tooltip.ignissoulfires.state.distance_actions"));
        } else if (item instanceof IgnitiumAxe || item instanceof IgnitiumShovel || item instanceof IgnitiumHoe) {
            lines.add(Line.state(ToolActionComponent.isEnabled(stack), "tooltip.ignissoulfires.state.distance_actions"));
        } else if (item instanceof IgnitiumPickaxe) {
            lines.add(Line.state(ToolBreakComponent.isEnabled(stack), "tooltip.ignissoulfires.state.distance_breaking"));
        }

        return lines;
    }

    private static Line prospectTargetLine(ItemStack stack) {
        // A null target is shown as the any-ore text in the plain text colour; otherwise the
        // block's registry name is shown in the same cyan as the souled title.
        ResourceLocation target = PickaxeProspectComponent.getTarget(stack);
        Component value = target == null
                ? Component.translatable("tooltip.ignissoulfires.any_ore")
                : BuiltInRegistries.BLOCK.get(target).getName();

        return Line.pair(
                Component.translatable("overlay.ignissoulfires.prospect_target"),
                value,
                target == null ? TEXT : 0x55FFFF
        );
    }

    private static int getWidth(Minecraft mc, ItemStack stack, List<Line> lines) {
        // Starts from the title width plus RIGHT_PADDING, takes the widest row, then enforces
        // MIN_WIDTH; for example a 90 px title (98) and a widest row of 120 still give 150.
        int width = mc.font.width(stack.getHoverName()) + RIGHT_PADDING;

        for (Line line : lines) {
            width = Math.max(width, line.width(mc));
        }

        return Math.max(MIN_WIDTH, width);
    }

    /**
     * The eight tool types the overlay handles; any other item hides the panel before rows are
     * built.
     */
    private static boolean isSupported(Item item) {
        return item instanceof SouledIgnitiumAxe
                || item instanceof SouledIgnitiumShovel
                || item instanceof SouledIgnitiumHoe
                || item instanceof SouledIgnitiumPickaxe
                || item instanceof IgnitiumAxe
                || item instanceof IgnitiumShovel
                || item instanceof IgnitiumHoe
                || item instanceof IgnitiumPickaxe;
    }

    /**
     * Decides both the title colour and whether the mode row is added.
     */
    private static boolean isSouled(Item item) {
        return item instanceof SouledIgnitiumAxe
                || item instanceof SouledIgnitiumShovel
                || item instanceof SouledIgnitiumHoe
                || item instanceof SouledIgnitiumPickaxe;
    }

    /**
     * One overlay row: state rows draw a filled or hollow bullet then the label, pair rows draw
     * label and value; value and valueColor go unused by state rows, and enabled goes unused by
     * pair rows.
     */
    private record Line(Component label, Component value, int valueColor, boolean state, boolean enabled) {

        static Line state(boolean enabled, String key) {
            return new Line(Component.translatable(key), Component.empty(), TEXT, true, enabled);
        }

        static Line pair(Component label, Component value, int valueColor) {
            return new Line(label, value, valueColor, false, false);
        }

        int render(GuiGraphics gfx, Minecraft mc, int x, int y) {
            if (state) {
                // The bullet sits at x and the label 10 px to its right; green when enabled, grey
                // otherwise.
                gfx.drawString(mc.font, enabled ? "\u25cf " : "\u25cb ", x, y, enabled ? ON : OFF, false);
                gfx.drawString(mc.font, label, x + 10, y, TEXT, false);
            } else {
                gfx.drawString(mc.font, label.copy().append(": "), x, y, TEXT, false);
                // The value is placed 6 px past the bare label width, leaving room for the
                // appended colon and space.
                gfx.drawString(mc.font, value, x + mc.font.width(label) + 6, y, valueColor, false);
            }

            return y + LINE_HEIGHT;
        }

        /**
         * Mirrors the offsets used in render, plus RIGHT_PADDING, so getWidth can size the
         * background to the widest row.
         */
        int width(Minecraft mc) {
            return state
                    ? 10 + mc.font.width(label) + RIGHT_PADDING
                    : mc.font.width(label) + 6 + mc.font.width(value) + RIGHT_PADDING;
        }
    }
}
