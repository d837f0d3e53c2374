/*
 * Two listeners: one puts the netherite horse armor into the combat creative tab, the other drops
 * a player's bulwark control state when they log out.
 */
package com.welroza.ignissoulfires.events;

import com.welroza.ignissoulfires.content.entity.bulwark.BulwarkControlState;
import com.welroza.ignissoulfires.registries.ISItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber(modid = "ignissoulfires")
public final class ISEvents {
    private ISEvents() {}

    /** A mod-bus event: IgnisSoulFires hands this listener to the mod bus. */
    public static void buildCreativeTabContents(BuildCreativeModeTabContentsEvent event) {
        // Every tab but the combat tab is left alone.
        if(event.getTabKey() != CreativeModeTabs.COMBAT)
            return;
        // Inserts the armor straight after diamond horse armor, visible both in the tab and in
        // creative search.
        event.insertAfter(new ItemStack(Items.DIAMOND_HORSE_ARMOR), new ItemStack((ItemLike) ISItems.NETHERITE_HORSE_ARMOR.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Clears the state kept for this player as they leave; the check limits this to
        // server-side players.
        if(event.getEntity() instanceof ServerPlayer player) {
            BulwarkControlState.clear(player);
        }
    }
}
