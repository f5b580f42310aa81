package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Date;

import org.junit.jupiter.api.Test;

class DateFormatterTest {

    // 2020-07-09 12:00:00 UTC, in British Summer Time
    private static final Date SUMMER_NOON_UTC = new Date(1594296000000L);
    // 2020-01-09 12:00:00 UTC, in Greenwich Mean Time
    private static final Date WINTER_NOON_UTC = new Date(1578571200000L);

    /**
     * Dates are written in London time with English names, in the pattern Channel uses: a summer
     * noon UTC reads 13:00 BST.
     */
    @Test
    void datesAreWrittenInLondonTimeWithEnglishNames() {
        assertEquals("Thu 09-Jul-2020 13:00:00 BST",
                DateFormatter.formatLondonFixed(SUMMER_NOON_UTC, "EEE dd-MMM-yyyy HH:mm:ss zzz", 0));
    }

    /**
     * A pooled formatter handed back by one caller takes the next caller's pattern, not the one
     * it was made with.
     */
    @Test
    void aReusedFormatterTakesTheNewPattern() {
        DateFormatter.formatLondonDate(WINTER_NOON_UTC, "yyyy");
        assertEquals("12:00 09/01", DateFormatter.formatLondonDate(WINTER_NOON_UTC, "HH:mm dd/MM"));
    }
}
