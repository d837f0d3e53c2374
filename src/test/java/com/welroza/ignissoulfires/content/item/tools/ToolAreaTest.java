/*
 * Checks the souled ignitium tools' area mining, tree felling and area right-click on a server
 * world from Host. Each case builds blocks, gives a player a tool and turns on per-stack switches
 * such as boost, tree cap or action. It then mines through mine(), which calls the stack's
 * mineBlock before the block is destroyed, or right-clicks through useOn with a made-up hit.
 * Results are read by counting blocks in boxes. ISValues.TreeCap is static and shared across
 * cases, so it is restored after each one.
 */
package com.welroza.ignissoulfires.content.item.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welroza.ignissoulfires.Host;
import com.welroza.ignissoulfires.content.config.common.ISValues;
import com.welroza.ignissoulfires.content.util.component.AxeTreeCapComponent;
import com.welroza.ignissoulfires.content.util.component.ToolActionComponent;
import com.welroza.ignissoulfires.content.util.component.ToolModeComponent;
import com.welroza.ignissoulfires.registries.ISItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.phys.BlockHitResult;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 7 to 9: boosted area mining, tree felling and area right-click. */
class ToolAreaTest {

    @BeforeAll
    static void boot() {
        Host.boot();
    }

    /**
     * Some cases turn tree cap off or lower maxLogs; resetting the static config afterwards keeps
     * the order of cases from mattering.
     */
    @AfterEach
    void restoreConfig() {
        ISValues.TreeCap.enabled = true;
        ISValues.TreeCap.maxLogs = 256;
    }

    /** The game asks the held tool to mine the block (before the block is removed), as NeoForge does. */
    private static void mine(ServerLevel level, ServerPlayer player, BlockPos pos) {
        ItemStack tool = player.getMainHandItem();
        // The stack is asked first, while the block still exists, so the tool can read the mined
        // state and the face around it before destroyBlock (with drops on) removes it.
        tool.mineBlock(level, level.getBlockState(pos), pos, player);
        level.destroyBlock(pos, true, player);
    }

    /**
     * Both corners are inclusive, so (-1, 64, 3) to (1, 66, 3) covers a 3×3×1 wall of nine
     * positions.
     */
    private static long count(ServerLevel level, BlockPos from, BlockPos to, Block block) {
        long n = 0;
        for (BlockPos pos : BlockPos.betweenClosed(from, to)) if (level.getBlockState(pos).is(block)) n++;
        return n;
    }

    @Test
    void boostedPickaxeBreaksTheThreeByThreeOfTheFaceItLooksAt() {
        ServerLevel level = Host.level();
        // A wall of stone at z = 3 with one log in it; the player looks at its centre from the north.
        Host.fill(level, new BlockPos(-1, 64, 3), new BlockPos(1, 66, 3), Blocks.STONE);
        // The log replaces one corner of the nine stones, leaving eight.
        level.setBlock(new BlockPos(1, 66, 3), Blocks.OAK_LOG.defaultBlockState(), 3);
        ServerPlayer player = Host.player(level, ISItems.SOULED_IGNITIUM_PICKAXE.get());
        // Yaw 0 faces +z. Eye height puts the view near y 65.6, so the player looks at the wall's
        // middle row from the north face.
        player.moveTo(0.5, 63.5, 0.5, 0.0F, 0.0F);
        ToolModeComponent.toggle(player.getMainHandItem());

        mine(level, player, new BlockPos(0, 65, 3));

        // All eight stones are broken but the log at the corner stays. The area break leaves
        // blocks that are not pickaxe targets.
        assertEquals(0, count(level, new BlockPos(-1, 64, 3), new BlockPos(1, 66, 3), Blocks.STONE));
        assertTrue(level.getBlockState(new BlockPos(1, 66, 3)).is(Blocks.OAK_LOG));
        // One dropped item per broken stone gives eight item entities.
        assertEquals(8, level.getAllEntities().stream().filter(e -> e instanceof ItemEntity).count());
    }

    @Test
    void unboostedPickaxeBreaksOnlyTheMinedBlock() {
        ServerLevel level = Host.level();
        Host.fill(level, new BlockPos(-1, 64, 3), new BlockPos(1, 66, 3), Blocks.STONE);
        ServerPlayer player = Host.player(level, ISItems.SOULED_IGNITIUM_PICKAXE.get());
        player.moveTo(0.5, 63.5, 0.5, 0.0F, 0.0F);

        mine(level, player, new BlockPos(0, 65, 3));

        // Without boost only the mined centre goes: nine stones minus one leaves eight.
        assertEquals(8, count(level, new BlockPos(-1, 64, 3), new BlockPos(1, 66, 3), Blocks.STONE));
    }

    /** A five-log trunk at (0, 64..68, 3) with a leaf layer around its top. */
    private static ServerLevel tree() {
        ServerLevel level = Host.level();
        // A 5×5 dirt floor of 25 blocks under the tree shows whether felling reaches below the
        // trunk.
        Host.fill(level, new BlockPos(-2, 63, 1), new BlockPos(2, 63, 5), Blocks.DIRT);
        Host.fill(level, new BlockPos(-1, 68, 2), new BlockPos(1, 68, 4), Blocks.OAK_LEAVES);
        // Each leaf is given distance 1, the value a leaf touching a log has.
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-1, 68, 2), new BlockPos(1, 68, 4)))
            level.setBlock(pos, Blocks.OAK_LEAVES.defaultBlockState().setValue(LeavesBlock.DISTANCE, 1), 3);
        // Logs are placed last, so the top log replaces the middle leaf: eight leaves and five
        // logs remain.
        Host.fill(level, new BlockPos(0, 64, 3), new BlockPos(0, 68, 3), Blocks.OAK_LOG);
        return level;
    }

    @Test
    void treeCapFellsTheLogsAndLeavesOfTheTree() {
        ServerLevel level = tree();
        ServerPlayer player = Host.player(level, ISItems.SOULED_IGNITIUM_AXE.get());
        AxeTreeCapComponent.toggle(player.getMainHandItem());

        mine(level, player, new BlockPos(0, 64, 3));

        assertEquals(0, count(level, new BlockPos(-1, 64, 2), new BlockPos(1, 68, 4), Blocks.OAK_LOG));
        assertEquals(0, count(level, new BlockPos(-1, 64, 2), new BlockPos(1, 68, 4), Blocks.OAK_LEAVES));
        // All 25 dirt blocks survive, so felling stops at the trunk's base.
        assertEquals(25, count(level, new BlockPos(-2, 63, 1), new BlockPos(2, 63, 5), Blocks.DIRT));
    }

    @Test
    void treeCapOffOrDisabledBreaksOnlyTheLog() {
        ServerLevel level = tree();
        ServerPlayer player = Host.player(level, ISItems.SOULED_IGNITIUM_AXE.get());
        // Tree cap is still off on this stack, so one log breaks: five become four.
        mine(level, player, new BlockPos(0, 64, 3));
        assertEquals(4, count(level, new BlockPos(0, 64, 3), new BlockPos(0, 68, 3), Blocks.OAK_LOG));

        AxeTreeCapComponent.toggle(player.getMainHandItem());
        // The stack's switch is on now, but the global config is off, so again only one log
        // breaks: four become three.
        ISValues.TreeCap.enabled = false;
        mine(level, player, new BlockPos(0, 65, 3));
        assertEquals(3, count(level, new BlockPos(0, 64, 3), new BlockPos(0, 68, 3), Blocks.OAK_LOG));
    }

    @Test
    void treeCapStopsAtTheConfiguredLogCap() {
        ServerLevel level = tree();
        ServerPlayer player = Host.player(level, ISItems.SOULED_IGNITIUM_AXE.get());
        AxeTreeCapComponent.toggle(player.getMainHandItem());
        ISValues.TreeCap.maxLogs = 2;

        mine(level, player, new BlockPos(0, 64, 3));

        // With a cap of 2, three of the five logs remain. That is two logs down in all, and the
        // eight leaves are untouched because the fell stopped short.
        assertEquals(3, count(level, new BlockPos(0, 64, 3), new BlockPos(0, 68, 3), Blocks.OAK_LOG));
        assertEquals(8, count(level, new BlockPos(-1, 68, 2), new BlockPos(1, 68, 4), Blocks.OAK_LEAVES));
    }

    @Test
    void unboostedTreeCapRefusesWideTrunks() {
        ServerLevel level = tree();
        // A second column beside the first makes the trunk two logs wide.
        Host.fill(level, new BlockPos(1, 64, 3), new BlockPos(1, 67, 3), Blocks.OAK_LOG);
        ServerPlayer player = Host.player(level, ISItems.SOULED_IGNITIUM_AXE.get());
        AxeTreeCapComponent.toggle(player.getMainHandItem());

        mine(level, player, new BlockPos(0, 64, 3));

        // The wide trunk is refused without boost, so only the mined log falls and four of the
        // first column remain.
        assertEquals(4, count(level, new BlockPos(0, 64, 3), new BlockPos(0, 68, 3), Blocks.OAK_LOG));
    }

    private static InteractionResult useOn(ServerPlayer player, BlockPos pos, Direction face) {
        // The hit is at the block centre on the given face, with the inside flag false.
        BlockHitResult hit = new BlockHitResult(pos.getCenter(), face, pos, false);
        return player.getMainHandItem().useOn(new UseOnContext(player.level(), player, InteractionHand.MAIN_HAND, player.getMainHandItem(), hit));
    }

    /**
     * Each toggle flips a switch from a fresh stack's state, so passing true turns that switch on.
     */
    private static ServerPlayer holding(ServerLevel level, Item item, boolean boosted, boolean action) {
        ServerPlayer player = Host.player(level, item);
        if (boosted) ToolModeComponent.toggle(player.getMainHandItem());
        if (action) ToolActionComponent.toggle(player.getMainHandItem());
        return player;
    }

    @Test
    void rightClickActsOnTheAreaWhenBoostedAndOnOneBlockOtherwise() {
        ServerLevel level = Host.level();
        Host.fill(level, new BlockPos(-2, 63, -2), new BlockPos(2, 63, 2), Blocks.GRASS_BLOCK);
        // BlockPos.ZERO.above(63) is (0, 63, 0), the centre of the 5×5 grass patch.
        useOn(holding(level, ISItems.SOULED_IGNITIUM_SHOVEL.get(), true, false), BlockPos.ZERO.above(63), Direction.UP);
        assertEquals(9, count(level, new BlockPos(-1, 63, -1), new BlockPos(1, 63, 1), Blocks.DIRT_PATH));
        // Nine paths in the 3×3 leave 16 of the 25 grass blocks.
        assertEquals(16, count(level, new BlockPos(-2, 63, -2), new BlockPos(2, 63, 2), Blocks.GRASS_BLOCK));

        Host.fill(level, new BlockPos(-1, 63, 4), new BlockPos(1, 63, 6), Blocks.DIRT);
        // Stone above one corner blocks tilling there, so only eight of nine become farmland.
        level.setBlock(new BlockPos(1, 64, 6), Blocks.STONE.defaultBlockState(), 3);
        useOn(holding(level, ISItems.SOULED_IGNITIUM_HOE.get(), true, false), new BlockPos(0, 63, 5), Direction.UP);
        assertEquals(8, count(level, new BlockPos(-1, 63, 4), new BlockPos(1, 63, 6), Blocks.FARMLAND));

        Host.fill(level, new BlockPos(-1, 64, 9), new BlockPos(1, 66, 9), Blocks.OAK_LOG);
        // The log wall stands across z = 9. Clicking its north face makes the 3×3 area lie in that
        // wall's plane.
        useOn(holding(level, ISItems.SOULED_IGNITIUM_AXE.get(), true, false), new BlockPos(0, 65, 9), Direction.NORTH);
        assertEquals(9, count(level, new BlockPos(-1, 64, 9), new BlockPos(1, 66, 9), Blocks.STRIPPED_OAK_LOG));

        Host.fill(level, new BlockPos(-1, 64, 12), new BlockPos(1, 66, 12), Blocks.OAK_LOG);
        // The plain axe has the action switch on but no boost, so only the clicked log is
        // stripped.
        useOn(holding(level, ISItems.IGNITIUM_AXE.get(), false, true), new BlockPos(0, 65, 12), Direction.NORTH);
        assertEquals(1, count(level, new BlockPos(-1, 64, 12), new BlockPos(1, 66, 12), Blocks.STRIPPED_OAK_LOG));
    }
}
