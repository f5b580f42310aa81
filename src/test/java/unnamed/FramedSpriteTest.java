package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * A palette-indexed sprite group as SpriteDecoder2 reads it: pixel indices first, the palette
 * (entry 0 not stored) and the trailer at the end. Index 0 is transparent.
 */
class FramedSpriteTest {

    @Test
    void indexedGroupDecodesToPaletteColoursAndFlipsWithItsMargins() {
        byte[] data = {
            0, 0, 1,                 // encoding 0, then the indices of a 2x1 sprite
            0x12, 0x34, 0x56,        // palette entry 1
            0, 3, 0, 2,              // canvas 3x2
            1,                       // palette size 2
            0, 1, 0, 0, 0, 2, 0, 1,  // offsetX 1, offsetY 0, width 2, height 1
            0, 1                     // one sprite, indexed format
        };
        ArchiveEntry sprite = SpriteDecoder2.decodeSprites(data)[0];
        assertTrue(sprite.isIndexed());
        assertArrayEquals(new int[] {0, 0xff123456}, sprite.getPixels(true));
        assertArrayEquals(new int[] {0, 0x123456}, sprite.getPixels(false));
        assertEquals(0, sprite.rightPadding);
        assertEquals(1, sprite.bottomPadding);

        sprite.flipHorizontal();
        assertArrayEquals(new int[] {0xff123456, 0}, sprite.getPixels(true));
        assertEquals(0, sprite.offsetX);
        assertEquals(1, sprite.rightPadding);
    }
}
