/*
 * Turns the camera further at the end of each Camera.setRotation call, after yaw and pitch are
 * set, by the client's current flip amount: pitch then yaw for VERTICAL, and a roll for any other
 * animation.
 */
package net.brirarix.mixin;

import net.minecraft.client.Camera;
import net.brirarix.client.BriraRixClient;
import net.brirarix.client.FlipAnimation;

import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Camera.class)
public abstract class CameraMixin {
	@Shadow
	@Final
	private Quaternionf rotation;

	/**
	 * Turns the view by flipAmount x 180 degrees; VERTICAL ends in the same view as ROLL.
	 */
	@Inject(method = "setRotation(FF)V", at = @At("TAIL"))
	private void brirarix$flipView(float yRot, float xRot, CallbackInfo ci) {
		float angle = BriraRixClient.cameraFlipAmount() * (float) Math.PI;
		if (BriraRixClient.flipAnimation() == FlipAnimation.VERTICAL) {
			this.rotation.rotateX(angle).rotateY(angle);
		} else {
			// JOML's rotateZ multiplies on the right, so this rolls about the camera's own view
			// axis, not a world axis.
			this.rotation.rotateZ(angle);
		}
	}
}
