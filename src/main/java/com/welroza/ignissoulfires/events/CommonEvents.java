/*
 * Before a player takes damage, may knock the attacker back when the player is blocking with the
 * bulwark and the hit came from a living entity; the damage itself is left unchanged.
 */
package com.welroza.ignissoulfires.events;

import com.welroza.ignissoulfires.content.item.Bulwark_of_the_soul_flame;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

@EventBusSubscriber(modid = "ignissoulfires")
public class CommonEvents {

    @SubscribeEvent
    public static void onDamage(LivingDamageEvent.Pre event) {
        var entity = event.getEntity();
        if (!(entity instanceof Player player)) return;
        ItemStack shield = player.getUseItem();
        if (!(shield.getItem() instanceof Bulwark_of_the_soul_flame)) return;
        Entity attacker = event.getSource().getEntity();
        // Hits with no entity source or a non-living one stop here.
        if (!(attacker instanceof LivingEntity attackerLiving)) return;
        if (!player.isBlocking()) return;
        // Chance to knock the attacker away while blocking with the bulwark
        double chance = 0.40;
        // nextDouble gives a value from 0 up to but not including 1, so about 40% of blocked hits
        // go on.
        if (player.getRandom().nextDouble() >= chance) return;
        // Points from player to attacker with length 1.2; an attacker 3 blocks east gets (1.2, 0,
        // 0).
        Vec3 direction = attackerLiving.position()
                .subtract(player.position())
                .normalize()
                .scale(1.2);
        // The vertical part of the direction is dropped for a fixed 0.15 lift.
        attackerLiving.push(direction.x, 0.15, direction.z);
    }
}
