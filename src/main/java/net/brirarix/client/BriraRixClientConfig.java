/*
 * Reads the client flip-animation setting from a JSON file in the Fabric config directory and
 * writes the resolved value back on every load. A missing file is created that way and an existing
 * one is rewritten in normal form, unless the write fails, which is ignored. A missing, unreadable
 * or malformed file leaves ROLL in effect.
 */
package net.brirarix.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class BriraRixClientConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final String FILE_NAME = "brirarix-client.json";
	private FlipAnimation flipAnimation = FlipAnimation.ROLL;

	private BriraRixClientConfig() {
	}

	public static BriraRixClientConfig load() {
		BriraRixClientConfig config = new BriraRixClientConfig();
		Path path = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
		if (Files.exists(path)) {
			try (Reader reader = Files.newBufferedReader(path)) {
				JsonObject json = GSON.fromJson(reader, JsonObject.class);
				if (json != null && json.has("flipAnimation")) {
					// Unknown names fall back to ROLL through byName; a value that is not a JSON
					// primitive throws and lands in the catch below.
					config.flipAnimation = FlipAnimation.byName(json.get("flipAnimation").getAsString());
				}
			} catch (RuntimeException | IOException ignored) {
				config.flipAnimation = FlipAnimation.ROLL;
			}
		}

		config.save(path);
		return config;
	}

	public FlipAnimation flipAnimation() {
		return flipAnimation;
	}

	private void save(Path path) {
		JsonObject json = new JsonObject();
		// Stored in lower case; byName matches without regard to case, so the value survives the
		// next load.
		json.addProperty("flipAnimation", flipAnimation.name().toLowerCase());

		try {
			Files.createDirectories(path.getParent());
			try (Writer writer = Files.newBufferedWriter(path)) {
				GSON.toJson(json, writer);
			}
		} catch (IOException ignored) {
		}
	}
}
