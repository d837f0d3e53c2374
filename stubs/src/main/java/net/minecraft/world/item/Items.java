// Stand-in for Minecraft 1.21.1 (host): a block item for each stand-in block, and the horse armours.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    private Items() {}

    /**
     * A plain item here; Minecraft registers air as an AirItem tied to the air block.
     */
    public static final Item AIR = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace("air"), new Item(new Item.Properties()));
    public static final Item DIAMOND_HORSE_ARMOR = register("diamond_horse_armor",
            new AnimalArmorItem(ArmorMaterials.DIAMOND, AnimalArmorItem.BodyType.EQUESTRIAN, false, new Item.Properties().stacksTo(1)));
    public static final Item IRON_HORSE_ARMOR = register("iron_horse_armor",
            new AnimalArmorItem(ArmorMaterials.IRON, AnimalArmorItem.BodyType.EQUESTRIAN, false, new Item.Properties().stacksTo(1)));
    /**
     * Minecraft also gives the shield an empty banner patterns component.
     */
    public static final Item SHIELD = register("shield", new ShieldItem(new Item.Properties().durability(336)));

    static {
        for (Block block : BuiltInRegistries.BLOCK) {
            ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
            if (block != Blocks.AIR && id.getNamespace().equals("minecraft") && !BuiltInRegistries.ITEM.containsKey(id))
                Registry.register(BuiltInRegistries.ITEM, id, new BlockItem(block, new Item.Properties()));
        }
    }

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
    }
}
