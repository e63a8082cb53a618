// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

public final class Blocks {
	public static final Block AIR = new Block(false, true);
	public static final Block WATER = new Block(false, true);
	public static final Block STONE = new Block(true, false);
	public static final Block OBSIDIAN = new Block(true, false);
	public static final Block NETHER_PORTAL = new NetherPortalBlock();
}
