// Stand-in for Minecraft's NetherPortalBlock.
package net.minecraft.world.level.block;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.BlockUtil;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.border.WorldBorder;

public class NetherPortalBlock extends Block {
	public NetherPortalBlock() {
		super(false, false);
	}

	public Optional<BlockUtil.FoundRectangle> getPortalDestination(ServerLevel level, Entity entity, BlockPos pos) {
		boolean destinationIsNether = level.dimension() != Level.NETHER;
		ServerLevel destination = level.getServer().getLevel(destinationIsNether ? Level.NETHER : Level.OVERWORLD);
		double scale = destinationIsNether ? 0.125D : 8.0D;
		BlockPos scaledPos = BlockPos.containing(pos.getX() * scale, pos.getY(), pos.getZ() * scale);
		return getExitPortal(destination, entity, pos, scaledPos, destinationIsNether, destination.getWorldBorder());
	}

	/**
	 * Ignores the entity, source position and border and always builds a new portal, whereas
	 * Minecraft first searches near the clamped position for an existing one.
	 */
	private Optional<BlockUtil.FoundRectangle> getExitPortal(ServerLevel destination, Entity entity, BlockPos pos, BlockPos scaledPos, boolean destinationIsNether, WorldBorder worldBorder) {
		return destination.getPortalForcer().createPortal(scaledPos, Direction.Axis.X);
	}
}
