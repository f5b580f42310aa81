/*
 * Draws a radius-5 circle at (10, 10) into a 20 by 20 software buffer and samples pixels to check
 * that the disc is filled up to its rim.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MarkerGlowCircleTest {

    /** The flashing map marker's circles are filled discs, as its twin branch's squares are filled. */
    @Test
    void markerCircleFillsItsDisc() {
        int w = 20;
        int h = 20;
        int[] pixels = new int[w * h];
        CanvasRenderer device = new CanvasRenderer(null, null, null, w, h);
        device.setBuffers(w, h, pixels, new float[w * h]);
        device.setClip(0, 0, w, h);
        // With radius 5 the rim on row 10 is x 15, so (15, 10) is lit and (16, 10) stays zero.
        device.drawRectAlt(10, 10, 5, 0xffffff00, -1901254665);
        device.dispose((byte) 0);
        // Only the low 24 bits are compared, so the pixel's top byte does not affect the check.
        assertEquals(0xffff00, pixels[10 * w + 10] & 0xffffff, "centre");
        assertEquals(0xffff00, pixels[12 * w + 8] & 0xffffff, "inside");
        assertEquals(0xffff00, pixels[10 * w + 15] & 0xffffff, "rim");
        assertEquals(0, pixels[10 * w + 16], "outside");
    }
}
