package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * A colour tag in drawn text (Canvas3.applyTag) keeps the alpha that the draw gives the whole text
 * with the tag's own RGB: the first-commit callers fade a text component by alphaBits | textColor
 * over text that carries its own colour tags, and top byte 0 still means opaque.
 */
class TextTagAlphaTest {

    @Test
    void aColourTagTakesTheTextsAlpha() {
        Canvas3 text = new SoftwareFont(null, null, new ArchiveEntry[0]);
        text.setColors(0x80ffffff, -1);
        assertEquals(0, text.shadowColor);
        text.applyTag("col=ff9040");
        assertEquals(0x80ff9040, text.textColor);
    }

    /**
     * A colour with top byte 0 draws opaque, as the first-commit debug rows show (CacheManager's
     * Fps row 16776960 is Option's -256), and shadow 0 is an opaque black shadow (-1 is none).
     */
    @Test
    void aColourWithoutAlphaIsOpaque() {
        Canvas3 text = new SoftwareFont(null, null, new ArchiveEntry[0]);
        text.setColors(0xffff00, 0);
        assertEquals(0xffffff00, text.textColor);
        assertEquals(0xff000000, text.shadowColor);
    }
}
