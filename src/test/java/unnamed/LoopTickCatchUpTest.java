package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The client's main loop asks its clock (TimeSource.createDefault) how many 20 ms ticks are due
 * each pass. After a stall it runs at most ten catch-up ticks and drops the rest of the backlog;
 * the clock moves by the average of its last intervals, so the passes after it are due a shrinking
 * share of the stall and not the dropped ticks.
 */
class LoopTickCatchUpTest {

    @Test
    void aStallRunsTenCatchUpTicksAndDropsTheRestOfTheBacklog() throws Exception {
        TimeSource clock = TimeSource.createDefault();
        long tick = Clock3.tickNanos * 8430494999221382141L;
        clock.convertTime(tick);

        // 500 ms is 25 ticks behind.
        Thread.sleep(500);
        assertEquals(10, clock.convertTime(tick));

        // Passes at once after it: the stall's interval is averaged with theirs.
        clock.convertTime(tick);
        clock.convertTime(tick);
        int due = clock.convertTime(tick);
        assertTrue(due < 10, "due after the stall: " + due);
    }
}
