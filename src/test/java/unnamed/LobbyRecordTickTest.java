package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Canvas;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * In the lobby states {5, 6, 12, 13} the tick reads the server's records on the lobby connection
 * (client.mainConnection), as it reads the game connection's in game: a SPECIAL_VALUE (op 30, one
 * short) waiting there is read and sets the countdown in lobby units (x2.5, CacheHolder's own lobby
 * test). OpList.tryLoadRecord, the read, has a branch of its own for state 6.
 */
class LobbyRecordTickTest {
    private final SceneContext savedPlayer = SoundSystem.player;
    private final InputControl savedMouse = ClientState2.sharedCache;
    private final GraphicsBackend savedKeyboard = Option.sharedHandler;
    private final Session[] savedConnections = client.connections;
    private final Session savedMain = client.mainConnection;
    private final MessageBuffer savedGroup = StreamLoader.sharedGroup;
    private final int savedState = client.gameState;
    private final int savedSkip = client.frameSkipCount;

    @AfterEach
    void restore() {
        SoundSystem.player = savedPlayer;
        ClientState2.sharedCache = savedMouse;
        Option.sharedHandler = savedKeyboard;
        client.connections = savedConnections;
        client.mainConnection = savedMain;
        StreamLoader.sharedGroup = savedGroup;
        client.gameState = savedState;
        client.frameSkipCount = savedSkip;
    }

    @ParameterizedTest
    @ValueSource(ints = {5, 6, 12, 13})
    void theLobbyConnectionsRecordIsRead(int state) {
        SoundSystem.player = new SceneContext();
        Canvas canvas = new Canvas();
        ClientState2.sharedCache = InputControl.create(canvas, true);
        Option.sharedHandler = GraphicsBackend.create(canvas);
        StreamLoader.sharedGroup = new ClientSession();
        Session lobby = new Session();
        lobby.output = new IsaacRandom(new int[4]);
        lobby.outbox.source = new IsaacRandom(new int[4]);
        int key = new IsaacRandom(new int[4]).nextUnsigned((byte) 0);
        lobby.writer = new ZoneClearGroundItemsTest.Feed(new byte[] {(byte) (30 + key), 0, 100});
        client.mainConnection = lobby;
        client.connections = new Session[] {lobby, new Session()};
        client.frameSkipCount = 0;
        client.gameState = state * 2080825341;
        client.tick();
        assertEquals(3, ((ZoneClearGroundItemsTest.Feed) lobby.writer).pos, "the record is read");
        assertEquals(250, -219188733 * client.frameSkipCount);
    }
}
