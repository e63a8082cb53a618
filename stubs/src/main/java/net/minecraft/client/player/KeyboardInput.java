// Stand-in for Minecraft's KeyboardInput.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Input;
import net.minecraft.world.phys.Vec2;

public class KeyboardInput extends ClientInput {
	public Input keysHeld = new Input(false, false, false, false, false, false, false);

	@Override
	public void tick() {
		// Copies keysHeld rather than reading key bindings as Minecraft's does.
		keyPresses = keysHeld;
		moveVector = new Vec2((keysHeld.left() ? 1 : 0) - (keysHeld.right() ? 1 : 0), (keysHeld.forward() ? 1 : 0) - (keysHeld.backward() ? 1 : 0));
	}
}
