// Example start in place of the game's; reads the mod's state by reflection, as the stand-ins build first.
package net.minecraft.client.main;

import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.KeyboardInput;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.NetherPortalBlock;

import org.joml.Vector3f;

public class Main {
	/**
	 * Prints a scripted demo tick by tick, whereas Minecraft's Main parses launch options and
	 * starts the game.
	 */
	public static void main(String[] args) throws Exception {
		Minecraft minecraft = Minecraft.getInstance();
		MinecraftServer server = new MinecraftServer();
		ServerLevel overworld = server.getLevel(Level.OVERWORLD);
		// A pool open to the sky beside a stone roof over air, all below Y 61.
		for (int x = -8; x <= 8; x++) {
			for (int z = -4; z <= 12; z++) {
				for (int y = 50; y <= 61; y++) {
					Block block = z >= 0 && y >= 60 || y == 50 ? Blocks.STONE : z < 0 && y <= 58 ? Blocks.WATER : Blocks.AIR;
					overworld.setBlockAndUpdate(new BlockPos(x, y, z), block.defaultBlockState());
				}
			}
		}
		LocalPlayer diver = new LocalPlayer(overworld);
		diver.setPos(0.5, 58, -2.5);
		((KeyboardInput) diver.input).keysHeld = new Input(true, false, true, false, false, false, false);
		play(minecraft, diver, "Diving, then walking under the roof:", 70);

		BlockPos exit = ((NetherPortalBlock) Blocks.NETHER_PORTAL).getPortalDestination(overworld, diver, new BlockPos(80, 64, 16)).orElseThrow().minCorner;
		LocalPlayer arrival = new LocalPlayer(server.getLevel(Level.NETHER));
		int obsidian = 0;
		for (int x = -3; x <= 4; x++) {
			for (int z = -3; z <= 3; z++) {
				obsidian += arrival.level().getBlockState(new BlockPos(exit.getX() + x, exit.getY() + 3, exit.getZ() + z)).block() == Blocks.OBSIDIAN ? 1 : 0;
			}
		}
		arrival.setPos(exit.getX() + 1, exit.getY(), exit.getZ() + 0.5);
		play(minecraft, arrival, "Obsidian blocks above the Nether exit portal: " + obsidian + "; standing in it:", 8);
	}

	private static void play(Minecraft minecraft, LocalPlayer player, String title, int ticks) throws Exception {
		Method shouldFlip = Class.forName("net.brirarix.BriraRixMod").getMethod("shouldFlip", Player.class);
		Method cameraFlipAmount = Class.forName("net.brirarix.client.BriraRixClient").getMethod("cameraFlipAmount");
		System.out.println(title);
		minecraft.player = player;
		for (int tick = 1; tick <= ticks; tick++) {
			minecraft.tick();
			minecraft.frame();
			Vector3f up = new Vector3f(0, 1, 0).rotate(minecraft.camera.rotation());
			System.out.printf("%2d: y %.3f, flipped %b, on ground %b, flip %.4f, up (%.2f, %.2f, %.2f), move (%.0f, %.0f)%n", tick, player.getY(), shouldFlip.invoke(null, player),
				player.onGround(), cameraFlipAmount.invoke(null), up.x, up.y, up.z, player.input.getMoveVector().x + 0.0F, player.input.getMoveVector().y);
		}
	}
}
