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
        text.applyTag("col=ff9040");
        assertEquals(0x80ff9040, text.textColor);
    }
}
