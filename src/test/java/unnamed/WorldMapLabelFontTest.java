/*
 * Checks that applying the map tables with a target scale of 3.0 makes row 0, column 1 of the tile
 * cache the label font, saving and restoring every shared static it changes.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/** The world map's label fonts follow the map's scale (the column of MinimapRenderer.applyTables), as its twin WidgetPosition.getScaleFactor reads the scale. */
class WorldMapLabelFontTest {

    @Test
    void labelFontFollowsTheMapScale() {
        // Saved first so the finally block can put back the statics that other tests read.
        Canvas3[][] fonts = CacheManager.tileCache;
        ViewMetrics[][] metrics = CacheManager.tileCacheData;
        float scale = CacheManager.targetScale;
        Canvas3 codec = ValueType.valueCodec;
        CanvasRenderer device = new CanvasRenderer(null, null, null, 8, 8);
        try {
            CacheManager.tileCache = new Canvas3[3][5];
            CacheManager.tileCacheData = new ViewMetrics[3][5];
            for (int column = 0; column < 5; column++) {
                // Each column gets its own canvas, so assertSame can tell exactly which column
                // applyTables picked.
                CacheManager.tileCache[0][column] = device.createCanvas(new ViewMetrics(new byte[2 + 256 + 5]), new ArchiveEntry[256], false);
            }
            CacheManager.targetScale = 3.0F;
            MinimapRenderer.applyTables(0, (byte) 0);
            assertSame(CacheManager.tileCache[0][1], ValueType.valueCodec);
        } finally {
            CacheManager.tileCache = fonts;
            CacheManager.tileCacheData = metrics;
            CacheManager.targetScale = scale;
            // Restored too, because applyTables writes the chosen font into this field.
            ValueType.valueCodec = codec;
            device.dispose((byte) 0);
        }
    }
}
