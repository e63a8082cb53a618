/*
 * Reverses gravity and jumping for flipped players. Effective gravity is negated so they fall
 * upward. A jump pushes them down, away from the ceiling they stand on, and the handler cancels
 * vanilla's own jump in every case.
 */
package net.brirarix.mixin;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.brirarix.BriraRixMod;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityJumpMixin {
	@Shadow
	protected abstract float getJumpPower();

	@Inject(method = "getEffectiveGravity", at = @At("RETURN"), cancellable = true)
	private void brirarix$invertEffectiveGravity(CallbackInfoReturnable<Double> cir) {
		if ((Object) this instanceof Player player && BriraRixMod.shouldFlip(player)) {
			cir.setReturnValue(-cir.getReturnValueD());
		}
	}

	@Inject(method = "jumpFromGround", at = @At("HEAD"), cancellable = true)
	private void brirarix$jumpAwayFromCeiling(CallbackInfo ci) {
		if ((Object) this instanceof Player player && BriraRixMod.shouldFlip(player)) {
			float jumpPower = this.getJumpPower();
			// A near-zero jump power cancels the jump outright, so nothing moves and vanilla's
			// upward hop does not run either.
			if (jumpPower <= 1.0E-5F) {
				ci.cancel();
				return;
			}

			Vec3 velocity = player.getDeltaMovement();
			// Math.min keeps any faster downward speed already present; with a power of 0.42 and a
			// vertical velocity of 0, the player gets -0.42.
			player.setDeltaMovement(velocity.x, Math.min(-jumpPower, velocity.y), velocity.z);

			if (player.isSprinting()) {
				float yawRadians = player.getYRot() * (float) (Math.PI / 180.0D);
				// Adds a sprint boost of 0.2 toward the facing direction, because the cancel below
				// also skips vanilla's own horizontal boost.
				player.addDeltaMovement(new Vec3(-Mth.sin(yawRadians) * 0.2D, 0.0D, Mth.cos(yawRadians) * 0.2D));
			}

			player.needsSync = true;
			ci.cancel();
		}
	}

}
