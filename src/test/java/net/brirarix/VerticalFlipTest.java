package net.brirarix;

import org.junit.jupiter.api.BeforeAll;

// The camera and control tests (see pom.xml) again, in a JVM started with the vertical flip.
class VerticalFlipTest extends BriraRixTest {
	@BeforeAll
	static void chooseVerticalFlip() throws Exception {
		settings("{\"flipAnimation\": \"Vertical\"}");
	}
}
