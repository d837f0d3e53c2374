/*
 * Item.Properties subclass whose extra setters return ISProperties. They have to come before
 * inherited setters in a chain, because those return plain Item.Properties.
 */
package com.welroza.ignissoulfires.content.item.tools.properties;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.Unbreakable;

public class ISProperties extends Item.Properties {

    /**
     * Marks the item unbreakable with the tooltip line hidden.
     */
    public ISProperties unbreakable() {
        return unbreakable(false);
    }

    public ISProperties unbreakable(boolean showInTooltip) {
        component(DataComponents.UNBREAKABLE, new Unbreakable(showInTooltip));

        return this;
    }

    public ISProperties stackSingle() {
        super.stacksTo(1);

        return this;
    }

}
