/*
 * Two listeners tied to the souled ignitium boots. One cancels the fluid-standing event over lava
 * or flowing lava while the wearer is not sneaking. The other cancels incoming hot-floor and
 * campfire damage for the wearer.
 */
package com.welroza.ignissoulfires.events;

import com.github.L_Ender.lionfishapi.server.event.StandOnFluidEvent;
import com.welroza.ignissoulfires.registries.items.RegItems;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

@EventBusSubscriber(modid = "ignissoulfires")
public class ISStandOnHotEvent {
    @SubscribeEvent
    public static void standOnFluid(StandOnFluidEvent event) {
        //穿着灵魂炽焰靴且未潜行时，可站在熔岩或流动熔岩上
        if (event.getEntity().getItemBySlot(EquipmentSlot.FEET).is(RegItems.SOULED_IGNITIUM_BOOTS.get()) && !event.getEntity().isShiftKeyDown() && (event.getFluidState().is(Fluids.LAVA) || event.getFluidState().is(Fluids.FLOWING_LAVA) )) {
            // Cancelling is the only action taken. Other fluids, sneaking, or missing boots leave
            // the event unchanged.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onHotFloorDamage(LivingIncomingDamageEvent event) {
        // This runs for incoming damage to any living entity, so the boots check comes first. All
        // other damage types pass through untouched.
        LivingEntity entity = event.getEntity();
        DamageSource source = event.getSource();

        // 仅处理穿着该靴子的实体
        if (!entity.getItemBySlot(EquipmentSlot.FEET).is(RegItems.SOULED_IGNITIUM_BOOTS.get())) {
            return;
        }

        // 检查是否是 HOT_FLOOR 伤害
        if (source.is(DamageTypes.HOT_FLOOR)) {
            event.setCanceled(true); // 阻止伤害
            // Returning here stops the campfire check from running on damage that has already been
            // cancelled.
            return;
        }

        // 检查是否是 CAMPFIRE 伤害
        if (source.is(DamageTypes.CAMPFIRE)) {
            event.setCanceled(true); // 阻止伤害
        }
    }

}
