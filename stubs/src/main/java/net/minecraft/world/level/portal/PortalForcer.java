// Stand-in for Minecraft's PortalForcer.
package net.minecraft.world.level.portal;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.BlockUtil;
import net.minecraft.world.level.block.Blocks;

public class PortalForcer {
	private final ServerLevel level;

	public PortalForcer(ServerLevel level) {
		this.level = level;
	}

	/**
	 * Builds at the exact given position, whereas Minecraft first searches for open ground and may
	 * add a platform.
	 */
	public Optional<BlockUtil.FoundRectangle> createPortal(BlockPos pos, Direction.Axis axis) {
		Direction direction = Direction.get(Direction.AxisDirection.POSITIVE, axis);
		BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
		for (int width = -1; width <= 2; width++) {
			for (int height = -1; height <= 3; height++) {
				boolean frame = width < 0 || width > 1 || height < 0 || height > 2;
				cursor.setWithOffset(pos, width * direction.getStepX(), height, width * direction.getStepZ());
				level.setBlockAndUpdate(cursor, (frame ? Blocks.OBSIDIAN : Blocks.NETHER_PORTAL).defaultBlockState());
			}
		}
		return Optional.of(new BlockUtil.FoundRectangle(pos.immutable(), 2, 3));
	}
}
