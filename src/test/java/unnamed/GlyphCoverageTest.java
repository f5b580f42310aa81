package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/**
 * How much of the text colour each pixel of a raw (ARGB) glyph lays down in the software font
 * (SoftwareFont, as the first-commit TextRenderer builds its coverage atlas): a glyph whose alpha is
 * only opaque takes it from its colour, and one with graded alpha (SpriteDecoder2's alpha pass)
 * takes its alpha. A palette glyph covers wherever its index is not 0, whatever the colour.
 */
class GlyphCoverageTest {

    @Test
    void aGlyphCoversByItsColourItsGradedAlphaOrItsIndex() {
        FramedSprite indexed = new FramedSprite();
        indexed.width = 2;
        indexed.height = 1;
        indexed.palette = new int[] { 0, 1 }; // a stored black is read as 1
        indexed.indices = new byte[] { 0, 1 };
        ArchiveEntry[] glyphs = {
            new ArgbSprite(1, 1, new int[] { 0xff808080 }), // an opaque grey stroke
            new ArgbSprite(2, 1, new int[] { 0xffffffff, 0x80ffffff }), // graded alpha after an opaque pixel
            indexed,
        };
        SoftwareFont font = new SoftwareFont(null, null, glyphs);
        // a grey's level is its luminance, under any weights that sum to one
        assertArrayEquals(new byte[] { (byte) 0x80 }, font.coverage[0]);
        assertArrayEquals(new byte[] { (byte) 0xff, (byte) 0x80 }, font.coverage[1]);
        assertArrayEquals(new byte[] { 0, (byte) 0xff }, font.coverage[2]);
    }
}
