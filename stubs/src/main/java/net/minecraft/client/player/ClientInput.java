// Stand-in for Minecraft's ClientInput.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Input;
import net.minecraft.world.phys.Vec2;

public class ClientInput {
	public Input keyPresses;
	protected Vec2 moveVector;

	public void tick() {
	}

	public Vec2 getMoveVector() {
		return moveVector;
	}
}
