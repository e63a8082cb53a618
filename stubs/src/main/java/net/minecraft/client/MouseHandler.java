// Stand-in for Minecraft's MouseHandler.
package net.minecraft.client;

public class MouseHandler {
	private final Minecraft minecraft;
	private double accumulatedDX;
	private double accumulatedDY;

	public MouseHandler(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public void onMove(double dx, double dy) {
		accumulatedDX += dx;
		accumulatedDY += dy;
	}

	public void turnPlayer() {
		if (minecraft.player != null) {
			// Raw deltas here; Minecraft's first applies sensitivity and smoothing.
			minecraft.player.turn(accumulatedDX, accumulatedDY);
		}
		accumulatedDX = 0.0D;
		accumulatedDY = 0.0D;
	}
}
