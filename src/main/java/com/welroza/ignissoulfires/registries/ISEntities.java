/*
 * Registers the mod's entity types: one bulwark wall and eight thrown tools (axe, hoe, shovel and
 * pickaxe), each in a souled ignitium and a plain ignitium version. Each type is built lazily from
 * its constructor reference in the MISC category. The fields are plain Suppliers that only yield a
 * type after register has attached the deferred register to an event bus and registration has run.
 */
package com.welroza.ignissoulfires.registries;

import com.welroza.ignissoulfires.content.entity.bulwark.BulwarkOfTheSoulFlameWall;
import com.welroza.ignissoulfires.content.entity.thrown.ignitium.IgnitiumAxeThrown;
import com.welroza.ignissoulfires.content.entity.thrown.ignitium.IgnitiumHoeThrown;
import com.welroza.ignissoulfires.content.entity.thrown.ignitium.IgnitiumPickaxeThrown;
import com.welroza.ignissoulfires.content.entity.thrown.ignitium.IgnitiumShovelThrown;
import com.welroza.ignissoulfires.content.entity.thrown.souled.SouledIgnitiumAxeThrown;
import com.welroza.ignissoulfires.content.entity.thrown.souled.SouledIgnitiumHoeThrown;
import com.welroza.ignissoulfires.content.entity.thrown.souled.SouledIgnitiumPickaxeThrown;
import com.welroza.ignissoulfires.content.entity.thrown.souled.SouledIgnitiumShovelThrown;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ISEntities {
    /**
     * Built from the built-in entity type registry with the mod id given as a literal, so entries
     * get ids such as ignissoulfires:souled_ignitium_axe.
     */
    private static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "ignissoulfires");

    public static final Supplier<EntityType<BulwarkOfTheSoulFlameWall>> BULWARK_OF_THE_SOUL_FLAME =
            ENTITY_TYPES.register("bulwark_of_the_soul_flame",
                    () -> EntityType.Builder.<BulwarkOfTheSoulFlameWall>of(BulwarkOfTheSoulFlameWall::new, MobCategory.MISC)
                            .sized(0.98f, 2.0f)
                            .clientTrackingRange(10)
                            .updateInterval(20)
                            .build("bulwark_of_the_soul_flame"));

    public static final Supplier<EntityType<SouledIgnitiumAxeThrown>> SOULED_IGNITIUM_AXE =
            ENTITY_TYPES.register("souled_ignitium_axe",
                    () -> EntityType.Builder.<SouledIgnitiumAxeThrown>of(SouledIgnitiumAxeThrown::new, MobCategory.MISC)
                            .sized(0.9f, 0.7f)
                            .build("souled_ignitium_axe"));

    public static final Supplier<EntityType<SouledIgnitiumHoeThrown>> SOULED_IGNITIUM_HOE =
            ENTITY_TYPES.register("souled_ignitium_hoe",
                    () -> EntityType.Builder.<SouledIgnitiumHoeThrown>of(SouledIgnitiumHoeThrown::new, MobCategory.MISC)
                            .sized(0.9f, 0.7f)
                            .build("souled_ignitium_hoe"));

    public static final Supplier<EntityType<SouledIgnitiumShovelThrown>> SOULED_IGNITIUM_SHOVEL =
            ENTITY_TYPES.register("souled_ignitium_shovel",
                    () -> EntityType.Builder.<SouledIgnitiumShovelThrown>of(SouledIgnitiumShovelThrown::new, MobCategory.MISC)
                            .sized(0.9f, 0.7f)
                            .build("souled_ignitium_shovel"));

    public static final Supplier<EntityType<SouledIgnitiumPickaxeThrown>> SOULED_IGNITIUM_PICKAXE =
            ENTITY_TYPES.register("souled_ignitium_pickaxe",
                    () -> EntityType.Builder.<SouledIgnitiumPickaxeThrown>of(SouledIgnitiumPickaxeThrown::new, MobCategory.MISC)
                            .sized(0.9f, 0.7f)
                            .build("souled_ignitium_pickaxe"));

    /**
     * The four plain ignitium types repeat the souled set with their own entity classes and the
     * same size, so each tool tier spawns its own entity type.
     */
    public static final Supplier<EntityType<IgnitiumAxeThrown>> IGNITIUM_AXE =
            ENTITY_TYPES.register("ignitium_axe",
                    () -> EntityType.Builder.<IgnitiumAxeThrown>of(IgnitiumAxeThrown::new, MobCategory.MISC)
                            .sized(0.9f, 0.7f)
                            .build("ignitium_axe"));

    public static final Supplier<EntityType<IgnitiumHoeThrown>> IGNITIUM_HOE =
            ENTITY_TYPES.register("ignitium_hoe",
                    () -> EntityType.Builder.<IgnitiumHoeThrown>of(IgnitiumHoeThrown::new, MobCategory.MISC)
                            .sized(0.9f, 0.7f)
                            .build("ignitium_hoe"));

    public static final Supplier<EntityType<IgnitiumShovelThrown>> IGNITIUM_SHOVEL =
            ENTITY_TYPES.register("ignitium_shovel",
                    () -> EntityType.Builder.<IgnitiumShovelThrown>of(IgnitiumShovelThrown::new, MobCategory.MISC)
                            .sized(0.9f, 0.7f)
                            .build("ignitium_shovel"));

    public static final Supplier<EntityType<IgnitiumPickaxeThrown>> IGNITIUM_PICKAXE =
            ENTITY_TYPES.register("ignitium_pickaxe",
                    () -> EntityType.Builder.<IgnitiumPickaxeThrown>of(IgnitiumPickaxeThrown::new, MobCategory.MISC)
                            .sized(0.9f, 0.7f)
                            .build("ignitium_pickaxe"));

    /**
     * Until this has been called with an event bus and registration has run, every Supplier above
     * has no registered type to return.
     */
    public static void register(IEventBus bus) {
        ENTITY_TYPES.register(bus);
    }
}
