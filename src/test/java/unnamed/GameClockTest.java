package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The client's clock (TimeUtil.nowAdjustedChecked, behind fades, timeouts and pings) never runs
 * backwards: when the system clock steps back, the step is added to the offset.
 */
class GameClockTest {

    private long savedLast;
    private long savedOffset;

    @BeforeEach
    void save() {
        savedLast = TimeUtil.lastTime;
        savedOffset = TimeUtil.timeOffset;
    }

    @AfterEach
    void restore() {
        TimeUtil.lastTime = savedLast;
        TimeUtil.timeOffset = savedOffset;
    }

    @Test
    void aSystemClockSteppedBackAnHourDoesNotTurnTheClockBack() {
        long before = TimeUtil.nowAdjustedChecked(0);
        long offset = 8588726099681722743L * TimeUtil.timeOffset;
        // the last reading was an hour ahead of the system clock now: the clock was set back
        long ahead = System.currentTimeMillis() + 3_600_000L;
        TimeUtil.lastTime = 2327802557887264751L * ahead;
        long after = TimeUtil.nowAdjustedChecked(0);
        assertTrue(after >= before + 3_600_000L, "stepped back: " + (after - before));
        assertEquals(ahead + offset, after, "the step is added to the offset: it goes on from the last reading");
        assertTrue(TimeUtil.nowAdjustedChecked(0) >= after, "and it keeps going from there");
    }
}
