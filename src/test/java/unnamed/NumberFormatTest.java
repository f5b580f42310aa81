/*
 * Checks formatNumber's text for English, an unset language and French, with grouping and without.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The fixed-point number text that the script op and the debug overlay show
 * (TextAlignment.formatNumber): the language picks the separators.
 */
class NumberFormatTest {

    @Test
    void englishGroupsWithCommasAndEndsWithAPoint() {
        // With 2 decimals, 1234567 stands for 12345.67. Commas split the whole part in threes, and
        // 5 becomes 0.05.
        assertEquals("12,345.67", TextAlignment.formatNumber(1234567L, 2, true, ClientConfig3.ENGLISH, 0));
        assertEquals("0.05", TextAlignment.formatNumber(5L, 2, true, ClientConfig3.ENGLISH, 0));
        assertEquals("123,456", TextAlignment.formatNumber(123456L, 0, true, ClientConfig3.ENGLISH, 0));
    }

    @Test
    void otherLanguagesSwapTheSeparators() {
        // With a null language, the point and comma swap roles.
        assertEquals("12.345,67", TextAlignment.formatNumber(1234567L, 2, true, null, 0));
        // French groups with no-break spaces and keeps the minus sign in front.
        assertEquals("-1\u00a0234\u00a0567", TextAlignment.formatNumber(-1234567L, 0, true, ClientConfig3.FRENCH, 0));
        assertEquals("0,00", TextAlignment.formatNumber(0L, 2, true, null, 0));
    }

    @Test
    void noGroupingWritesThePlainDigits() {
        // With grouping off, no separator goes between the digits.
        assertEquals("1234567", TextAlignment.formatNumber(1234567L, 0, false, ClientConfig3.ENGLISH, 0));
    }
}
