/*
 * Client options screen with one row: a label and an on/off toggle for the tool overlay setting.
 * OptionsSubScreen calls addOptions once its list exists; the row is added, then the button text
 * is synced to the config. Each click flips the config value, writes the spec, reapplies it
 * through ISClientConfigLoader and refreshes the button text.
 */
package com.welroza.ignissoulfires.client.screen;

import com.welroza.ignissoulfires.client.gui.OffsetButton;
import com.welroza.ignissoulfires.content.config.client.ISClientConfig;
import com.welroza.ignissoulfires.content.config.client.ISClientConfigLoader;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.network.chat.Component;

/**
 * Client-side config screen.
 */
public final class ISConfigScreen extends OptionsSubScreen {

    private static final Component TITLE =
            Component.translatable("screen.ignissoulfires.config.title");
    /**
     * Widths are in GUI pixels. COLUMN_GAP is passed to each OffsetButton as its offset from the
     * label column.
     */
    private static final int LABEL_WIDTH = 180;
    private static final int TOGGLE_WIDTH = 50;
    private static final int COLUMN_GAP = 40;

    /**
     * Kept as a field so updateButtonStates can rewrite its text after each click. It stays null
     * until addToolOverlayOptions runs.
     */
    private Button toolOverlayButton;

    public ISConfigScreen(Screen parent) {
        super(parent, Minecraft.getInstance().options, TITLE);
    }

    @Override
    protected void addOptions() {
        // Fails fast if this runs before the superclass has created the options list.
        Objects.requireNonNull(list, "list");
        addToolOverlayOptions();
        updateButtonStates();
    }

    private void addToolOverlayOptions() {
        Objects.requireNonNull(list, "list");
        var label = Component.translatable("screen.ignissoulfires.config.tool_overlay");
        var tooltip = Component.translatable("screen.ignissoulfires.config.tool_overlay.tooltip");

        toolOverlayButton = createToggleButton(
                ISClientConfig.ToolOverlay.enabled.get(),
                tooltip,
                button -> {
                    // Flips the stored config value rather than any button state, so the screen
                    // always mirrors the config.
                    ISClientConfig.ToolOverlay.enabled.set(!ISClientConfig.ToolOverlay.enabled.get());
                    // Saves before the text refresh, so the label only changes after the new value
                    // is written and applied.
                    saveConfig();
                    updateButtonStates();
                }
        );

        // addSmall places the label and the toggle side by side as one row.
        list.addSmall(createLabel(label, tooltip), toolOverlayButton);
    }

    private StringWidget createLabel(Component label, Component tooltip) {
        var widget = new StringWidget(LABEL_WIDTH, 20, label, font).alignLeft();
        widget.setTooltip(Tooltip.create(tooltip));
        return widget;
    }

    private Button createToggleButton(boolean value,
                                      Component tooltip,
                                      Button.OnPress onPress) {
        // The build factory makes an OffsetButton, given COLUMN_GAP, in place of a plain Button.
        return Button.builder(getToggleText(value), onPress)
                .width(TOGGLE_WIDTH)
                .tooltip(Tooltip.create(tooltip))
                .build(builder -> new OffsetButton(builder, COLUMN_GAP));
    }

    private void updateButtonStates() {
        // Null check covers calls made before the button has been created.
        if (toolOverlayButton != null) {
            toolOverlayButton.setMessage(getToggleText(ISClientConfig.ToolOverlay.enabled.get()));
        }
    }

    private static Component getToggleText(boolean value) {
        // Uses the vanilla on/off translation keys, so the text matches other option toggles.
        return Component.translatable(value ? "options.on" : "options.off");
    }

    private static void saveConfig() {
        // Writes the spec to disk first, then reapplies the loaded values so the change takes
        // effect at once.
        ISClientConfig.SPEC.save();
        ISClientConfigLoader.apply();
    }
}
