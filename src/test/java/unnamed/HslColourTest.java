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
        // the floor definitions' decoders read their colours through FadeEffect.toHsl, where
        // magenta is "no colour"
        assertEquals(127, FadeEffect.toHsl(0xFFFFFF, 0));
        assertEquals(-1, FadeEffect.toHsl(0xFF00FF, 0));
        // Mixed colours take the hue within the sector of their largest channel.
        assertEquals((1 << 10) + (4 << 7) + 40, ItemDefinition.toRgb(0x803020));
        assertEquals((24 << 10) + (4 << 7) + 40, ItemDefinition.toRgb(0x208040));
        assertEquals((46 << 10) + (4 << 7) + 40, ItemDefinition.toRgb(0x402080));
    }

    /**
     * Above a lightness of 179, 192, 217 and 243 of 255 the saturation is shifted right by 1, 2, 3
     * and 4 before its top 3 bits are kept (the tiers of RenderUtils.computeColorIndex); each
     * colour after the first is the top of a tier, or just above the last.
     */
    @Test
    void brightColoursKeepLessSaturation() {
        assertEquals((0 << 10) + (3 << 7) + 92, ItemDefinition.toRgb(0xFF7373));
        assertEquals((7 << 7) + 89, ItemDefinition.toRgb(0xFF6767));
        assertEquals((3 << 7) + 96, ItemDefinition.toRgb(0xFF8181));
        assertEquals((1 << 7) + 108, ItemDefinition.toRgb(0xFFB3B3));
        assertEquals(121, ItemDefinition.toRgb(0xFFE7E7));
        assertEquals(122, ItemDefinition.toRgb(0xFFE9E9));
    }
}
