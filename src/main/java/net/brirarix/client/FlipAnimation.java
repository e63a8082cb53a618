package net.brirarix.client;

/**
 * Camera animation options for the flip, and the control inversions each one uses.
 */
public enum FlipAnimation {
	ROLL,
	VERTICAL;

	/**
	 * Unknown names and null fall back to ROLL; matching ignores case.
	 */
	public static FlipAnimation byName(String name) {
		for (FlipAnimation animation : values()) {
			if (animation.name().equalsIgnoreCase(name)) {
				return animation;
			}
		}

		return ROLL;
	}

	/**
	 * Both animations return the same inversions.
	 */
	public boolean invertStrafe() {
		return true;
	}

	public boolean invertForward() {
		return false;
	}

	public boolean invertMouseX() {
		return true;
	}

	public boolean invertMouseY() {
		return true;
	}
}
