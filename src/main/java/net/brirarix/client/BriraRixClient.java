/*
 * Drives the camera flip on the client. Each end-of-tick callback asks BriraRixMod.shouldFlip
 * about the local player and eases flipAmount toward 1 or 0. cameraFlipAmount and
 * shouldCompensateControls then read that value. The animation choice comes from the config file,
 * which is read once when the class loads.
 */
package net.brirarix.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.brirarix.BriraRixMod;

/**
 * Client-side camera flip animation and control compensation.
 */
public class BriraRixClient implements ClientModInitializer {
	private static final float ANIMATION_SPEED = 0.12F;
	private static BriraRixClientConfig config = BriraRixClientConfig.load();
	private static float flipAmount;

	@Override
	public void onInitializeClient() {
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			if (client.player == null) {
				flipAmount = 0.0F;
				return;
			}

			float target = BriraRixMod.shouldFlip(client.player) ? 1.0F : 0.0F;
			// Closes 12% of the remaining gap each tick, so from 0 toward 1 the value reads 0.12,
			// then 0.2256; the snap below, within 0.001, ends an approach that would otherwise
			// never arrive.
			flipAmount += (target - flipAmount) * ANIMATION_SPEED;
			if (Math.abs(target - flipAmount) < 0.001F) {
				flipAmount = target;
			}
		});
	}

	public static float cameraFlipAmount() {
		Minecraft client = Minecraft.getInstance();
		if (client.player == null) {
			return 0.0F;
		}

		return flipAmount;
	}

	public static boolean shouldCompensateControls() {
		Minecraft client = Minecraft.getInstance();
		// Controls invert only once the animation is past halfway, so input swaps at the midpoint
		// of the camera turn.
		return client.player != null && BriraRixMod.shouldFlip(client.player) && flipAmount > 0.5F;
	}

	public static boolean shouldSwapVerticalControls() {
		Minecraft client = Minecraft.getInstance();
		return client.player != null && (client.player.isInWater() || client.player.getAbilities().flying);
	}

	public static FlipAnimation flipAnimation() {
		return config.flipAnimation();
	}
}
