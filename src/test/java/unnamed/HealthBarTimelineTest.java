package unnamed;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * An entity's health bar updates (RegionTree of Bounds, left = the cycle an update starts): the
 * overlay pass asks for the update of the current cycle, which is the latest one already begun,
 * shown until its own extra cycles (height) plus the bar type's lifetime (70 cycles by default)
 * run out. Updates that
 * a later one has replaced, and one that has run out, are dropped.
 */
class HealthBarTimelineTest {

    @Test
    void theLatestBegunUpdateShowsUntilItsLifetimeEnds() {
        RegionTree bar = new RegionTree(new PageDefinition());
        Bounds first = new Bounds(100, 0, 0, 0);
        Bounds second = new Bounds(200, 0, 0, 10);
        bar.nodes.addTail(first, (short) 0);
        bar.nodes.addTail(second, (short) 0);

        assertNull(bar.floorEntry(50, 14328171), "nothing has begun");
        assertSame(first, bar.floorEntry(100, 14328171), "an update shows from its own cycle");
        assertSame(second, bar.floorEntry(200, 14328171), "and gives way on the next one's cycle");
        assertSame(second, bar.floorEntry(279, 14328171));
        assertNull(bar.floorEntry(150, 14328171), "the replaced update is gone");
        assertNull(bar.floorEntry(280, 14328171), "10 extra cycles plus lifetime 70 ran out");
        assertTrue(bar.isEmpty());
        assertNull(bar.floorEntry(300, 14328171), "the overlay pass still asks an emptied bar");
    }
}
