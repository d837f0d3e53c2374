/*
 * Server-side combat rules for the soul flame bulwark. Placed BulwarkOfTheSoulFlameWall entities
 * cancel damage whose attacker-to-victim eye line crosses them, shelter entities and blocks from
 * explosions, and bounce projectiles back. While a player raises the bulwark item, a parry-frame
 * counter in PARRY_ATTACHMENT is reset at start, raised each use tick and reset at stop.
 * onShieldBlock reads that counter to tell a perfect parry from a plain block. A last handler lets
 * the souled immolator force crits and adds a crit-damage attribute to the multiplier.
 */
package com.welroza.ignissoulfires.events;

import com.github.L_Ender.cataclysm.init.ModAttribute;
import com.github.L_Ender.cataclysm.init.ModDataAttachments;
import com.github.L_Ender.cataclysm.init.ModEffect;
import com.github.L_Ender.cataclysm.init.ModItems;
import com.github.L_Ender.cataclysm.init.ModSounds;
import com.welroza.ignissoulfires.content.entity.bulwark.BulwarkOfTheSoulFlameWall;
import com.welroza.ignissoulfires.content.entity.thrown.AbstractThrownWeapon;
import com.welroza.ignissoulfires.content.item.weapons.BulwarkOfTheSoulFlame;
import com.welroza.ignissoulfires.registries.ISItems;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingShieldBlockEvent;
import net.neoforged.neoforge.event.entity.player.CriticalHitEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;

@EventBusSubscriber(modid = "ignissoulfires")
public final class CombatEvents {
    /**
     * Margin by which a wall's box is grown for the damage line test; the candidate search box
     * always uses at least 0.35.
     */
    private static final double DAMAGE_PROTECTION_INFLATE = 0.02;
    /**
     * A wider margin, so blast rays that pass near a wall's edge still count as blocked.
     */
    private static final double EXPLOSION_PROTECTION_INFLATE = 0.18;

    private CombatEvents() {}

    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        var victim = event.getEntity();
        Entity attacker = event.getSource().getEntity();
        // Damage with no causing entity and self-inflicted damage are never blocked by walls.
        if(attacker == null || attacker == victim)
            return;
        if(victim.level().isClientSide)
            return;

        var bulwark = getProtectingBulwark(victim, attacker.getEyePosition(), victim.getEyePosition(), DAMAGE_PROTECTION_INFLATE);
        if(bulwark == null)
            return;

        event.setCanceled(true);
        // An unfriendly attacker has a 30% chance per blocked hit to be shoved away from the wall.
        if(!bulwark.isFriendly(attacker) && victim.getRandom().nextFloat() < 0.30F)
            bulwark.pushAwayFromWall(attacker, 0.65D, 0.12D);
        bulwark.level().playSound(null, bulwark.getX(), bulwark.getY() + 1.0D, bulwark.getZ(),
                SoundEvents.NETHERITE_BLOCK_HIT, SoundSource.BLOCKS, 0.7F, 0.8F);
    }

    @SubscribeEvent
    public static void onExplosion(ExplosionEvent.Detonate event) {
        if(event.getLevel().isClientSide)
            return;

        Vec3 center = event.getExplosion().center();
        // Only living entities are tested, each by the line from the blast centre to its eyes;
        // other entities stay in the list.
        event.getAffectedEntities().removeIf(entity ->
                entity instanceof LivingEntity living && getProtectingBulwark(living, center, living.getEyePosition(), EXPLOSION_PROTECTION_INFLATE) != null);

        // Walls are gathered once from a 24-block cube, so a wall more than 12 blocks from the
        // centre on any axis shields no block.
        AABB scanBox = new AABB(center.x - 12.0D, center.y - 12.0D, center.z - 12.0D,
                center.x + 12.0D, center.y + 12.0D, center.z + 12.0D);
        var walls = event.getLevel().getEntitiesOfClass(BulwarkOfTheSoulFlameWall.class, scanBox, Entity::isAlive);
        event.getAffectedBlocks().removeIf(pos -> walls.stream().anyMatch(wall -> isProtectedShieldBlock(wall, pos)));
    }

    /**
     * Returns the first live wall, in the order the level lists them, whose grown box the
     * origin-to-destination segment crosses, or null when none does.
     */
    private static BulwarkOfTheSoulFlameWall getProtectingBulwark(LivingEntity victim, Vec3 origin, Vec3 destination, double inflate) {
        AABB searchBox = new AABB(origin, destination).inflate(Math.max(0.35D, inflate));
        var candidates = victim.level().getEntitiesOfClass(BulwarkOfTheSoulFlameWall.class, searchBox, Entity::isAlive);
        for(BulwarkOfTheSoulFlameWall bulwark : candidates)
            if(intercepts(bulwark, origin, destination, inflate))
                return bulwark;
        return null;
    }

    /**
     * Protects six positions: a three-high column starting one block below the wall's block
     * position, and the same column one step against the wall's facing. For a wall at (10, 64, 5)
     * facing north, these are (10, 63..65, 5) and (10, 63..65, 6).
     */
    private static boolean isProtectedShieldBlock(BulwarkOfTheSoulFlameWall bulwark, BlockPos pos) {
        var base = bulwark.blockPosition();
        var backward = bulwark.getDirection().getOpposite();
        var centerBottom = base.below();
        var behindBottom = base.relative(backward).below();
        for(int y = 0; y <= 2; y++) {
            if(pos.equals(centerBottom.above(y)))
                return true;
            if(pos.equals(behindBottom.above(y)))
                return true;
        }
        return false;
    }

    private static boolean intercepts(BulwarkOfTheSoulFlameWall bulwark, Vec3 origin, Vec3 destination, double inflate) {
        // A zero or negative margin tests the wall's own box unchanged.
        AABB protectedBox = inflate <= 0.0 ? bulwark.getBoundingBox() : bulwark.getBoundingBox().inflate(inflate);
        return protectedBox.clip(origin, destination).isPresent();
    }

    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        var projectile = event.getProjectile();
        if(projectile.level().isClientSide)
            return;

        HitResult hit = event.getRayTraceResult();
        if(hit.getType() == HitResult.Type.MISS)
            return;

        // The tested path runs from the projectile's current position to its hit point.
        Vec3 start = projectile.position();
        Vec3 end = hit.getLocation();
        // A hit on a wall itself lies on its box grown by the game's pick margin, outside the box.
        // A projectile coming at the wall's face is led on to the wall's centre, so its path
        // crosses the box. One from the owner's side keeps its hit, and the mod's thrown tools
        // deflect themselves in onHitEntity.
        if(hit instanceof EntityHitResult entityHit && entityHit.getEntity() instanceof BulwarkOfTheSoulFlameWall hitWall
                && !(projectile instanceof AbstractThrownWeapon)) {
            Vec3 motion = projectile.getDeltaMovement();
            // A negative dot of the horizontal motion with the wall's facing means the projectile
            // moves against that facing.
            if(motion.x * hitWall.getDirection().getStepX() + motion.z * hitWall.getDirection().getStepZ() < 0.0D)
                end = hitWall.getBoundingBox().getCenter();
        }
        AABB search = new AABB(start, end).inflate(0.2D);
        var walls = projectile.level().getEntitiesOfClass(BulwarkOfTheSoulFlameWall.class, search, Entity::isAlive);
        for(BulwarkOfTheSoulFlameWall wall : walls) {
            // Walls the path does not cross are skipped; only the first wall that passes this test
            // is handled.
            if(wall.getBoundingBox().clip(start, end).isEmpty())
                continue;

            var wallDirection = wall.getDirection();
            double nx = wallDirection.getStepX();
            double nz = wallDirection.getStepZ();
            Vec3 ricochet = reflectProjectile(projectile.getDeltaMovement(), nx, nz);
            // A near-still projectile, or one moving along the wall, keeps its normal impact. The
            // == check works because reflectProjectile returns the Vec3.ZERO constant itself.
            if(ricochet == Vec3.ZERO)
                return;

            double incomingDot = projectile.getDeltaMovement().x * nx + projectile.getDeltaMovement().z * nz;
            // The projectile is nudged 0.16 blocks back toward the side it came from, and 0.03 up,
            // so it starts its rebound clear of the wall's box.
            double pushSide = incomingDot < 0.0D ? 1.0D : -1.0D;
            projectile.setDeltaMovement(ricochet);
            projectile.setPos(projectile.getX() + nx * pushSide * 0.16D, projectile.getY() + 0.03D, projectile.getZ() + nz * pushSide * 0.16D);
            // Both flags mark the velocity as changed so it is sent to clients.
            projectile.hasImpulse = true;
            projectile.hurtMarked = true;

            // Cancelling drops the original impact, so the projectile neither hits the wall nor
            // whatever lay behind it.
            event.setCanceled(true);
            projectile.level().playSound(null, wall.getX(), wall.getY() + 1.0D, wall.getZ(),
                    SoundEvents.NETHER_BRICKS_HIT, SoundSource.BLOCKS, 1.0F, 0.8F);
            projectile.level().playSound(null, wall.getX(), wall.getY() + 1.0D, wall.getZ(),
                    SoundEvents.ANVIL_PLACE, SoundSource.BLOCKS, 0.15F, 0.6F);
            return;
        }
    }

    /**
     * Mirrors the horizontal motion across the wall plane, using a normal flipped to face the
     * incoming motion, keeps the vertical part, scales to 55% and adds 0.06 outward and 0.025 up.
     * For a wall facing south (0, 1) and motion (0.3, 0.1, -1.0), the reflection gives (0.3, 0.1,
     * 1.0), then (0.165, 0.055, 0.55), then (0.165, 0.08, 0.61).
     */
    private static Vec3 reflectProjectile(Vec3 motion, double nx, double nz) {
        if(motion.lengthSqr() < 0.0001D)
            return Vec3.ZERO;

        double dot = motion.x * nx + motion.z * nz;
        if(Math.abs(dot) < 0.0001D)
            return Vec3.ZERO;

        double normalX = dot < 0.0D ? nx : -nx;
        double normalZ = dot < 0.0D ? nz : -nz;
        double horizontalDot = motion.x * normalX + motion.z * normalZ;
        double reflectedX = motion.x - 2.0D * horizontalDot * normalX;
        double reflectedZ = motion.z - 2.0D * horizontalDot * normalZ;

        return new Vec3(reflectedX, motion.y, reflectedZ)
                .scale(0.55D)
                .add(normalX * 0.06D, 0.025D, normalZ * 0.06D);
    }

    @SubscribeEvent
    public static void onStartUsing(LivingEntityUseItemEvent.Start event) {
        if(!event.getItem().is(ISItems.BULWARK_OF_THE_SOUL_FLAME.get()))
            return;

        if(event.getEntity() instanceof Player player) {
            // The counter is reset only when the item is off cooldown; raising it during a
            // cooldown keeps the previous count.
            if(!player.getCooldowns().isOnCooldown(event.getItem().getItem())) {
                var parryAttachment = player.getData(ModDataAttachments.PARRY_ATTACHMENT);
                parryAttachment.setParryFrame(0);
            }
        }
    }

    @SubscribeEvent
    public static void onUseTick(LivingEntityUseItemEvent.Tick event) {
        if(!event.getItem().is(ISItems.BULWARK_OF_THE_SOUL_FLAME.get()))
            return;

        if(event.getEntity() instanceof Player player) {
            var parryAttachment = player.getData(ModDataAttachments.PARRY_ATTACHMENT);
            parryAttachment.setParryFrame(parryAttachment.getParryFrame() + 1);
        }
    }

    @SubscribeEvent
    public static void onStopUsing(LivingEntityUseItemEvent.Stop event) {
        if(!event.getItem().is(ISItems.BULWARK_OF_THE_SOUL_FLAME.get()))
            return;

        if(event.getEntity() instanceof Player player) {
            var parryAttachment = player.getData(ModDataAttachments.PARRY_ATTACHMENT);
            parryAttachment.setParryFrame(0);
        }
    }

    @SubscribeEvent
    public static void onShieldBlock(LivingShieldBlockEvent event) {
        LivingEntity defender = event.getEntity();
        DamageSource source = event.getDamageSource();
        if(defender.level().isClientSide)
            return;

        // Falls back to the direct entity when the source names no causing entity.
        Entity entity = source.getEntity();
        if (entity == null)
            entity = source.getDirectEntity();

        ItemStack shieldStack = defender.getUseItem();
        if (!event.getBlocked())
            return;

        // Both this mod's bulwark and the imported ModItems bulwark pass, but only the first gets
        // the parry effects below; both get the block sound.
        if(!(shieldStack.is(ISItems.BULWARK_OF_THE_SOUL_FLAME.get()) || shieldStack.is(ModItems.BULWARK_OF_THE_FLAME.get())))
            return;

        if(shieldStack.is(ISItems.BULWARK_OF_THE_SOUL_FLAME.get()) && entity instanceof LivingEntity livingEntity) {
            var parryAttachment = defender.getData(ModDataAttachments.PARRY_ATTACHMENT);
            // A block within the first 26 counted use ticks is a perfect parry.
            boolean perfectParry = parryAttachment.getParryFrame() < 26;

            if (perfectParry) {
                // A perfect parry sets the attacker alight for 5 seconds, knocks it 0.7 away from
                // the defender and brands it for 100 ticks at amplifier 1.
                livingEntity.igniteForSeconds(5.0F);
                livingEntity.playSound(SoundEvents.ANVIL_LAND, 0.8F, 1.3F);
                livingEntity.knockback(0.7, defender.getX() - livingEntity.getX(), defender.getZ() - livingEntity.getZ());
                livingEntity.addEffect(new MobEffectInstance(ModEffect.EFFECTBLAZING_BRAND, 100, 1));
                livingEntity.hurtMarked = true;
            } else if (defender.getRandom().nextDouble() < BulwarkOfTheSoulFlame.getKnockbackChance()) {
                livingEntity.knockback(BulwarkOfTheSoulFlame.getKnockback(), defender.getX() - livingEntity.getX(), defender.getZ() - livingEntity.getZ());
                livingEntity.push(0.0D, BulwarkOfTheSoulFlame.getKnockbackY(), 0.0D);
                livingEntity.hurtMarked = true;
            }
        }

        defender.level().playSound(null, defender.getX(), defender.getY(), defender.getZ(), SoundEvents.ANVIL_LAND, defender.getSoundSource(), 1.0F, 1.0F);

    }

    @SubscribeEvent
    public static void onCriticalAttack(CriticalHitEvent event) {
        Player player = event.getEntity();
        ItemStack weapon = player.getMainHandItem();

        // Everything below, including the attribute bonus, applies only with the souled immolator
        // in the main hand.
        if (!weapon.is(ISItems.THE_SOULED_IMMOLATOR.get()))
            return;


        if (event.getTarget() instanceof LivingEntity target) {
            // A blazing-branded target always gets a crit; the sound plays for any crit, whether
            // forced or earned.
            if (target.hasEffect(ModEffect.EFFECTBLAZING_BRAND))
                event.setCriticalHit(true);
            if (event.isCriticalHit())
                target.playSound(ModSounds.MALEDICTUS_MACE_SWING.get(), 1.25F, 1.0F);
        }

        AttributeInstance attr = player.getAttribute(ModAttribute.ADDITIONAL_CRITICAL_DAMAGE);
        if (attr != null) {
            double extraCritPercent = attr.getValue();

            float vanillaMultiplier = event.getDamageMultiplier();

            // The attribute is read as a percentage added to the multiplier. With a multiplier of
            // 1.5, a value of 20 gives 1.7, while -80 gives 0.7, which the next line raises to
            // 1.0.
            float finalMultiplier = (float)(vanillaMultiplier + (extraCritPercent / 100.0));

            if (finalMultiplier < 1.0f) finalMultiplier = 1.0f;

            event.setDamageMultiplier(finalMultiplier);
        }
    }
}
