// Stand-in for Minecraft 1.21.1 (host).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class CampfireBlock extends Block {
    public static final BooleanProperty LIT = BooleanProperty.create("lit");
    public static final BooleanProperty WATERLOGGED = BooleanProperty.create("waterlogged");

    public CampfireBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Vanilla campfires also have signal_fire and facing properties.
        addDefault(LIT, true);
        addDefault(WATERLOGGED, false);
    }
}
