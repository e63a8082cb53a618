// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
	private final BlockState defaultState;

	public Block(boolean solid, boolean replaceable) {
		defaultState = new BlockState(this, solid, replaceable);
	}

	public BlockState defaultBlockState() {
		return defaultState;
	}
}
