package net.brirarix;

import org.junit.jupiter.api.BeforeAll;

// Every test again, in a JVM of its own started with the vertical flip: settings are read once, at start.
class VerticalFlipTest extends BriraRixTest {
	@BeforeAll
	static void chooseVerticalFlip() throws Exception {
		settings("{\"flipAnimation\": \"Vertical\"}");
	}
}
