package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Horizontal placement (Region, the loading-screen elements' and the overlays' x) widens the
 * client width to the drawing surface's WIDTH, as Alignment does for y with its height: in a
 * resizable 1024 x 600 window with the client size 800 x 560 a 300-wide box centres at 362.
 */
class RegionSurfaceWidthTest {
	@Test
	void centresOnTheSurfaceWidth() {
		int width = ScaleFloatSource.pendingCount, height = RecordDefinition.counter;
		try {
			ScaleFloatSource.pendingCount = 1024 * Blank.inverse(-529003061);
			RecordDefinition.counter = 600 * Blank.inverse(-1486327045);
			assertEquals(362, Region.SECONDARY.align(300, 800, -228215498));
			assertEquals(724, Region.TERTIARY.align(300, 800, -228215498));
			assertEquals(290, Alignment.ALIGN_CENTER.align(20, 560, -1611143878)); // the vertical twin
		} finally {
			ScaleFloatSource.pendingCount = width;
			RecordDefinition.counter = height;
		}
	}
}
