package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The script op that turns a day, month (0-based) and year on the int stack into a day count. */
class ScriptDateOpTest {

    private static int dayCount(int day, int month, int year) {
        ScriptState3 frame = new ScriptState3();
        frame.intStack[0] = 6;                          // below the date, left where it is
        frame.intStack[1] = day;
        frame.intStack[2] = month;
        frame.intStack[3] = year;
        frame.intSp = 4 * -1276300559;
        ScriptOps3.pushDate(frame, (byte) 0);
        assertEquals(2, frame.intSp * 1459453457);
        assertEquals(6, frame.intStack[0]);
        return frame.intStack[1];
    }

    @Test
    void dayOneIsThe28thOfFebruary2002() {
        assertEquals(1, dayCount(28, 1, 2002));
        assertEquals(2, dayCount(1, 2, 2002));
    }

    /** Before 1970 the millisecond division truncates toward zero, which the op takes back. */
    @Test
    void daysBefore1970StillCountOneApart() {
        assertEquals(dayCount(1, 0, 1970) - 1, dayCount(31, 11, 1969));
    }
}
