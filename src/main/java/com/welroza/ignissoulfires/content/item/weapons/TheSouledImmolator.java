/*
 * Runs a held-use weapon that only starts when the player's other hand also holds a Souled
 * Immolator. While held, it draws growing soul-flame rings at 10, 20 and 30 ticks and roars at 45.
 * While sneaking, it also draws a rotating ring at the stun radius. A release after at least 45
 * ticks does one of two things. Sneaking stuns, brands and damages every living entity in range.
 * Not sneaking searches down for solid ground and spawns a flame strike there, with the cooldown
 * set only if the strike spawned.
 */
package com.welroza.ignissoulfires.content.item.weapons;

import com.github.L_Ender.cataclysm.entity.effect.Flame_Strike_Entity;
import com.github.L_Ender.cataclysm.entity.effect.ScreenShake_Entity;
import com.github.L_Ender.cataclysm.init.ModEffect;
import com.github.L_Ender.cataclysm.init.ModSounds;
import com.welroza.ignissoulfires.content.config.common.ISValues;
import com.welroza.ignissoulfires.content.item.rarity.ISRarity;
import com.welroza.ignissoulfires.content.item.tools.properties.ISItemAttributes;
import com.welroza.ignissoulfires.content.item.tools.properties.ISProperties;
import com.welroza.ignissoulfires.registries.ISItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

public class TheSouledImmolator extends Item {
   public TheSouledImmolator() {
      super(new ISProperties().stackSingle().rarity(ISRarity.SOULED_IGNITIUM_PROXY.getValue()).fireResistant()
       .attributes(ISItemAttributes.builder().attack(ISValues.TheSouledImmolator.attackDamage, ISValues.TheSouledImmolator.attackSpeed)
           .criticalDamage(ISValues.TheSouledImmolator.criticalDamage)
           .build()));
   }

   private float getImmolatorStunDamage() {
      return ISValues.TheSouledImmolator.stunDamage;
   }

   /**
    * The same radius sizes both the hit box and the particle rings, but the hit box is square, so
    * entities near its corners, up to about 1.41 times the radius away horizontally, are hit
    * outside the drawn ring.
    */
   private double getImmolatorStunArea() {
      return ISValues.TheSouledImmolator.areaRadius;
   }

   private int getImmolatorStunCooldown() {
      return ISValues.TheSouledImmolator.areaCooldown;
   }

   private int getImmolatorStrikeCooldown() {
      return ISValues.TheSouledImmolator.strikeCooldown;
   }

   public UseAnim getUseAnimation(ItemStack stack) {
      return UseAnim.SPEAR;
   }

   public int getUseDuration(ItemStack stack, @NotNull LivingEntity livingEntity) {
      return 72000;
   }

   public void releaseUsing(ItemStack stack, Level level, @NotNull LivingEntity entity, int timeLeft) {
      if (entity instanceof Player p) {
         // Releases by non-players, or before 45 ticks of holding, do nothing.
         int used = this.getUseDuration(stack, entity) - timeLeft;
         if (p.isShiftKeyDown() && used >= 45) {
            for(int i = 0; i < 90; ++i) {
               double a = p.getRandom().nextDouble() * (Math.PI * 2D);
               // A uniform radius clusters these particles toward the centre, unlike
               // massEffectParticle, which spreads them evenly.
               double r = p.getRandom().nextDouble() * this.getImmolatorStunArea();
               double px = p.getX() + Math.cos(a) * r;
               double py = p.getY() + 0.1;
               double pz = p.getZ() + Math.sin(a) * r;
               level.addParticle(ParticleTypes.SOUL_FIRE_FLAME, px, py, pz, 0.0, 0.02, 0.0);
            }

            // Each entity in the inflated box, within the radius above and below as well, gets
            // stun for 140 ticks and blazing brand for 120 ticks before taking magic damage.
            level.getEntities(p, p.getBoundingBox().inflate(this.getImmolatorStunArea()), (e) -> e instanceof LivingEntity && e != p).forEach((entityHit) -> {
               LivingEntity living = (LivingEntity)entityHit;
               living.addEffect(new MobEffectInstance(ModEffect.EFFECTSTUN, 140, 0, false, true, true));
               living.addEffect(new MobEffectInstance(ModEffect.EFFECTBLAZING_BRAND, 120, 0, false, true, true));
               living.hurt(level.damageSources().magic(), this.getImmolatorStunDamage());
            });
            // Sound and screen shake run on both sides; only the cooldown is limited to the
            // server.
            level.playSound((Player)null, p.getX(), p.getY(), p.getZ(), SoundEvents.ANVIL_PLACE, SoundSource.PLAYERS, 1.3F, 0.5F);
            ScreenShake_Entity.ScreenShake(level, p.position(), 30.0F, 0.15F, 5, 30);
            if (!level.isClientSide) {
               p.getCooldowns().addCooldown(this, this.getImmolatorStunCooldown());
            }
         } else if (used >= 45) {
            // rotation is in radians, derived from yaw. Yaw 0 gives atan2(0, 1) = 0, and yaw 90
            // gives atan2(-1, 0) = -π/2.
            float facingX = (float)Math.cos(Math.toRadians(entity.getYRot() + 90.0F));
            float facingZ = (float)Math.sin(Math.toRadians(entity.getYRot() + 90.0F));
            float rotation = (float)Mth.atan2(facingX, facingZ);
            double headY = p.getY() + 1.0;
            // The ground search starts at head height and stops 2 blocks below the feet. For a
            // player at y = 64.0, it checks the support blocks at y 64, 63, 62 and 61, then gives
            // up.
            int groundHeight = Mth.floor(p.getY()) - 2;
            // The rotation, a duration of 45, zero wait and delay, and radius 2.5 are passed
            // straight to the flame strike.
            if (this.spawnFlameStrike(p.getX(), p.getZ(), groundHeight, headY, rotation, 45, 0, 0, level, 2.5F, entity)) {
               // With no ground found, nothing spawns, and neither cooldown nor shake nor sound
               // happens.
               if (!level.isClientSide) {
                  p.getCooldowns().addCooldown(this, this.getImmolatorStrikeCooldown());
               }

               ScreenShake_Entity.ScreenShake(level, p.position(), 30.0F, 0.15F, 0, 30);
               level.playSound((Player)null, p.getX(), p.getY(), p.getZ(), ModSounds.EXPLOSION.get(), SoundSource.PLAYERS, 1.5F, 1.0F);
            }
         }

      }
   }

   public void onUseTick(Level level, LivingEntity user, ItemStack stack, int count) {
      int elapsed = this.getUseDuration(stack, user) - count;
      // Each check matches one exact tick, so each ring and the roar happen once per hold.
      if (elapsed == 10) {
         this.massEffectParticle(level, user, 2.0F);
      }

      if (elapsed == 20) {
         this.massEffectParticle(level, user, 3.5F);
      }

      if (elapsed == 30) {
         this.massEffectParticle(level, user, 5.0F);
      }

      if (elapsed == 45) {
         user.playSound(ModSounds.MALEDICTUS_SHORT_ROAR.get(), 1.0F, 1.0F);
      }

      // The area ring below is drawn on every held tick while sneaking, even before 45 ticks.
      if (!user.isShiftKeyDown()) {
         return;
      }

      // Rotating ring marking the stun area
      double steps = 40.0;
      double stepAngle = (Math.PI * 2D) / steps;

      // Comparing the int counter with 40.0 gives 40 points. The tickCount offset turns the ring
      // 0.05 radians per tick, a full turn in about 126 ticks.
      for(int j = 0; j < steps; ++j) {
         double a = j * stepAngle + user.tickCount * 0.05;
         double px = user.getX() + Math.cos(a) * this.getImmolatorStunArea();
         double py = user.getY() + 0.15;
         double pz = user.getZ() + Math.sin(a) * this.getImmolatorStunArea();
         level.addParticle(ParticleTypes.SOUL_FIRE_FLAME, px, py, pz, 0.0, 0.015, 0.0);
      }

   }

   /**
    * Taking the square root of a uniform value spreads points evenly over the disc's area.
    * Particles are drawn only on the client, though callers run on both sides.
    */
   private void massEffectParticle(Level world, LivingEntity caster, float radius) {
      if (world.isClientSide) {
         for(int j = 0; j < 70; ++j) {
            float angle = (float)(Math.random() * 2.0 * Math.PI);
            double distance = Math.sqrt(Math.random()) * radius;
            double extraX = caster.getX() + distance * Mth.cos(angle);
            double extraY = caster.getY() + 0.3F;
            double extraZ = caster.getZ() + distance * Mth.sin(angle);
            world.addParticle(ParticleTypes.SOUL_FIRE_FLAME, extraX, extraY, extraZ, 0.0, world.random.nextGaussian() * 0.04, 0.0);
         }
      }

   }

   public InteractionResultHolder<ItemStack> use(Level world, Player player, InteractionHand hand) {
      ItemStack stack = player.getItemInHand(hand);
      ItemStack off = hand == InteractionHand.MAIN_HAND ? player.getItemInHand(InteractionHand.OFF_HAND) : player.getItemInHand(InteractionHand.MAIN_HAND);
      // The other hand must hold another Souled Immolator; with anything else, or nothing, the use
      // fails.
      if (off.is(ISItems.THE_SOULED_IMMOLATOR.get())) {
         player.startUsingItem(hand);
         return InteractionResultHolder.consume(stack);
      } else {
         return InteractionResultHolder.fail(stack);
      }
   }

   public boolean canDisableShield(ItemStack stack, ItemStack shield, LivingEntity entity, LivingEntity attacker) {
      return true;
   }

   public boolean isEnchantable(ItemStack stack) {
      return true;
   }

   public int getEnchantmentValue(@NotNull ItemStack itemStack) {
      return 17;
   }

   /**
    * Walks down from maxY to minY until the block below has a sturdy top face. A partial block at
    * the found spot raises the spawn height by its collision top, so a bottom slab adds 0.5. It
    * returns false without spawning if nothing is found.
    */
   private boolean spawnFlameStrike(double x, double z, double minY, double maxY, float rotation, int duration, int wait, int delay, Level world, float radius, LivingEntity player) {
      BlockPos pos = BlockPos.containing(x, maxY, z);
      boolean found = false;
      double yOffset = 0.0;
      // Walk down until a block with a sturdy top face is found
      do {
         BlockPos below = pos.below();
         BlockState state = world.getBlockState(below);
         if (state.isFaceSturdy(world, below, Direction.UP)) {
            if (!world.isEmptyBlock(pos)) {
               VoxelShape shape = world.getBlockState(pos).getCollisionShape(world, pos);
               if (!shape.isEmpty()) {
                  yOffset = shape.max(Direction.Axis.Y);
               }
            }

            found = true;
            break;
         }

         pos = pos.below();
      } while(pos.getY() >= minY);

      if (!found) {
         return false;
      } else {
         world.addFreshEntity(new Flame_Strike_Entity(world, x, pos.getY() + yOffset, z, rotation, duration, wait, delay, radius, 6.0F, 2.0F, false, player));
         return true;
      }
   }

   public void appendHoverText(ItemStack stack, Item.TooltipContext ctx, List<Component> tooltip, TooltipFlag flag) {
      // The first three lines reuse Cataclysm's tooltip keys; the last two are this mod's own.
      tooltip.add(Component.translatable("item.cataclysm.annihilator.desc").withStyle(ChatFormatting.DARK_GREEN));
      tooltip.add(Component.translatable("item.cataclysm.immolator.desc").withStyle(ChatFormatting.DARK_GREEN));
      tooltip.add(Component.translatable("item.cataclysm.immolator2.desc").withStyle(ChatFormatting.DARK_GREEN));
      tooltip.add(Component.empty());
      tooltip.add(Component.translatable("tooltip.ignissoulfires.immolator.desc").withStyle(ChatFormatting.DARK_GREEN));
      tooltip.add(Component.translatable("tooltip.ignissoulfires.immolator.desc2").withStyle(ChatFormatting.DARK_GREEN));
   }
}
