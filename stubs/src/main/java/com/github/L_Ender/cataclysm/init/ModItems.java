// Stand-in for L_Ender's Cataclysm (host): the Cataclysm items the mod names.
package com.github.L_Ender.cataclysm.init;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShieldItem;
import net.neoforged.neoforge.registries.DeferredHolder;

public final class ModItems {
    private ModItems() {}

    /**
     * Items go into the item registry as this class loads; a NeoForge mod's items are normally
     * registered later, through a DeferredRegister.
     */
    public static final DeferredHolder<Item, Item> IGNITIUM_INGOT = register("ignitium_ingot", new Item(new Item.Properties().fireResistant()));
    public static final DeferredHolder<Item, Item> BULWARK_OF_THE_FLAME = register("bulwark_of_the_flame", new ShieldItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> THE_INCINERATOR = register("the_incinerator", new Item(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> THE_IMMOLATOR = register("the_immolator", new Item(new Item.Properties().stacksTo(1)));

    private static DeferredHolder<Item, Item> register(String name, Item item) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("cataclysm", name);
        Registry.register(BuiltInRegistries.ITEM, id, item);
        return DeferredHolder.create(ResourceKey.create(Registries.ITEM, id));
    }
}
