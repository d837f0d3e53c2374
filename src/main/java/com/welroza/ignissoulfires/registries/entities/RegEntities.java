/*
 * Registers nine entity types in the "ignissoulfires" namespace: the bulwark wall and eight thrown
 * tool entities, four ignitium and four souled ignitium. All are MISC category. Each thrown type
 * gets the same 1.2 by 0.7 hitbox and keeps the builder's default tracking settings. The suppliers
 * return real types only after register has attached ENTITY_TYPES to the event bus and
 * registration has run.
 */
package com.welroza.ignissoulfires.registries.entities;

import com.welroza.ignissoulfires.content.entity.bulwark.BulwarkOfTheSoulFlameWall;
import com.welroza.ignissoulfires.content.entity.thrown.IgnitiumAxeThrown;
import com.welroza.ignissoulfires.content.entity.thrown.IgnitiumHoeThrown;
import com.welroza.ignissoulfires.content.entity.thrown.IgnitiumPickaxeThrown;
import com.welroza.ignissoulfires.content.entity.thrown.IgnitiumShovelThrown;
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

public class RegEntities {
    /**
     * Entries go into the vanilla entity type registry, so each id must be unique within this
     * namespace.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "ignissoulfires");

    /**
     * Tracking range 10 is counted in chunks, and an update interval of 1 sends position updates
     * every tick. No sized call here, so the wall keeps the builder's default dimensions.
     */
    public static final Supplier<EntityType<BulwarkOfTheSoulFlameWall>> BULWARK_OF_THE_SOUL_FLAME =
            ENTITY_TYPES.register("bulwark_of_the_soul_flame", () ->
                    EntityType.Builder.of(BulwarkOfTheSoulFlameWall::new, MobCategory.MISC)
                            .clientTrackingRange(10)
                            .updateInterval(1)
                            .build("bulwark_of_the_soul_flame")
            );

    /**
     * sized(1.2F, 0.7F) means 1.2 blocks wide on both horizontal axes and 0.7 blocks tall. The
     * string passed to build matches the registry name, and the same holds for each type below.
     */
    public static final Supplier<EntityType<SouledIgnitiumAxeThrown>> SOULED_IGNITIUM_AXE =
            ENTITY_TYPES.register("souled_ignitium_axe", () -> EntityType.Builder.of(SouledIgnitiumAxeThrown::new, MobCategory.MISC)
                    .sized(1.2F, 0.7F)
                    .build("souled_ignitium_axe"));

    public static final Supplier<EntityType<SouledIgnitiumHoeThrown>> SOULED_IGNITIUM_HOE =
            ENTITY_TYPES.register("souled_ignitium_hoe", () -> EntityType.Builder.of(SouledIgnitiumHoeThrown::new, MobCategory.MISC)
                    .sized(1.2F, 0.7F)
                    .build("souled_ignitium_hoe"));

    public static final Supplier<EntityType<SouledIgnitiumShovelThrown>> SOULED_IGNITIUM_SHOVEL =
            ENTITY_TYPES.register("souled_ignitium_shovel", () -> EntityType.Builder.of(SouledIgnitiumShovelThrown::new, MobCategory.MISC)
                    .sized(1.2F, 0.7F)
                    .build("souled_ignitium_shovel"));

    public static final Supplier<EntityType<SouledIgnitiumPickaxeThrown>> SOULED_IGNITIUM_PICKAXE =
            ENTITY_TYPES.register("souled_ignitium_pickaxe", () -> EntityType.Builder.of(SouledIgnitiumPickaxeThrown::new, MobCategory.MISC)
                    .sized(1.2F, 0.7F)
                    .build("souled_ignitium_pickaxe"));

    /**
     * The plain ignitium types mirror the souled ones exactly, differing only in the constructor
     * and the id.
     */
    public static final Supplier<EntityType<IgnitiumAxeThrown>> IGNITIUM_AXE =
            ENTITY_TYPES.register("ignitium_axe", () -> EntityType.Builder.of(IgnitiumAxeThrown::new, MobCategory.MISC)
                    .sized(1.2F, 0.7F)
                    .build("ignitium_axe"));

    public static final Supplier<EntityType<IgnitiumHoeThrown>> IGNITIUM_HOE =
            ENTITY_TYPES.register("ignitium_hoe", () -> EntityType.Builder.of(IgnitiumHoeThrown::new, MobCategory.MISC)
                    .sized(1.2F, 0.7F)
                    .build("ignitium_hoe"));

    public static final Supplier<EntityType<IgnitiumShovelThrown>> IGNITIUM_SHOVEL =
            ENTITY_TYPES.register("ignitium_shovel", () -> EntityType.Builder.of(IgnitiumShovelThrown::new, MobCategory.MISC)
                    .sized(1.2F, 0.7F)
                    .build("ignitium_shovel"));

    public static final Supplier<EntityType<IgnitiumPickaxeThrown>> IGNITIUM_PICKAXE =
            ENTITY_TYPES.register("ignitium_pickaxe", () -> EntityType.Builder.of(IgnitiumPickaxeThrown::new, MobCategory.MISC)
                    .sized(1.2F, 0.7F)
                    .build("ignitium_pickaxe"));

    /**
     * Call once during mod setup; the suppliers above are unusable until this deferred register
     * has fired.
     */
    public static void register(IEventBus bus) {
        ENTITY_TYPES.register(bus);
    }
}
