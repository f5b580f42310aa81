package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Canvas;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/**
 * The software toolkit's drawing surface (CanvasBufferImpl, what the loading screen and the
 * pure-Java device draw into): a new size reallocates the pixel array and rebuilds the image over
 * it, through the base class's buffer step that the surface's own buffer step runs first.
 */
class SoftwareSurfaceResizeTest {

    @Test
    void aNewSizeRebuildsThePixelsAndTheImageOverThem() {
        CanvasBufferImpl surface = new CanvasBufferImpl(null, new Canvas(), 4, 3);
        assertEquals(12, surface.pixels.length);
        surface.changeSize(8, 6);
        assertEquals(48, surface.pixels.length);
        BufferedImage image = (BufferedImage) surface.image;
        assertEquals(8, image.getWidth());
        surface.pixels[8 * 5 + 7] = 0x123456;
        assertEquals(0x123456, image.getRGB(7, 5) & 0xffffff);
    }
}
