/*
 * Reacts after a living entity has taken damage, in two independent stages on the same event.
 * First, if the direct damage dealer is a living entity wearing souled blazing grips in curio
 * slots, the victim may receive the blazing brand effect. Then, if the victim wears souled
 * ignitium leggings, the entity responsible for the damage may be branded at a stacking level and
 * set on fire.
 */
package com.welroza.ignissoulfires.events;

import com.github.L_Ender.cataclysm.init.ModEffect;
import com.welroza.ignissoulfires.registries.items.RegItems;

import java.util.List;

import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

@EventBusSubscriber(modid = "ignissoulfires")
public class ISSoulIgnitiumArmorHandler {

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent.Post event) {
        LivingEntity target = event.getEntity();
        if (target == null) {
            return;
        }

        Entity entity = event.getSource().getDirectEntity(); // 直接伤害来源是生物时检查其佩戴的饰品
        if (entity instanceof LivingEntity attacker) {
            // Every curio slot holding the grips is matched, so the list size counts the equipped
            // copies.
            List<SlotResult> gripsList = CuriosApi.getCuriosHelper().findCurios(attacker,
                    stack -> stack.is(RegItems.SOULED_BLAZING_GRIPS.get()));
            if (!gripsList.isEmpty()) {
                float base = 0.15F;
                int amount = gripsList.size();
                // The chance grows linearly with copies: 2 grips give 0.15 * 2 = 0.30, and 7 or
                // more reach at least 1.0, so the check below always passes.
                float activationChance = base * amount;
                if (target.getRandom().nextFloat() < activationChance) {
                    // The brand goes on the victim, not the wearer, for 100 ticks (5 seconds) at
                    // level 0.
                    target.addEffect(new MobEffectInstance(ModEffect.EFFECTBLAZING_BRAND, 100, 0));
                }
            }
        }

        // 检查目标是否穿着灵魂炽焰护腿
        if (!target.getItemBySlot(EquipmentSlot.LEGS).is(RegItems.SOULED_IGNITIUM_LEGGINGS.get())) {
            return;
        }

        DamageSource source = event.getSource();
        if (source == null) {
            return;
        }

        // Unlike the first stage, this uses the responsible entity rather than the direct one, so
        // the shooter of a projectile counts as the attacker.
        Entity attackingEntity = source.getEntity();
        if (!(attackingEntity instanceof LivingEntity livingAttacker)) {
            return;
        }

        // 防止自伤循环
        if (livingAttacker == target) {
            return;
        }

        // 以50%的几率触发额外效果
        if (target.getRandom().nextFloat() >= 0.5f) {
            return;
        }

        MobEffectInstance existing      = livingAttacker.getEffect(ModEffect.EFFECTBLAZING_BRAND);
        int               baseAmplifier = 1; //  从1级开始
        int               newAmplifier  = baseAmplifier;

        // Stacking works like this: no brand gives level 0, level 0 gives 1, level 1 gives 2, and
        // level 2 would give 3, which the clamp cuts back to 2. The old instance is removed first
        // so the new one replaces it instead of being merged with it.
        if (existing != null) {
            // 如果攻击者已经拥有该效果，则将现有等级加到基础等级上
            newAmplifier += existing.getAmplifier();
            // 清除现有效果以应用新等级
            livingAttacker.removeEffectNoUpdate(ModEffect.EFFECTBLAZING_BRAND);
        } else {
            // 攻击者没有该效果时从0级开始
            newAmplifier--;
        }

        // 将等级限制在0-2之间
        newAmplifier = Mth.clamp(newAmplifier, 0, 2);

        // 应用效果: 不显示粒子，显示图标
        livingAttacker.addEffect(new MobEffectInstance(
                ModEffect.EFFECTBLAZING_BRAND,
                100,               // 持续时间
                newAmplifier,
                false,             // ambient
                false,             // showParticles
                true               // showIcon
        ));

        // 若攻击者未着火则点燃7秒
        if (!livingAttacker.isOnFire()) {
            livingAttacker.igniteForSeconds(7f);
        }
    }

}
