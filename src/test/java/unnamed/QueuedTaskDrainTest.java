package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.LinkedList;

import org.junit.jupiter.api.Test;

class QueuedTaskDrainTest {

    /**
     * In game (state 7) the tick's ViewMode.processQueue drains the queued tasks (MapLoader.addToHistory:
     * error reports, option and settings packets), each of which writes on client.connection; the
     * drain waits only for that connection to exist.
     */
    @Test
    void queuedTaskGoesOutOnTheGameConnection() {
        int state = client.gameState;
        Session game = client.connection;
        LinkedList<?> saved = new LinkedList<>(MessageDispatch.recentEvents);
        try {
            Session session = new Session();
            session.output = new IsaacRandom(new int[4]);
            client.connection = session;
            client.gameState = 7 * 2080825341;
            MessageDispatch.recentEvents.clear();
            MapLoader.addToHistory(new PacketSender(5), 1002706218);

            ViewMode.processQueue(0);

            assertEquals(0, MessageDispatch.recentEvents.size());
            assertNotNull(session.queue.pollFirstNode((byte) 45));
        } finally {
            client.gameState = state;
            client.connection = game;
            MessageDispatch.recentEvents.clear();
            MessageDispatch.recentEvents.addAll((LinkedList) saved);
        }
    }
}
