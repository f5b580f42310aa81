/*
 * Draws a 4x2 sprite of letter-coded pixels through RotatingSpriteHandler on a 16x8 software
 * canvas, then checks exact pixel rows. The first test checks that each refresh turns the sprite a
 * further quarter about its centre. The second checks that, unturned, a padded sprite lands on the
 * same pixels that TargetTracker draws. Each test saves the static canvas size and pendingCount,
 * sets them for the 16x8 screen, and restores them and disposes the device in finally, so later
 * tests see the old values.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** The loading screen's rotating sprite: the SCENE_TYPE component (SpawnNpc) drawn by RotatingSpriteHandler. */
class RotatingSpriteHandlerTest {

    /**
     * Reads count pixels of row y from column x of a 16-wide buffer, showing an empty pixel as '.'
     * and any other as the character whose code it holds; row(pixels, 3, 6, 4) reads indices 54 to
     * 57.
     */
    static String row(int[] pixels, int y, int x, int count) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            int c = pixels[y * 16 + x + i];
            text.append(c == 0 ? '.' : (char) c);
        }
        return text.toString();
    }

    /**
     * A centred 4x2 sprite with a speed of 16384 (a quarter of the device's 65536-unit turn):
     * the first draw shows it unturned, the second turned a quarter about its centre.
     */
    @Test
    void eachDrawTurnsTheSpriteByItsSpeed() {
        // sprite 5, centred on both axes, no offsets, then the signed 24-bit speed 0x004000
        byte[] bytes = { 0, 5, 1, 1, 0, 0, 0, 0, 0, 0x40, 0 };
        SpawnNpc config = (SpawnNpc) SpawnNpc.decode(new ByteStream(bytes));
        assertSame(ElementType.ROTATING_SPRITE, config.getType(0));

        int width = client.canvasWidth;
        int height = client.canvasHeight;
        int screen = ScaleFloatSource.pendingCount;
        CanvasRenderer device = new CanvasRenderer(null, null, null, 16, 8);
        try {
            // The canvas size is stored in the scaled form these client fields keep, so the
            // handler reads a 16x8 screen.
            client.canvasWidth = 16 * -1353424667;
            client.canvasHeight = 8 * 1727932621;
            ScaleFloatSource.pendingCount = 0;
            int[] pixels = new int[16 * 8];
            device.setBuffers(16, 8, pixels, new float[16 * 8]);
            RotatingSpriteHandler handler = new RotatingSpriteHandler(null, config);
            // The model is set directly, so no sprite archive is needed.
            handler.model = device.createSpriteFromPixels(new int[] { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H' }, 0, 4, 4, 2, false);

            handler.refresh(true);
            // Centred on 16x8, the 4x2 sprite starts at column (16-4)/2 = 6 and row (8-2)/2 = 3.
            assertEquals("ABCD", row(pixels, 3, 6, 4));
            assertEquals("EFGH", row(pixels, 4, 6, 4));

            // Cleared so the turned draw cannot pass on pixels left from the first.
            Arrays.fill(pixels, 0);
            handler.refresh(true);
            // Turned a quarter, the sprite becomes 2 wide and 4 high, so it sits at columns 7 and
            // 8 and rows 2 to 5; each row holds one former column, read from D at the top down to
            // A.
            assertEquals("DH", row(pixels, 2, 7, 2));
            assertEquals("CG", row(pixels, 3, 7, 2));
            assertEquals("BF", row(pixels, 4, 7, 2));
            assertEquals("AE", row(pixels, 5, 7, 2));
        } finally {
            client.canvasWidth = width;
            client.canvasHeight = height;
            ScaleFloatSource.pendingCount = screen;
            device.dispose((byte) 0);
        }
    }

    /**
     * A decoded sprite carries padding (CanvasRenderer.loadSprite): unturned, the element draws
     * its pixels where its twin TargetTracker draws the same sprite and config.
     */
    @Test
    void anUnturnedPaddedSpriteDrawsWhereTargetTrackerDrawsIt() {
        byte[] bytes = { 0, 5, 1, 1, 0, 0, 0, 0, 0, 0, 0 }; // sprite 5, centred, speed 0
        SpawnNpc config = (SpawnNpc) SpawnNpc.decode(new ByteStream(bytes));
        int width = client.canvasWidth;
        int height = client.canvasHeight;
        int screen = ScaleFloatSource.pendingCount;
        CanvasRenderer device = new CanvasRenderer(null, null, null, 16, 8);
        try {
            client.canvasWidth = 16 * -1353424667;
            client.canvasHeight = 8 * 1727932621;
            ScaleFloatSource.pendingCount = 0;
            int[] twin = new int[16 * 8];
            int[] pixels = new int[16 * 8];
            SoftwareSprite sprite = (SoftwareSprite) device.createSpriteFromPixels(new int[] { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H' }, 0, 4, 4, 2, false);
            // Two pixels of padding on the left and top move the drawn pixels from column 6, row 3
            // to column 8, row 5.
            sprite.offsetLeft = 2;
            sprite.offsetTop = 2;
            device.setBuffers(16, 8, twin, new float[16 * 8]);
            TargetTracker tracker = new TargetTracker(null, config);
            tracker.model = sprite;
            tracker.refresh(true);
            // Each element draws into its own buffer, so the two outputs can be compared whole.
            device.setBuffers(16, 8, pixels, new float[16 * 8]);
            RotatingSpriteHandler handler = new RotatingSpriteHandler(null, config);
            handler.model = sprite;
            handler.refresh(true);
            assertEquals("ABCD", row(twin, 5, 8, 4));
            assertArrayEquals(twin, pixels);
        } finally {
            client.canvasWidth = width;
            client.canvasHeight = height;
            ScaleFloatSource.pendingCount = screen;
            device.dispose((byte) 0);
        }
    }
}
