package net.brirarix;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;

// Every test again, in a JVM of its own started with the vertical flip: settings are read once, at start.
class VerticalFlipTest extends BriraRixTest {
	@BeforeAll
	static void chooseVerticalFlip() throws Exception {
		Files.createDirectories(Path.of("config"));
		Files.writeString(Path.of("config", "brirarix-client.json"), "{\"flipAnimation\": \"Vertical\"}");
	}
}
