// Stand-in for Minecraft's AABB.
package net.minecraft.world.phys;

public class AABB {
	public final double minX;
	public final double minY;
	public final double minZ;
	public final double maxX;
	public final double maxY;
	public final double maxZ;

	/**
	 * Keeps the corners as given, whereas Minecraft's constructor sorts each pair so min never
	 * exceeds max.
	 */
	public AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		this.minX = minX;
		this.minY = minY;
		this.minZ = minZ;
		this.maxX = maxX;
		this.maxY = maxY;
		this.maxZ = maxZ;
	}

	public AABB move(double dx, double dy, double dz) {
		return new AABB(minX + dx, minY + dy, minZ + dz, maxX + dx, maxY + dy, maxZ + dz);
	}

	public AABB deflate(double dx, double dy, double dz) {
		return new AABB(minX + dx, minY + dy, minZ + dz, maxX - dx, maxY - dy, maxZ - dz);
	}

	public Vec3 getCenter() {
		return new Vec3((minX + maxX) / 2.0D, (minY + maxY) / 2.0D, (minZ + maxZ) / 2.0D);
	}
}
