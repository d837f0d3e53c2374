/*
 * After a block is broken, decides whether to fell the whole connected plant and breaks it on the
 * server. tryTreeCap is the only entry point. It checks the global config flag and the stack's own
 * flag, then sends vertical plants and chorus to their own crawls. For logs or roots it runs
 * findTree, a breadth-first search that collects logs, then the roots beneath them, then leaves
 * and attachments outward. Every limit is read from ISValues.TreeCap at call time. Every block
 * goes through breakBlock, which checks harvestability and the right tool before dropping items.
 */
package com.welroza.ignissoulfires.content.item.tools.behavior;

import com.welroza.ignissoulfires.content.config.common.ISValues;
import com.welroza.ignissoulfires.content.util.component.AxeTreeCapComponent;
import com.welroza.ignissoulfires.content.util.component.ToolModeComponent;
import com.welroza.ignissoulfires.registries.ISTags;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public final class AxeTreeCapBehavior
{
	private AxeTreeCapBehavior() {}

	/**
	 * maxHeight bounds the vertical distance from the origin. The other three cap list sizes in
	 * the searches.
	 */
	private static int getMaxHeight() { return ISValues.TreeCap.maxHeight; }
	private static int getMaxLogs() { return ISValues.TreeCap.maxLogs; }
	private static int getMaxLeaves() { return ISValues.TreeCap.maxLeaves; }
	private static int getMaxAttachments() { return ISValues.TreeCap.maxAttachments; }

	/**
	 * Crawls the tree from the broken block and breaks its parts in a fixed order
	 * (attachments, then logs, then leaves).
	 *
	 * @param level server level
	 * @param origin the origin block position (broken block)
	 * @param brokenState the state of the broken block
	 * @param player breaking player
	 * @param hitFace block face that was hit
	 * @param stack the axe stack
	 * @return true if we successfully handled the break (and should intercept)
	 */
	public static boolean tryTreeCap(ServerLevel level, BlockPos origin, BlockState brokenState, Player player, Direction hitFace, ItemStack stack)
	{
		// Returning false leaves the break unhandled, so the caller keeps its normal single-block
		// behaviour.
		if (!ISValues.TreeCap.enabled) return false;
		if (!AxeTreeCapComponent.isEnabled(stack)) return false;

		// Vertical plants and chorus use their own crawling.
		if (isVerticalPlant(brokenState))
			return cutVerticalPlant(level, origin, brokenState, player, stack);

		if (isChorus(brokenState))
			return cutChorus(level, origin, player, stack);

		// Anything other than a log or root is ignored here, so breaking a leaf or attachment
		// alone never fells a tree.
		if (!isLog(brokenState) && !isRoot(brokenState))
			return false;

		// Boosted mode first clears the 3x3 base layer and then searches for a tree starting one
		// or two blocks higher. It skips validateCut, so trunks that stand on other logs are still
		// felled.
		if (ToolModeComponent.isBoosted(stack)) {
            boolean cutBase = breakBaseHorizontal3x3(level, origin, player, stack);
            BlockPos nextOrigin = findNextTreeOrigin(level, origin);
            // If neither the upper box nor the tree holds logs, only the result of the base cut is
            // reported.
            if (nextOrigin == null)
                return cutBase;

			Tree tree = findTree(level, nextOrigin);
			if (tree.logs.isEmpty())
				return cutBase;

			destroy(level, tree.attachments, player, stack);
			destroy(level, tree.logs, player, stack);
			destroy(level, tree.leaves, player, stack);
			return true;
		}

		// Normal mode gives up the whole felling when validateCut rejects it.
		if (!validateCut(level, origin))
			return false;

		Tree tree = findTree(level, origin);
		if (tree.logs.isEmpty())
			return false;

		destroy(level, tree.attachments, player, stack);  // attachments before their anchors
		destroy(level, tree.logs, player, stack);
		destroy(level, tree.leaves, player, stack);
		return true;
	}

	/**
	 * Checks the nine positions at the origin's height, origin included, and returns true if at
	 * least one breakBlock succeeded.
	 */
	private static boolean breakBaseHorizontal3x3(ServerLevel level, BlockPos center, Player player, ItemStack stack)
	{
		boolean any = false;
		for (BlockPos pos : BlockPos.betweenClosed(center.offset(-1, 0, -1), center.offset(1, 0, 1))) {
			BlockState state = level.getBlockState(pos);
			if (!isLog(state) && !isRoot(state))
				continue;
			any |= breakBlock(level, pos, player, stack);
		}
		return any;
	}

	/**
	 * Scans the 3x3x2 box one to two blocks above origin in betweenClosed order and returns the
	 * first log or root. immutable() is needed because betweenClosed reuses one mutable position.
	 */
	private static BlockPos findNextTreeOrigin(ServerLevel level, BlockPos origin)
	{
		for (BlockPos pos : BlockPos.betweenClosed(origin.offset(-1, 1, -1), origin.offset(1, 2, 1))) {
			BlockState state = level.getBlockState(pos);
			if (!isLog(state) && !isRoot(state))
				continue;
			return pos.immutable();
		}
		return null;
	}

	/**
	 * Three phases share visited: an upward log crawl from origin, a downward root crawl from
	 * every collected log, and a leaf crawl from all logs. Roots are stored in logs, so they count
	 * toward the maxLogs cap.
	 */
	private static Tree findTree(ServerLevel level, BlockPos origin)
	{
		List<BlockPos> logs = new ArrayList<>();
		List<BlockPos> leaves = new ArrayList<>();
		List<BlockPos> attachments = new ArrayList<>();

		Set<BlockPos> visited = new HashSet<>();
		ArrayDeque<BlockPos> frontier = new ArrayDeque<>();
		frontier.add(origin);
		boolean hasRoots = false;

		// Phase one is breadth-first and stops at maxLogs. A position can be queued twice, and
		// visited.add drops the repeat.
		while (!frontier.isEmpty() && logs.size() < getMaxLogs()) {
			BlockPos pos = frontier.removeFirst();
			if (!visited.add(pos))
				continue;

			BlockState state = level.getBlockState(pos);
			// A root is kept and turns on phase two. Any other non-log is dropped without
			// exploring past it, so the origin itself is only collected if the level still holds a
			// log or root there.
			if (isRoot(state)) {
				hasRoots = true;
			}
			else if (!isLog(state))
				continue;

			logs.add(pos);
			forConnectedLogsUp(level, pos, visited, origin, frontier::add);
		}

		// If roots were found, roots below the collected logs are part of the tree.
		if (hasRoots) {
			frontier.clear();
			frontier.addAll(logs);
			// Phase two walks the layer below and the same layer around each log and adds only
			// roots. It extends from each new root until maxLogs is reached.
			while (!frontier.isEmpty() && logs.size() < getMaxLogs()) {
				BlockPos pos = frontier.removeFirst();
				forNeighbours(pos, SearchDirection.DOWN, next -> {
					if (visited.contains(next))
						return;
					BlockState state = level.getBlockState(next);
					// The cap is rechecked inside the callback because one neighbour sweep can
					// fill logs partway through.
					if (!isRoot(state) || logs.size() >= getMaxLogs())
						return;
					visited.add(next);
					logs.add(next);
					frontier.add(next);
				});
			}
		}

		// Leaf search starts from the complete set of logs.
		visited.clear();
		visited.addAll(logs);
		frontier.clear();
		frontier.addAll(logs);

		// Phase three: the frontier grows only through accepted leaves, so attachments and
		// rejected foliage end a path.
		while (!frontier.isEmpty() && leaves.size() < getMaxLeaves()) {
			BlockPos pos = frontier.removeFirst();
			BlockState state = level.getBlockState(pos);
			// prevDistance is 0 for a log or for fallback foliage, so any distance leaf touching a
			// log passes. A distance-2 leaf next to a distance-1 leaf passes, but a distance-1
			// leaf next to a distance-2 leaf does not.
			int prevDistance = isDistanceLeaf(state) ? getLeafDistance(state) : 0;

			forNeighbours(pos, SearchDirection.BOTH, next -> {
				if (visited.contains(next))
					return;
				BlockState nextState = level.getBlockState(next);

				// Attachments are recorded but never explored. Past maxAttachments, extra ones
				// stay in place and are not marked visited.
				if (isAttachment(nextState)) {
					if (attachments.size() < getMaxAttachments()) {
						visited.add(next);
						attachments.add(next);
					}
					return;
				}

				if (!isFoliage(nextState))
					return;

				// Accept tagged foliage within its fallback range, or distance leaves whose distance grows outward.
				int horizontal = Math.max(Math.abs(next.getX() - origin.getX()), Math.abs(next.getZ() - origin.getZ()));
				// Example: fallback foliage 3 blocks east and 1 south of origin has horizontal 3
				// and passes (3 >= 3), but at 4 east it fails. Distance leaves get -1 from the
				// fallback, so only the growing-distance test can admit them.
				if (nonDecayingLeafDistance(nextState) >= horizontal || isGrowingLeafDistance(nextState, prevDistance)) {
					visited.add(next);
					leaves.add(next);
					frontier.add(next);
				}
			});
		}

		return new Tree(logs, leaves, attachments);
	}

	/**
	 * Offers each unvisited log or root in the 3x3 box at pos's height and one above, within
	 * maxHeight of origin. Each accepted position is copied with immutable() because betweenClosed
	 * reuses its position object.
	 */
	private static void forConnectedLogsUp(ServerLevel level, BlockPos pos, Set<BlockPos> visited, BlockPos origin,
										   Consumer<BlockPos> accept)
	{
		for (BlockPos next : BlockPos.betweenClosed(pos.offset(-1, 0, -1), pos.offset(1, 1, 1))) {
			if (next.equals(pos) || visited.contains(next) || !withinHeight(origin, next))
				continue;
			BlockState nextState = level.getBlockState(next);
			if (!isLog(nextState) && !isRoot(nextState))
				continue;
			// Accept same-height neighbours but only lift logs that are anchored below.
			if (next.getY() > pos.getY() && !hasLowerConnection(level, next))
				continue;
			accept.accept(next.immutable());
		}
	}

	/**
	 * True when any of the nine blocks one layer under pos is a log or root.
	 */
	private static boolean hasLowerConnection(ServerLevel level, BlockPos pos)
	{
		for (BlockPos below : BlockPos.betweenClosed(pos.offset(-1, -1, -1), pos.offset(1, -1, 1))) {
			BlockState state = level.getBlockState(below);
			if (isLog(state) || isRoot(state))
				return true;
		}
		return false;
	}

	private static boolean validateCut(ServerLevel level, BlockPos origin)
	{
		// Rejects the cut if a connected log above the base layer stands on another log or root.
		Set<BlockPos> visited = new HashSet<>();
		ArrayDeque<BlockPos> frontier = new ArrayDeque<>();
		frontier.add(origin);
		// Seeds origin and the block above it. Base-layer blocks spread every way but down, and
		// higher blocks spread only sideways, so the search covers two layers.
		frontier.add(origin.above());
		int y = origin.getY();

		while (!frontier.isEmpty()) {
			BlockPos pos = frontier.removeFirst();
			if (!visited.add(pos))
				continue;

			boolean lowerLayer = pos.getY() == y;
			BlockState state = level.getBlockState(pos);
			BlockState below = level.getBlockState(pos.below());
			if (!isLog(state) && !isRoot(state))
				continue;

			// A log above the base layer that stands on a log or root fails the cut, unless it
			// sits directly on origin. For a 2x2 trunk cut at one corner, the log above a
			// neighbouring corner stands on a log, so the cut is refused.
			if (!lowerLayer && !origin.equals(pos.below()) && (isLog(below) || isRoot(below)))
				return false;

			for (Direction dir : Direction.values()) {
				if (dir == Direction.DOWN || (dir == Direction.UP && !lowerLayer))
					continue;
				BlockPos next = pos.relative(dir);
				if (!visited.contains(next))
					frontier.add(next);
			}
		}
		return true;
	}

	/**
	 * Breaks only the plant blocks above origin, going upward, and stops at the first non-plant or
	 * after maxHeight blocks. It returns false when the block above is not part of the plant.
	 */
	private static boolean cutVerticalPlant(ServerLevel level, BlockPos origin, BlockState brokenState, Player player, ItemStack stack)
	{
		if (!isVerticalPlant(level.getBlockState(origin.above())))
			return false;

		boolean any = false;
		for (int i = 1; i <= getMaxHeight(); i++) {
			BlockPos pos = origin.above(i);
			if (!isVerticalPlant(level.getBlockState(pos)))
				break;
			any |= breakBlock(level, pos, player, stack);
		}
		return any;
	}

	/**
	 * Floods from the block above origin through all six directions, down included, collecting up
	 * to maxLogs chorus blocks. The origin is also taken if it is still chorus.
	 */
	private static boolean cutChorus(ServerLevel level, BlockPos origin, Player player, ItemStack stack)
	{
		if (!isChorus(level.getBlockState(origin.above())))
			return false;

		List<BlockPos> found = new ArrayList<>();
		Set<BlockPos> visited = new HashSet<>();
		ArrayDeque<BlockPos> frontier = new ArrayDeque<>();
		frontier.add(origin.above());

		while (!frontier.isEmpty() && found.size() < getMaxLogs()) {
			BlockPos pos = frontier.removeFirst();
			if (!visited.add(pos) || !isChorus(level.getBlockState(pos)))
				continue;

			found.add(pos);
			for (Direction dir : Direction.values()) {
				BlockPos next = pos.relative(dir);
				if (!visited.contains(next))
					frontier.add(next);
			}
		}

		return destroy(level, found, player, stack);
	}

	/**
	 * Reverses the caller's list in place, so positions found later in the breadth-first search
	 * break first. The list stays reversed afterwards.
	 */
	private static boolean destroy(ServerLevel level, List<BlockPos> positions, Player player, ItemStack stack)
	{
		boolean any = false;
		Collections.reverse(positions);
		for (BlockPos pos : positions)
			any |= breakBlock(level, pos, player, stack);
		return any;
	}

	/**
	 * Skips air, blocks the player cannot harvest, and logs or roots the stack is not correct for.
	 * destroyBlock with true spawns drops and passes the player as the breaker.
	 */
	private static boolean breakBlock(ServerLevel level, BlockPos pos, Player player, ItemStack stack)
	{
		BlockState state = level.getBlockState(pos);
		if (state.isAir())
			return false;
		if (!state.canHarvestBlock(level, pos, player))
			return false;
		if ((isLog(state) || isRoot(state)) && !stack.isCorrectToolForDrops(state))
			return false;
		return level.destroyBlock(pos, true, player);
	}

	/**
	 * Visits the 3x3 columns around pos over dir's y range, skipping pos itself: UP and DOWN each
	 * give 17 positions, BOTH gives 26.
	 */
	private static void forNeighbours(BlockPos pos, SearchDirection dir, Consumer<BlockPos> accept)
	{
		for (BlockPos p : BlockPos.betweenClosed(pos.offset(-1, dir.minY, -1), pos.offset(1, dir.maxY, 1)))
			if (!p.equals(pos))
				accept.accept(p.immutable());
	}

	private static boolean withinHeight(BlockPos origin, BlockPos pos)
	{
		// Measured in both directions, so maxHeight 10 with origin at y=64 admits y from 54 to 74.
		return Math.abs(pos.getY() - origin.getY()) <= getMaxHeight();
	}

	private static boolean isLog(BlockState state) { return state.is(BlockTags.LOGS); }
	private static boolean isRoot(BlockState state) { return state.is(ISTags.Blocks.TREE_ROOTS); }
	private static boolean isAttachment(BlockState state) { return state.is(ISTags.Blocks.TREE_ATTACHMENTS); }
	private static boolean isVerticalPlant(BlockState state) { return state.is(ISTags.Blocks.TREE_VERTICAL_PLANTS); }
	private static boolean isChorus(BlockState state) { return state.is(ISTags.Blocks.TREE_CHORUS); }
	private static boolean isFoliage(BlockState state) { return state.is(ISTags.Blocks.TREE_FOLIAGE) || isDistanceLeaf(state); }
	private static boolean isGrowingLeafDistance(BlockState state, int previous) { return isDistanceLeaf(state) && getLeafDistance(state) > previous; }

	/**
	 * Matches any integer property named distance, so blocks with their own such property are
	 * read. Otherwise it falls back to LeavesBlock.DISTANCE, then 0.
	 */
	private static int getLeafDistance(BlockState state)
	{
		for (Property<?> property : state.getValues().keySet()) {
			if (property instanceof IntegerProperty ip && property.getName().equals("distance"))
				return state.getValue(ip);
		}
		return state.hasProperty(LeavesBlock.DISTANCE) ? state.getValue(LeavesBlock.DISTANCE) : 0;
	}

	private static boolean isDistanceLeaf(BlockState state)
	{
		for (Property<?> property : state.getValues().keySet())
			if (property instanceof IntegerProperty && property.getName().equals("distance"))
				return true;
		return false;
	}

	private static int nonDecayingLeafDistance(BlockState state)
	{
		// Only foliage tag leaves without a distance property get a fixed range fallback.
		if (state.is(ISTags.Blocks.TREE_FOLIAGE) && !isDistanceLeaf(state))
			return 3;
		return -1;
	}

	/**
	 * The lists are mutable, and destroy reverses them in place.
	 */
	private record Tree(List<BlockPos> logs, List<BlockPos> leaves, List<BlockPos> attachments) {}

	/**
	 * minY and maxY are inclusive y offsets used by forNeighbours.
	 */
	private enum SearchDirection
	{
		UP(0, 1),
		DOWN(-1, 0),
		BOTH(-1, 1);

		final int minY;
		final int maxY;

		SearchDirection(int minY, int maxY)
		{
			this.minY = minY;
			this.maxY = maxY;
		}
	}
}
