package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TickRateTest {

    /**
     * The game loop's 20 ms tick gives 50 ticks a second: overhead texts, movement steps and the
     * ping interval are timed in these ticks.
     */
    @Test
    void theLoopsTickGivesFiftyTicksASecond() {
        assertEquals(50, TimeUtil2.perSecond(0));
    }
}
