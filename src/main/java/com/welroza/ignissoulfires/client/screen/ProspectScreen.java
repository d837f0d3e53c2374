/*
 * Picker that chooses which ore block advanced prospecting targets. The constructor reads the
 * current target from whichever hand holds a pickaxe with advanced prospecting. It also collects
 * every registered block that has an item form and that ProspectingRules counts as ore, sorted by
 * registry id. layout() derives the panel, the "any" bar and the grid from the screen size and ore
 * count, and render, mouseClicked and getHoveredIndex all use it, so hit tests match what is
 * drawn. A left click on the "any" bar clears the target and a click on a slot selects that block;
 * each updates selectedTarget locally and sends a payload to the server. tick closes the screen
 * once the bound key is no longer held.
 */
package com.welroza.ignissoulfires.client.screen;

import com.mojang.blaze3d.platform.InputConstants;
import com.welroza.ignissoulfires.content.item.tools.behavior.prospecting.ProspectingRules;
import com.welroza.ignissoulfires.content.util.component.PickaxeProspectComponent;
import com.welroza.ignissoulfires.network.payload.ClearProspectTargetPayload;
import com.welroza.ignissoulfires.network.payload.SelectProspectBlockPayload;

import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;

/**
 * Client-side picker for the block type highlighted by advanced prospecting.
 *
 * <p>Opened while the prospect key is held. Lists every registered ore block that has an item
 * form. Releasing the key closes the screen. Selection changes are sent to the server
 * immediately.</p>
 */
public final class ProspectScreen extends Screen {

    /**
     * Colours are ARGB: the high byte is alpha, so 0xAA gives a partly transparent fill and 0xEE
     * or 0xFF a nearly or fully opaque border.
     */
    private static final int PANEL_COLOR = 0xAA333333;
    private static final int PANEL_BORDER = 0xEE171717;
    private static final int SLOT_COLOR = 0xAA202020;
    private static final int SLOT_HOVER = 0xAAFFFFFF;
    private static final int SLOT_SELECTED = 0xAA2D6A8A;
    private static final int SLOT_SELECTED_BORDER = 0xFF55FFFF;

    private static final int TITLE_COLOR = 0xFFFFFF;

    /**
     * Sizes in GUI pixels. A 22-pixel slot holding a 16-pixel icon leaves a 3-pixel margin on each
     * side.
     */
    private static final int SLOT = 22;
    private static final int ICON = 16;
    private static final int COLUMNS = 9;
    private static final int PADDING = 8;
    private static final int TITLE_HEIGHT = 16;
    private static final int ANY_HEIGHT = 20;
    private static final int GAP = 5;

    /**
     * Raw key code polled on every tick to decide whether the screen stays open.
     */
    private final int keyCode;
    private final List<Block> ores;
    /**
     * Null means "any ore"; otherwise it holds the registry id of the chosen block.
     */
    @Nullable
    private ResourceLocation selectedTarget;

    /**
     * Creates the prospect picker bound to the held helper key.
     *
     * @param keyCode the key code that should keep the selector open
     */
    public ProspectScreen(int keyCode) {
        super(Component.empty());
        this.keyCode = keyCode;
        this.selectedTarget = PickaxeProspectComponent.getTarget(getProspectingPickaxe());
        // Blocks without an item form are dropped because each slot renders an ItemStack of its
        // block. Sorting by the registry id string gives a stable order, e.g. minecraft:coal_ore
        // before minecraft:iron_ore.
        this.ores = BuiltInRegistries.BLOCK.stream()
                .filter(block -> block.asItem() != Items.AIR)
                .filter(block -> ProspectingRules.isOre(block.defaultBlockState()))
                .sorted(Comparator.comparing(block ->
                        BuiltInRegistries.BLOCK.getKey(block).toString()))
                .toList();
    }

    /**
     * Prefers the main hand over the off hand. Returns EMPTY when there is no player or neither
     * hand qualifies.
     */
    private static ItemStack getProspectingPickaxe() {
        if (Minecraft.getInstance().player == null) {
            return ItemStack.EMPTY;
        }

        var mainHand = Minecraft.getInstance().player.getMainHandItem();
        if (PickaxeProspectComponent.supportsAdvancedProspecting(mainHand)) {
            return mainHand;
        }

        var offHand = Minecraft.getInstance().player.getOffhandItem();
        if (PickaxeProspectComponent.supportsAdvancedProspecting(offHand)) {
            return offHand;
        }

        return ItemStack.EMPTY;
    }

    @Override
    public void tick() {
        long window = Minecraft.getInstance().getWindow().getWindow();
        // Polls the physical key state rather than waiting for a key event, so letting go closes
        // the screen even while it has focus.
        if (!InputConstants.isKeyDown(window, keyCode) && minecraft != null) {
            minecraft.setScreen(null);
        }
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * Empty body skips the default darkened background, so the world stays visible around the
     * panel.
     */
    @Override
    public void renderBackground(@NotNull GuiGraphics gfx,
                                 int mouseX,
                                 int mouseY,
                                 float partialTick) {
    }

    @Override
    public void render(@NotNull GuiGraphics gfx,
                       int mouseX,
                       int mouseY,
                       float partialTick) {
        // Recomputed every frame so a window resize moves the panel and its hit areas together.
        var layout = layout();

        drawPixelPanel(
                gfx,
                layout.panelX, layout.panelY,
                layout.panelW, layout.panelH,
                PANEL_COLOR,
                PANEL_BORDER
        );

        // The title sits 7 pixels into the panel, inside the TITLE_HEIGHT band above the "any"
        // bar.
        gfx.drawCenteredString(
                font,
                Component.translatable("screen.ignissoulfires.prospect"),
                width / 2,
                layout.panelY + 7,
                TITLE_COLOR
        );

        drawAnyButton(gfx, mouseX, mouseY, layout);
        drawOreGrid(gfx, mouseX, mouseY, layout);
        // super.render draws any child widgets; this screen adds none of its own.
        super.render(gfx, mouseX, mouseY, partialTick);
    }

    private void drawAnyButton(GuiGraphics gfx,
                               int mouseX,
                               int mouseY,
                               Layout layout) {
        boolean hovered = isInside(
                mouseX,
                mouseY,
                layout.anyX,
                layout.anyY,
                layout.anyW,
                ANY_HEIGHT
        );
        // The selected colours win over hover. When nothing is selected, hover uses 0xAA555555
        // here rather than SLOT_HOVER.
        boolean selected = selectedTarget == null;
        int background = selected
                ? SLOT_SELECTED
                : (hovered ? 0xAA555555 : SLOT_COLOR);
        int border = selected
                ? SLOT_SELECTED_BORDER
                : PANEL_BORDER;

        drawPixelPanel(
                gfx,
                layout.anyX,
                layout.anyY,
                layout.anyW,
                ANY_HEIGHT,
                background,
                border
        );
        gfx.drawCenteredString(
                font,
                Component.translatable("tooltip.ignissoulfires.any_ore"),
                width / 2,
                layout.anyY + 6,
                0xFFFFFF
        );
    }

    private void drawOreGrid(GuiGraphics gfx,
                             int mouseX,
                             int mouseY,
                             Layout layout) {
        for (int i = 0; i < ores.size(); i++) {
            Block ore = ores.get(i);
            // Maps a list index to a grid cell, e.g. i = 10 with 9 columns gives col 1, row 1, so
            // x = gridX + 22 and y = gridY + 22.
            int col = i % COLUMNS;
            int row = i / COLUMNS;
            int x = layout.gridX + col * SLOT;
            int y = layout.gridY + row * SLOT;

            boolean hovered = isInside(mouseX, mouseY, x, y, SLOT, SLOT);
            // Comparing a block's key to a null target gives false, so no slot is highlighted
            // while "any" is selected.
            boolean selected = BuiltInRegistries.BLOCK.getKey(ore).equals(selectedTarget);

            int background = selected
                    ? SLOT_SELECTED
                    : (hovered ? SLOT_HOVER : SLOT_COLOR);
            int border = selected
                    ? SLOT_SELECTED_BORDER
                    : PANEL_BORDER;

            drawPixelPanel(gfx, x, y, SLOT, SLOT, background, border);

            // Centres the icon in its slot: (22 - 16) / 2 = 3 pixels of inset.
            gfx.renderItem(
                    new ItemStack(ore),
                    x + (SLOT - ICON) / 2,
                    y + (SLOT - ICON) / 2
            );

            if (hovered) {
                gfx.renderTooltip(font, ore.getName(), mouseX, mouseY);
            }
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only the left button selects; other buttons are passed on as unhandled.
        if (button != 0) {
            return false;
        }

        var layout = layout();

        // The "any" bar is tested first. It ends GAP pixels above the grid, so the two areas never
        // overlap.
        if (isInside(mouseX, mouseY, layout.anyX, layout.anyY, layout.anyW, ANY_HEIGHT)) {
            selectedTarget = null;
            PacketDistributor.sendToServer(new ClearProspectTargetPayload());
            return true;
        }

        int index = getHoveredIndex(mouseX, mouseY, layout);
        if (index < 0) {
            return false;
        }

        // selectedTarget is set before the server replies, so the highlight moves at once.
        var selected = BuiltInRegistries.BLOCK.getKey(ores.get(index));
        selectedTarget = selected;
        PacketDistributor.sendToServer(new SelectProspectBlockPayload(selected));
        return true;
    }

    private int getHoveredIndex(double mouseX,
                                double mouseY,
                                Layout layout) {
        double rx = mouseX - layout.gridX;
        double ry = mouseY - layout.gridY;

        // Negative offsets are rejected before the cast because (int) truncates toward zero;
        // without this check, rx = -5 would become column 0.
        if (rx < 0 || ry < 0) {
            return -1;
        }

        int col = (int) (rx / SLOT);
        int row = (int) (ry / SLOT);

        // Rejects points right of the ninth column, which would otherwise wrap into the next row's
        // index.
        if (col < 0 || col >= COLUMNS) {
            return -1;
        }

        int index = row * COLUMNS + col;

        // Catches rows below the grid and empty cells in a partly filled last row. With 20 ores,
        // row 2 col 5 gives 23, which returns -1.
        return index >= 0 && index < ores.size()
                ? index
                : -1;
    }

    /**
     * At least one row is kept, so the panel still has a grid area when no ores are found. With 20
     * ores: ceil(20 / 9) = 3 rows, gridW = 198, gridH = 66, panelW = 214, panelH = 16 + 16 + 20 +
     * 5 + 66 = 123.
     */
    private Layout layout() {
        int rows = Math.max(
                1,
                (int) Math.ceil((double) ores.size() / COLUMNS)
        );

        int gridW = COLUMNS * SLOT;
        int gridH = rows * SLOT;

        int panelW = gridW + PADDING * 2;
        int panelH = PADDING * 2
                + TITLE_HEIGHT
                + ANY_HEIGHT
                + GAP
                + gridH;

        // Centres the panel; integer division can leave it one pixel left of or above true centre.
        int panelX = width / 2 - panelW / 2;
        int panelY = height / 2 - panelH / 2;

        int anyX = panelX + PADDING;
        int anyY = panelY + PADDING + TITLE_HEIGHT;
        int anyW = gridW;

        int gridX = panelX + PADDING;
        int gridY = anyY + ANY_HEIGHT + GAP;

        return new Layout(
                panelX,
                panelY,
                panelW,
                panelH,
                anyX,
                anyY,
                anyW,
                gridX,
                gridY
        );
    }

    /**
     * Bounds are half-open, so neighbouring slots never both count as hovered at a shared edge.
     */
    private static boolean isInside(double mouseX,
                                    double mouseY,
                                    int x,
                                    int y,
                                    int w,
                                    int h) {
        return mouseX >= x
                && mouseX < x + w
                && mouseY >= y
                && mouseY < y + h;
    }

    /**
     * Draws a pixel-art box: the fill is inset by one pixel, each border edge stops two pixels
     * short of the corners, and a single border pixel fills each inner corner, which gives a
     * rounded outline.
     */
    private static void drawPixelPanel(GuiGraphics gfx,
                                       int x,
                                       int y,
                                       int width,
                                       int height,
                                       int backgroundColor,
                                       int borderColor) {
        gfx.fill(x + 1, y + 1, x + width - 1, y + height - 1, backgroundColor);

        gfx.fill(x + 2, y, x + width - 2, y + 1, borderColor);
        gfx.fill(x + 2, y + height - 1, x + width - 2, y + height, borderColor);
        gfx.fill(x, y + 2, x + 1, y + height - 2, borderColor);
        gfx.fill(x + width - 1, y + 2, x + width, y + height - 2, borderColor);

        gfx.fill(x + 1, y + 1, x + 2, y + 2, borderColor);
        gfx.fill(x + width - 2, y + 1, x + width - 1, y + 2, borderColor);
        gfx.fill(x + 1, y + height - 2, x + 2, y + height - 1, borderColor);
        gfx.fill(
                x + width - 2,
                y + height - 2,
                x + width - 1,
                y + height - 1,
                borderColor
        );
    }

    /**
     * Screen coordinates from layout(): the panel box, the "any" bar origin and width, and the
     * grid origin.
     */
    private record Layout(
            int panelX,
            int panelY,
            int panelW,
            int panelH,
            int anyX,
            int anyY,
            int anyW,
            int gridX,
            int gridY
    ) {
    }
}
