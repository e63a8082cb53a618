// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
	protected boolean jumping;

	protected LivingEntity(Level level, float width, float height, float eyeHeight) {
		super(level, width, height, eyeHeight);
	}

	/**
	 * Fixed at 0.42 here, whereas Minecraft scales jump power by the block's jump factor and adds
	 * Jump Boost.
	 */
	protected float getJumpPower() {
		return 0.42F;
	}

	protected double getEffectiveGravity() {
		return 0.08D;
	}

	protected void jumpFromGround() {
		Vec3 velocity = getDeltaMovement();
		setDeltaMovement(velocity.x, Math.max(getJumpPower(), velocity.y), velocity.z);
		needsSync = true;
	}

	public void aiStep() {
		if (jumping && onGround()) {
			jumpFromGround();
		}
		Vec3 velocity = getDeltaMovement();
		setDeltaMovement(velocity.x, velocity.y - getEffectiveGravity(), velocity.z);
		move(MoverType.SELF, getDeltaMovement());
	}
}
