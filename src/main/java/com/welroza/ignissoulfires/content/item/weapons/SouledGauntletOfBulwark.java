/*
 * Runs a held-use gauntlet weapon whose attack, armor and knockback stats come from config values.
 * Holding use for 20 ticks fires one flame burst around the user. Sneaking while holding casts a
 * chain along the look direction: the client draws it, and the server pulls the first living
 * entity it touches toward the user each tick until it is close enough to be struck. Releasing
 * without sneaking after 20 ticks launches the user forward and hands the rest of the charge to
 * the shared charge attachment. A successful chain hit or charge puts the item on cooldown.
 */
package com.welroza.ignissoulfires.content.item.weapons;

import com.github.L_Ender.cataclysm.Attachment.ChargeAttachment;
import com.github.L_Ender.cataclysm.entity.effect.ScreenShake_Entity;
import com.github.L_Ender.cataclysm.init.ModDataAttachments;
import com.github.L_Ender.cataclysm.init.ModEffect;
import com.github.L_Ender.cataclysm.init.ModSounds;
import com.github.L_Ender.cataclysm.items.RangeTool;
import com.welroza.ignissoulfires.content.config.common.ISValues;
import com.welroza.ignissoulfires.content.item.rarity.ISRarity;
import com.welroza.ignissoulfires.content.item.tools.properties.ISItemAttributes;
import com.welroza.ignissoulfires.content.item.tools.properties.ISProperties;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.ItemAbilities;

public class SouledGauntletOfBulwark extends Item implements RangeTool {
   /**
    * Spacing in blocks between sample points along the chain, used by both the particle loop and
    * the hit search.
    */
   private static final double CHAIN_STEP = 0.35;
   /**
    * Half-width of each hit box around a sample point, so each box is 0.9 blocks wide in X and Z.
    */
   private static final double CHAIN_WIDTH = 0.45;
   /**
    * Centre-to-centre distance at which pulling stops and the hit lands; it is compared squared,
    * as 1.96.
    */
   private static final double CHAIN_HIT_DISTANCE = 1.4;

   public SouledGauntletOfBulwark() {
      super(new ISProperties()
      .stackSingle()
      .rarity(ISRarity.SOULED_IGNITIUM_PROXY.getValue())
      .fireResistant()
      .attributes(ISItemAttributes.builder()
        .attack(ISValues.SouledGauntletOfBulwark.attackDamage, ISValues.SouledGauntletOfBulwark.attackSpeed)
        .armor(ISValues.SouledGauntletOfBulwark.armor, ISValues.SouledGauntletOfBulwark.toughness)
        .knockbackResistance(ISValues.SouledGauntletOfBulwark.knockbackResistance)
        .build()
     ));
   }

   /**
    * Each getter reads the config field on every call, so a changed value applies at the next use.
    */
   private int getChargeCooldown() {
      return ISValues.SouledGauntletOfBulwark.chargeCooldown;
   }

   private int getChainCooldown() {
      return ISValues.SouledGauntletOfBulwark.chainCooldown;
   }

   private double getChainRange() {
      return ISValues.SouledGauntletOfBulwark.chainRange;
   }

   private double getChainPullSpeed() {
      return ISValues.SouledGauntletOfBulwark.chainPullSpeed;
   }

   private float getChainHitDamage() {
      return ISValues.SouledGauntletOfBulwark.chainHitDamage;
   }

   private double getChainHitKnockback() {
      return ISValues.SouledGauntletOfBulwark.chainHitKnockback;
   }

   public UseAnim getUseAnimation(ItemStack stack) {
      return UseAnim.BOW;
   }

   /**
    * 72000 ticks makes the hold last until release in practice; elapsed time is derived elsewhere
    * as this minus the remaining count.
    */
   public int getUseDuration(ItemStack stack, LivingEntity entity) {
      return 72000;
   }

   /**
    * A shield-capable item in the other hand that is not on cooldown makes this use fail, so the
    * right-click stays with the shield; a shield on cooldown lets the gauntlet start.
    */
   public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
      ItemStack item = player.getItemInHand(hand);
      InteractionHand otherHand = hand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
      ItemStack other = player.getItemInHand(otherHand);
      if (other.canPerformAction(ItemAbilities.SHIELD_BLOCK) && !player.getCooldowns().isOnCooldown(other.getItem())) {
         return InteractionResultHolder.fail(item);
      } else {
         player.startUsingItem(hand);
         return InteractionResultHolder.consume(item);
      }
   }

   public void onUseTick(Level level, LivingEntity user, ItemStack stack, int count) {
      // inflate grows the box by this much on every axis, so the burst reaches a box, not a
      // sphere, including 4.5 blocks up and down.
      double radius = 4.5;
      // elapsed counts ticks since use began. The burst fires only on the tick where exactly 20 have
      // passed, so it happens once per hold.
      int elapsed = this.getUseDuration(stack, user) - count;
      if (elapsed == 20) {
         user.playSound(ModSounds.FLAME_BURST.get(), 1.0F, 1.0F);

         for(Entity entity : level.getEntities(user, user.getBoundingBox().inflate(radius))) {
            if (entity instanceof LivingEntity living) {
               // Players whose abilities are invulnerable are skipped; every other living entity,
               // including other players, is affected.
               if (!(living instanceof Player p && p.getAbilities().invulnerable)) {
                  living.addEffect(new MobEffectInstance(ModEffect.EFFECTBLAZING_BRAND, 80));
                  living.addEffect(new MobEffectInstance(ModEffect.EFFECTSTUN, 60));
                  if (entity.onGround()) {
                     double dx = entity.getX() - user.getX();
                     double dz = entity.getZ() - user.getZ();
                     // Dividing by the squared distance gives a push of strength / distance: at 1
                     // block horizontally the push is 1.5, at 3 blocks it is 0.5. The 0.001 floor
                     // avoids dividing by zero for an entity directly above or below.
                     double distanceSqr = Math.max(dx * dx + dz * dz, 0.001);
                     float strength = 1.5F;
                     entity.push(dx / distanceSqr * strength, 0.1F, dz / distanceSqr * strength);
                  }
               }
            }
         }

         if (level.isClientSide) {
            // 14 flames leave at even angles of 2π/14 with horizontal speed 0.15, forming a ring
            // at chest height.
            for(int i = 0; i < 14; ++i) {
               double yaw = i * (Math.PI * 2D / 14D);
               double vx = 0.15 * Math.cos(yaw);
               double vz = 0.15 * Math.sin(yaw);
               double vy = level.getRandom().nextFloat() * 0.05 - 0.025;
               level.addParticle(ParticleTypes.SOUL_FIRE_FLAME, user.getX(), user.getY() + 1.15, user.getZ(), vx, vy, vz);
            }
         }
      }

      // Only players can use the chain, and it is checked on every held tick, so pulling repeats
      // each tick while sneaking.
      if (user instanceof Player p) {
         if (!p.isShiftKeyDown()) {
            return;
         }

         Vec3 look = user.getLookAngle().normalize();
         // The chain starts at 55% of the user's height, roughly the chest.
         Vec3 start = user.position().add(0.0, user.getBbHeight() * 0.55, 0.0);
         LivingEntity target = null;
         if (level.isClientSide) {
            // Visual chain along the look direction
            for(double d = 0.0; d <= this.getChainRange(); d += CHAIN_STEP) {
               // Each sample draws a flame with only a 25% chance per tick, so the chain flickers.
               if (level.random.nextFloat() < 0.25F) {
                  Vec3 pos = start.add(look.scale(d));
                  double px = pos.x;
                  double py = pos.y - 0.15;
                  double pz = pos.z;
                  level.addParticle(ParticleTypes.SOUL_FIRE_FLAME, px, py, pz, 0.0, 0.005, 0.0);
               }
            }
         } else {
            // First living entity hit along the chain becomes the target
            for(double d = 0.0; d <= this.getChainRange(); d += CHAIN_STEP) {
               Vec3 pos = start.add(look.scale(d));
               // The box reaches 0.5 below and 1.0 above the sample point, so entities whose feet
               // sit below the line of sight are still caught.
               AABB box = new AABB(pos.x - CHAIN_WIDTH, pos.y - 0.5, pos.z - CHAIN_WIDTH, pos.x + CHAIN_WIDTH, pos.y + 1.0, pos.z + CHAIN_WIDTH);
               List<Entity> hits = level.getEntities(user, box, (e) -> e instanceof LivingEntity && e != user);
               if (!hits.isEmpty()) {
                  // The nearest sample point with a hit wins; among entities in that one box, the
                  // list order decides.
                  target = (LivingEntity)hits.get(0);
                  break;
               }
            }

            if (target == null) {
               return;
            }

            Vec3 userCentre = user.position().add(0.0, user.getBbHeight() * 0.5, 0.0);
            Vec3 targetCentre = target.position().add(0.0, target.getBbHeight() * 0.5, 0.0);
            Vec3 pullDir = userCentre.subtract(targetCentre);
            // While farther than 1.4 blocks, the target is pulled; inside that, it is hit instead.
            if (pullDir.lengthSqr() > CHAIN_HIT_DISTANCE * CHAIN_HIT_DISTANCE) {
               Vec3 pull = pullDir.normalize().scale(this.getChainPullSpeed());
               // Vertical pull is cut to 10% so the target is dragged mostly horizontally.
               // hurtMarked makes the server send the new velocity to clients.
               target.setDeltaMovement(pull.x, pull.y * 0.1, pull.z);
               target.hurtMarked = true;
            } else {
               target.hurt(level.damageSources().mobAttack(user), this.getChainHitDamage());
               target.addEffect(new MobEffectInstance(ModEffect.EFFECTSTUN, 60, 0, false, true, true));
               target.addEffect(new MobEffectInstance(ModEffect.EFFECTBLAZING_BRAND, 60, 0, false, true, true));
               // Knockback reuses pullDir, which points from the target toward the user.
               Vec3 kb = pullDir.normalize().scale(this.getChainHitKnockback());
               target.push(kb.x, 0.1, kb.z);
               level.playSound((Player)null, user.getX(), user.getY(), user.getZ(), SoundEvents.ANVIL_PLACE, SoundSource.PLAYERS, 1.3F, 0.5F);
               ScreenShake_Entity.ScreenShake(level, user.position(), 10.0F, 0.12F, 0, 10);
               // Ending the use and adding the cooldown makes the hit land once per hold; the
               // cooldown blocks a new use until it expires.
               p.stopUsingItem();
               p.getCooldowns().addCooldown(this, this.getChainCooldown());
            }
         }
      }

   }

   public void releaseUsing(ItemStack stack, Level level, LivingEntity ent, int timeLeft) {
      // A release while sneaking belongs to the chain and does nothing here; a release while
      // gliding with elytra also does nothing.
      if (!ent.isShiftKeyDown()) {
         if (ent.isFallFlying()) {
            return;
         }

         int elapsed = this.getUseDuration(stack, ent) - timeLeft;
         // The charge needs elapsed >= 20, so power is always 5 when it fires. That gives horizontal speed 3
         // * 5/6 = 2.5, timer and effective charge time 10, and knockback index 1.75.
         int power = Mth.clamp(elapsed, 1, 5);
         float yaw = ent.getYRot();
         float pitch = ent.getXRot();
         if (elapsed >= 20) {
            // Only the X and Z parts of this look vector are used, so the horizontal push shrinks
            // with cos(pitch): at 60° pitch it is 2.5 × 0.5 = 1.25.
            float lookX = -Mth.sin(yaw * Mth.DEG_TO_RAD) * Mth.cos(pitch * Mth.DEG_TO_RAD);
            float lookY = -Mth.sin(pitch * Mth.DEG_TO_RAD);
            float lookZ = Mth.cos(yaw * Mth.DEG_TO_RAD) * Mth.cos(pitch * Mth.DEG_TO_RAD);
            float length = Mth.sqrt(lookX * lookX + lookY * lookY + lookZ * lookZ);
            float mul = 3.0F * (power / 6.0F);
            lookX *= mul / length;
            lookZ *= mul / length;
            ent.push(lookX, 0.0, lookZ);
            // A grounded user is first moved 0.6 blocks up so the charge starts off the ground.
            if (ent.onGround()) {
               ent.move(MoverType.SELF, new Vec3(0.0, 0.6, 0.0));
            }

            // The attachment carries the charge on after this method returns. dx and dZ are half
            // the horizontal push, for example 1.25 when looking level along one axis.
            ChargeAttachment charge = ent.getData(ModDataAttachments.CHARGE_ATTACHMENT);
            charge.setCharge(true);
            charge.setTimer(power * 2);
            charge.seteffectiveChargeTime(power * 2);
            charge.setknockbackSpeedIndex(power * 0.35F);
            charge.setdamagePerEffectiveCharge(1.2F);
            charge.setdx(lookX * 0.5F);
            charge.setdZ(lookZ * 0.5F);
            // The cooldown is set only on the server and only for players.
            if (!level.isClientSide && ent instanceof Player p) {
               p.getCooldowns().addCooldown(this, this.getChargeCooldown());
            }

         }
      }
   }

   /**
    * Hits from this item can disable a blocking shield.
    */
   public boolean canDisableShield(ItemStack stack, ItemStack shield, LivingEntity entity, LivingEntity attacker) {
      return true;
   }

   public boolean isEnchantable(ItemStack stack) {
      return true;
   }

   public int getEnchantmentValue() {
      return 16;
   }

   /**
    * Players in creative mode cannot break blocks with it.
    */
   public boolean canAttackBlock(BlockState state, Level level, BlockPos pos, Player player) {
      return !player.isCreative();
   }

   public void appendHoverText(ItemStack stack, Item.TooltipContext ctx, List<Component> tooltip, TooltipFlag flag) {
      // The first two lines reuse Cataclysm's gauntlet keys; the last two are this mod's own.
      tooltip.add(Component.translatable("item.cataclysm.gauntlet_of_bulwark.desc").withStyle(ChatFormatting.DARK_GREEN));
      tooltip.add(Component.translatable("item.cataclysm.gauntlet_of_bulwark.desc2").withStyle(ChatFormatting.DARK_GREEN));
      tooltip.add(Component.empty());
      tooltip.add(Component.translatable("tooltip.ignissoulfires.gauntlet_soul.desc").withStyle(ChatFormatting.DARK_GREEN));
      tooltip.add(Component.translatable("tooltip.ignissoulfires.gauntlet_soul.desc2").withStyle(ChatFormatting.DARK_GREEN));
   }
}
