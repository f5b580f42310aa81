package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The 16-bit colour that floor definitions and the recolour script op store: 6 bits of hue, 3 of
 * saturation and 7 of lightness (ChunkWriter.packHsl, through the floor definition's toRgb).
 */
class HslColourTest {

    @Test
    void primariesPackHueSaturationAndLightness() {
        assertEquals((0 << 10) + (7 << 7) + 63, ItemDefinition.toRgb(0xFF0000));
        assertEquals((21 << 10) + (7 << 7) + 63, ItemDefinition.toRgb(0x00FF00));
        assertEquals((42 << 10) + (7 << 7) + 63, ItemDefinition.toRgb(0x0000FF));
        assertEquals(127, ItemDefinition.toRgb(0xFFFFFF));
        // Mixed colours take the hue within the sector of their largest channel.
        assertEquals((1 << 10) + (4 << 7) + 40, ItemDefinition.toRgb(0x803020));
        assertEquals((24 << 10) + (4 << 7) + 40, ItemDefinition.toRgb(0x208040));
        assertEquals((46 << 10) + (4 << 7) + 40, ItemDefinition.toRgb(0x402080));
    }

    /** Above a lightness of 179 of 255 the saturation is halved before its top 3 bits are kept. */
    @Test
    void brightColoursKeepLessSaturation() {
        assertEquals((0 << 10) + (3 << 7) + 92, ItemDefinition.toRgb(0xFF7373));
    }
}
