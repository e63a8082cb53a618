/*
 * Bends Entity physics for players that BriraRixMod.shouldFlip reports as flipped; other entities
 * pass through unchanged. A solid block just above the head counts as ground, and upward velocity
 * into it is cancelled. Eye height is mirrored inside the bounding box, and fall damage is
 * measured from upward motion. Each hook goes through brirarix$isFlippedPlayer and so calls
 * shouldFlip, which records state on every call, several times per tick.
 */
package net.brirarix.mixin;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.brirarix.BriraRixMod;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public abstract class EntityGravityMixin {
	/**
	 * How far above the bounding box the ceiling probe reaches; a block within 0.08 of the head
	 * counts as support.
	 */
	private static final double CEILING_PROBE_DISTANCE = 0.08D;

	@Shadow
	public boolean verticalCollision;

	@Shadow
	public boolean verticalCollisionBelow;

	@Shadow
	public Optional<BlockPos> mainSupportingBlockPos;

	@Shadow
	public double fallDistance;

	@Shadow
	@Final
	private Level level;

	@Shadow
	public abstract Vec3 getDeltaMovement();

	@Shadow
	public abstract void setDeltaMovement(Vec3 deltaMovement);

	@Shadow
	public abstract void setOnGround(boolean onGround);

	@Shadow
	public abstract AABB getBoundingBox();

	@Inject(method = "setOnGroundWithMovement(ZZLnet/minecraft/world/phys/Vec3;)V", at = @At("TAIL"))
	private void brirarix$treatCeilingAsGround(boolean onGround, boolean horizontalCollision, Vec3 movement, CallbackInfo ci) {
		if (brirarix$isCeilingSupported()) {
			AABB box = getBoundingBox();
			// The block just above the top centre of the box becomes the supporting block, so code
			// reading mainSupportingBlockPos sees the ceiling block instead of one underfoot.
			BlockPos ceilingPos = BlockPos.containing(box.getCenter().x, box.maxY + 1.0e-6D, box.getCenter().z);
			setOnGround(true);
			mainSupportingBlockPos = Optional.of(ceilingPos);
		}
	}

	@Inject(method = "onGround", at = @At("HEAD"), cancellable = true)
	private void brirarix$ceilingCountsAsOnGround(CallbackInfoReturnable<Boolean> cir) {
		if (brirarix$isCeilingSupported()) {
			cir.setReturnValue(true);
		}
	}

	@Inject(method = "getEyePosition(F)Lnet/minecraft/world/phys/Vec3;", at = @At("RETURN"), cancellable = true)
	private void brirarix$useInvertedEyePosition(float partialTicks, CallbackInfoReturnable<Vec3> cir) {
		if (this.brirarix$isFlippedPlayer()) {
			// Moves the eye from eyeHeight above the feet to eyeHeight below the head: for a box
			// 1.8 tall with eyes at 1.62 the offset is 1.8 - 3.24 = -1.44, leaving the eye 0.18
			// above the box bottom.
			cir.setReturnValue(cir.getReturnValue().add(0.0D, brirarix$invertedEyeYOffset((Entity) (Object) this), 0.0D));
		}
	}

	@Inject(method = "getEyeY", at = @At("RETURN"), cancellable = true)
	private void brirarix$useInvertedEyeY(CallbackInfoReturnable<Double> cir) {
		if (this.brirarix$isFlippedPlayer()) {
			// Uses the same offset as getEyePosition so that eye Y and eye position agree.
			cir.setReturnValue(cir.getReturnValueD() + brirarix$invertedEyeYOffset((Entity) (Object) this));
		}
	}

	@Inject(method = "move", at = @At("TAIL"))
	private void brirarix$stopAtCeiling(MoverType type, Vec3 movement, CallbackInfo ci) {
		if (brirarix$isCeilingSupported()) {
			Vec3 velocity = getDeltaMovement();
			// Only upward speed is cleared, so a player resting on the ceiling stops pressing into
			// it while sideways motion and moving away downward still work.
			if (velocity.y > 0.0D) {
				setDeltaMovement(new Vec3(velocity.x, 0.0D, velocity.z));
			}
		}
	}

	@ModifyVariable(
		method = "checkFallDamage",
		at = @At("HEAD"),
		ordinal = 0,
		argsOnly = true
	)
	private double brirarix$countUpwardFalls(double yMovement) {
		if (this.brirarix$isFlippedPlayer()) {
			// Negating the movement makes motion toward the ceiling count as the falling direction
			// for a flipped player.
			return -yMovement;
		}

		return yMovement;
	}

	private boolean brirarix$isFlippedPlayer() {
		return (Object) this instanceof Player player && BriraRixMod.shouldFlip(player);
	}

	private static double brirarix$invertedEyeYOffset(Entity entity) {
		return entity.getBbHeight() - entity.getEyeHeight() * 2.0D;
	}

	private boolean brirarix$isCeilingSupported() {
		if (!this.brirarix$isFlippedPlayer()) {
			return false;
		}

		// The box is raised by the probe distance and narrowed by 1e-5 on x and z, so blocks that
		// merely touch its sides do not count as a ceiling.
		AABB ceilingProbe = getBoundingBox()
			.move(0.0D, CEILING_PROBE_DISTANCE, 0.0D)
			.deflate(1.0e-5D, 0.0D, 1.0e-5D);

		return !this.level.noCollision((Entity) (Object) this, ceilingProbe);
	}
}
