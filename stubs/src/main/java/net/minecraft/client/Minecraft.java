// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
	private static Minecraft instance;
	public final MouseHandler mouseHandler = new MouseHandler(this);
	public final Camera camera = new Camera();
	public LocalPlayer player;

	private Minecraft() {
		instance = this;
		FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
	}

	public static Minecraft getInstance() {
		// Builds the client on the first call and runs mod entrypoints; Minecraft's only returns
		// the instance made at startup.
		return instance != null ? instance : new Minecraft();
	}

	public void tick() {
		if (player != null) {
			player.aiStep();
			player.level().tickTime();
		}
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}

	public void frame() {
		mouseHandler.turnPlayer();
		if (player != null) {
			camera.setup(player);
		}
	}
}
