/*
 * A sword-like weapon with two charged abilities, chosen by whether the user is sneaking at the
 * time. While use is held, onUseTick counts the ticks held, draws soul-fire rings on the client
 * and plays charge sounds. releaseUsing acts only if at least DASH_CHARGE_TICKS were held. A
 * sneaking release starts a dash: it fills the player's charge attachment and pushes the player
 * along their facing. A plain release calls useIncineratorSlam, which uses spawnStrike to lay a
 * line of delayed flame strikes. The dash always sets a server-side cooldown, while the slam sets
 * one only if a strike was placed.
 */
package com.welroza.ignissoulfires.content.item.weapons;

import com.github.L_Ender.cataclysm.Attachment.ChargeAttachment;
import com.github.L_Ender.cataclysm.entity.effect.Flame_Strike_Entity;
import com.github.L_Ender.cataclysm.entity.effect.ScreenShake_Entity;
import com.github.L_Ender.cataclysm.init.ModDataAttachments;
import com.github.L_Ender.cataclysm.init.ModSounds;
import com.github.L_Ender.cataclysm.items.RangeTool;
import com.welroza.ignissoulfires.content.config.ISConfig;
import com.welroza.ignissoulfires.content.item.rarity.ISRarity;
import com.welroza.ignissoulfires.content.item.tools.properties.ISItemAttributes;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.ItemAbility;

import org.jetbrains.annotations.NotNull;

public class The_Souled_Incinerator extends Item implements RangeTool {

    private static final float INCINERATOR_DASH_DAMAGE = 2.7f;
    private static final float INCINERATOR_DASH_KNOCKBACK = 0.2f;
    /**
     * Dash length in ticks, written both as the attachment's timer and as its effective charge
     * time.
     */
    private static final int INCINERATOR_DASH_DURATION = 15;
    /**
     * Minimum hold before a release triggers anything. It is also the tick where the charge
     * visuals switch from the ground ring to the raised ring.
     */
    private static final int DASH_CHARGE_TICKS = 60;

    public The_Souled_Incinerator() {
        super(new Item.Properties()
                .stacksTo(1)
                .rarity(ISRarity.SOULED_IGNITIUM_PROXY.getValue())
                .fireResistant()
                .attributes(ISItemAttributes.builder()
                        .attack(19, -2.7)
                        .range(2)
                        .build())
        );
    }

    @Override
    public @NotNull UseAnim getUseAnimation(@NotNull ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public int getUseDuration(@NotNull ItemStack stack, @NotNull LivingEntity entity) {
        // Counting down from this value lets the use callbacks find the ticks held as 72000 minus
        // the remaining count.
        return 72000;
    }

    /**
     * Returning false stops the holder from breaking blocks with this item.
     */
    public boolean canAttackBlock(BlockState state, Level level, BlockPos pos, Player player) {
        return false;
    }

    @Override
    public void onUseTick(@NotNull Level level, @NotNull LivingEntity user, @NotNull ItemStack stack, int count) {
        // Ticks held so far: for example, count 71940 gives 60, which is full charge.
        int used = 72000 - count;

        // Particles appear only for the sneaking (dash) charge, and only on the client.
        if (level.isClientSide && user.isShiftKeyDown()) {
            double baseY = user.getY() + 0.05D;
            double userY = user.getY() + user.getBbHeight() * 0.55D;
            // The ring grows 0.03 per tick from 0.3 and is capped at 2.6. For example, used 30
            // gives 1.2, used 60 gives 2.1, and the cap is reached near tick 77.
            double radius = Mth.clamp(0.3D + used * 0.03D, 0.3D, 2.6D);

            // During ticks 5 to 59, five flames spaced 72° apart circle the feet, turning slowly
            // with tickCount and drifting upward.
            if (used >= 5 && used < DASH_CHARGE_TICKS) {
                for (int i = 0; i < 5; i++) {
                    double angle = i * (Math.PI * 2.0D / 5.0D) + user.tickCount * 0.05D;
                    level.addParticle(ParticleTypes.SOUL_FIRE_FLAME,
                            user.getX() + Math.cos(angle) * radius,
                            baseY + level.random.nextFloat() * 0.05D,
                            user.getZ() + Math.sin(angle) * radius,
                            0.0D, 0.015D + level.random.nextDouble() * 0.015D, 0.0D);
                }
            }

            // Once fully charged, eight flames at 45° steps sit at 55% of body height on a ring
            // 0.2 smaller and spin faster. Each tick also has a 15% chance of an extra rising
            // flame above the user.
            if (used >= DASH_CHARGE_TICKS) {
                for (int i = 0; i < 8; i++) {
                    double angle = i * (Math.PI / 4.0D) + user.tickCount * 0.12D;
                    level.addParticle(ParticleTypes.SOUL_FIRE_FLAME,
                            user.getX() + Math.cos(angle) * (radius - 0.2D),
                            userY,
                            user.getZ() + Math.sin(angle) * (radius - 0.2D),
                            0.0D, 0.03D, 0.0D);
                }
                if (level.random.nextFloat() < 0.15F) {
                    level.addParticle(ParticleTypes.SOUL_FIRE_FLAME,
                            user.getX(), userY + 0.3D, user.getZ(),
                            0.0D, 0.08D + level.random.nextDouble() * 0.02D, 0.0D);
                }
            }
        }

        // A non-sneaking (slam) charge gets one sound, at full charge. The return skips the sneak
        // sounds below. Because used rises by one each tick, each == check fires once per hold.
        if (!user.isShiftKeyDown()) {
            if (used == DASH_CHARGE_TICKS) {
                user.playSound(ModSounds.FLAME_BURST.get(), 1.0F, 1.0F);
            }
            return;
        }

        // Three charge sounds rising in pitch mark ticks 20, 40 and 60 of a dash charge.
        if (used == 20) {
            user.playSound(SoundEvents.RESPAWN_ANCHOR_CHARGE, 1.0F, 0.8f);
        }
        if (used == 40) {
            user.playSound(SoundEvents.RESPAWN_ANCHOR_CHARGE, 1.0F, 1.0F);
        }
        if (used == DASH_CHARGE_TICKS) {
            user.playSound(SoundEvents.RESPAWN_ANCHOR_CHARGE, 1.0F, 1.2F);
        }
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand hand) {
        // Charging is refused while the other hand holds a shield-capable item that is off
        // cooldown. Failing does not consume the action, so the shield keeps its blocking use.
        InteractionHand otherHand = hand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        if (player.getItemInHand(otherHand).canPerformAction(ItemAbilities.SHIELD_BLOCK)
                && !player.getCooldowns().isOnCooldown(player.getItemInHand(otherHand).getItem())) {
            return InteractionResultHolder.fail(player.getItemInHand(hand));
        }
        // Starting use drives onUseTick each tick and releaseUsing when the button is let go.
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(player.getItemInHand(hand));
    }

    @Override
    public float getDestroySpeed(ItemStack stack, BlockState state) {
        // Cobwebs break at 15, blocks in the sword-efficient tag at 1.5, and everything else at
        // base speed.
        if (state.is(Blocks.COBWEB)) {
            return 15.0F;
        }
        return state.is(BlockTags.SWORD_EFFICIENT) ? 1.5F : 1.0F;
    }

    @Override
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        return state.is(Blocks.COBWEB);
    }

    @Override
    public boolean canPerformAction(ItemStack stack, ItemAbility itemAbility) {
        // The sword ability set is also what use() checks on the other hand for SHIELD_BLOCK.
        return ItemAbilities.DEFAULT_SWORD_ACTIONS.contains(itemAbility);
    }

    @Override
    public void releaseUsing(@NotNull ItemStack stack, @NotNull Level level, @NotNull LivingEntity entity, int timeLeft) {
        // Only players are handled, since the dash needs the player's charge attachment and item
        // cooldowns.
        if (!(entity instanceof Player player)) {
            return;
        }

        int used = 72000- timeLeft;

        // A non-sneaking release with full charge slams; a shorter hold does nothing and sets no
        // cooldown.
        if (!player.isShiftKeyDown()) {
            if (used >= DASH_CHARGE_TICKS) {
                useIncineratorSlam(level, player, stack);
            }
            return;
        }

        if (used >= DASH_CHARGE_TICKS) {
            ChargeAttachment charge = player.getData(ModDataAttachments.CHARGE_ATTACHMENT);
            // These calls set the charge flag, the 15-tick timer and effective time, damage 2.7
            // per effective charge, and knockback 0.2 on the player's charge attachment.
            charge.setCharge(true);
            charge.setTimer(INCINERATOR_DASH_DURATION);
            charge.seteffectiveChargeTime(INCINERATOR_DASH_DURATION);
            charge.setdamagePerEffectiveCharge(INCINERATOR_DASH_DAMAGE);
            charge.setknockbackSpeedIndex(INCINERATOR_DASH_KNOCKBACK);

            float yaw = player.getYRot();
            float pitch = player.getXRot();
            // Facing vector on the ground plane, shrunk by cos(pitch). Yaw 0 and pitch 0 give dx 0
            // and dz 1 (+Z); looking 60° down halves both. The attachment stores a tenth of each.
            float dx = -Mth.sin(yaw * ((float) Math.PI / 180F)) * Mth.cos(pitch * ((float) Math.PI / 180F));
            float dz = Mth.cos(yaw * ((float) Math.PI / 180F)) * Mth.cos(pitch * ((float) Math.PI / 180F));
            charge.setdx(dx * 0.1F);
            charge.setdZ(dz * 0.1F);

            // Level facing at yaw 0 pushes 2.67 along +Z, with no vertical push.
            float pushStrength = 2.6666667F;
            player.push(dx * pushStrength, 0.0D, dz * pushStrength);
            // A grounded player is first lifted 0.6 blocks, so the push starts off the ground.
            if (player.onGround()) {
                player.move(MoverType.SELF, new Vec3(0.0D, 0.6F, 0.0D));
            }

            // A null player means no listener is excluded from the broadcast sound.
            level.playSound(null,
                player.getX(), player.getY(), player.getZ(),
                ModSounds.SWORD_STOMP.get(),
                SoundSource.PLAYERS,
                1.0F,
                1.0F
            );

            ScreenShake_Entity.ScreenShake(level, player.position(), 40, 0.35F, 0, 20);

            if (!level.isClientSide) {
                // The dash cooldown is the configured slam cooldown plus 200 ticks, set on the
                // server only.
                player.getCooldowns().addCooldown(stack.getItem(), (int)ISConfig.TheSouledIncineratorCooldown + 200);
            }
        }
    }

    private static void useIncineratorSlam(Level level, Player player, ItemStack stack) {
        // Adding 90° to the yaw lines the cos/sin direction up with Minecraft facing. Yaw 0
        // becomes 90°, giving cos 0 and sin 1, which is +Z, the same direction the dash uses.
        float yaw = (float) Math.toRadians(90.0F + player.getYRot());
        double headY = player.getY() + 1.0D;
        // Each strike searches for ground from one block above the player's Y down to two blocks
        // below the player's block.
        int baseY = Mth.floor(player.getY()) - 2;
        boolean success = false;

        // Ten strikes are placed 2.25 blocks apart, out to 22.5 blocks. Their delays are
        // floor(1.5·l): 0, 1, 3, 4, 6, 7, 9, 10, 12, 13, so the fire travels outward.
        for (int l = 0; l < 10; l++) {
            double dist = 2.25D * (l + 1);
            int delay = (int) (1.5F * l);
            double x = player.getX() + Math.cos(yaw) * dist;
            double z = player.getZ() + Math.sin(yaw) * dist;
            if (spawnStrike(x, z, baseY, headY, yaw, delay, level, player)) {
                success = true;
            }
        }

        // Shake, sound and cooldown happen only if at least one strike found ground, so a slam
        // over a void costs nothing.
        if (success) {
            ScreenShake_Entity.ScreenShake(level, player.position(), 30, 0.15F, 0, 30);
            player.playSound(ModSounds.SWORD_STOMP.get(), 1.0F, 1.0F);
            if (!level.isClientSide) {
                player.getCooldowns().addCooldown(stack.getItem(), (int)ISConfig.TheSouledIncineratorCooldown);
            }
        }
    }

    // Walks down from maxY to minY looking for a sturdy top face to place the strike on.
    private static boolean spawnStrike(double x, double z, double minY, double maxY, float rotation, int delay, Level level, LivingEntity owner) {
        BlockPos pos = BlockPos.containing(x, maxY, z);
        boolean ok = false;
        double offsetY = 0.0D;

        // Each pass tests the block below pos for a sturdy top face; on success pos is the cell
        // resting on that face. With the player at Y 64.0, the tops of blocks 64 down to 61 are
        // tested.
        do {
            BlockPos below = pos.below();
            BlockState state = level.getBlockState(below);
            if (state.isFaceSturdy(level, below, Direction.UP)) {
                // If the cell itself holds a solid partial block, such as a slab, the strike is
                // raised to the top of its collision shape; a bottom slab adds 0.5.
                if (!level.isEmptyBlock(pos)) {
                    VoxelShape shape = level.getBlockState(pos).getCollisionShape(level, pos);
                    if (!shape.isEmpty()) {
                        offsetY = shape.max(Direction.Axis.Y);
                    }
                }
                ok = true;
                break;
            }
            pos = pos.below();
        } while (pos.getY() >= minY);

        // When no sturdy face was found, no entity is spawned and false tells the slam that this
        // strike missed.
        if (ok) {
            level.addFreshEntity(new Flame_Strike_Entity(level, x, pos.getY() + offsetY, z, rotation, 40, delay, delay, 1.0F, 6.0F, 2.0F, false, owner));
            return true;
        }
        return false;
    }

    @Override
    public boolean canDisableShield(@NotNull ItemStack stack, @NotNull ItemStack shield, @NotNull LivingEntity entity, @NotNull LivingEntity attacker) {
        // Every hit with this item may disable the target's shield.
        return true;
    }

    @Override
    public boolean isEnchantable(@NotNull ItemStack stack) {
        return true;
    }

    @Override
    public int getEnchantmentValue() {
        // Higher values give better enchantment-table results.
        return 17;
    }

    @Override
    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext ctx, @NotNull List<Component> tooltip, @NotNull TooltipFlag flags) {
        // The tooltip has three Cataclysm description lines, a blank spacer, then three lines from
        // this mod.
        tooltip.add(Component.translatable("item.cataclysm.incinerator.desc") .withStyle(ChatFormatting.DARK_GREEN));
        tooltip.add(Component.translatable("item.cataclysm.incinerator2.desc").withStyle(ChatFormatting.DARK_GREEN));
        tooltip.add(Component.translatable("item.cataclysm.incinerator3.desc").withStyle(ChatFormatting.DARK_GREEN));
        tooltip.add(Component.empty());
        tooltip.add(Component.translatable("tooltip.ignissoulfires.incinerator.desc") .withStyle(ChatFormatting.DARK_GREEN));
        tooltip.add(Component.translatable("tooltip.ignissoulfires.incinerator.desc2").withStyle(ChatFormatting.DARK_GREEN));
        tooltip.add(Component.translatable("tooltip.ignissoulfires.incinerator.desc3") .withStyle(ChatFormatting.DARK_GREEN));
    }

}
