/*
 * Swaps in a fresh shared context and an empty event list, then polls the "hw3d" source twice. The
 * test expects 100 both times, the source marked failed, and exactly one error report whose
 * category names the library. The saved statics are written back in the finally block, so other
 * tests see them unchanged.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedList;
import org.junit.jupiter.api.Test;

class LibraryLoadFailureReportTest {

    /** The loading screen's poll of a library that can't load reports it once and marks it failed. */
    @Test
    void loadingScreenReportsALibraryThatCannotLoadOnce() {
        SharedState savedContext = ReflectionLoader.sharedContext;
        LinkedList savedEvents = MessageDispatch.recentEvents;
        try {
            ReflectionLoader.sharedContext = new SharedState(null);
            MessageDispatch.recentEvents = new LinkedList();
            ResourceSource hw3d = new ResourceSource("hw3d");
            assertEquals(100, hw3d.getTag((byte) 0));
            // The second poll must not add another report, so the size check below still counts
            // one.
            assertEquals(100, hw3d.getTag((byte) 0));
            assertTrue(hw3d.isFailed());
            assertEquals(1, MessageDispatch.recentEvents.size());
            assertEquals("No library hw3d", ((ErrorReport) MessageDispatch.recentEvents.getFirst()).category);
        } finally {
            ReflectionLoader.sharedContext = savedContext;
            MessageDispatch.recentEvents = savedEvents;
        }
    }
}
