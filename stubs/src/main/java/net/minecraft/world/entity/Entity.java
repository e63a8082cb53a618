// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	public boolean verticalCollision;
	public boolean verticalCollisionBelow;
	public Optional<BlockPos> mainSupportingBlockPos = Optional.empty();
	public double fallDistance;
	public boolean needsSync;
	private final Level level;
	private final float width;
	private final float height;
	private final float eyeHeight;
	private double x;
	private double y;
	private double z;
	private float yRot;
	private float xRot;
	private AABB bb;
	private Vec3 deltaMovement = Vec3.ZERO;
	private boolean onGround;
	private boolean sprinting;

	protected Entity(Level level, float width, float height, float eyeHeight) {
		this.level = level;
		this.width = width;
		this.height = height;
		this.eyeHeight = eyeHeight;
		setPos(0.0D, 0.0D, 0.0D);
	}

	public Level level() {
		return level;
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
		bb = new AABB(x - width / 2.0D, y, z - width / 2.0D, x + width / 2.0D, y + height, z + width / 2.0D);
	}

	public double getY() {
		return y;
	}

	public BlockPos blockPosition() {
		return BlockPos.containing(x, y, z);
	}

	public AABB getBoundingBox() {
		return bb;
	}

	public float getBbHeight() {
		return height;
	}

	public float getEyeHeight() {
		return eyeHeight;
	}

	/**
	 * Ignores partialTicks; Minecraft's interpolates between the previous and current position.
	 */
	public Vec3 getEyePosition(float partialTicks) {
		return new Vec3(x, y + eyeHeight, z);
	}

	public double getEyeY() {
		return y + eyeHeight;
	}

	public float getYRot() {
		return yRot;
	}

	public float getXRot() {
		return xRot;
	}

	public void turn(double yRotChange, double xRotChange) {
		yRot += (float) yRotChange * 0.15F;
		xRot += (float) xRotChange * 0.15F;
	}

	public Vec3 getDeltaMovement() {
		return deltaMovement;
	}

	public void setDeltaMovement(Vec3 deltaMovement) {
		this.deltaMovement = deltaMovement;
	}

	public void setDeltaMovement(double x, double y, double z) {
		setDeltaMovement(new Vec3(x, y, z));
	}

	public void addDeltaMovement(Vec3 change) {
		setDeltaMovement(deltaMovement.add(change.x, change.y, change.z));
	}

	public boolean onGround() {
		return onGround;
	}

	public void setOnGround(boolean onGround) {
		this.onGround = onGround;
	}

	public boolean isSprinting() {
		return sprinting;
	}

	public void setSprinting(boolean sprinting) {
		this.sprinting = sprinting;
	}

	public boolean isInWater() {
		return level.getBlockState(blockPosition()).block() == Blocks.WATER;
	}

	public void move(MoverType type, Vec3 movement) {
		// Only vertical movement collides here; Minecraft's also blocks horizontal movement.
		double dy = collideY(movement.y);
		Vec3 moved = new Vec3(movement.x, dy, movement.z);
		setPos(x + moved.x, y + moved.y, z + moved.z);
		verticalCollision = dy != movement.y;
		verticalCollisionBelow = verticalCollision && movement.y < 0.0D;
		setOnGroundWithMovement(verticalCollisionBelow, false, moved);
		BlockPos below = blockPosition().below();
		checkFallDamage(moved.y, onGround(), level.getBlockState(below), below);
		if (verticalCollision) {
			setDeltaMovement(deltaMovement.x, 0.0D, deltaMovement.z);
		}
	}

	private double collideY(double dy) {
		if (dy < 0.0D) {
			for (int row = (int) Math.floor(bb.minY + 1.0E-7D) - 1; row + 1 > bb.minY + dy; row--) {
				if (!level.noCollision(this, new AABB(bb.minX, row, bb.minZ, bb.maxX, row + 1, bb.maxZ))) {
					return Math.max(dy, row + 1 - bb.minY);
				}
			}
		}
		for (int row = (int) Math.ceil(bb.maxY - 1.0E-7D); row < bb.maxY + dy; row++) {
			if (!level.noCollision(this, new AABB(bb.minX, row, bb.minZ, bb.maxX, row + 1, bb.maxZ))) {
				return Math.min(dy, row - bb.maxY);
			}
		}
		return dy;
	}

	public void setOnGroundWithMovement(boolean onGround, boolean horizontalCollision, Vec3 movement) {
		this.onGround = onGround;
		// Always the block under the feet here; Minecraft's searches for a block the box actually
		// rests on.
		mainSupportingBlockPos = onGround ? Optional.of(blockPosition().below()) : Optional.empty();
	}

	/**
	 * Never deals fall damage, unlike Minecraft's, which damages on landing before resetting.
	 */
	protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {
		if (onGround) {
			fallDistance = 0.0D;
		} else if (y < 0.0D) {
			fallDistance -= y;
		}
	}
}
