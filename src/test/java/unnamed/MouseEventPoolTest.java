package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * The records of mouse events (PooledNode3: MouseInput takes one a mouse event, ClientSync hands
 * it back with writeByte once the event is sent): a record handed back is the next one taken, with
 * the new event's type, position and wheel in it; a full pool drops what is handed back.
 */
class MouseEventPoolTest {

    @Test
    void aHandedBackRecordCarriesTheNextEvent() {
        PooledNode3.allocatePool(8);
        PooledNode3 press = PooledNode3.obtain(1, 100, 200, 5000L, 0);
        press.writeByte((byte) 0);

        PooledNode3 move = PooledNode3.obtain(6, 30, 40, 5020L, -2);
        assertSame(press, move);
        assertEquals(6, move.readTypeA(0));
        assertEquals(30, move.readTypeB(0));
        assertEquals(40, move.readTypeC(0));
        assertEquals(-2, move.readDepth());
        assertEquals(5020L, move.readLong(0));   // its time, from which the input sync counts ticks
    }

    @Test
    void twoRecordsHandedBackInOneCycleAreBothTakenAgain() {
        PooledNode3.allocatePool(8);
        PooledNode3 press = PooledNode3.obtain(1, 0, 0, 0L, 0);
        PooledNode3 release = PooledNode3.obtain(2, 0, 0, 0L, 0);
        press.writeByte((byte) 0);
        release.writeByte((byte) 0);

        PooledNode3 first = PooledNode3.obtain(6, 0, 0, 0L, 0);
        assertEquals(Set.of(press, release), Set.of(first, PooledNode3.obtain(6, 0, 0, 0L, 0)));
    }

    @Test
    void aRecordHandedBackToAFullPoolIsDropped() {
        PooledNode3.allocatePool(2);
        PooledNode3 first = PooledNode3.obtain(1, 0, 0, 0L, 0);
        PooledNode3 second = PooledNode3.obtain(1, 0, 0, 0L, 0);
        PooledNode3 third = PooledNode3.obtain(1, 0, 0, 0L, 0);
        first.writeByte((byte) 0);
        second.writeByte((byte) 0);
        third.writeByte((byte) 0);

        for (int i = 0; i < 3; i++) {
            assertNotSame(third, PooledNode3.obtain(2, 0, 0, 0L, 0));
        }
    }
}
