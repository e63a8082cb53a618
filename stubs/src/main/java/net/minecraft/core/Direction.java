// Stand-in for Minecraft's Direction.
package net.minecraft.core;

/**
 * Horizontal only; Minecraft's also has DOWN and UP, in a different order.
 */
public enum Direction {
	NORTH(0, -1),
	EAST(1, 0),
	SOUTH(0, 1),
	WEST(-1, 0);

	private final int stepX;
	private final int stepZ;

	Direction(int stepX, int stepZ) {
		this.stepX = stepX;
		this.stepZ = stepZ;
	}

	public int getStepX() {
		return stepX;
	}

	public int getStepZ() {
		return stepZ;
	}

	public Direction getClockWise() {
		return values()[(ordinal() + 1) % 4];
	}

	public static Direction get(AxisDirection axisDirection, Axis axis) {
		boolean positive = axisDirection == AxisDirection.POSITIVE;
		return axis == Axis.X ? (positive ? EAST : WEST) : (positive ? SOUTH : NORTH);
	}

	public enum Axis {
		X,
		Z
	}

	public enum AxisDirection {
		POSITIVE,
		NEGATIVE
	}
}
