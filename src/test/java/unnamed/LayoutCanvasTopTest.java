package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The window layout's viewport pass clears the canvas's top offset, not the scene viewport's y. */
class LayoutCanvasTopTest {

    @Test
    void layoutLeavesSceneViewportTop() {
        ClientSettings saved = InterfaceHandler.sessionState;
        int sceneY = client.viewportY;
        int canvasTop = client.offsetY;
        int[] layout = {CacheRecord.sharedOffset, DisplayMode.counter, ScaleFloatSource.pendingCount, RecordDefinition.counter, client.viewportX};
        try {
            InterfaceHandler.sessionState = null; // window mode 0: the full inner size
            CacheRecord.sharedOffset = 1100 * 620719533;
            DisplayMode.counter = 800 * 173122087;
            client.viewportY = 50 * -558027645;   // as ClientUtils.resizeViewport stores the scene box's y
            client.offsetY = 7 * 119560641;       // a canvas top offset (read * 729462337)
            SlotAccessor.layoutViewport(-1311635333);
            assertEquals(50, client.viewportY * 800424491);
            assertEquals(0, client.offsetY * 729462337);
        } finally {
            InterfaceHandler.sessionState = saved;
            client.viewportY = sceneY;
            client.offsetY = canvasTop;
            CacheRecord.sharedOffset = layout[0];
            DisplayMode.counter = layout[1];
            ScaleFloatSource.pendingCount = layout[2];
            RecordDefinition.counter = layout[3];
            client.viewportX = layout[4];
        }
    }
}
