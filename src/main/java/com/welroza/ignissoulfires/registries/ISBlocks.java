/*
 * Registers a single block: a glowing souled ignitium block that only drops when mined with a
 * correct tool. It is exposed through a holder that resolves after register attaches the deferred
 * register to an event bus.
 */
package com.welroza.ignissoulfires.registries;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ISBlocks {
    private static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.createBlocks("ignissoulfires");

    public static final DeferredHolder<Block, Block> SOULED_IGNITIUM_BLOCK = BLOCKS.register(
            "souled_ignitium_block",
            () -> new Block(BlockBehaviour.Properties.of()
                    .strength(50.0F, 1200.0F)
                    .sound(SoundType.NETHERITE_BLOCK)
                    .mapColor(MapColor.COLOR_CYAN)
                    .requiresCorrectToolForDrops()
                    .lightLevel(blockState -> 15))
    );

    public static void register(IEventBus bus) {
        BLOCKS.register(bus);
    }

}
