package net.brirarix;

import org.junit.jupiter.api.BeforeAll;

// The camera and control tests again (see pom.xml), started with the vertical flip.
class VerticalFlipTest extends BriraRixTest {
	@BeforeAll
	static void chooseVerticalFlip() throws Exception {
		settings("{\"flipAnimation\": \"Vertical\"}");
	}
}
