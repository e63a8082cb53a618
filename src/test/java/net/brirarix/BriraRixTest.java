package net.brirarix;

import static net.brirarix.BriraRixMod.shouldFlip;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

import net.brirarix.client.BriraRixClient;
import net.brirarix.client.BriraRixClientConfig;
import net.brirarix.client.FlipAnimation;
import net.brirarix.mixin.ClientInputAccessor;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.KeyboardInput;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BriraRixTest {
	private static Minecraft GAME;

	static void settings(String json) throws Exception {
		Files.createDirectories(Path.of("config"));
		Files.writeString(Path.of("config", "brirarix-client.json"), json);
	}

	@BeforeAll
	static void startWithDefaultSettings() throws Exception {
		settings("{}");
	}

	@BeforeEach
	void startAndClearFlip() {
		GAME = Minecraft.getInstance();
		GAME.player = null;
		GAME.tick();
	}

	private static LocalPlayer player(ResourceKey<Level> dimension, double y) {
		LocalPlayer player = new LocalPlayer(new Level(dimension));
		player.setPos(0.5, y, 0.5);
		return player;
	}

	private static void place(LocalPlayer player, int y, Block block) {
		player.level().setBlockAndUpdate(new BlockPos(0, y, 0), block.defaultBlockState());
	}

	private static void play(LocalPlayer player, int ticks) {
		GAME.player = player;
		for (int tick = 0; tick < ticks; tick++) {
			GAME.tick();
		}
	}

	/**
	 * Renders a frame, then turns (0, y, z) from view space to world space: camera(1, 0) gives the
	 * view's up and camera(0, -1) its forward.
	 */
	private static Vector3f camera(float y, float z) {
		GAME.frame();
		return new Vector3f(0, y, z).rotate(GAME.camera.rotation());
	}

	@Test
	void startWeavesMixins() {
		assertTrue(new KeyboardInput() instanceof ClientInputAccessor);
	}

	@Test
	void netherAlwaysFlipsEndNever() {
		assertTrue(shouldFlip(player(Level.NETHER, 100)));
		assertFalse(shouldFlip(player(Level.END, 40)));
	}

	@Test
	void diveFlipsOnTwelfthTickBelowLineAndResetsOutOfWater() {
		LocalPlayer player = player(Level.OVERWORLD, 55);
		place(player, 55, Blocks.WATER);
		for (int tick = 1; tick < 23; tick++) {
			assertFalse(shouldFlip(player));
			// Pass 10 lifts the player out of the water for one tick; passes 11 to 22 then give
			// twelve ticks back at Y 55.
			player.setPos(0.5, tick == 10 ? 56 : 55, 0.5);
			player.level().tickTime();
		}
		assertTrue(shouldFlip(player));
	}

	@Test
	void coverStartsFlipOnlyAtOrBelowLineButKeepsItAbove() {
		LocalPlayer player = player(Level.OVERWORLD, 62);
		place(player, 70, Blocks.STONE);
		assertFalse(shouldFlip(player));
		player.setPos(0.5, 61, 0.5);
		assertTrue(shouldFlip(player));
		player.setPos(0.5, 65, 0.5);
		for (int tick = 0; tick < 40; tick++) {
			player.level().tickTime();
		}
		assertTrue(shouldFlip(player));
	}

	@Test
	void changeWithUnchangedConditionsWaitsFortyTicks() {
		LocalPlayer player = player(Level.OVERWORLD, 61);
		place(player, 70, Blocks.STONE);
		assertTrue(shouldFlip(player));
		place(player, 70, Blocks.AIR);
		assertFalse(shouldFlip(player));
		place(player, 70, Blocks.STONE);
		player.setPos(0.5, 62, 0.5);
		assertFalse(shouldFlip(player));
		player.setPos(0.5, 61, 0.5);
		// Each check comes before its tick, so all forty checks see no flip, and the flip shows
		// only after the fortieth tick.
		for (int tick = 0; tick < 40; tick++) {
			assertFalse(shouldFlip(player));
			player.level().tickTime();
		}
		assertTrue(shouldFlip(player));
	}

	@Test
	void flippedPlayersFallUpwardAndItCountsAsAFall() {
		LocalPlayer player = player(Level.NETHER, 64);
		play(player, 3);
		assertEquals(64.48, player.getY(), 1e-6);
		assertEquals(0.48, player.fallDistance, 1e-6);
	}

	@Test
	void jumpPushesAwayFromCeilingUnlessPowerIsNearZero() {
		LocalPlayer weak = new LocalPlayer(new Level(Level.NETHER)) {
			@Override
			protected float getJumpPower() {
				return 0.0F;
			}
		};
		for (LocalPlayer player : new LocalPlayer[] {weak, player(Level.NETHER, 64)}) {
			player.setPos(0.5, 64.2, 0.5);
			place(player, 66, Blocks.STONE);
			((KeyboardInput) player.input).keysHeld = new Input(false, false, false, false, true, false, true);
			play(player, 1);
		}
		// GAME.player is the last, normal-power player. No direction keys are held, so aiStep set
		// its z speed to 0, and the 0.2 comes from the jump itself.
		assertEquals(0.0, weak.getDeltaMovement().z);
		assertEquals(-0.34, GAME.player.getDeltaMovement().y, 1e-6);
		assertEquals(0.2, GAME.player.getDeltaMovement().z, 1e-6);
	}

	@Test
	void ceilingCountsAsGround() {
		LocalPlayer player = player(Level.NETHER, 64);
		place(player, 66, Blocks.STONE);
		play(player, 3);
		assertTrue(player.onGround());
		assertEquals(Optional.of(new BlockPos(0, 66, 0)), player.mainSupportingBlockPos);
		player.setDeltaMovement(0, 0.5, 0);
		player.move(MoverType.SELF, Vec3.ZERO);
		assertEquals(0.0, player.getDeltaMovement().y);
	}

	@Test
	void eyeIsMirroredInsideTheBox() {
		LocalPlayer player = player(Level.NETHER, 64);
		// The eye is measured down from the top of the box: for Minecraft's standing player, 1.8
		// high with the eye at 1.62, this gives 64 + 1.8 - 1.62 = 64.18.
		assertEquals(64.18, player.getEyeY(), 1e-6);
		assertEquals(64.18, player.getEyePosition(1.0F).y, 1e-6);
	}

	@Test
	void netherExitGetsLedgeSkippingFrameBlocksAndBorder() {
		MinecraftServer server = new MinecraftServer();
		ServerLevel overworld = server.getLevel(Level.OVERWORLD);
		ServerLevel nether = server.getLevel(Level.NETHER);
		nether.setBlockAndUpdate(new BlockPos(29999982, 67, 4), Blocks.STONE.defaultBlockState());
		NetherPortalBlock portal = (NetherPortalBlock) Blocks.NETHER_PORTAL;
		// Coordinates scale by 8: overworld (239999864, 16) goes to Nether (29999983, 2) beside
		// the border, and Nether (10, 2) goes back to overworld (80, 16).
		portal.getPortalDestination(overworld, null, new BlockPos(239999864, 64, 16));
		portal.getPortalDestination(nether, null, new BlockPos(10, 64, 2));
		assertSame(Blocks.OBSIDIAN, nether.getBlockState(new BlockPos(29999983, 67, 0)).block());
		assertSame(Blocks.STONE, nether.getBlockState(new BlockPos(29999982, 67, 4)).block());
		assertSame(Blocks.AIR, nether.getBlockState(new BlockPos(29999984, 67, 0)).block());
		assertSame(Blocks.AIR, overworld.getBlockState(new BlockPos(80, 67, 14)).block());
	}

	@Test
	void cameraEasesIntoTheFlip() {
		play(player(Level.OVERWORLD, 100), 1);
		assertEquals(1.0F, camera(1, 0).y, 1e-5F);
		play(player(Level.NETHER, 64), 1);
		assertEquals(0.12F, BriraRixClient.cameraFlipAmount(), 1e-6F);
		play(GAME.player, 1);
		// Each tick covers 0.12 of the distance left: 0.12 + 0.12 × (1 - 0.12) = 0.2256.
		assertEquals(0.2256F, BriraRixClient.cameraFlipAmount(), 1e-6F);
		// A roll leaves the look direction fixed, so at this point in the flip only ROLL still
		// faces +Z.
		assertEquals(BriraRixClient.flipAnimation() == FlipAnimation.ROLL, camera(0, -1).z > 0.99F);
		play(GAME.player, 60);
		// Sixty more ticks leave the amount at exactly 1, not just near it.
		assertEquals(1.0F, BriraRixClient.cameraFlipAmount());
		assertEquals(-1.0F, camera(1, 0).y, 1e-5F);
		assertEquals(1.0F, camera(0, -1).z, 1e-5F);
	}

	@Test
	void controlsAreCompensatedOnlyPastHalfTheFlip() {
		LocalPlayer player = player(Level.NETHER, 64);
		player.getAbilities().flying = true;
		((KeyboardInput) player.input).keysHeld = new Input(false, false, true, false, true, false, false);
		GAME.player = player;
		GAME.mouseHandler.onMove(10, 10);
		GAME.frame();
		// The amount after n ticks is 1 - 0.88^n: about 0.47 after five ticks and 0.54 after six.
		// Input is read before the end-of-tick event, so tick seven is the first to see the amount
		// past half.
		for (int tick = 0; tick < 6; tick++) {
			play(player, 1);
			assertEquals(1.0F, player.input.getMoveVector().x);
			assertTrue(player.input.keyPresses.jump());
		}
		play(player, 1);
		assertEquals(-1.0F, player.input.getMoveVector().x);
		assertTrue(player.input.keyPresses.shift());
		GAME.mouseHandler.onMove(10, 10);
		GAME.frame();
		assertEquals(0.0F, player.getYRot(), 1e-5F);
		assertEquals(0.0F, player.getXRot(), 1e-5F);
	}

	@Test
	void settingsFallBackToRollAndAreRewrittenInLowerCase() throws Exception {
		Path file = Path.of("config", "brirarix-client.json");
		Files.delete(file);
		assertSame(FlipAnimation.ROLL, BriraRixClientConfig.load().flipAnimation());
		settings("{");
		assertSame(FlipAnimation.ROLL, BriraRixClientConfig.load().flipAnimation());
		settings("{\"flipAnimation\": \"VERTICAL\"}");
		assertSame(FlipAnimation.VERTICAL, BriraRixClientConfig.load().flipAnimation());
		assertTrue(Files.readString(file).contains("\"vertical\""));
	}
}
