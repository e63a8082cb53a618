// Stand-in for Minecraft's Mth.
package net.minecraft.util;

public final class Mth {
	/**
	 * Exact here; Minecraft's reads a lookup table.
	 */
	public static float sin(float radians) {
		return (float) Math.sin(radians);
	}

	public static float cos(float radians) {
		return (float) Math.cos(radians);
	}
}
