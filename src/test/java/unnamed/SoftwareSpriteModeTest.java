package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Canvas;

import org.junit.jupiter.api.Test;

/** The software device's sprites as the first-commit callers draw them. */
class SoftwareSpriteModeTest {

    /**
     * WidgetRenderer's untinted rotated branch (taken when the colour is -1) and the minimap draws
     * pass mode 1, colour -1, blend 1: that is the plain draw, so the sprite keeps its colours.
     */
    @Test
    void modeOneWithWhiteDrawsTheSpriteAsItIs() {
        int[] pixels = new int[16];
        CanvasRenderer device = new CanvasRenderer(null, null, null, 4, 4);
        device.setBuffers(4, 4, pixels, new float[16]);
        Sprite sprite = device.createSpriteFromPixels(new int[] { 0xff0000, 0x00ff00, 0x0000ff, 0x123456 }, 0, 2, 2, 2, false);
        sprite.drawTransformed(2.0F, 2.0F, 1.0F, 1.0F, 4096, 4096, 0, 1, -1, 1);
        device.dispose((byte) 0);
        assertEquals(0xff0000, pixels[5]);
        assertEquals(0x00ff00, pixels[6]);
        assertEquals(0x0000ff, pixels[9]);
        assertEquals(0x123456, pixels[10]);
    }

    /**
     * RenderLoop's crossfade draws each layer into an offscreen sprite (made with alpha) pushed as
     * a frame buffer, then draws that sprite tinted by the fade: what the layer drew must show.
     */
    @Test
    void spriteDrawnIntoAsALayerShowsWhatWasDrawn() {
        Canvas canvas = new Canvas();
        canvas.setSize(8, 8);
        CanvasRenderer device = (CanvasRenderer) RenderDevice.createDevice(0, canvas, null, null, null, 0);
        int[] root = ((CanvasBuffer) device.rootSurface).pixels;
        Sprite sprite = device.createSurfaceViewWithFlag(8, 8, true, 0);
        FrameBuffer layer = device.createRenderTarget();
        layer.bindSprite(0, sprite.getTexture());
        device.pushLayer(layer, 0);
        device.clear(1, 0);
        device.fillRectangle(0, 0, 8, 8, 0xff0000, 0);
        device.popLayerBytes(layer, (byte) 1);
        sprite.drawTinted(0, 0, 0, 0x80ffffff, 1);
        device.dispose((byte) 0);
        assertEquals(0x800000, root[0] & 0xffffff);
    }

    /**
     * WidgetRenderer's rotated tile draw: a 3x2 image at (7, 7) turned about its centre by a
     * quarter turn stands 2 wide and 3 high with every texel once (the turn is SineTables' exact
     * quarter, as the minimap's dots under the turned map image take it).
     */
    @Test
    void quarterTurnKeepsEveryTexelOfAnOddSizedSprite() {
        int[] pixels = new int[256];
        CanvasRenderer device = new CanvasRenderer(null, null, null, 16, 16);
        device.setBuffers(16, 16, pixels, new float[256]);
        Sprite image = device.createSpriteFromPixels(new int[] { 'A', 'B', 'C', 'D', 'E', 'F' }, 0, 3, 3, 2, false);
        image.drawRotated(3 / 2.0F + 7, 2 / 2.0F + 7, 4096, 16384);
        device.dispose((byte) 0);
        assertEquals("CFBEAD", "" + (char) pixels[7 * 16 + 7] + (char) pixels[7 * 16 + 8] + (char) pixels[8 * 16 + 7]
            + (char) pixels[8 * 16 + 8] + (char) pixels[9 * 16 + 7] + (char) pixels[9 * 16 + 8]);
    }
}
