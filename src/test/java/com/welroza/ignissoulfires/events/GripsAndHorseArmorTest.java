/*
 * Checks Souled Blazing Grips and the horse armours through real hits and ticks on levels from
 * Host. withGrips fills the first hand curio slots. hit spawns a new zombie, reseeds its random
 * and strikes it as a player attack, so any chance-based effect is decided by the chosen seed. The
 * horse test lays lava at the horse's position, and the last test reads the order of the combat
 * creative tab.
 */
package com.welroza.ignissoulfires.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.L_Ender.cataclysm.init.ModEffect;
import com.welroza.ignissoulfires.Host;
import com.welroza.ignissoulfires.registries.ISItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotTypePreset;

/** Jobs 22 and 23: the Souled Blazing Grips curio and the horse armours. */
class GripsAndHorseArmorTest {

    @BeforeAll
    static void boot() {
        Host.boot();
    }

    private static ServerPlayer withGrips(int grips) {
        ServerPlayer player = Host.player(Host.level(), null);
        // orElseThrow fails the test at once if the player has no curios handler; the map is keyed
        // by the hands slot identifier, and a missing slot type gives null here.
        var hands = CuriosApi.getCuriosHelper().getCuriosHandler(player).orElseThrow().getCurios().get(SlotTypePreset.HANDS.getIdentifier());
        // Grips go into slots 0 up to grips minus 1, so 2 fills two hand slots and 0 leaves them
        // all empty.
        for (int slot = 0; slot < grips; slot++) hands.getStacks().setStackInSlot(slot, new ItemStack(ISItems.SOULED_BLAZING_GRIPS.get()));
        return player;
    }

    /** The player hits a fresh zombie whose first roll is steered. */
    private static Zombie hit(ServerPlayer player, long victimSeed) {
        Zombie zombie = Host.zombie(player.level(), 0.5, 64.0, 1.5);
        // The seed is set after the zombie is spawned and just before the hit, so the roll made
        // during the hit comes from victimSeed and not from anything drawn earlier.
        zombie.getRandom().setSeed(victimSeed);
        // A playerAttack source makes the player the direct attacker of this 1-point hit.
        zombie.hurt(player.level().damageSources().playerAttack(player), 1.0F);
        return zombie;
    }

    @Test
    void gripsBrandAndIgniteOnDirectHitsByChanceAndTwoMayStun() {
        // One grip with a roll under 0.25 brands and ignites. A roll of 0.25 or more does not
        // brand, and no grips never brand, even with seed 0.
        Zombie branded = hit(withGrips(1), Host.seedWhere(r -> r < 0.25F));
        assertTrue(branded.hasEffect(ModEffect.EFFECTBLAZING_BRAND));
        assertTrue(branded.isOnFire());
        assertFalse(hit(withGrips(1), Host.seedWhere(r -> r >= 0.25F)).hasEffect(ModEffect.EFFECTBLAZING_BRAND));
        assertFalse(hit(withGrips(0), 0).hasEffect(ModEffect.EFFECTBLAZING_BRAND));

        ServerPlayer twoGrips = withGrips(2);
        boolean stunned = false;
        // Seeds 0 to 39 are tried with the same two-grip player, stopping at the first stun; the
        // next loop runs the same seeds with one grip and expects no stun on any of them.
        for (long seed = 0; seed < 40 && !stunned; seed++) stunned = hit(twoGrips, seed).hasEffect(ModEffect.EFFECTSTUN);
        assertTrue(stunned);
        for (long seed = 0; seed < 40; seed++) assertFalse(hit(withGrips(1), seed).hasEffect(ModEffect.EFFECTSTUN));
    }

    private static Horse horse(ServerLevel level, Item armour) {
        Horse horse = new Horse(EntityType.HORSE, level);
        // The horse stands at 0.5, 64, 0.5, inside block 0, 64, 0, where the second part places
        // lava.
        horse.moveTo(0.5, 64.0, 0.5, 0.0F, 0.0F);
        horse.setBodyArmorItem(new ItemStack(armour));
        level.addFreshEntity(horse);
        return horse;
    }

    @Test
    void horseArmoursPutOutFireAndSouledFloatsHealsAndBrands() {
        Horse ignitium = horse(Host.level(), ISItems.IGNITIUM_HORSE_ARMOR.get());
        // After being set burning for 5 seconds, a single tick in ignitium armour is expected to
        // put the fire out.
        ignitium.igniteForSeconds(5.0F);
        ignitium.tick();
        assertFalse(ignitium.isOnFire());

        ServerLevel lava = Host.level();
        // Flag 3 both notifies neighbours and sends the change to clients, the usual flags for
        // placing a block.
        lava.setBlock(new BlockPos(0, 64, 0), Blocks.LAVA.defaultBlockState(), 3);
        Horse souled = horse(lava, ISItems.SOULED_IGNITIUM_HORSE_ARMOR.get());
        souled.setHealth(10.0F);
        souled.setDeltaMovement(0.0, -0.5, 0.0);
        // 30 ticks in lava raise health from 10 to 12. The downward speed of -0.5 set just before
        // ends at exactly +0.05, so the armour both heals and lifts.
        Host.tick(souled, 30);
        assertEquals(12.0F, souled.getHealth());
        assertEquals(0.05, souled.getDeltaMovement().y, 1.0E-9);

        // The attacker stands 3 blocks off along x, and the horse's own random is seeded so its
        // roll is under 0.35 before the blow lands.
        Zombie attacker = Host.zombie(lava, 3.5, 64.0, 0.5);
        souled.getRandom().setSeed(Host.seedWhere(r -> r < 0.35F));
        souled.hurt(lava.damageSources().mobAttack(attacker), 1.0F);
        assertTrue(attacker.hasEffect(ModEffect.EFFECTBLAZING_BRAND));
    }

    @Test
    void netheriteHorseArmourFollowsDiamondInTheCombatTab() {
        List<Item> combat = Host.boot().tabContents().get(CreativeModeTabs.COMBAT).stream().map(ItemStack::getItem).toList();
        // Netherite must sit directly after diamond; if diamond were absent, indexOf gives -1 and
        // the expectation becomes index 0.
        assertEquals(combat.indexOf(Items.DIAMOND_HORSE_ARMOR) + 1, combat.indexOf(ISItems.NETHERITE_HORSE_ARMOR.get()));
    }
}
