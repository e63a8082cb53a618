/*
 * Runs after vanilla KeyboardInput.tick has filled in the movement vector and key states, and
 * rewrites them while the flipped view is past its midpoint. Strafe and forward follow the chosen
 * FlipAnimation. Jump and shift are exchanged while the player is in water or flying.
 */
package net.brirarix.mixin;

import net.minecraft.client.player.KeyboardInput;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.phys.Vec2;
import net.brirarix.client.BriraRixClient;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(KeyboardInput.class)
public abstract class KeyboardInputMixin {
	@Inject(method = "tick", at = @At("TAIL"))
	private void brirarix$compensateFlippedMovement(CallbackInfo ci) {
		if (BriraRixClient.shouldCompensateControls()) {
			ClientInputAccessor input = (ClientInputAccessor) this;
			Vec2 moveVector = input.brirarix$getMoveVector();
			// Both animation choices invert strafe and keep forward, so left and right follow the
			// flipped view while forward stays unchanged.
			float x = BriraRixClient.flipAnimation().invertStrafe() ? -moveVector.x : moveVector.x;
			float y = BriraRixClient.flipAnimation().invertForward() ? -moveVector.y : moveVector.y;
			input.brirarix$setMoveVector(new Vec2(x, y));

			if (BriraRixClient.shouldSwapVerticalControls()) {
				// Jump and shift trade places so up and down match the flipped view
				Input keyPresses = input.brirarix$getKeyPresses();
				input.brirarix$setKeyPresses(new Input(
					keyPresses.forward(),
					keyPresses.backward(),
					keyPresses.left(),
					keyPresses.right(),
					keyPresses.shift(),
					keyPresses.jump(),
					keyPresses.sprint()
				));
			}
		}
	}
}
