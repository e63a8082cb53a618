// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;

public class LocalPlayer extends Player {
	public ClientInput input = new KeyboardInput();

	public LocalPlayer(Level level) {
		super(level);
	}

	@Override
	public void aiStep() {
		input.tick();
		jumping = input.keyPresses.jump();
		setSprinting(input.keyPresses.sprint());
		Vec2 move = input.getMoveVector();
		// A fixed 0.1 per tick here, unlike Minecraft's speed-based walking.
		setDeltaMovement(move.x * 0.1D, getDeltaMovement().y, move.y * 0.1D);
		super.aiStep();
	}
}
