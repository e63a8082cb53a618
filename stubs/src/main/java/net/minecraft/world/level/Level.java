// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level {
	public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>();
	public static final ResourceKey<Level> NETHER = new ResourceKey<>();
	public static final ResourceKey<Level> END = new ResourceKey<>();
	private final ResourceKey<Level> dimension;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private long gameTime;

	public Level(ResourceKey<Level> dimension) {
		this.dimension = dimension;
	}

	public ResourceKey<Level> dimension() {
		return dimension;
	}

	public BlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	/**
	 * Only stores the state, whereas Minecraft also notifies neighbours and clients.
	 */
	public void setBlockAndUpdate(BlockPos pos, BlockState state) {
		blocks.put(pos.immutable(), state);
	}

	public long getGameTime() {
		return gameTime;
	}

	public void tickTime() {
		gameTime++;
	}

	public boolean canSeeSkyFromBelowWater(BlockPos pos) {
		return noCollision(null, new AABB(pos.getX(), pos.getY() + 1, pos.getZ(), pos.getX() + 1, 320, pos.getZ() + 1));
	}

	/**
	 * Ignores the entity and tests whole-block solid flags, whereas Minecraft tests collision
	 * shapes and entities.
	 */
	public boolean noCollision(Entity entity, AABB box) {
		for (int x = (int) Math.floor(box.minX); x < box.maxX; x++) {
			for (int y = (int) Math.floor(box.minY); y < box.maxY; y++) {
				for (int z = (int) Math.floor(box.minZ); z < box.maxZ; z++) {
					if (getBlockState(new BlockPos(x, y, z)).isSolidRender()) {
						return false;
					}
				}
			}
		}
		return true;
	}
}
