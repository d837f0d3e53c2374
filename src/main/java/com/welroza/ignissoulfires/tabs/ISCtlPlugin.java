/*
 * Describes a custom layout for the mod's creative tab through the tab_layouts plugin API.
 * getPluginUid names the plugin, and register finds ITEMS_TAB by its registry id and defines one
 * page with three sections of items. The layout lists the same 26 items that TabsOrder adds,
 * grouped differently, so a new item needs an entry in both places.
 */
package com.welroza.ignissoulfires.tabs;

import com.welroza.ignissoulfires.IgnisSoulFires;
import com.welroza.ignissoulfires.registries.ISItems;
import com.welroza.tab_layouts.api.plugin.CtlPlugin;
import com.welroza.tab_layouts.api.plugin.CtlPluginContext;
import com.welroza.tab_layouts.api.plugin.ICtlPlugin;

import net.minecraft.resources.ResourceLocation;

@CtlPlugin
public final class ISCtlPlugin implements ICtlPlugin {

	@Override
	public ResourceLocation getPluginUid() {
		return IgnisSoulFires.id("ctl_plugin");
	}

	@Override
	public void register(final CtlPluginContext ctx) {
		// The tab is looked up by the id of ITEMS_TAB, which ties this layout to the tab
		// registered in ISCreativeTabs.
		ctx.controlTab(ISCreativeTabs.ITEMS_TAB.getId())
				.page(IgnisSoulFires.id("ignissoulfires_content"), page -> {
					// Twelve entries: the four souled tools, an empty() call, then the two souled
					// weapons, the gauntlet, the bulwark and the four plain ignitium tools.
					page.section(
							IgnisSoulFires.id("weapons_and_tools"),
							section -> section
									.add(
											ISItems.SOULED_IGNITIUM_AXE.get(),
											ISItems.SOULED_IGNITIUM_PICKAXE.get(),
											ISItems.SOULED_IGNITIUM_SHOVEL.get(),
											ISItems.SOULED_IGNITIUM_HOE.get()
									)
									.empty()
									.add(
											ISItems.THE_SOULED_INCINERATOR.get(),
											ISItems.THE_SOULED_IMMOLATOR.get(),
											ISItems.SOULED_GAUNTLET_OF_BULWARK.get(),
											ISItems.BULWARK_OF_THE_SOUL_FLAME.get(),
											ISItems.IGNITIUM_AXE.get(),
											ISItems.IGNITIUM_PICKAXE.get(),
											ISItems.IGNITIUM_SHOVEL.get(),
											ISItems.IGNITIUM_HOE.get()
									)
					);

					// Nine entries: the souled armour pieces, including the elytra chestplate and
					// the grips, followed by the three horse armours.
					page.section(
							IgnisSoulFires.id("equipment"),
							section -> section
									.add(
											ISItems.SOULED_IGNITIUM_HELMET.get(),
											ISItems.SOULED_IGNITIUM_CHESTPLATE.get(),
											ISItems.SOULED_IGNITIUM_ELYTRA_CHESTPLATE.get(),
											ISItems.SOULED_IGNITIUM_LEGGINGS.get(),
											ISItems.SOULED_IGNITIUM_BOOTS.get(),
											ISItems.SOULED_BLAZING_GRIPS.get(),
											ISItems.NETHERITE_HORSE_ARMOR.get(),
											ISItems.IGNITIUM_HORSE_ARMOR.get(),
											ISItems.SOULED_IGNITIUM_HORSE_ARMOR.get()
									)
					);

					// Five entries: four materials, then empty(2), then the smithing template.
					page.section(
							IgnisSoulFires.id("materials_and_ingredients"),
							section -> section
									.add(
											ISItems.SOULED_IGNITIUM_BLOCK.get(),
											ISItems.SOULED_IGNITIUM_INGOT.get(),
											ISItems.IGNIS_EMBER.get(),
											ISItems.IGNIS_ESSENCE.get()
									)
									.empty(2)
									.add(
											ISItems.SOULED_IGNITIUM_UPGRADE_SMITHING_TEMPLATE.get()
									)
					);
				})
		;
	}
}
