/*
 * Keeps a per-player held-down flag in a concurrent map keyed by UUID. A player with no entry
 * reads as not held, and clear removes the entry rather than storing false.
 */
package com.welroza.ignissoulfires.content.entity.bulwark;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;

/**
 * Per-player flag recording whether the bulwark control is currently held down.
 */
public final class BulwarkControlState {
	private BulwarkControlState() {}

	private static final Map<UUID, Boolean> DOWN = new ConcurrentHashMap<>();

	public static boolean isDown(ServerPlayer player) {
		return DOWN.getOrDefault(player.getUUID(), false);
	}

	public static void set(ServerPlayer player, boolean down) {
		DOWN.put(player.getUUID(), down);
	}

	public static void clear(ServerPlayer player) {
		DOWN.remove(player.getUUID());
	}
}
