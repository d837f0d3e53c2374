/*
 * Implements a sword-like item whose right-click hold drives two charged attacks. use starts the
 * hold unless a ready shield is in the other hand. onUseTick derives hold time, draws client-side
 * soul-flame rings and plays charge sounds, and releaseUsing then picks the attack by whether the
 * player is sneaking. A sneaking release after at least DASH_CHARGE_TICKS arms a dash through the
 * player's ChargeAttachment; a standing release runs a slam that lays ten flame strikes ahead,
 * each placed on a floor found by spawnStrike. Whichever attack fires puts the item on a cooldown
 * read from ISValues.
 */
package com.welroza.ignissoulfires.content.item.weapons;

import com.github.L_Ender.cataclysm.Attachment.ChargeAttachment;
import com.github.L_Ender.cataclysm.entity.effect.Flame_Strike_Entity;
import com.github.L_Ender.cataclysm.entity.effect.ScreenShake_Entity;
import com.github.L_Ender.cataclysm.init.ModDataAttachments;
import com.github.L_Ender.cataclysm.init.ModSounds;
import com.github.L_Ender.cataclysm.items.RangeTool;
import com.welroza.ignissoulfires.content.config.common.ISValues;
import com.welroza.ignissoulfires.content.item.rarity.ISRarity;
import com.welroza.ignissoulfires.content.item.tools.properties.ISItemAttributes;
import com.welroza.ignissoulfires.content.item.tools.properties.ISProperties;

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

public class TheSouledIncinerator extends Item implements RangeTool {
    /**
     * Dash length in ticks, written to both the attachment timer and its effective charge time so
     * the two stay equal.
     */
    private static final int INCINERATOR_DASH_DURATION = 15;
    /**
     * Minimum hold for either attack. It is also the exact tick that plays the final charge sound,
     * and the point where the particle ring moves from the feet to mid-body.
     */
    private static final int DASH_CHARGE_TICKS = 60;

    /**
     * Stack size, rarity, fire resistance, attack damage, attack speed and range are read from
     * ISValues once, when the item is constructed.
     */
    public TheSouledIncinerator() {
        super(new ISProperties()
                .stackSingle()
                .rarity(ISRarity.SOULED_IGNITIUM_PROXY.getValue())
                .fireResistant()
                .attributes(ISItemAttributes.builder()
                        .attack(
                                ISValues.TheSouledIncinerator.attackDamage,
                                ISValues.TheSouledIncinerator.attackSpeed
                        )
                        .range(ISValues.TheSouledIncinerator.range)
                        .build()
                )
        );
    }

    /**
     * This getter and the three below read ISValues on every call, unlike the constructor, so dash
     * and slam numbers are not fixed at construction.
     */
    private float getIncineratorDashDamage() {
        return ISValues.TheSouledIncinerator.dashDamage;
    }

    private int getIncineratorDashCooldown() {
        return ISValues.TheSouledIncinerator.dashCooldown;
    }

    private int getIncineratorSlamCooldown() {
        return ISValues.TheSouledIncinerator.slamCooldown;
    }

    private float getIncineratorDashKnockback() {
        return ISValues.TheSouledIncinerator.dashKnockback;
    }

    @NotNull
    public UseAnim getUseAnimation(@NotNull ItemStack stack) {
        return UseAnim.BOW;
    }

    /**
     * The hold is effectively unlimited. onUseTick and releaseUsing subtract the remaining ticks
     * from this same 72000 to get hold time, so all three places must change together.
     */
    public int getUseDuration(@NotNull ItemStack stack, @NotNull LivingEntity entity) {
        return 72000;
    }

    /**
     * Returning false means the player cannot start breaking blocks with this item.
     */
    public boolean canAttackBlock(BlockState state, Level level, BlockPos pos, Player player) {
        return false;
    }

    public void onUseTick(@NotNull Level level, @NotNull LivingEntity player, @NotNull ItemStack stack, int timeCharged) {
        // timeCharged counts down from 72000, so holdTime counts up from 0. For example, 71940
        // remaining gives a holdTime of 60.
        int holdTime = 72000 - timeCharged;

        // Particles are drawn only on the client and only while sneaking, that is, during a dash
        // charge.
        if (level.isClientSide && player.isShiftKeyDown()) {
            double groundY = player.getY() + 0.05D;
            double aimY = player.getY() + player.getBbHeight() * 0.55D;
            // The ring grows 0.03 per tick from 0.3 and is capped at 2.6. For example, holdTime 20
            // gives 0.9, and from about tick 77 on the radius stays at 2.6.
            double radius = Mth.clamp(0.3D + holdTime * 0.03D, 0.3D, 2.6D);

            // From tick 5 to tick 59, five flames sit 72 degrees apart at foot level, turning
            // slowly with tickCount and drifting upward.
            if (holdTime >= 5 && holdTime < DASH_CHARGE_TICKS) {
                for (int i = 0; i < 5; i++) {
                    double angle = i * ((Math.PI * 2.0D) / 5.0D) + player.tickCount * 0.05D;
                    double x = player.getX() + Math.cos(angle) * radius;
                    double z = player.getZ() + Math.sin(angle) * radius;
                    level.addParticle(
                            ParticleTypes.SOUL_FIRE_FLAME,
                            x,
                            groundY + level.random.nextFloat() * 0.05D,
                            z,
                            0.0D,
                            0.015D + level.random.nextDouble() * 0.015D,
                            0.0D
                    );
                }
            }

            // Once charged, eight flames sit 45 degrees apart at 55% of body height on a ring 0.2
            // smaller, turning faster. A rising centre flame also appears on roughly 15% of ticks.
            if (holdTime >= DASH_CHARGE_TICKS) {
                for (int i = 0; i < 8; i++) {
                    double angle = i * (Math.PI / 4.0D) + player.tickCount * 0.12D;
                    double x = player.getX() + Math.cos(angle) * (radius - 0.2D);
                    double z = player.getZ() + Math.sin(angle) * (radius - 0.2D);
                    level.addParticle(ParticleTypes.SOUL_FIRE_FLAME, x, aimY, z, 0.0D, 0.03D, 0.0D);
                }
                if (level.random.nextFloat() < 0.15F) {
                    level.addParticle(
                            ParticleTypes.SOUL_FIRE_FLAME,
                            player.getX(),
                            aimY + 0.3D,
                            player.getZ(),
                            0.0D,
                            0.08D + level.random.nextDouble() * 0.02D,
                            0.0D
                    );
                }
            }
        }

        // Without sneaking this is a slam charge: there are no particles and one sound at exactly
        // tick 60. The return skips the dash sounds.
        if (!player.isShiftKeyDown()) {
            if (holdTime == DASH_CHARGE_TICKS) {
                player.playSound(ModSounds.FLAME_BURST.get(), 1.0F, 1.0F);
            }
            return;
        }

        // Equality checks make each cue play once per hold, with pitch rising at 20, 40 and 60
        // ticks.
        if (holdTime == 20) {
            player.playSound(SoundEvents.RESPAWN_ANCHOR_CHARGE, 1.0F, 0.8F);
        }
        if (holdTime == 40) {
            player.playSound(SoundEvents.RESPAWN_ANCHOR_CHARGE, 1.0F, 1.0F);
        }
        if (holdTime == DASH_CHARGE_TICKS) {
            player.playSound(SoundEvents.RESPAWN_ANCHOR_CHARGE, 1.0F, 1.2F);
        }
    }

    @NotNull
    public InteractionResultHolder<ItemStack> use(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand hand) {
        // If the other hand holds an item able to shield-block that is not on cooldown, the charge
        // is refused with fail. Otherwise startUsingItem begins the hold that onUseTick and
        // releaseUsing measure.
        InteractionHand otherHand = hand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        if (player.getItemInHand(otherHand).canPerformAction(ItemAbilities.SHIELD_BLOCK) && !player.getCooldowns().isOnCooldown(player.getItemInHand(otherHand).getItem())) {
            return InteractionResultHolder.fail(player.getItemInHand(hand));
        }
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(player.getItemInHand(hand));
    }

    /**
     * Cobwebs break fast and sword-efficient blocks slightly faster. This matches
     * isCorrectToolForDrops, which accepts only cobwebs.
     */
    public float getDestroySpeed(ItemStack stack, BlockState state) {
        if (state.is(Blocks.COBWEB)) {
            return 15.0F;
        }
        return state.is(BlockTags.SWORD_EFFICIENT) ? 1.5F : 1.0F;
    }

    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        return state.is(Blocks.COBWEB);
    }

    public boolean canPerformAction(ItemStack stack, ItemAbility itemAbility) {
        return ItemAbilities.DEFAULT_SWORD_ACTIONS.contains(itemAbility);
    }

    public void releaseUsing(@NotNull ItemStack stack, @NotNull Level level, @NotNull LivingEntity entity, int timeLeft) {
        // Only players can release an attack. A release before DASH_CHARGE_TICKS does nothing and
        // starts no cooldown.
        if (!(entity instanceof Player player)) {
            return;
        }
        int holdTime = 72000 - timeLeft;
        if (!player.isShiftKeyDown()) {
            if (holdTime >= DASH_CHARGE_TICKS) {
                useIncineratorSlam(level, player, stack);
            }
            return;
        }
        if (holdTime >= DASH_CHARGE_TICKS) {
            // Arms the dash in the player's ChargeAttachment: the charge flag, its duration, the
            // damage per effective charge and the knockback index all come from here.
            ChargeAttachment charge = player.getData(ModDataAttachments.CHARGE_ATTACHMENT);
            charge.setCharge(true);
            charge.setTimer(INCINERATOR_DASH_DURATION);
            charge.seteffectiveChargeTime(INCINERATOR_DASH_DURATION);
            charge.setdamagePerEffectiveCharge(getIncineratorDashDamage());
            charge.setknockbackSpeedIndex(getIncineratorDashKnockback());
            // Unit look direction on the ground plane. Yaw 0 at pitch 0 gives dx 0, dz 1; yaw 90
            // gives dx -1, dz 0.
            float yaw = player.getYRot();
            float pitch = player.getXRot();
            // Both parts scale by cos(pitch), so looking straight up or down gives almost no
            // horizontal push.
            float dx = -Mth.sin(yaw * Mth.DEG_TO_RAD) * Mth.cos(pitch * Mth.DEG_TO_RAD);
            float dz = Mth.cos(yaw * Mth.DEG_TO_RAD) * Mth.cos(pitch * Mth.DEG_TO_RAD);
            // The attachment stores a per-step vector of one tenth of that direction.
            charge.setdx(dx * 0.1F);
            charge.setdZ(dz * 0.1F);
            // On top of the stored step, the player gets an immediate velocity push. At yaw 0 and
            // pitch 0 that adds 2.67 along Z.
            float pushSpeed = 2.6666667F;
            player.push(dx * pushSpeed, 0.0D, dz * pushSpeed);
            if (player.onGround()) {
                // move changes position with collision checks rather than adding velocity, so the
                // 0.6 lift takes effect at once.
                player.move(MoverType.SELF, new Vec3(0.0D, 0.6F, 0.0D));
            }
            level.playSound(null, player.getX(), player.getY(), player.getZ(), ModSounds.SWORD_STOMP.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            ScreenShake_Entity.ScreenShake(level, player.position(), 40.0F, 0.35F, 0, 20);
            // Sound and screen shake run on both sides, but the cooldown is added only on the
            // server.
            if (!level.isClientSide) {
                player.getCooldowns().addCooldown(stack.getItem(), getIncineratorDashCooldown());
            }
        }
    }

    private void useIncineratorSlam(Level level, Player player, ItemStack stack) {
        // Adding 90 degrees turns Minecraft yaw into the angle cos and sin expect. Yaw 0 gives 90
        // degrees (cos 0, sin 1), so strikes run along +Z, the direction the player faces.
        float yaw = (float) Math.toRadians(90.0F + player.getYRot());
        double startX = player.getX();
        double startZ = player.getZ();
        // The floor search for each strike spans from one block above the feet down to two blocks
        // below the feet's block.
        double maxY = player.getY() + 1.0D;
        int minY = Mth.floor(player.getY()) - 2;
        boolean spawned = false;
        // Ten strikes sit 2.25 blocks apart, from 2.25 to 22.5, with delays floor(1.5*i): 0, 1, 3,
        // 4, 6, 7, 9, 10, 12, 13.
        for (int i = 0; i < 10; i++) {
            double distance = 2.25D * (i + 1);
            int delay = (int) (1.5D * i);
            double targetX = startX + Math.cos(yaw) * distance;
            double targetZ = startZ + Math.sin(yaw) * distance;
            if (spawnStrike(targetX, targetZ, minY, maxY, yaw, delay, level, player)) {
                spawned = true;
            }
        }
        // Effects and cooldown apply only if at least one strike found a floor. A slam over a drop
        // too deep for any strike costs no cooldown.
        if (spawned) {
            ScreenShake_Entity.ScreenShake(level, player.position(), 30.0F, 0.15F, 0, 30);
            player.playSound(ModSounds.SWORD_STOMP.get(), 1.0F, 1.0F);
            if (!level.isClientSide) {
                player.getCooldowns().addCooldown(stack.getItem(), getIncineratorSlamCooldown());
            }
        }
    }

    // Walks down from maxY to the first sturdy floor and spawns a flame strike on top of it.
    private boolean spawnStrike(double x, double z, double minY, double maxY, float yaw, int delay, Level level, LivingEntity owner) {
        // Starts at the block holding maxY. Each pass tests the block below, and the loop ends
        // once the position falls below minY. For a player at y 64.0, the floors tested are blocks
        // 64, 63, 62 and 61.
        BlockPos.MutableBlockPos mutable = BlockPos.containing(x, maxY, z).mutable();
        boolean found = false;
        double yOffset = 0.0D;
        do {
            BlockPos below = mutable.below();
            BlockState state = level.getBlockState(below);
            if (state.isFaceSturdy(level, below, Direction.UP)) {
                // The spawn height becomes the top face of the sturdy block, one above it.
                mutable.setY(below.getY() + 1);
                found = true;
                // If that space holds something with a collision shape, such as a half slab, the
                // strike is raised to its top, here 0.5.
                if (!level.isEmptyBlock(mutable)) {
                    BlockState blockState = level.getBlockState(mutable);
                    VoxelShape voxelShape = blockState.getCollisionShape(level, mutable);
                    if (!voxelShape.isEmpty()) {
                        yOffset = voxelShape.max(Direction.Axis.Y);
                    }
                }
                break;
            }
            mutable.move(Direction.DOWN);
        } while (!(mutable.getY() < minY));
        if (found) {
            // The strike uses the column's x and z, the floor height, the slam yaw, and the given
            // delay for both delay arguments.
            Flame_Strike_Entity strike = new Flame_Strike_Entity(level, x, mutable.getY() + yOffset, z, yaw, 40, delay, delay, 1.0F, 6.0F, 2.0F, false, owner);
            level.addFreshEntity(strike);
            return true;
        }
        return false;
    }

    /**
     * Always returns true, so this item can disable any shield it hits.
     */
    public boolean canDisableShield(@NotNull ItemStack stack, @NotNull ItemStack shield, @NotNull LivingEntity entity, @NotNull LivingEntity attacker) {
        return true;
    }

    public boolean isEnchantable(@NotNull ItemStack stack) {
        return true;
    }

    /**
     * Enchantability 17 sets how this item fares at the enchanting table.
     */
    public int getEnchantmentValue(@NotNull ItemStack itemStack) {
        return 17;
    }

    public void appendHoverText(@NotNull ItemStack stack, Item.@NotNull TooltipContext ctx, List<Component> tooltip, @NotNull TooltipFlag flags) {
        // The tooltip has three shared incinerator lines, a blank separator, and then three of
        // this mod's own lines, all dark green.
        tooltip.add(Component.translatable("item.cataclysm.incinerator.desc").withStyle(ChatFormatting.DARK_GREEN));
        tooltip.add(Component.translatable("item.cataclysm.incinerator2.desc").withStyle(ChatFormatting.DARK_GREEN));
        tooltip.add(Component.translatable("item.cataclysm.incinerator3.desc").withStyle(ChatFormatting.DARK_GREEN));
        tooltip.add(Component.empty());
        tooltip.add(Component.translatable("tooltip.ignissoulfires.incinerator.desc").withStyle(ChatFormatting.DARK_GREEN));
        tooltip.add(Component.translatable("tooltip.ignissoulfires.incinerator.desc2").withStyle(ChatFormatting.DARK_GREEN));
        tooltip.add(Component.translatable("tooltip.ignissoulfires.incinerator.desc3").withStyle(ChatFormatting.DARK_GREEN));
    }
}
