package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The world list's pings: the client's PingWorker pings each queued host on its own thread
 * and leaves the time in the request, which reads -1 until then (stamp * -742504547, as HostPinger
 * and ModeTable.drainPending read it); a host that can't be pinged reads the 1000 ms limit.
 */
class WorldPingTest {
    @Test
    @Timeout(40)
    void aQueuedHostIsAnsweredOnTheWorkersThreadAndOneThatCantBePingedReadsTheLimit() throws Exception {
        PingWorker worker = new PingWorker();
        SelectionState later;
        try {
            // .invalid names never resolve
            SelectionState request = worker.requestPing("world1.invalid", 0);
            long end = System.currentTimeMillis() + 20000;
            while (request.stamp * -742504547 == -1 && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            assertEquals(1000, request.stamp * -742504547);
            later = worker.requestPing("world3.invalid", 0);
        } finally {
            worker.terminate((byte) 0);
        }
        assertEquals(1000, later.stamp * -742504547, "terminate returns once the hosts queued before it are answered");
        worker.terminate((byte) 0); // a repeat call returns at once
        assertThrows(Throwable.class, () -> worker.requestPing("world2.invalid", 0), "stopped: no more pings (as halt)");
    }
}
