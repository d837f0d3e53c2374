/*
 * An item that works as a gauntlet with three actions. Holding use starts a bow-style hold, and
 * onUseTick runs on every tick of that hold. Exactly 20 ticks in, it fires a one-time flame burst
 * around the user. While the holder is a sneaking player, it also casts a chain that drags the
 * first living entity in its path toward the user, then hits and stuns it, ends the hold and sets
 * a long cooldown. Releasing after at least 20 ticks, without sneaking or gliding, dashes the user
 * forward and fills the ChargeAttachment. Both cooldowns build on
 * CMConfig.GauntletOfBulwarkCooldown.
 */
package com.welroza.ignissoulfires.registries.items.custom;

import com.github.L_Ender.cataclysm.Attachment.ChargeAttachment;
import com.github.L_Ender.cataclysm.config.CMConfig;
import com.github.L_Ender.cataclysm.entity.effect.ScreenShake_Entity;
import com.github.L_Ender.cataclysm.init.ModDataAttachments;
import com.github.L_Ender.cataclysm.init.ModEffect;
import com.github.L_Ender.cataclysm.init.ModSounds;
import com.github.L_Ender.cataclysm.items.RangeTool;
import com.welroza.ignissoulfires.events.client.render.SouledGauntletRenderer;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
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
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.common.ItemAbilities;

import org.jetbrains.annotations.NotNull;

public class Souled_Gauntlet_of_Bulwark extends Item implements RangeTool {

    /* ── Acorrentar constantes ── */
    public static final double CHAIN_RANGE    = 10.0;  // alcance em blocos
    /**
     * With a range of 10, the ray is sampled at d = 0, 0.35, … up to 9.8, which is 29 sample boxes
     * per server tick.
     */
    public static final double CHAIN_STEP     = 0.35;  // passo do raycast
    /**
     * This is the half-width of each sample box, so every box is 0.9 blocks wide and spans 1.5
     * blocks vertically, from 0.5 below to 1.0 above the sample point.
     */
    public static final double CHAIN_WIDTH    = 0.45;  // raio do ganchos/AABB
    public static final double CHAIN_PULL_SPEED = 0.60;  // força de puxada
    public static final float  CHAIN_HIT_DAMAGE     = 12f;   // dano ao atingir
    public static final double CHAIN_HIT_KNOCKBACK  = 0.20;  // quanto empurra ao bater
    /**
     * It is compared squared against the center-to-center gap, so the threshold is 1.96.
     */
    public static final double CHAIN_HIT_DISTANCE   = 1.40;  // distância em que aplica dano e para a puxada

    /**
     * Main-hand only modifiers: +13 attack damage, -2.4 attack speed, +4 armor, +4 toughness and
     * +0.18 knockback resistance, all added flat.
     */
    public Souled_Gauntlet_of_Bulwark() {
        super(new Properties()
                .stacksTo(1)
                .rarity(Rarity.EPIC)
                .fireResistant()
                .attributes(ItemAttributeModifiers.builder()
                        .add(Attributes.ATTACK_DAMAGE,
                                new AttributeModifier(BASE_ATTACK_DAMAGE_ID, (double)13.0f, AttributeModifier.Operation.ADD_VALUE),
                                EquipmentSlotGroup.MAINHAND)
                        .add(Attributes.ATTACK_SPEED,
                                new AttributeModifier(BASE_ATTACK_SPEED_ID, (double)-2.4f, AttributeModifier.Operation.ADD_VALUE),
                                EquipmentSlotGroup.MAINHAND)
                        .add(Attributes.ARMOR,
                                new AttributeModifier(BASE_ENTITY_ARMOR_ID, (double)4f, AttributeModifier.Operation.ADD_VALUE),
                                EquipmentSlotGroup.MAINHAND)
                        .add(Attributes.ARMOR_TOUGHNESS,
                                new AttributeModifier(BASE_ENTITY_ARMOR_TOUGHNESS_ID, (double)4f, AttributeModifier.Operation.ADD_VALUE),
                                EquipmentSlotGroup.MAINHAND)
                        .add(Attributes.KNOCKBACK_RESISTANCE,
                                new AttributeModifier(BASE_ENTITY_KNOCKBACK_RESISTANCE_ID, (double)0.18f, AttributeModifier.Operation.ADD_VALUE),
                                EquipmentSlotGroup.MAINHAND)
                        .build())
        );
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public int getUseDuration(ItemStack stack, net.minecraft.world.entity.LivingEntity entity) {
        // 72000 ticks is in practice an endless hold. The count in onUseTick and timeLeft in
        // releaseUsing count down from it, so elapsed ticks are 72000 minus them.
        return 72000;
    }

    @Override
    public net.minecraft.world.InteractionResultHolder<ItemStack> use(net.minecraft.world.level.Level level,
                                                                      net.minecraft.world.entity.player.Player player,
                                                                      net.minecraft.world.InteractionHand hand) {
        ItemStack itemstack = player.getItemInHand(hand);
        InteractionHand otherhand = hand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        // If the other hand holds anything that can shield-block, the use fails, so the shield
        // keeps priority.
        if (player.getItemInHand(otherhand).canPerformAction(ItemAbilities.SHIELD_BLOCK)) {
            return net.minecraft.world.InteractionResultHolder.fail(itemstack);
        } else {
            player.startUsingItem(hand);
            return net.minecraft.world.InteractionResultHolder.consume(itemstack);
        }
    }

    @Override
    public void onUseTick(net.minecraft.world.level.Level level,
                          net.minecraft.world.entity.LivingEntity user,
                          ItemStack stack, int count) {
        // Inflating the bounding box makes the area a box reaching 4.5 blocks out on each axis,
        // not a sphere.
        double radius = 4.5;

        /* ====== 2) AOE flame — usar em 1 segundo (20 ticks) ====== */
        int usedTicks   = this.getUseDuration(stack, user) - count; // ticks segurando
        int releaseTick = 20; // 1 segundo
        // An equality check instead of >= makes the burst fire once per hold. A hold that is
        // released before 20 ticks never triggers it.
        if (usedTicks == releaseTick) {
            // som
            user.playSound(ModSounds.FLAME_BURST.get(), 1.0F, 1.0F);

            // AOE
            List<Entity> list = level.getEntities(user, user.getBoundingBox().inflate(radius));
            for (Entity e : list) {
                if (e instanceof LivingEntity) {
                    LivingEntity the = (LivingEntity) e;
                    // Players with invulnerable abilities, such as creative mode, get no effects
                    // or push.
                    if (the instanceof Player && ((Player) the).getAbilities().invulnerable) {
                        continue;
                    }
                    the.addEffect(new MobEffectInstance(ModEffect.EFFECTBLAZING_BRAND, 80));
                    the.addEffect(new MobEffectInstance(ModEffect.EFFECTSTUN, 60));
                    if (e.onGround()) {
                        double dX = e.getX() - user.getX();
                        double dZ = e.getZ() - user.getZ();
                        double distSq = dX * dX + dZ * dZ;
                        // evita divisão por zero se o alvo estiver exatamente no centro
                        distSq = Math.max(distSq, 0.001);
                        float knockback = 1.5F;
                        // The push is dX/distSq*1.5, so its strength falls as 1.5/distance. A
                        // target 3 blocks east gets x = 3/9*1.5 = 0.5, and one 1 block east gets
                        // 1.5.
                        e.push(dX / distSq * knockback, 0.1F, dZ / distSq * knockback);
                    }
                }
            }

            // partículas (client)
            if (level.isClientSide) {
                int points = 14;
                double r = 0.15D;

                // Fourteen flames are spaced 2π/14 apart in a ring at chest height, each moving
                // outward at 0.15 with a small random vertical drift in [-0.025, 0.025).
                for (int i = 0; i < points; i++) {
                    double a = (2 * Math.PI / points) * i;
                    double velX = (double) (r * Math.cos(a));
                    double velZ = (double) (r * Math.sin(a));
                    double velY = (double) (level.getRandom().nextFloat() * 0.05 - 0.025);
                    level.addParticle(ParticleTypes.SOUL_FIRE_FLAME,
                            user.getX(), user.getY() + 1.15D, user.getZ(),
                            velX, velY, velZ);
                }
            }
        }

        /* ====== 3) Corrente — puxa o alvo enquanto Shift estiver pressionado ====== */
        // Qualquer lógica de “puxar” só quando Shift estiver pressionado
        if (!(user instanceof Player player) || !player.isShiftKeyDown()) return;

        Vec3 look = user.getLookAngle().normalize();
        // The chain starts at 55% of the user's height and follows the normalized look direction.
        Vec3 origin = user.position().add(0, user.getBbHeight() * 0.55, 0);
        LivingEntity target = null;

        // client: partícula e sai
        if (level.isClientSide) {
            // On the client, each ray sample has a 25% chance of showing a flame, giving a
            // flickering dotted line. The return leaves all hit detection and movement to the
            // server.
            for (double d = 0; d <= CHAIN_RANGE; d += CHAIN_STEP) {
                if (level.random.nextFloat() < 0.25f) {
                    Vec3 p = origin.add(look.scale(d));
                    level.addParticle(ParticleTypes.SOUL_FIRE_FLAME, p.x, p.y - 0.15, p.z, 0, 0.005, 0);
                }
            }
            return;
        }

        // server: raycast com varredura AABB (procura o primeiro alvo no caminho)
        for (double d = 0; d <= CHAIN_RANGE; d += CHAIN_STEP) {
            Vec3 p = origin.add(look.scale(d));
            AABB box = new AABB(
                    p.x - CHAIN_WIDTH, p.y - 0.5, p.z - CHAIN_WIDTH,
                    p.x + CHAIN_WIDTH, p.y + 1.0, p.z + CHAIN_WIDTH
            );
            // The first sample box that holds any living entity other than the user stops the
            // march. hits.get(0) is the first entry in the list, not the nearest entity inside
            // that box.
            List<Entity> hits = level.getEntities(user, box, e -> e instanceof LivingEntity && e != user);
            if (!hits.isEmpty()) {
                target = (LivingEntity) hits.get(0);
                break;
            }
        }
        // With no target, nothing happens this tick. The search and pull repeat on every tick
        // while the player keeps sneaking and holding.
        if (target == null) return;

        // centros aproximados
        Vec3 userC = user.position().add(0, user.getBbHeight() * 0.5, 0);
        Vec3 tgtC  = target.position().add(0, target.getBbHeight() * 0.5, 0);

        // vetor do alvo -> usuário (puxar alvo na direção do usuário)
        Vec3 toUser = userC.subtract(tgtC);

        // se ainda estiver fora da distância de dano, puxa o alvo
        if (toUser.lengthSqr() > (CHAIN_HIT_DISTANCE * CHAIN_HIT_DISTANCE)) {
            Vec3 pull = toUser.normalize().scale(CHAIN_PULL_SPEED);
            // setDeltaMovement replaces the target's velocity with 0.6 per tick toward the user,
            // with the vertical part cut to 10%. A target 5 blocks away on flat ground gets (0.6,
            // 0, 0) in the user's direction.
            target.setDeltaMovement(pull.x, pull.y * 0.10, pull.z);
            target.hurtMarked = true; // força sync
            return;
        }

        // dentro da distância de “quebra”: aplicar dano, stun e parar a corrente
        target.hurt(level.damageSources().mobAttack(user), CHAIN_HIT_DAMAGE);
        target.addEffect(new MobEffectInstance(ModEffect.EFFECTSTUN, 60, 0, false, true, true));
        target.addEffect(new MobEffectInstance(ModEffect.EFFECTBLAZING_BRAND, 60, 0, false, true, true));
        Vec3 kb = toUser.normalize().scale(CHAIN_HIT_KNOCKBACK);
        target.push(kb.x, 0.1, kb.z);

        // barulhinho mecânico
        level.playSound(null, user.getX(), user.getY(), user.getZ(),
                SoundEvents.ANVIL_PLACE, SoundSource.PLAYERS, 1.3f, 0.5f);

        ScreenShake_Entity.ScreenShake(level, user.position(), 10F, 0.12F, 0, 10);

        // encerra o uso e aplica o cooldown
        player.stopUsingItem();
        // Stopping the use keeps the chain from firing again in this hold. Its cooldown is 220
        // ticks longer than the dash's.
        player.getCooldowns().addCooldown(this, CMConfig.GauntletOfBulwarkCooldown  + 220);
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        // A sneaking release (chain mode) or a release while gliding does nothing.
        if (entity.isShiftKeyDown() || entity.isFallFlying()) return;

        int chargeTicks = this.getUseDuration(stack, entity) - timeLeft; // 0..72000+
        // The dash only runs when chargeTicks >= 20, so inside it timerMax is always 5.
        int timerMax = Mth.clamp(chargeTicks, 1, 5); // baseado no tempo segurado, limitado a 1..5

        float yaw = entity.getYRot();
        float pitch = entity.getXRot();

        // só dá o dash se tiver carregado pelo menos 20 ticks
        if (chargeTicks >= 20) {
            // direção do olhar
            float dirX = -Mth.sin(yaw * ((float) Math.PI / 180F)) * Mth.cos(pitch * ((float) Math.PI / 180F));
            float dirY = -Mth.sin(pitch * ((float) Math.PI / 180F));
            float dirZ =  Mth.cos(yaw * ((float) Math.PI / 180F)) * Mth.cos(pitch * ((float) Math.PI / 180F));

            // normaliza e escala pelo impulso
            float len = Mth.sqrt(dirX * dirX + dirY * dirY + dirZ * dirZ);
            // With timerMax 5, speed = 3 * 5/6 = 2.5. Because len is 1, dirX and dirZ become the
            // look components scaled by 2.5.
            float speed = 3.0F * (timerMax / 6.0F);
            dirX *= speed / len;
            dirZ *= speed / len;

            entity.push(dirX, 0.0D, dirZ);
            if (entity.onGround()) {
                // The 0.6-block upward move is applied only when the user is on the ground.
                entity.move(MoverType.SELF, new Vec3(0.0D, 0.6D, 0.0D));
            }

            // The attachment is filled on both sides. With timerMax 5, the timer and effective
            // charge time are 10, the knockback speed index is 1.75, the damage per effective
            // charge is 1.2, and dx/dz are half the dash push.
            ChargeAttachment charge = entity.getData(ModDataAttachments.CHARGE_ATTACHMENT);
            charge.setCharge(true);

            charge.setTimer(timerMax * 2);
            charge.seteffectiveChargeTime(timerMax * 2);
            charge.setknockbackSpeedIndex((float)(timerMax * 0.35F) );
            charge.setdamagePerEffectiveCharge(1.2F);
            charge.setdx(dirX * 0.5F);
            charge.setdZ(dirZ * 0.5F);

            // The dash itself runs on both sides, but the cooldown is set only on the server and
            // only for players.
            if(!level.isClientSide && entity instanceof Player player){
                player.getCooldowns().addCooldown(this, CMConfig.GauntletOfBulwarkCooldown);

            }

        }
    }

    @Override
    public boolean canDisableShield(ItemStack stack, ItemStack shield, LivingEntity entity, LivingEntity attacker) {
        return true;
    }

    @Override
    public boolean isEnchantable(ItemStack stack) {
        return true;
    }

    @Override
    public int getEnchantmentValue() {
        return 16;
    }

    @Override
    public boolean canAttackBlock(BlockState state, Level level, BlockPos pos, Player player) {
        // Creative players can't break blocks while holding it.
        return !player.isCreative();
    }


    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flags) {
        // The tooltip reuses the base gauntlet's two description keys, then a blank line, then two
        // keys of this item's own.
        tooltip.add(Component.translatable("item.cataclysm.gauntlet_of_bulwark.desc").withStyle(ChatFormatting.DARK_GREEN));
        tooltip.add(Component.translatable("item.cataclysm.gauntlet_of_bulwark.desc2").withStyle(ChatFormatting.DARK_GREEN));
        tooltip.add(Component.literal(" "));
        tooltip.add(Component.translatable("tooltip.ignissoulfires.gauntlet_soul.desc").withStyle(ChatFormatting.DARK_GREEN));
        tooltip.add(Component.translatable("tooltip.ignissoulfires.gauntlet_soul.desc2").withStyle(ChatFormatting.DARK_GREEN));
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // One renderer is created when the extension is registered, and every
            // getCustomRenderer call returns that same one.
            final SouledGauntletRenderer renderer = new SouledGauntletRenderer();

            @Override
            public @NotNull BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return renderer;
            }
        });
    }
}
