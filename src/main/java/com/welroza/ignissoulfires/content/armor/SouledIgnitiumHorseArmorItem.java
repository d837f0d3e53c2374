/*
 * Souled horse armor that adds lava behaviour to the basic armor's fire clearing. When the horse
 * touches, stands on or is inside lava, the server side keeps it from sinking and heals it, while
 * the client side spawns a soul-fire trail. Both branches run from the one tick override after the
 * parent's clearFire call. Each helper gates itself on tickCount or motion, so most ticks do
 * little work.
 */
package com.welroza.ignissoulfires.content.armor;

import com.welroza.ignissoulfires.events.ISUtils;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class SouledIgnitiumHorseArmorItem extends IgnitiumHorseArmorItem {
    public static float LAVA_SPEED_MULTIPLIER = 3.0F;

    /**
     * Creates the souled Ignitium horse armor.
     */
    public SouledIgnitiumHorseArmorItem(Holder<ArmorMaterial> material, Item.Properties properties) {
        super(material, properties);
    }

    @Override
    public void onAnimalArmorTick(@NotNull ItemStack stack, @NotNull Level level, @NotNull Mob horse) {
        super.onAnimalArmorTick(stack, level, horse);

        boolean onLava = ISUtils.isTouchingOrStandingOnLava(horse) || horse.isInLava();
        if (!onLava) {
            return;
        }

        // Motion and health are changed only on the logical server, which owns entity state;
        // particles are only visual, so they are spawned only on the client.
        if (!level.isClientSide) {
            keepAboveLava(horse);
            healOnLava(horse);
        } else {
            spawnLavaParticles(horse);
        }
    }

    /**
     * Acts only when inside lava, not merely touching it, and raises vertical speed to at least
     * 0.05: a horse sinking at -0.3 gets 0.05, while one jumping at 0.4 keeps 0.4.
     */
    private static void keepAboveLava(Mob horse) {
        if (!horse.isInLava()) {
            return;
        }

        Vec3 movement = horse.getDeltaMovement();
        horse.setDeltaMovement(movement.x, Math.max(movement.y, 0.05D), movement.z);
    }

    private static void healOnLava(Mob horse) {
        // Heals 2 health when tickCount is a multiple of 30 (0, 30, 60 and so on); a horse already
        // at full health gets nothing.
        if (horse.tickCount % 30 != 0) {
            return;
        }
        if (horse.getHealth() >= horse.getMaxHealth()) {
            return;
        }
        horse.heal(2.0F);
    }

    /**
     * Runs on even ticks only and only if horizontal speed squared is at least 0.0025, which is a
     * speed of 0.05 blocks per tick, so a standing horse emits nothing.
     */
    private static void spawnLavaParticles(Mob horse) {
        if (horse.tickCount % 2 != 0) {
            return;
        }
        if (horse.getDeltaMovement().horizontalDistanceSqr() < 0.0025D) {
            return;
        }

        Level level = horse.level();
        for (int i = 0; i < 5; i++) {
            // Offsets spread up to half the bounding-box width either side of the centre, and
            // flame motion is a quarter of the horse's horizontal motion reversed, so the flames
            // trail behind it.
            double offsetX = (horse.getRandom().nextDouble() - 0.5D) * horse.getBbWidth();
            double offsetZ = (horse.getRandom().nextDouble() - 0.5D) * horse.getBbWidth();
            double motionX = -horse.getDeltaMovement().x * 0.25D;
            double motionZ = -horse.getDeltaMovement().z * 0.25D;
            level.addParticle(ParticleTypes.SOUL_FIRE_FLAME,
                    horse.getX() + offsetX, horse.getY() + 0.05D, horse.getZ() + offsetZ,
                    motionX, 0.05D, motionZ
            );
        }

        // One extra smoke puff appears on about 35% of the emitting ticks.
        if (horse.getRandom().nextFloat() < 0.35F) {
            level.addParticle(ParticleTypes.SMOKE,
                    horse.getX(), horse.getY() + 0.05D, horse.getZ(),
                    0.0D, 0.02D, 0.0D
            );
        }
    }

    @Override
    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext context,
            List<Component> tooltips, @NotNull TooltipFlag flags) {
        tooltips.add(Component.translatable("tooltip.ignissoulfires.souled_ignitium_horse_armor.desc")
                .withStyle(ChatFormatting.DARK_GREEN));
        tooltips.add(Component.translatable("tooltip.ignissoulfires.souled_ignitium_horse_armor.desc2")
                .withStyle(ChatFormatting.DARK_GREEN));
        tooltips.add(Component.translatable("tooltip.ignissoulfires.horse_armor.retaliation")
                .withStyle(ChatFormatting.DARK_GREEN));
    }
}
