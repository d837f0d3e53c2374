/*
 * Supplies the default contents of the mod's creative tab. register matches the display-items
 * callback that ISCreativeTabs hands to the tab builder, and it passes a fixed list of item
 * holders to add, which resolves each one and sends it to the tab output in list order.
 */
package com.welroza.ignissoulfires.tabs;

import com.welroza.ignissoulfires.registries.ISItems;

import java.util.function.Supplier;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.ItemLike;

public final class TabsOrder {

	/**
	 * The private constructor keeps this a static-only class.
	 */
	private TabsOrder() {}

	/**
	 * parameters is unused. The argument order below is the order of the 26 items in the tab.
	 */
	public static void register(final CreativeModeTab.ItemDisplayParameters parameters, final CreativeModeTab.Output output) {
        add(
                output,
                ISItems.THE_SOULED_INCINERATOR,
                ISItems.SOULED_IGNITIUM_AXE,
                ISItems.SOULED_IGNITIUM_PICKAXE,
                ISItems.SOULED_IGNITIUM_SHOVEL,
                ISItems.SOULED_IGNITIUM_HOE,
                ISItems.BULWARK_OF_THE_SOUL_FLAME,
                ISItems.SOULED_IGNITIUM_ELYTRA_CHESTPLATE,
                ISItems.SOULED_BLAZING_GRIPS,
                ISItems.SOULED_IGNITIUM_UPGRADE_SMITHING_TEMPLATE,
                ISItems.THE_SOULED_IMMOLATOR,
                ISItems.IGNITIUM_AXE,
                ISItems.IGNITIUM_PICKAXE,
                ISItems.IGNITIUM_SHOVEL,
                ISItems.IGNITIUM_HOE,
                ISItems.SOULED_IGNITIUM_HELMET,
                ISItems.SOULED_IGNITIUM_CHESTPLATE,
                ISItems.SOULED_IGNITIUM_LEGGINGS,
                ISItems.SOULED_IGNITIUM_BOOTS,
                ISItems.SOULED_GAUNTLET_OF_BULWARK,
                ISItems.SOULED_IGNITIUM_BLOCK,
                ISItems.SOULED_IGNITIUM_INGOT,
                ISItems.IGNIS_EMBER,
                ISItems.IGNIS_ESSENCE,
                ISItems.NETHERITE_HORSE_ARMOR,
                ISItems.IGNITIUM_HORSE_ARMOR,
                ISItems.SOULED_IGNITIUM_HORSE_ARMOR
        );
	}

	@SafeVarargs
	private static void add(final CreativeModeTab.Output output, final Supplier<? extends ItemLike>... items) {
		// Each get() runs here, when the tab builds its contents. An empty array adds nothing.
		for (final Supplier<? extends ItemLike> item : items)
			output.accept(item.get());
	}
}
