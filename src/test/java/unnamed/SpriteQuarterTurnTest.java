package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * A frame's edge image is stored as its left edge and turned a quarter clockwise before each next
 * side, top, right and bottom (the menu and tooltip frames, InteractionOverlay and PathWalker): a
 * raw (ARGB) sprite's pixels follow the turn.
 */
class SpriteQuarterTurnTest {

    @Test
    void aQuarterTurnTakesTheLeftColumnToTheTopRow() {
        // a b c
        // d e f
        ArgbSprite edge = new ArgbSprite(3, 2, new int[] { 0xa, 0xb, 0xc, 0xd, 0xe, 0xf });
        edge.rotate90();
        assertEquals(2, edge.getWidth());
        assertEquals(3, edge.getHeight());
        assertArrayEquals(new int[] { 0xd, 0xa, 0xe, 0xb, 0xf, 0xc }, edge.getPixels(true));
    }
}
