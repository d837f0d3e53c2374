/*
 * Registers the mod's single creative tab through a deferred register, with the incinerator as its
 * icon and TabsOrder.register filling its contents.
 */
package com.welroza.ignissoulfires.tabs;

import com.welroza.ignissoulfires.registries.ISItems;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ISCreativeTabs {

	public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "ignissoulfires");

	/**
	 * The icon supplier defers the item lookup until the tab asks for its icon.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ITEMS_TAB = TABS.register("ignissoulfires_tab", () -> CreativeModeTab.builder().icon(() -> new ItemStack(ISItems.THE_SOULED_INCINERATOR.get())).title(Component.translatable("creativeTab.ignissoulfires.ignissoulfires_tab")).displayItems(TabsOrder::register).build());

	public static void register(IEventBus eventBus) {
		// Until this is called on the mod event bus, ITEMS_TAB is never bound to a registered tab.
		TABS.register(eventBus);
	}
}
