// Stand-in for Minecraft 1.21.1 (host): the vanilla components the mod and the stand-ins use.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Unit;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.Unbreakable;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class DataComponents {
    private DataComponents() {}

    public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size", Codec.INT);
    public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage", Codec.INT);
    public static final DataComponentType<Integer> DAMAGE = register("damage", Codec.INT);
    public static final DataComponentType<Unbreakable> UNBREAKABLE = register("unbreakable",
            Codec.BOOL.xmap(Unbreakable::new, Unbreakable::showInTooltip));
    public static final DataComponentType<Unit> FIRE_RESISTANT = register("fire_resistant", Codec.unit(Unit.INSTANCE));
    /**
     * These three get no codec here, so they count as transient and are not saved, while Minecraft
     * gives each a persistent codec.
     */
    public static final DataComponentType<Rarity> RARITY = register("rarity", null);
    public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = register("attribute_modifiers", null);
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = register("enchantments", null);

    private static <T> DataComponentType<T> register(String name, Codec<T> codec) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, ResourceLocation.withDefaultNamespace(name),
                DataComponentType.<T>builder().persistent(codec).build());
    }
}
