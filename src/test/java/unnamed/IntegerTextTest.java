package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Integer text as the loading-screen config, img tags and error reports read it: the check
 * (SocketStream.isDigits) and the parse (NameHasher.parseInt) follow one rule.
 */
class IntegerTextTest {

    /** Digits build up negatively, so the smallest int parses while one past the largest fails. */
    @Test
    void theWholeIntRangeParsesAndOverflowIsRejected() {
        assertTrue(SocketStream.isDigits("-2147483648", 0));
        assertEquals(Integer.MIN_VALUE, NameHasher.parseInt("-2147483648", 0));
        assertEquals(Integer.MAX_VALUE, NameHasher.parseInt("2147483647", 0));
        assertFalse(SocketStream.isDigits("2147483648", 0));
        assertThrows(Throwable.class, () -> NameHasher.parseInt("2147483648", 0));
    }

    @Test
    void aLeadingPlusIsAllowedButALoneSignOrEmptyTextIsNot() {
        assertTrue(SocketStream.isDigits("+42", 0));
        assertEquals(42, NameHasher.parseInt("+42", 0));
        assertFalse(SocketStream.isDigits("-", 0));
        assertThrows(Throwable.class, () -> NameHasher.parseInt("-", 0));
        assertFalse(SocketStream.isDigits("", 0));
    }

    /** Letters are digits above 9 in either case, so they fail in base 10 and count in base 16. */
    @Test
    void lettersAreDigitsOnlyBelowTheRadix() {
        assertFalse(SocketStream.isDigits("12a", 0));
        assertEquals(255, AngleMath.parseRadix("fF", 16, false, 0));
        assertEquals(544707899, AngleMath.parseRadix("90azAZ", 36, false, 0));
        assertTrue(GridPosition.isValidRadixInteger("zZ", 36, false, 0));
    }

    /**
     * The character just below each digit and letter range is no digit (Integer.parseInt refuses
     * it), while both ends of the decimal range are; a sign counts only as the first character.
     */
    @Test
    void charactersBesideTheDigitRangesAreRejected() {
        assertTrue(SocketStream.isDigits("90", 0));
        assertFalse(SocketStream.isDigits("9-0", 0));
        assertThrows(Throwable.class, () -> NameHasher.parseInt("9-0", 0));
        for (String text : new String[] { "/", "@", "`" }) {
            assertFalse(SocketStream.isDigits(text, 0), text);
            assertThrows(Throwable.class, () -> NameHasher.parseInt(text, 0), text);
        }
    }
}
