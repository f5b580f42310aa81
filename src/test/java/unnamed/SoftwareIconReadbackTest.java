package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The item icon's read-back on the software device (ObjectDefinition6.buildIcon's steps). */
class SoftwareIconReadbackTest {

    @Test
    void readPixelsDrawnAsASpriteLieOverTheOverlay() {
        int[] pixels = new int[36 * 32];
        CanvasRenderer device = new CanvasRenderer(null, null, null, 36, 32);
        device.setBuffers(36, 32, pixels, new float[pixels.length]);
        device.fillRect(0, 0, 36, 32, 0, 0);
        device.fillRectangle(10, 10, 8, 8, 0xffc02020, 0);
        int[] read = device.readRegionPixels(0, 0, 36, 32);
        // The overlay drawn under the icon, then the icon's pixels as a sprite.
        device.fillRectangle(0, 0, 36, 32, 0xff2040c0, 0);
        device.createSpriteFromPixelsChecked(read, 0, 36, 36, 32, -776989998).draw(0, 0);
        device.dispose((byte) 0);
        assertEquals(0xc02020, pixels[12 * 36 + 12]);
        assertEquals(0x2040c0, pixels[0]);
        assertEquals(0, read[0]);
    }
}
