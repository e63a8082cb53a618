package net.brirarix;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.api.ModInitializer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Gameplay logic deciding when a player's physics are inverted.
 */
public class BriraRixMod implements ModInitializer {
	public static final String MOD_ID = "brirarix";
	public static final int SEA_LEVEL_Y = 63;
	/**
	 * Y=61, two blocks below sea level; used both as the dive line and as the highest Y at which
	 * overhead cover can start a flip.
	 */
	public static final int WATER_FLIP_Y = SEA_LEVEL_Y - 2;
	private static final int OVERWORLD_ENTER_FLIP_Y = WATER_FLIP_Y;
	private static final int OVERHEAD_SUPPORT_SEARCH_BLOCKS = 12;
	private static final int WATER_DIVE_BUFFER_TICKS = 12;
	private static final int FLIP_CHANGE_COOLDOWN_TICKS = 40;

	/**
	 * Per-player state kept between calls; weak keys let an entry go once its Player object is no
	 * longer referenced.
	 */
	private static final Map<Player, Boolean> FLIP_STATES = new WeakHashMap<>();
	private static final Map<Player, Long> WATER_DIVE_START_TICKS = new WeakHashMap<>();
	private static final Map<Player, Long> LAST_FLIP_CHANGE_TICKS = new WeakHashMap<>();
	private static final Map<Player, FlipConditions> LAST_FLIP_CONDITIONS = new WeakHashMap<>();

	@Override
	public void onInitialize() {
	}

	/**
	 * Not a pure query: every call records the dive start, flip state and conditions.
	 */
	public static boolean shouldFlip(Player player) {
		Level level = player.level();
		if (level.dimension() == Level.END) {
			return false;
		}

		if (level.dimension() == Level.NETHER) {
			return true;
		}

		if (level.dimension() != Level.OVERWORLD) {
			return false;
		}

		boolean wasFlipped = FLIP_STATES.getOrDefault(player, false);
		boolean belowWaterFlipLine = player.isInWater() && player.getY() < WATER_FLIP_Y;
		long now = level.getGameTime();
		long diveStartTick = belowWaterFlipLine
			? WATER_DIVE_START_TICKS.getOrDefault(player, now - 1)
			: now;
		WATER_DIVE_START_TICKS.put(player, diveStartTick);
		// Requires 12 game ticks below the line in water; one call above it or out of water
		// starts the count again.
		boolean submergedBelowSeaLevel = belowWaterFlipLine && now - diveStartTick >= WATER_DIVE_BUFFER_TICKS;
		boolean canSeeSky = level.canSeeSkyFromBelowWater(player.blockPosition());
		boolean hasOverheadSupport = hasOverheadSupport(player, OVERHEAD_SUPPORT_SEARCH_BLOCKS);
		FlipConditions conditions = new FlipConditions(submergedBelowSeaLevel, canSeeSky, hasOverheadSupport);
		boolean desiredFlip;
		if (wasFlipped) {
			// Stay flipped while submerged, or while covered overhead without sky access, at any height.
			desiredFlip = submergedBelowSeaLevel || (hasOverheadSupport && !canSeeSky);
		} else {
			// Start flipping after a short dive below Y=61, or when covered overhead without sky access at Y<=61.
			desiredFlip = submergedBelowSeaLevel || (hasOverheadSupport && player.getY() <= OVERWORLD_ENTER_FLIP_Y && !canSeeSky);
		}

		boolean shouldFlip = applyFlipCooldown(player, level, wasFlipped, desiredFlip, conditions);
		FLIP_STATES.put(player, shouldFlip);
		if (isCooldownOver(player, now) || !LAST_FLIP_CONDITIONS.containsKey(player)) {
			LAST_FLIP_CONDITIONS.put(player, conditions);
		}
		return shouldFlip;
	}

	/**
	 * A change is applied at once when conditions differ from the last ones seen outside a
	 * cooldown, else only 40 game ticks after the last change.
	 */
	private static boolean applyFlipCooldown(Player player, Level level, boolean wasFlipped, boolean desiredFlip, FlipConditions conditions) {
		if (desiredFlip == wasFlipped) {
			return desiredFlip;
		}

		long now = level.getGameTime();
		FlipConditions lastConditions = LAST_FLIP_CONDITIONS.get(player);
		// LAST_FLIP_CONDITIONS holds still for 40 ticks after a change, so going back to the
		// conditions it left waits out the cooldown.
		boolean conditionsChanged = lastConditions == null || !lastConditions.equals(conditions);
		if (conditionsChanged || isCooldownOver(player, now)) {
			LAST_FLIP_CHANGE_TICKS.put(player, now);
			return desiredFlip;
		}

		return wasFlipped;
	}

	/**
	 * With no recorded change the default of now - 40 lets the first change through.
	 */
	private static boolean isCooldownOver(Player player, long now) {
		return now - LAST_FLIP_CHANGE_TICKS.getOrDefault(player, now - FLIP_CHANGE_COOLDOWN_TICKS) >= FLIP_CHANGE_COOLDOWN_TICKS;
	}

	/**
	 * Scans the block columns the player's footprint covers, for 1 to maxBlocksAbove blocks above
	 * the head.
	 */
	private static boolean hasOverheadSupport(Player player, int maxBlocksAbove) {
		Level level = player.level();
		// The horizontal shrink keeps a box edge lying exactly on a block boundary, such as maxX =
		// 1.0, from pulling in the neighbouring column.
		AABB box = player.getBoundingBox().deflate(1.0e-5D, 0.0D, 1.0e-5D);
		int minX = (int) Math.floor(box.minX);
		int maxX = (int) Math.floor(box.maxX);
		int minZ = (int) Math.floor(box.minZ);
		int maxZ = (int) Math.floor(box.maxZ);
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

		for (int offset = 1; offset <= maxBlocksAbove; offset++) {
			// The block holding the head top is skipped: with maxY = 64.8 the first row checked is
			// y = 65.
			int y = (int) Math.floor(box.maxY + offset);
			for (int x = minX; x <= maxX; x++) {
				for (int z = minZ; z <= maxZ; z++) {
					pos.set(x, y, z);
					if (level.getBlockState(pos).isSolidRender()) {
						return true;
					}
				}
			}
		}

		return false;
	}

	private record FlipConditions(boolean submergedBelowSeaLevel, boolean canSeeSky, boolean hasOverheadSupport) {
	}
}
