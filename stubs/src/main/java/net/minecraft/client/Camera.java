// Stand-in for Minecraft's Camera.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;

import org.joml.Quaternionf;

public class Camera {
	private final Quaternionf rotation = new Quaternionf();

	public void setup(Entity entity) {
		setRotation(entity.getYRot(), entity.getXRot());
	}

	/**
	 * Minecraft's also updates the direction vectors; this does not.
	 */
	protected void setRotation(float yRot, float xRot) {
		rotation.rotationYXZ((float) Math.toRadians(180.0F - yRot), (float) Math.toRadians(-xRot), 0.0F);
	}

	public Quaternionf rotation() {
		return rotation;
	}
}
