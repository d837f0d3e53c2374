/*
 * Tests throwing the ignitium tools, what they hit, and how they come back. throwHeld, which the
 * other entity tests also use, starts using the held item and ticks the player through the charge.
 * It then releases and returns the first thrown weapon in the level. The tests cover throw
 * direction and inventory, creative and short charges, damage and effects on mobs, disabling
 * shields, acting on blocks, felling trees, and three ways back: a return flight, pickup by touch,
 * and dropping as an item. A final test saves and reloads a thrown tool.
 */
package com.welroza.ignissoulfires.content.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.L_Ender.cataclysm.init.ModEffect;
import com.welroza.ignissoulfires.Host;
import com.welroza.ignissoulfires.content.advancement.ToolReturnedTrigger;
import com.welroza.ignissoulfires.content.config.common.ISValues;
import com.welroza.ignissoulfires.content.entity.thrown.AbstractThrownWeapon;
import com.welroza.ignissoulfires.content.util.component.AxeTreeCapComponent;
import com.welroza.ignissoulfires.content.util.component.ToolActionComponent;
import com.welroza.ignissoulfires.content.util.component.ToolModeComponent;
import com.welroza.ignissoulfires.content.util.component.ToolReturnComponent;
import com.welroza.ignissoulfires.registries.ISCriteria;
import com.welroza.ignissoulfires.registries.ISEntities;
import com.welroza.ignissoulfires.registries.ISItems;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 12 to 14: throwing the tools, what they hit, and how they come back. */
class ThrownToolTest {

    @BeforeAll
    static void boot() {
        Host.boot();
    }

    /** Charges for the given ticks and lets go, as the game does with a held use key. */
    static AbstractThrownWeapon throwHeld(ServerPlayer player, int chargeTicks) {
        ServerLevel level = (ServerLevel) player.level();
        // use starts the charge, the player is ticked chargeTicks times, and releaseUsingItem
        // throws.
        player.getMainHandItem().use(level, player, InteractionHand.MAIN_HAND);
        Host.tick(player, chargeTicks);
        player.releaseUsingItem();
        // Returns null when nothing was thrown, which the short-charge check relies on.
        return level.getAllEntities().stream().filter(e -> e instanceof AbstractThrownWeapon)
                .map(e -> (AbstractThrownWeapon) e).findFirst().orElse(null);
    }

    /**
     * Eight tool items paired with the entity type each should throw as; the LinkedHashMap keeps
     * them in insertion order.
     */
    private static Map<Item, EntityType<?>> tools() {
        Map<Item, EntityType<?>> tools = new LinkedHashMap<>();
        tools.put(ISItems.IGNITIUM_AXE.get(), ISEntities.IGNITIUM_AXE.get());
        tools.put(ISItems.IGNITIUM_PICKAXE.get(), ISEntities.IGNITIUM_PICKAXE.get());
        tools.put(ISItems.IGNITIUM_SHOVEL.get(), ISEntities.IGNITIUM_SHOVEL.get());
        tools.put(ISItems.IGNITIUM_HOE.get(), ISEntities.IGNITIUM_HOE.get());
        tools.put(ISItems.SOULED_IGNITIUM_AXE.get(), ISEntities.SOULED_IGNITIUM_AXE.get());
        tools.put(ISItems.SOULED_IGNITIUM_PICKAXE.get(), ISEntities.SOULED_IGNITIUM_PICKAXE.get());
        tools.put(ISItems.SOULED_IGNITIUM_SHOVEL.get(), ISEntities.SOULED_IGNITIUM_SHOVEL.get());
        tools.put(ISItems.SOULED_IGNITIUM_HOE.get(), ISEntities.SOULED_IGNITIUM_HOE.get());
        return tools;
    }

    @Test
    void everyToolIsThrownAlongTheLookAndLeavesTheInventory() {
        tools().forEach((item, type) -> {
            // Each tool gets a fresh player, so inventory and stat checks see only this throw.
            ServerPlayer player = Host.player(Host.level(), item);
            AbstractThrownWeapon thrown = throwHeld(player, 10);
            assertSame(type, thrown.getType());
            // A dot product above 0.99 between the unit velocity and the look vector keeps the
            // throw within about 8 degrees of the look.
            assertTrue(thrown.getDeltaMovement().normalize().dot(player.getLookAngle()) > 0.99);
            assertSame(item, thrown.getStack().getItem());
            assertEquals(0, player.getInventory().countItem(item));
            // The throw empties the inventory of that item and counts once in the item-used stat.
            assertEquals(1, player.getStat(Stats.ITEM_USED.get(item)));
        });
    }

    @Test
    void creativeThrowsKeepTheToolAndEarlyReleasesThrowNothing() {
        ServerPlayer creative = Host.player(Host.level(), ISItems.SOULED_IGNITIUM_AXE.get());
        creative.getAbilities().instabuild = true;
        // In creative the thrown tool is CREATIVE_ONLY pickup and the axe stays in the inventory.
        assertEquals(AbstractArrow.Pickup.CREATIVE_ONLY, throwHeld(creative, 12).pickup);
        assertEquals(1, creative.getInventory().countItem(ISItems.SOULED_IGNITIUM_AXE.get()));

        ServerPlayer hasty = Host.player(Host.level(), ISItems.IGNITIUM_HOE.get());
        // Nine ticks of charge throw nothing and keep the hoe, while the other tests throw after
        // ten or more.
        assertNull(throwHeld(hasty, 9));
        assertEquals(1, hasty.getInventory().countItem(ISItems.IGNITIUM_HOE.get()));
    }

    /** Throws the tool at a zombie five blocks south; returns the damage dealt over the expected one. */
    private static Zombie hitZombie(Item item, double thrownDamage) {
        ServerLevel level = Host.level();
        ServerPlayer player = Host.player(level, item);
        // The zombie stands 6 blocks south with its health raised to 1000, so the hit cannot kill
        // it and the damage reads straight from lost health.
        Zombie zombie = Host.zombie(level, 0.5, 64.0, 6.5);
        zombie.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1000.0);
        zombie.setHealth(1000.0F);
        AbstractThrownWeapon thrown = throwHeld(player, 10);
        double speed = 0;
        // Records the speed before each tick until health drops or 20 ticks pass, so speed holds
        // the velocity of the tick that hit.
        while (zombie.getHealth() == 1000.0F && thrown.tickCount < 20) {
            speed = thrown.getDeltaMovement().length();
            thrown.tick();
        }
        // The expected damage is speed times thrownDamage, so a speed of 2.5 and a damage of 8
        // take 20 health. A tool that never hits leaves 0 lost and fails here.
        assertEquals(speed * thrownDamage, 1000.0 - zombie.getHealth(), 1.0E-3);
        Host.tick(thrown, 5);
        // Five more ticks must not change the health, so the tool hits only once.
        assertEquals(speed * thrownDamage, 1000.0 - zombie.getHealth(), 1.0E-3);
        return zombie;
    }

    @Test
    void hittingAMobDealsSpeedTimesThrownDamageOnceWithTheToolsEffect() {
        // The LinkedHashMap keeps entries in the same order as the damage array, so entry i pairs
        // with damage[i]; a new entry needs its value in the array at the same place.
        Map<Supplier<? extends Item>, Holder<MobEffect>> effects = new LinkedHashMap<>();
        effects.put(ISItems.IGNITIUM_AXE, MobEffects.GLOWING);
        effects.put(ISItems.SOULED_IGNITIUM_AXE, MobEffects.GLOWING);
        effects.put(ISItems.SOULED_IGNITIUM_PICKAXE, ModEffect.EFFECTBLAZING_BRAND);
        effects.put(ISItems.SOULED_IGNITIUM_SHOVEL, MobEffects.MOVEMENT_SLOWDOWN);
        effects.put(ISItems.SOULED_IGNITIUM_HOE, ModEffect.EFFECTSTUN);
        double[] damage = {ISValues.IgnitiumAxe.thrownDamage, ISValues.SouledIgnitiumAxe.thrownDamage,
                ISValues.SouledIgnitiumPickaxe.thrownDamage, ISValues.SouledIgnitiumShovel.thrownDamage, ISValues.SouledIgnitiumHoe.thrownDamage};
        int i = 0;
        for (var entry : effects.entrySet())
            assertTrue(hitZombie(entry.getKey().get(), damage[i++]).hasEffect(entry.getValue()), entry.getKey().get().toString());
    }

    @Test
    void souledAxeDisablesTheShieldOfABlockingPlayer() {
        ServerLevel level = Host.level();
        ServerPlayer thrower = Host.player(level, ISItems.SOULED_IGNITIUM_AXE.get());
        ServerPlayer target = Host.player(level, Items.SHIELD);
        // The target stands 6 blocks south facing the thrower and raises its shield, and after 5
        // ticks it is blocking.
        target.moveTo(0.5, 64.0, 6.5, 180.0F, 0.0F);
        target.getMainHandItem().use(level, target, InteractionHand.MAIN_HAND);
        Host.tick(target, 5);
        assertTrue(target.isBlocking());
        AbstractThrownWeapon thrown = throwHeld(thrower, 10);
        Host.tick(thrown, 3);
        // The hit stops the block, puts the shield on cooldown and still deals damage.
        assertFalse(target.isUsingItem());
        assertTrue(target.getCooldowns().isOnCooldown(Items.SHIELD));
        assertTrue(target.getHealth() < 20.0F);
    }

    @Test
    void hittingABlockSticksAndActsOnTheBlocksWithTheSettingsOn() {
        ServerLevel level = Host.level();
        Host.fill(level, new BlockPos(-2, 60, -2), new BlockPos(2, 60, 2), Blocks.GRASS_BLOCK);
        ServerPlayer player = Host.player(level, ISItems.SOULED_IGNITIUM_SHOVEL.get());
        // Pitch 90 looks straight down, so the shovel lands on the grass top face.
        player.moveTo(0.5, 64.0, 0.5, 0.0F, 90.0F);
        // Both distance actions and the tool mode are switched on before the throw.
        ToolActionComponent.toggle(player.getMainHandItem());
        ToolModeComponent.toggle(player.getMainHandItem());

        AbstractThrownWeapon thrown = throwHeld(player, 10);
        Host.tick(thrown, 4);

        assertTrue(thrown.isStuck());
        assertTrue(thrown.hitUpFace());
        // The 3 x 3 square around the hit turns to path, while the corner (2, 60, 2) of the 5 x 5
        // grass stays grass.
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-1, 60, -1), new BlockPos(1, 60, 1)))
            assertTrue(level.getBlockState(pos).is(Blocks.DIRT_PATH));
        assertTrue(level.getBlockState(new BlockPos(2, 60, 2)).is(Blocks.GRASS_BLOCK));
    }

    @Test
    void thrownSouledAxeFellsTheTreeAboveItsHit() {
        ServerLevel level = Host.level();
        Host.fill(level, new BlockPos(0, 64, 3), new BlockPos(0, 68, 3), Blocks.OAK_LOG);
        ServerPlayer player = Host.player(level, ISItems.SOULED_IGNITIUM_AXE.get());
        AxeTreeCapComponent.toggle(player.getMainHandItem());

        Host.tick(throwHeld(player, 10), 3);

        // The bottom log stays while the four logs above it are removed.
        assertTrue(level.getBlockState(new BlockPos(0, 64, 3)).is(Blocks.OAK_LOG));
        for (int y = 65; y <= 68; y++) assertTrue(level.getBlockState(new BlockPos(0, y, 3)).isAir());
    }

    private static AbstractThrownWeapon stuckInWall(ServerPlayer player, boolean returnOn) {
        // A stone wall three blocks wide and eleven high at z 4 catches the throw; three ticks are
        // enough for the tool to stick.
        Host.fill((ServerLevel) player.level(), new BlockPos(-1, 60, 4), new BlockPos(1, 70, 4), Blocks.STONE);
        // Return is toggled on the stack before the throw, so the thrown tool carries the setting.
        if (returnOn) ToolReturnComponent.toggle(player.getMainHandItem());
        AbstractThrownWeapon thrown = throwHeld(player, 10);
        Host.tick(thrown, 3);
        assertTrue(thrown.isStuck());
        return thrown;
    }

    @Test
    void withReturnOnTheToolFliesBackIntoTheInventory() {
        ServerPlayer player = Host.player(Host.level(), ISItems.SOULED_IGNITIUM_PICKAXE.get());
        AbstractThrownWeapon thrown = stuckInWall(player, true);
        // A long return: the server ticks the tool, then its owner, who may touch it before it is
        // within the catch radius.
        player.moveTo(0.5, 64.0, -6.0, 0.0F, 0.0F);
        // returnDelay plus 40 ticks bounds the loop, and it stops early once the tool is removed.
        for (int i = 0; i < ISValues.SouledIgnitiumPickaxe.returnDelay + 40 && !thrown.isRemoved(); i++) {
            thrown.tick();
            player.tick();
        }

        assertTrue(thrown.isRemoved());
        assertEquals(1, player.getInventory().countItem(ISItems.SOULED_IGNITIUM_PICKAXE.get()));
        // The return also fires the tool-returned advancement trigger for this player.
        assertTrue(((ToolReturnedTrigger) ISCriteria.TOOL_RETURNED.get()).getFiredFor().contains(player));
    }

    @Test
    void withReturnOffOnlyTheOwnerPicksItUpByTouch() {
        ServerLevel level = Host.level();
        ServerPlayer owner = Host.player(level, ISItems.IGNITIUM_AXE.get());
        AbstractThrownWeapon thrown = stuckInWall(owner, false);
        // With return off, 100 ticks leave the tool stuck in the wall.
        Host.tick(thrown, 100);
        assertTrue(thrown.isStuck());

        ServerPlayer other = Host.player(level, null);
        // Another player is placed against the tool, one block down and half a block back, and
        // ticked so the touch is checked; the tool stays.
        other.moveTo(thrown.getX(), thrown.getY() - 1.0, thrown.getZ() - 0.5, 0.0F, 0.0F);
        other.tick();
        assertFalse(thrown.isRemoved());

        owner.moveTo(thrown.getX(), thrown.getY() - 1.0, thrown.getZ() - 0.5, 0.0F, 0.0F);
        owner.tick();
        assertTrue(thrown.isRemoved());
        assertEquals(1, owner.getInventory().countItem(ISItems.IGNITIUM_AXE.get()));
    }

    @Test
    void withTheOwnerGoneTheReturningToolDropsAsAnItem() {
        ServerPlayer player = Host.player(Host.level(), ISItems.SOULED_IGNITIUM_HOE.get());
        AbstractThrownWeapon thrown = stuckInWall(player, true);
        // The owner is discarded before the return delay runs out; five ticks past it the tool is
        // gone and lies in the level as an item.
        player.discard();
        Host.tick(thrown, ISValues.SouledIgnitiumHoe.returnDelay + 5);

        assertTrue(thrown.isRemoved());
        ItemEntity dropped = (ItemEntity) player.level().getAllEntities().stream().filter(e -> e instanceof ItemEntity).findFirst().orElse(null);
        assertNotNull(dropped);
        assertTrue(dropped.getItem().is(ISItems.SOULED_IGNITIUM_HOE.get()));
    }

    @Test
    void savedAndLoadedToolKeepsItsStateAndStack() {
        ServerPlayer player = Host.player(Host.level(), ISItems.SOULED_IGNITIUM_SHOVEL.get());
        AbstractThrownWeapon thrown = stuckInWall(player, true);
        AbstractThrownWeapon copy = (AbstractThrownWeapon) ISEntities.SOULED_IGNITIUM_SHOVEL.get().create(player.level());
        // Saves without the id into a new tag and loads it into a fresh entity of the same type,
        // then checks the stuck state, the side-face hit, the return flag and the stack's item and
        // components.
        copy.load(thrown.saveWithoutId(new net.minecraft.nbt.CompoundTag()));

        assertTrue(copy.isStuck());
        assertTrue(copy.hitSideFace());
        assertTrue(copy.isReturnOn());
        assertTrue(ItemStack.isSameItemSameComponents(thrown.getStack(), copy.getStack()));
    }
}
