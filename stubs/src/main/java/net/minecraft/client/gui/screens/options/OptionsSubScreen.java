// Stand-in for Minecraft 1.21.1 (host): an options screen builds its list in init.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class OptionsSubScreen extends Screen {
    protected final Screen lastScreen;
    protected final Options options;
    protected OptionsList list;

    public OptionsSubScreen(Screen lastScreen, Options options, Component title) {
        super(title);
        this.lastScreen = lastScreen;
        this.options = options;
    }

    @Override
    protected void init() {
        list = new OptionsList(width);
        addOptions();
        // No header, footer or Done button is added, unlike the game.
        list.children().forEach(this::addRenderableWidget);
    }

    protected abstract void addOptions();

    @Override public void onClose() { minecraft.setScreen(lastScreen); }
}
