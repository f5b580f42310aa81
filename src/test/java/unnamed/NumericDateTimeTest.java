package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.TimeZone;

import org.junit.jupiter.api.Test;

/**
 * The numeric date and time that the date script op writes for language 3
 * (MessageBuffer.formatTimestamp): "dd/MM/yy HH:mm", every field two digits and the month counted
 * from 1, read in GMT when asked, else in the zone of CalendarHolder.calendar (London's).
 */
class NumericDateTimeTest {

    // 2007-03-04 05:06:59 UTC
    private static final long TIME = 1172984819000L;

    @Test
    void everyFieldTakesTwoDigitsInGmtOrInTheLocalZone() {
        assertEquals("04/03/07 05:06", MessageBuffer.formatTimestamp(TIME, 3, true, 0));
        // 2021-10-20 21:43:30 UTC: a tens digit in every field, and a month other than March
        assertEquals("20/10/21 21:43", MessageBuffer.formatTimestamp(1634766210000L, 3, true, 0));
        // the local zone is London's, in summer time here, whatever the machine's zone
        assertEquals("20/10/21 22:43", MessageBuffer.formatTimestamp(1634766210000L, 3, false, 0));
        TimeZone saved = CalendarHolder.calendar.getTimeZone();
        try {
            CalendarHolder.calendar.setTimeZone(TimeZone.getTimeZone("GMT+10"));
            assertEquals("04/03/07 15:06", MessageBuffer.formatTimestamp(TIME, 3, false, 0));
        } finally {
            CalendarHolder.calendar.setTimeZone(saved);
        }
    }
}
