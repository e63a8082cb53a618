/*
 * Wraps the portal creation that runs when an entity leaves through a nether portal. The vanilla
 * PortalForcer still builds the portal. When the destination is the Nether, an obsidian layer is
 * then laid across the top of the portal, where players, who are always flipped in the Nether,
 * stand on the ceiling. Only replaceable blocks inside the world border are changed.
 */
package net.brirarix.mixin;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.BlockUtil;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.NetherPortalBlock;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.portal.PortalForcer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(NetherPortalBlock.class)
public abstract class NetherPortalBlockMixin {
	private static final int OBSIDIAN_PLATFORM_RADIUS = 2;

	@Redirect(
		method = "getExitPortal",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/world/level/portal/PortalForcer;createPortal(Lnet/minecraft/core/BlockPos;Lnet/minecraft/core/Direction$Axis;)Ljava/util/Optional;"
		)
	)
	private Optional<BlockUtil.FoundRectangle> brirarix$createNetherPortalNearCeiling(
		PortalForcer portalForcer,
		BlockPos targetPos,
		Direction.Axis axis,
		ServerLevel destinationLevel,
		Entity entity,
		BlockPos sourcePortalPos,
		BlockPos scaledTargetPos,
		boolean destinationIsNether,
		WorldBorder worldBorder
	) {
		Optional<BlockUtil.FoundRectangle> portal = portalForcer.createPortal(targetPos, axis);
		if (destinationIsNether) {
			// No platform is placed when portal creation returns empty, or when the destination is
			// not the Nether.
			portal.ifPresent(rectangle -> brirarix$placeInvertedSupportPlatform(destinationLevel, rectangle, axis, worldBorder));
		}
		return portal;
	}

	private static void brirarix$placeInvertedSupportPlatform(ServerLevel level, BlockUtil.FoundRectangle portal, Direction.Axis axis, WorldBorder worldBorder) {
		// Width runs along the portal's axis, and depth is the horizontal direction at right
		// angles to it, so the platform extends to both sides of the portal face.
		Direction widthDirection = Direction.get(Direction.AxisDirection.POSITIVE, axis);
		Direction depthDirection = widthDirection.getClockWise();
		// Raising minCorner by axis2Size, the rectangle's vertical size, gives the layer just
		// above it; the platform is laid flat on that layer.
		BlockPos ceilingAnchor = portal.minCorner.above(portal.axis2Size);
		BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();

		// Width runs from one block before the rectangle to one past it: for a rectangle 2 wide
		// that is -1 to 2, four columns by five depth rows (-2 to 2), twenty positions in all.
		for (int width = -1; width <= portal.axis1Size; width++) {
			for (int depth = -OBSIDIAN_PLATFORM_RADIUS; depth <= OBSIDIAN_PLATFORM_RADIUS; depth++) {
				cursor.setWithOffset(
					ceilingAnchor,
					width * widthDirection.getStepX() + depth * depthDirection.getStepX(),
					0,
					width * widthDirection.getStepZ() + depth * depthDirection.getStepZ()
				);

				// Blocks that cannot be replaced, such as a frame already standing, are left in
				// place; only replaceable ones such as air become obsidian.
				if (!worldBorder.isWithinBounds(cursor) || !level.getBlockState(cursor).canBeReplaced()) {
					continue;
				}

				level.setBlockAndUpdate(cursor, Blocks.OBSIDIAN.defaultBlockState());
			}
		}
	}
}
