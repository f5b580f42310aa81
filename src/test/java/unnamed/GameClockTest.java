package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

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
    @Timeout(value = 5, threadMode = Timeout.ThreadMode.SEPARATE_THREAD) // it waits for the system clock
    void aSystemClockSteppedBackAnHourDoesNotTurnTheClockBack() throws InterruptedException {
        long before = TimeUtil.nowAdjustedChecked(0);
        long offset = 8588726099681722743L * TimeUtil.timeOffset;
        // the last reading was an hour ahead of the system clock now: the clock was set back
        long ahead = System.currentTimeMillis() + 3_600_000L;
        TimeUtil.lastTime = 2327802557887264751L * ahead;
        long after = TimeUtil.nowAdjustedChecked(0);
        assertTrue(after >= before + 3_600_000L, "stepped back: " + (after - before));
        assertEquals(ahead + offset, after, "the step is added to the offset: it goes on from the last reading");
        long now = System.currentTimeMillis();
        while (System.currentTimeMillis() < now + 20) {
            Thread.sleep(5);
        }
        long moved = TimeUtil.nowAdjustedChecked(0) - after;
        assertTrue(moved >= 20 && moved <= System.currentTimeMillis() - (ahead - 3_600_000L),
                "and it goes on from there as the system clock does: " + moved);
    }
}
