package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The kerning of a font's glyph pair (ViewMetrics builds its table with
 * WidgetRenderer2.minSumOverlap): over the rows where both glyphs' edge profiles overlap, the pair
 * moves together by the least sum of facing gaps, and never by more than the smaller glyph limit.
 */
class FontKerningTest {

    private static final int[] OFFSETS = { 0, 2 };
    private static final int[] LENGTHS = { 4, 4 };

    @Test
    void pairMovesByTheLeastFacingGapWhereTheirRowsOverlap() {
        byte[][] right = { { 9, 9, 3, 5 }, { 0, 0, 0, 0 } };
        byte[][] left = { { 0, 0, 0, 0 }, { 4, 1, 0, 0 } };
        // rows 2..3 overlap: 3 + 4 and 5 + 1; the least is 6, less than the limits
        assertEquals(-6, WidgetRenderer2.minSumOverlap(left, right, OFFSETS, new byte[] { 8, 10 }, LENGTHS,
                0, 1, (byte) 0));
    }

    @Test
    void theSmallerGlyphLimitCapsTheMove() {
        byte[][] nines = { { 9, 9, 9, 9 }, { 9, 9, 9, 9 } };
        assertEquals(-5, WidgetRenderer2.minSumOverlap(nines, nines, OFFSETS, new byte[] { 8, 5 }, LENGTHS,
                0, 1, (byte) 0));
        // ViewMetrics builds every ordered pair: the glyph that starts later may come first
        assertEquals(-5, WidgetRenderer2.minSumOverlap(nines, nines, OFFSETS, new byte[] { 8, 5 }, LENGTHS,
                1, 0, (byte) 0));
    }
}
