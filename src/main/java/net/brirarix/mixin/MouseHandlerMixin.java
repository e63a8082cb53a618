/*
 * Replaces the LocalPlayer.turn call inside MouseHandler.turnPlayer with one that negates each
 * mouse axis the current flip animation marks as inverted. This happens only while BriraRixClient
 * reports that controls should be compensated; otherwise both deltas pass through unchanged.
 */
package net.brirarix.mixin;

import net.minecraft.client.MouseHandler;
import net.minecraft.client.player.LocalPlayer;
import net.brirarix.client.BriraRixClient;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(MouseHandler.class)
public abstract class MouseHandlerMixin {
	/**
	 * Inverts mouse look as the animation names, once controls are compensated.
	 */
	@Redirect(
		method = "turnPlayer",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/client/player/LocalPlayer;turn(DD)V"
		)
	)
	private void brirarix$compensateFlippedMouse(LocalPlayer player, double yRotChange, double xRotChange) {
		// Read once and used for both axes.
		boolean compensate = BriraRixClient.shouldCompensateControls();
		player.turn(
			compensate && BriraRixClient.flipAnimation().invertMouseX() ? -yRotChange : yRotChange,
			compensate && BriraRixClient.flipAnimation().invertMouseY() ? -xRotChange : xRotChange
		);
	}
}
