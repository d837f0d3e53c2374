/*
 * Declares the mod's items as static DeferredHolder fields on one DeferredRegister in the
 * ignissoulfires namespace: weapons, two tool sets, materials, souled ignitium armor and horse
 * armors. Each register call stores only a supplier. The suppliers run, and get() on a holder
 * works, only after register(bus) has attached ITEMS to the mod event bus and the item registry
 * event fires. Two private helpers build a fresh Item.Properties for the souled materials and
 * armor pieces.
 */
package com.welroza.ignissoulfires.registries;

import com.github.L_Ender.cataclysm.items.Armortier;
import com.welroza.ignissoulfires.content.armor.IgnitiumHorseArmorItem;
import com.welroza.ignissoulfires.content.armor.SouledIgnitiumArmor;
import com.welroza.ignissoulfires.content.armor.SouledIgnitiumElytraChestPlate;
import com.welroza.ignissoulfires.content.armor.SouledIgnitiumHorseArmorItem;
import com.welroza.ignissoulfires.content.item.SouledIgnitiumSmithingTemplate;
import com.welroza.ignissoulfires.content.item.curios.SouledBlazingGrips;
import com.welroza.ignissoulfires.content.item.rarity.ISRarity;
import com.welroza.ignissoulfires.content.item.tools.ignitium.IgnitiumAxe;
import com.welroza.ignissoulfires.content.item.tools.ignitium.IgnitiumHoe;
import com.welroza.ignissoulfires.content.item.tools.ignitium.IgnitiumPickaxe;
import com.welroza.ignissoulfires.content.item.tools.ignitium.IgnitiumShovel;
import com.welroza.ignissoulfires.content.item.tools.properties.ISProperties;
import com.welroza.ignissoulfires.content.item.tools.souled.SouledIgnitiumAxe;
import com.welroza.ignissoulfires.content.item.tools.souled.SouledIgnitiumHoe;
import com.welroza.ignissoulfires.content.item.tools.souled.SouledIgnitiumPickaxe;
import com.welroza.ignissoulfires.content.item.tools.souled.SouledIgnitiumShovel;
import com.welroza.ignissoulfires.content.item.weapons.BulwarkOfTheSoulFlame;
import com.welroza.ignissoulfires.content.item.weapons.SouledGauntletOfBulwark;
import com.welroza.ignissoulfires.content.item.weapons.TheSouledImmolator;
import com.welroza.ignissoulfires.content.item.weapons.TheSouledIncinerator;

import net.minecraft.world.item.AnimalArmorItem;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registry for all the items in the IS Mod
 */
public final class ISItems {
    /**
     * This must stay above the holder fields: static fields initialize in text order, so a
     * register call placed before this line would hit a null ITEMS. Names must be unique, because
     * DeferredRegister rejects a duplicate registration.
     */
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.createItems("ignissoulfires");

    // Weapons
    public static final DeferredHolder<Item, TheSouledIncinerator> THE_SOULED_INCINERATOR = ITEMS.register("the_souled_incinerator", TheSouledIncinerator::new);
    public static final DeferredHolder<Item, BulwarkOfTheSoulFlame> BULWARK_OF_THE_SOUL_FLAME = ITEMS.register("bulwark_of_the_soul_flame", BulwarkOfTheSoulFlame::new);
    public static final DeferredHolder<Item, SouledGauntletOfBulwark> SOULED_GAUNTLET_OF_BULWARK = ITEMS.register("souled_gauntlet_of_bulwark", SouledGauntletOfBulwark::new);
    public static final DeferredHolder<Item, TheSouledImmolator> THE_SOULED_IMMOLATOR = ITEMS.register("the_souled_immolator", TheSouledImmolator::new);
    /**
     * Unlike its neighbors, this holder is typed as plain Item, so code reading it gets an Item
     * and must cast to reach SouledBlazingGrips members.
     */
    public static final DeferredHolder<Item, Item> SOULED_BLAZING_GRIPS = ITEMS.register("souled_blazing_grips", SouledBlazingGrips::new);

    // Tools
    public static final DeferredHolder<Item, SouledIgnitiumAxe> SOULED_IGNITIUM_AXE = ITEMS.register("souled_ignitium_axe", SouledIgnitiumAxe::new);
    public static final DeferredHolder<Item, SouledIgnitiumPickaxe> SOULED_IGNITIUM_PICKAXE = ITEMS.register("souled_ignitium_pickaxe", SouledIgnitiumPickaxe::new);
    public static final DeferredHolder<Item, SouledIgnitiumShovel> SOULED_IGNITIUM_SHOVEL = ITEMS.register("souled_ignitium_shovel", SouledIgnitiumShovel::new);
    public static final DeferredHolder<Item, SouledIgnitiumHoe> SOULED_IGNITIUM_HOE = ITEMS.register("souled_ignitium_hoe", SouledIgnitiumHoe::new);

    // Ignitium Tools
    public static final DeferredHolder<Item, IgnitiumAxe> IGNITIUM_AXE = ITEMS.register("ignitium_axe", IgnitiumAxe::new);
    public static final DeferredHolder<Item, IgnitiumPickaxe> IGNITIUM_PICKAXE = ITEMS.register("ignitium_pickaxe", IgnitiumPickaxe::new);
    public static final DeferredHolder<Item, IgnitiumShovel> IGNITIUM_SHOVEL = ITEMS.register("ignitium_shovel", IgnitiumShovel::new);
    public static final DeferredHolder<Item, IgnitiumHoe> IGNITIUM_HOE = ITEMS.register("ignitium_hoe", IgnitiumHoe::new);


    public static final DeferredHolder<Item, Item> SOULED_IGNITIUM_INGOT = ITEMS.register("souled_ignitium_ingot", () -> new Item(souledProperties()));

    /**
     * The block lookup sits inside the supplier so it runs at item registration, after blocks are
     * registered; calling ISBlocks.SOULED_IGNITIUM_BLOCK.get() at class load would fail because
     * the block holder is not yet bound.
     */
    public static final DeferredHolder<Item, BlockItem> SOULED_IGNITIUM_BLOCK = ITEMS.register("souled_ignitium_block", () -> new BlockItem(ISBlocks.SOULED_IGNITIUM_BLOCK.get(), souledProperties()));

    public static final DeferredHolder<Item, SouledIgnitiumSmithingTemplate> SOULED_IGNITIUM_UPGRADE_SMITHING_TEMPLATE =
            ITEMS.register("souled_ignitium_upgrade_smithing_template", SouledIgnitiumSmithingTemplate::createUpgradeTemplate);

    /**
     * Unlike the other materials, this uses vanilla Rarity.RARE instead of the souled rarity, with
     * the same stack size and fire resistance.
     */
    public static final DeferredHolder<Item, Item> IGNIS_EMBER = ITEMS.register("ignis_ember", () -> new Item(new Item.Properties().stacksTo(64).fireResistant().rarity(Rarity.RARE)));

    public static final DeferredHolder<Item, Item> IGNIS_ESSENCE = ITEMS.register("ignis_essence", () -> new Item(souledProperties()));

    /**
     * Each armor piece passes its own slot type both to the constructor and to
     * souledArmorProperties, which scales durability by that slot.
     */
    public static final DeferredHolder<Item, SouledIgnitiumArmor> SOULED_IGNITIUM_HELMET = ITEMS.register("souled_ignitium_helmet",
             () -> new SouledIgnitiumArmor(ISArmorMaterials.SOULED_IGNITIUM,ArmorItem.Type.HELMET,souledArmorProperties(ArmorItem.Type.HELMET)));
    public static final DeferredHolder<Item, SouledIgnitiumArmor> SOULED_IGNITIUM_CHESTPLATE = ITEMS.register("souled_ignitium_chestplate",
             () -> new SouledIgnitiumArmor(ISArmorMaterials.SOULED_IGNITIUM, ArmorItem.Type.CHESTPLATE, souledArmorProperties(ArmorItem.Type.CHESTPLATE)));
    /**
     * Properties come first and the material second, the reverse of SouledIgnitiumArmor. It reuses
     * chestplate properties, so its durability matches SOULED_IGNITIUM_CHESTPLATE.
     */
    public static final DeferredHolder<Item, SouledIgnitiumElytraChestPlate> SOULED_IGNITIUM_ELYTRA_CHESTPLATE = ITEMS.register("souled_ignitium_elytra_chestplate",
            () -> new SouledIgnitiumElytraChestPlate(souledArmorProperties(ArmorItem.Type.CHESTPLATE), ISArmorMaterials.SOULED_IGNITIUM));
    public static final DeferredHolder<Item, SouledIgnitiumArmor> SOULED_IGNITIUM_LEGGINGS = ITEMS.register("souled_ignitium_leggings",
            () -> new SouledIgnitiumArmor(ISArmorMaterials.SOULED_IGNITIUM, ArmorItem.Type.LEGGINGS, souledArmorProperties(ArmorItem.Type.LEGGINGS)));
    public static final DeferredHolder<Item, SouledIgnitiumArmor> SOULED_IGNITIUM_BOOTS = ITEMS.register("souled_ignitium_boots",
            () -> new SouledIgnitiumArmor(ISArmorMaterials.SOULED_IGNITIUM, ArmorItem.Type.BOOTS, souledArmorProperties(ArmorItem.Type.BOOTS)));

      /**
       * The bare Properties here sets rarity only, so unlike the souled materials this item is not
       * marked fire resistant.
       */
      public static final DeferredHolder<Item, SouledIgnitiumHorseArmorItem> SOULED_IGNITIUM_HORSE_ARMOR = ITEMS.register("souled_ignitium_horse_armor", () ->
        new SouledIgnitiumHorseArmorItem(ISArmorMaterials.SOULED_IGNITIUM, new Item.Properties().rarity(ISRarity.SOULED_IGNITIUM_PROXY.getValue())));
    public static final DeferredHolder<Item, IgnitiumHorseArmorItem> IGNITIUM_HORSE_ARMOR = ITEMS.register("ignitium_horse_armor", () ->
            new IgnitiumHorseArmorItem(Armortier.IGNITIUM, new Item.Properties().rarity(Rarity.EPIC)));

    /**
     * This is registered in this mod's namespace, so it is a separate item from vanilla's horse
     * armors; false is the vanilla overlay flag.
     */
    public static final DeferredHolder<Item, AnimalArmorItem> NETHERITE_HORSE_ARMOR = ITEMS.register("netherite_horse_armor", () ->
            new AnimalArmorItem(ArmorMaterials.NETHERITE, AnimalArmorItem.BodyType.EQUESTRIAN, false,new Item.Properties().stacksTo(1).fireResistant()));

    /**
     * Each call returns a new builder, so the items that use it never share one.
     */
    private static Item.Properties souledProperties() {
        return new Item.Properties().stacksTo(64).fireResistant().rarity(ISRarity.SOULED_IGNITIUM_PROXY.getValue());
    }

   /**
    * Durability is the slot's vanilla base times 50: helmet 11 gives 550, chestplate 16 gives 800,
    * leggings 15 gives 750, boots 13 gives 650. The chain starts from ISProperties and returns
    * Item.Properties.
    */
   private static Item.Properties souledArmorProperties(ArmorItem.Type armorType) {
        return new ISProperties().unbreakable(false).fireResistant().rarity(ISRarity.SOULED_IGNITIUM_PROXY.getValue()).durability(armorType.getDurability(50));
    }

    /**
     * Call this once with the mod event bus; without it the suppliers never run and get() on every
     * holder throws.
     */
    public static void register(IEventBus bus) {
        ITEMS.register(bus);
    }
}
