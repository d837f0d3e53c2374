/*
 * Tests prospecting with the souled ignitium pickaxe: choosing a target ore, and the thrown
 * pickaxe in prospect mode finding it. A target can be chosen by sneak-using on a block, by
 * network payloads (block id, clear, inventory slot), or through ProspectScreen, opened by a key.
 * Each choice is read back from PickaxeProspectComponent on the held stack. The throw tests use
 * ThrownToolTest.throwHeld and check hovering, dashing, locking and the fallback to a normal
 * throw. closeScreen releases the key and drops any screen after each test.
 */
package com.welroza.ignissoulfires.content.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welroza.ignissoulfires.Host;
import com.welroza.ignissoulfires.client.keybinds.ISKeybinds;
import com.welroza.ignissoulfires.client.screen.ProspectScreen;
import com.welroza.ignissoulfires.content.config.common.ISValues;
import com.welroza.ignissoulfires.content.entity.thrown.AbstractThrownWeapon;
import com.welroza.ignissoulfires.content.util.component.PickaxeProspectComponent;
import com.welroza.ignissoulfires.content.util.component.PickaxeProspectModeComponent;
import com.welroza.ignissoulfires.network.payload.ClearProspectTargetPayload;
import com.welroza.ignissoulfires.network.payload.SelectProspectBlockPayload;
import com.welroza.ignissoulfires.network.payload.SelectProspectTargetPayload;
import com.welroza.ignissoulfires.registries.ISItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 15: choosing an ore to prospect for, and the thrown pickaxe finding it. */
class ProspectingTest {

    @BeforeAll
    static void boot() {
        Host.boot();
    }

    @AfterEach
    void closeScreen() {
        Host.press(ISKeybinds.PROSPECT_SCREEN, false);
        Minecraft.getInstance().screen = null;
    }

    /**
     * Sneaks, uses the held stack on the top face at the block's centre, then stops sneaking so
     * later uses are plain.
     */
    private static void sneakUseOn(ServerPlayer player, BlockPos pos) {
        player.setShiftKeyDown(true);
        ItemStack stack = player.getMainHandItem();
        stack.useOn(new UseOnContext(player.level(), player, InteractionHand.MAIN_HAND, stack, new BlockHitResult(pos.getCenter(), Direction.UP, pos, false)));
        player.setShiftKeyDown(false);
    }

    @Test
    void sneakUseOnAnOreSetsTheTargetAndOtherBlocksAreRefused() {
        ServerLevel level = Host.level();
        level.setBlock(new BlockPos(0, 63, 2), Blocks.IRON_ORE.defaultBlockState(), 3);
        level.setBlock(new BlockPos(1, 63, 2), Blocks.STONE.defaultBlockState(), 3);
        ServerPlayer player = Host.player(level, ISItems.SOULED_IGNITIUM_PICKAXE.get());

        // Stone is refused: the target stays null and the action bar explains why.
        sneakUseOn(player, new BlockPos(1, 63, 2));
        assertNull(PickaxeProspectComponent.getTarget(player.getMainHandItem()));
        assertEquals("Only ores can be prospected", player.getLastActionBarMessage().getString());

        sneakUseOn(player, new BlockPos(0, 63, 2));
        assertEquals(ResourceLocation.parse("minecraft:iron_ore"), PickaxeProspectComponent.getTarget(player.getMainHandItem()));
    }

    @Test
    void payloadsSelectOresOnlyAndClearTheTarget() {
        ServerPlayer player = Host.player(Host.level(), ISItems.SOULED_IGNITIUM_PICKAXE.get());
        // A client player is set up so sendToServer has a client side; each result is read from
        // the server player's pickaxe.
        Host.clientPlayer(null);
        // A non-ore block id is ignored, an ore id is set, and the clear payload empties the
        // target again.
        PacketDistributor.sendToServer(new SelectProspectBlockPayload(ResourceLocation.parse("minecraft:stone")));
        assertNull(PickaxeProspectComponent.getTarget(player.getMainHandItem()));
        PacketDistributor.sendToServer(new SelectProspectBlockPayload(ResourceLocation.parse("minecraft:diamond_ore")));
        assertEquals(ResourceLocation.parse("minecraft:diamond_ore"), PickaxeProspectComponent.getTarget(player.getMainHandItem()));
        PacketDistributor.sendToServer(new ClearProspectTargetPayload());
        assertNull(PickaxeProspectComponent.getTarget(player.getMainHandItem()));

        // By inventory slot: the block of the item there, if it is an ore.
        player.getInventory().items.set(5, new ItemStack(Blocks.STONE));
        player.getInventory().items.set(6, new ItemStack(Blocks.IRON_ORE));
        PacketDistributor.sendToServer(new SelectProspectTargetPayload(5));
        assertNull(PickaxeProspectComponent.getTarget(player.getMainHandItem()));
        assertEquals("Only ores can be prospected", player.getLastActionBarMessage().getString());
        PacketDistributor.sendToServer(new SelectProspectTargetPayload(6));
        assertEquals(ResourceLocation.parse("minecraft:iron_ore"), PickaxeProspectComponent.getTarget(player.getMainHandItem()));
    }

    @Test
    void prospectKeyOpensTheScreenWhichListsOresAndSelectsOnClick() {
        ServerPlayer player = Host.player(Host.level(), ISItems.SOULED_IGNITIUM_PICKAXE.get());
        Host.clientPlayer(ISItems.SOULED_IGNITIUM_PICKAXE.get());
        Host.press(ISKeybinds.PROSPECT_SCREEN, true);
        // The held key takes effect on the client tick, which opens the screen.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        ProspectScreen screen = assertInstanceOf(ProspectScreen.class, Minecraft.getInstance().screen);

        GuiGraphics graphics = new GuiGraphics(screen.width, screen.height);
        screen.render(graphics, 0, 0, 0.0F);
        // ItemStack.toString gives the count and the item id, so the grid must draw exactly these
        // three ores in this order; adding an ore changes the list.
        List<String> ores = graphics.items().stream().map(ItemStack::toString).toList();
        assertEquals(List.of("1 minecraft:coal_ore", "1 minecraft:diamond_ore", "1 minecraft:iron_ore"), ores);

        // The grid's first slot sits at (141, 145) in a 480 x 270 screen.
        assertTrue(screen.mouseClicked(152, 156, 0));
        assertEquals(ResourceLocation.parse("minecraft:coal_ore"), PickaxeProspectComponent.getTarget(player.getMainHandItem()));
        // A click at (240, 130) clears the target.
        assertTrue(screen.mouseClicked(240, 130, 0));
        assertNull(PickaxeProspectComponent.getTarget(player.getMainHandItem()));

        Host.press(ISKeybinds.PROSPECT_SCREEN, false);
        // Once the key is released, the screen's own tick closes it.
        screen.tick();
        assertNull(Minecraft.getInstance().screen);
    }

    @Test
    void thrownInProspectModeItHoversThenDashesToTheNearestOreAndLocks() {
        ServerLevel level = Host.level();
        BlockPos ore = new BlockPos(6, 70, 8);
        // Two iron ores are placed; the assertions expect the pickaxe to end within one block of
        // the first.
        level.setBlock(ore, Blocks.IRON_ORE.defaultBlockState(), 3);
        level.setBlock(new BlockPos(-9, 60, 9), Blocks.IRON_ORE.defaultBlockState(), 3);
        ServerPlayer player = Host.player(level, ISItems.SOULED_IGNITIUM_PICKAXE.get());
        PickaxeProspectModeComponent.toggle(player.getMainHandItem());
        AbstractThrownWeapon thrown = ThrownToolTest.throwHeld(player, 10);

        // Five ticks bring the pickaxe to its hover. Then holdTicks - 1 direct ticks must leave it
        // in exactly the same place, staying inside the hold period.
        Host.tick(thrown, 5);
        Vec3 hover = thrown.position();
        for (int i = 0; i < ISValues.Prospecting.holdTicks - 1; i++) thrown.tick();
        assertEquals(hover, thrown.position());

        // Twenty more ticks cover the dash: the pickaxe ends stuck, glowing and within 1 of the
        // ore's centre.
        Host.tick(thrown, 20);
        assertTrue(thrown.isStuck());
        assertTrue(thrown.hasGlowingTag());
        assertTrue(thrown.position().distanceTo(Vec3.atCenterOf(ore)) < 1.0);
    }

    @Test
    void lockedShortOfTheOresFaceItStaysThere() {
        ServerLevel level = Host.level();
        // The last dash tick ends 0.87 from this ore's centre, outside the block.
        BlockPos ore = new BlockPos(0, 64, 3);
        level.setBlock(ore, Blocks.IRON_ORE.defaultBlockState(), 3);
        ServerPlayer player = Host.player(level, ISItems.SOULED_IGNITIUM_PICKAXE.get());
        PickaxeProspectModeComponent.toggle(player.getMainHandItem());
        AbstractThrownWeapon thrown = ThrownToolTest.throwHeld(player, 10);

        // holdTicks plus 60 ticks covers the hover and the whole dash. Stopping short outside the
        // block still counts as locked, since the pickaxe is stuck within 1.0 of the centre.
        Host.tick(thrown, ISValues.Prospecting.holdTicks + 60);
        assertTrue(thrown.isStuck());
        assertTrue(thrown.hasGlowingTag());
        assertTrue(thrown.position().distanceTo(Vec3.atCenterOf(ore)) < 1.0);
    }

    @Test
    void withNoOreInRangeItFliesOnAsANormalThrow() {
        // No ore is placed, so after 8 ticks the pickaxe has flown more than 10 blocks along +z
        // and is not glowing.
        ServerPlayer player = Host.player(Host.level(), ISItems.SOULED_IGNITIUM_PICKAXE.get());
        PickaxeProspectModeComponent.toggle(player.getMainHandItem());
        AbstractThrownWeapon thrown = ThrownToolTest.throwHeld(player, 10);
        Vec3 before = thrown.position();
        Host.tick(thrown, 8);
        assertTrue(thrown.position().z > before.z + 10);
        assertFalse(thrown.hasGlowingTag());
    }
}
