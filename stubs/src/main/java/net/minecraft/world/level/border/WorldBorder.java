// Stand-in for Minecraft's WorldBorder.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
	/**
	 * Fixed here; Minecraft's border resizes.
	 */
	private static final double HALF_SIZE = 2.9999984E7D;

	public boolean isWithinBounds(BlockPos pos) {
		return pos.getX() + 1 > -HALF_SIZE && pos.getX() < HALF_SIZE && pos.getZ() + 1 > -HALF_SIZE && pos.getZ() < HALF_SIZE;
	}
}
