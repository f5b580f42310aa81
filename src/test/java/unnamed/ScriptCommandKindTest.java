package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;

/**
 * The loading screen's colour fill: a part's BLEND_MODE component (kind byte 0, one four-byte int)
 * read by ComponentReader and made into its handler by HandlerFactory fills the screen with that
 * colour.
 */
class ScriptCommandKindTest {

    @Test
    void aKindZeroComponentFillsTheScreenWithItsColour() {
        // one component: kind 0, then the colour 0x123456 as a big-endian int
        byte[] bytes = { 1, 0, 0, 0x12, 0x34, 0x56 };
        ComponentReader part = new ComponentReader();
        part.readComponentArray(new ByteStream(bytes));
        ElementHandler handler = new HandlerFactory(null, null).createHandler(part.components[0]);
        assertNotNull(handler, "kind 0 gets a handler");

        RenderDevice drawer = ClientUtils.drawer;
        int width = ScaleFloatSource.pendingCount;
        int height = RecordDefinition.counter;
        CanvasRenderer device = new CanvasRenderer(null, null, null, 16, 8);
        try {
            int[] pixels = new int[16 * 8];
            device.setBuffers(16, 8, pixels, new float[16 * 8]);
            ClientUtils.drawer = device;
            ScaleFloatSource.pendingCount = 16 * -929386525; // read * -529003061
            RecordDefinition.counter = 8 * 512215091; // read * -1486327045
            handler.refresh(true);
            for (int i = 0; i < pixels.length; i++) {
                assertEquals(0x123456, pixels[i] & 0xffffff, "pixel " + i);
            }
        } finally {
            ClientUtils.drawer = drawer;
            ScaleFloatSource.pendingCount = width;
            RecordDefinition.counter = height;
            device.dispose((byte) 0);
        }
    }
}
