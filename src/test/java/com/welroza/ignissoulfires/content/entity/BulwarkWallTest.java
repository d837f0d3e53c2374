/*
 * Tests the bulwark set down as a wall entity: placement and its limit, blocking damage and
 * projectiles, shielding from explosions, and pickup by its owner. place() holds the place key and
 * posts a client tick so the key state is read, then uses the held item, and returns the first
 * wall in the level. floor() lays stone from (-4, 63, -4) to (4, 63, 8). owner() stands the holder
 * at (0.5, 64, 0.5) facing south and looking down. releaseKey lets go of the key after each test
 * and ticks again so the release is seen.
 */
package com.welroza.ignissoulfires.content.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welroza.ignissoulfires.Host;
import com.welroza.ignissoulfires.client.keybinds.ISKeybinds;
import com.welroza.ignissoulfires.content.entity.bulwark.BulwarkOfTheSoulFlameWall;
import com.welroza.ignissoulfires.content.entity.thrown.AbstractThrownWeapon;
import com.welroza.ignissoulfires.registries.ISEntities;
import com.welroza.ignissoulfires.registries.ISItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 20: the bulwark set down as a wall. */
class BulwarkWallTest {

    @BeforeAll
    static void boot() {
        // A client player holding nothing is set up once for the class; the key presses below go
        // through the client tick event.
        Host.clientPlayer(null);
    }

    /**
     * A bare arrow type with a null factory; the arrow below is built with new, never through this
     * factory.
     */
    private static final EntityType<AbstractArrow> ARROW = EntityType.Builder.<AbstractArrow>of(null, MobCategory.MISC).sized(0.5F, 0.5F).build("arrow");

    @AfterEach
    void releaseKey() {
        Host.press(ISKeybinds.BULWARK_PLACE, false);
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /** With the place key held, the owner uses the bulwark on the floor in front of them. */
    static BulwarkOfTheSoulFlameWall place(ServerLevel level, ServerPlayer player) {
        Host.press(ISKeybinds.BULWARK_PLACE, true);
        // The order matters: the key must be held and ticked before the use so that the use sees
        // the place key.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        player.getMainHandItem().use(level, player, InteractionHand.MAIN_HAND);
        // Returns null when the use made no wall.
        return level.getAllEntities().stream().filter(e -> e instanceof BulwarkOfTheSoulFlameWall)
                .map(e -> (BulwarkOfTheSoulFlameWall) e).findFirst().orElse(null);
    }

    static ServerLevel floor() {
        ServerLevel level = Host.level();
        Host.fill(level, new BlockPos(-4, 63, -4), new BlockPos(4, 63, 8), Blocks.STONE);
        return level;
    }

    static ServerPlayer owner(ServerLevel level) {
        ServerPlayer player = Host.player(level, ISItems.BULWARK_OF_THE_SOUL_FLAME.get());
        // Yaw 0 faces south (+z) and pitch 60 looks down toward the floor in front.
        player.moveTo(0.5, 64.0, 0.5, 0.0F, 60.0F);
        return player;
    }

    @Test
    void placeKeyAndUseSetTheWallFacingThePlayerWhereItFits() {
        ServerLevel level = floor();
        ServerPlayer player = owner(level);
        BulwarkOfTheSoulFlameWall wall = place(level, player);

        // The wall faces south and stands one block ahead on top of the stone at y 63.
        assertEquals(Direction.SOUTH, wall.getDirection());
        assertEquals(new BlockPos(0, 64, 1), wall.blockPosition());
        // Placing consumes the held bulwark.
        assertTrue(player.getMainHandItem().isEmpty());

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ISItems.BULWARK_OF_THE_SOUL_FLAME.get()));
        // With a wall already there, a second use makes no new wall and the item stays in hand.
        place(level, player);
        assertEquals(1, level.getAllEntities().stream().filter(e -> e instanceof BulwarkOfTheSoulFlameWall).count());
        assertFalse(player.getMainHandItem().isEmpty());
    }

    @Test
    void wallCancelsDamageThroughItAndReflectsProjectiles() {
        ServerLevel level = floor();
        ServerPlayer player = owner(level);
        BulwarkOfTheSoulFlameWall wall = place(level, player);
        Zombie behind = Host.zombie(level, 0.5, 64.0, 4.5);

        // Seen from the player at z 0.5, the zombie at z 4.5 stands behind the wall at z 1, so the
        // hit is refused and health stays at the full 20.
        assertFalse(behind.hurt(level.damageSources().playerAttack(player), 5.0F));
        assertEquals(20.0F, behind.getHealth());
        // This zombie stands 3 blocks to the side, out of the wall's shadow, so the same hit
        // lands.
        Zombie beside = Host.zombie(level, 3.5, 64.0, 0.5);
        assertTrue(beside.hurt(level.damageSources().playerAttack(player), 5.0F));

        // The wall accepts the hit yet survives 100 damage.
        assertTrue(wall.hurt(level.damageSources().playerAttack(player), 100.0F));
        assertTrue(wall.isAlive());

        // A tool thrown at the wall's face bounces back off it.
        ServerPlayer thrower = Host.player(level, ISItems.IGNITIUM_AXE.get());
        // The thrower stands at z 6.5 facing north (yaw 180), so the axe flies toward -z into the
        // wall's south face; a positive z velocity afterwards means it bounced.
        thrower.moveTo(0.5, 64.0, 6.5, 180.0F, 0.0F);
        AbstractThrownWeapon axe = ThrownToolTest.throwHeld(thrower, 10);
        Host.tick(axe, 2);
        assertTrue(axe.getDeltaMovement().z > 0);

        // So does a plain arrow, whose hit is the wall itself.
        AbstractArrow arrow = new AbstractArrow(ARROW, level) {
            @Override
            protected ItemStack getDefaultPickupItem() {
                return ItemStack.EMPTY;
            }
        };
        // The arrow starts at z 4.5 and moves 1.5 north per tick (4.5, 3.0, 1.5), reaching the
        // wall within 3 ticks; it must stay alive and head back south.
        arrow.moveTo(0.5, 65.0, 4.5, 180.0F, 0.0F);
        arrow.setDeltaMovement(0.0, 0.0, -1.5);
        level.addFreshEntity(arrow);
        Host.tick(arrow, 3);
        assertTrue(arrow.isAlive());
        assertTrue(arrow.getDeltaMovement().z > 0);

        // A projectile whose path to a block behind the wall crosses it is turned back.
        AbstractThrownWeapon late = (AbstractThrownWeapon) ISEntities.IGNITIUM_AXE.get().create(level);
        late.moveTo(0.5, 65.0, 3.0, 0.0F, 0.0F);
        late.setDeltaMovement(0.0, 0.0, -3.0);
        BlockPos block = new BlockPos(0, 65, 0);
        var impact = NeoForge.EVENT_BUS.post(new ProjectileImpactEvent(late, new BlockHitResult(new Vec3(0.5, 65.0, 1.0), Direction.SOUTH, block, false)));
        assertTrue(impact.isCanceled());
        assertTrue(late.getDeltaMovement().z > 0);
    }

    @Test
    void explosionsSpareWhatTheWallShields() {
        ServerLevel level = floor();
        BulwarkOfTheSoulFlameWall wall = place(level, owner(level));
        Zombie shielded = Host.zombie(level, 0.5, 64.0, -1.5);
        Zombie exposed = Host.zombie(level, 3.5, 64.0, 5.5);
        // The list is copied into an ArrayList because the detonate handler removes entries and
        // List.of is immutable.
        List<Entity> entities = new ArrayList<>(List.of(shielded, exposed));
        // The blast at z 5.0 lists three floor blocks: (0, 63, 1) under the wall, (0, 63, 0)
        // behind it, and (0, 63, 5) on the blast's side. Only the last should remain afterwards.
        Explosion blast = new Explosion(level, null, 0.5, 65.0, 5.0, 4.0F, List.of(new BlockPos(0, 63, 1), new BlockPos(0, 63, 0), new BlockPos(0, 63, 5)));

        NeoForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, blast, entities));

        // The zombie at z -1.5 lies behind the wall from the blast and is removed from the
        // affected list; the one at (3.5, 5.5) stays in it.
        assertEquals(List.of(exposed), entities);
        assertEquals(List.of(new BlockPos(0, 63, 5)), blast.getToBlow());
        assertTrue(wall.isAlive());
    }

    @Test
    void onlyTheOwnerSneakUsingTheWallTakesItBack() {
        ServerLevel level = floor();
        ServerPlayer player = owner(level);
        BulwarkOfTheSoulFlameWall wall = place(level, player);
        ServerPlayer stranger = Host.player(level, null);
        stranger.setShiftKeyDown(true);
        // A sneaking stranger's interaction leaves the wall standing.
        wall.interact(stranger, InteractionHand.MAIN_HAND);
        assertTrue(wall.isAlive());

        player.setShiftKeyDown(true);
        wall.interact(player, InteractionHand.MAIN_HAND);
        assertTrue(wall.isRemoved());
        // The owner's sneak interaction removes the wall and puts the bulwark in the offhand.
        assertTrue(player.getOffhandItem().is(ISItems.BULWARK_OF_THE_SOUL_FLAME.get()));
    }
}
