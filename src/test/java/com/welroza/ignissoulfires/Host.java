package com.welroza.ignissoulfires;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.network.PacketDistributor;

/** Plays the host for tests: boots the mod once, builds small worlds, holds items, presses keys. */
public final class Host {
    private Host() {}

    public static StandInLauncher.Loaded boot() {
        return StandInLauncher.boot();
    }

    /** A fresh server level with the mod started. */
    public static ServerLevel level() {
        boot();
        return new ServerLevel();
    }

    /** A server player at (0.5, 64, 0.5) looking south (+z), connected to the client, holding the item. */
    public static ServerPlayer player(ServerLevel level, ItemLike held) {
        ServerPlayer player = new ServerPlayer(level);
        player.moveTo(0.5, 64.0, 0.5, 0.0F, 0.0F);
        player.setOnGround(true);
        if (held != null) player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(held));
        level.addFreshEntity(player);
        PacketDistributor.connect(player);
        return player;
    }

    /** The client's own player in a client level, holding the item. */
    public static LocalPlayer clientPlayer(ItemLike held) {
        boot();
        LocalPlayer player = new LocalPlayer(new ClientLevel());
        if (held != null) player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(held));
        Minecraft.getInstance().player = player;
        return player;
    }

    public static Zombie zombie(Level level, double x, double y, double z) {
        Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
        zombie.moveTo(x, y, z, 0.0F, 0.0F);
        level.addFreshEntity(zombie);
        return zombie;
    }

    public static void fill(Level level, BlockPos from, BlockPos to, Block block) {
        for (BlockPos pos : BlockPos.betweenClosed(from, to)) level.setBlock(pos, block.defaultBlockState(), 3);
    }

    /** A seed whose first nextFloat() from a fresh random passes the test, to steer one roll. */
    public static long seedWhere(java.util.function.DoublePredicate firstRoll) {
        for (long seed = 0; ; seed++) if (firstRoll.test(new java.util.Random(seed).nextFloat())) return seed;
    }

    public static void tick(Entity entity, int ticks) {
        for (int i = 0; i < ticks && !entity.isRemoved(); i++) entity.tick();
    }

    /** Holds the key down, or lets go of it. */
    public static void press(KeyMapping key, boolean down) {
        key.setDown(down);
    }

    public static void press(int glfwKey, boolean down) {
        InputConstants.setKeyDown(glfwKey, down);
    }
}
