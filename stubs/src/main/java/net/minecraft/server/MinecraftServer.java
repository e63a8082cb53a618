// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class MinecraftServer {
	/**
	 * Only two levels exist here, so Level.END gives null.
	 */
	private final Map<ResourceKey<Level>, ServerLevel> levels = Map.of(
		Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD),
		Level.NETHER, new ServerLevel(this, Level.NETHER)
	);

	public ServerLevel getLevel(ResourceKey<Level> dimension) {
		return levels.get(dimension);
	}
}
