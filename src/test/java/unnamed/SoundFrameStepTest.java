package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Canvas;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * The sound context's per-frame step (SceneContext.syncFrame: the listener follows the local
 * player, the driver's update, every op's delay tick and update) runs on each client tick outside
 * the loading states; before, only the world map's loading pump reached it, so cameraPos stayed
 * null (every positional sound threw in createOp) and no op ever got a source. The step is the
 * heartbeat's (ScriptOps11.pollRequests): in the game states it also sends an idle connection one
 * empty keep-alive every 50 ticks. In the lobby states {5, 6, 12, 13} the tick reads the server's
 * records on the lobby connection (client.mainConnection), as it reads the game connection's in game
 * (OpList.tryLoadRecord, the read, has a branch of its own for state 6), counts the countdown down
 * and sends what the lobby senders queued there.
 */
class SoundFrameStepTest {

    /** A connection stand-in that counts the bytes each flush writes. */
    private static final class Wire extends SocketStream {
        private final int[] written;
        Wire(int[] written) { this.written = written; }
        public void writeBuffered(byte[] buf, int offset, int limit, int depth) { written[0] += limit; }
        public int availableBytes() { return 0; }
        public int readChunk(byte[] buf, int offset, int limit) { return 0; }
        public int readBytes(byte[] buf, int offset, int limit) { return 0; }
        public void writeChunk(byte[] buf, int offset, int limit) {}
        public void writeBytes(byte[] buf, int offset, int limit) {}
        public int readIntoBuffer(byte[] buf, int byteOff, int bitOff, int limit) { return 0; }
        public void flushBuffer() {}
        public void setBufferSize(int size) {}
        public void setTimeout(int ms) {}
        public void clearBuffers() {}
        public void shutdown() {}
        public void reset() {}
        public boolean hasPending(int unused) { return false; }
        public boolean canRead(int count, int unused) { return false; }
        public int availableBytes(int unused) { return 0; }
        public void closeStream() {}
    }

    private final SceneContext savedPlayer = SoundSystem.player;
    private final ActorEntity savedLocal = ClientState.localPlayer;
    private final InputControl savedMouse = ClientState2.sharedCache;
    private final GraphicsBackend savedKeyboard = Option.sharedHandler;
    private final Session[] savedConnections = client.connections;
    private final Session savedMain = client.mainConnection;
    private final MessageBuffer savedGroup = StreamLoader.sharedGroup;
    private final int savedState = client.gameState;
    private final int savedCycle = client.cycle;
    private final int savedTick = client.currentTick;
    private final int savedSkip = client.frameSkipCount;
    private final ViewMetrics savedFont = ScriptHandler.cache;
    private final SceneObjectDef savedBindings = LogoutState.sprites;
    private final ObjectDefinition5 savedRoot = ObjectLevelResolver.cacheSlot;

    @AfterEach
    void restore() {
        SoundSystem.player = savedPlayer;
        ClientState.localPlayer = savedLocal;
        LogoutState.sprites = savedBindings;
        ClientState2.sharedCache = savedMouse;
        Option.sharedHandler = savedKeyboard;
        client.connections = savedConnections;
        client.mainConnection = savedMain;
        StreamLoader.sharedGroup = savedGroup;
        client.gameState = savedState;
        client.cycle = savedCycle;
        client.currentTick = savedTick;
        client.frameSkipCount = savedSkip;
        ScriptHandler.cache = savedFont;
        ObjectLevelResolver.cacheSlot = savedRoot;
    }

    /** What every tick reads before its state's step: the sound context, the mouse and keyboard, the session group. */
    private static void tickInputs() {
        SoundSystem.player = new SceneContext();
        Canvas canvas = new Canvas();
        ClientState2.sharedCache = InputControl.create(canvas, true);
        Option.sharedHandler = GraphicsBackend.create(canvas);
        StreamLoader.sharedGroup = new ClientSession();
    }

    @Test
    void aTickMovesTheSoundListenerToTheLocalPlayer() throws Exception {
        tickInputs();
        SceneContext sound = new SceneContext();
        sound.ready = true;
        SoundSystem.player = sound;
        ActorEntity me = Blank.of(ActorEntity.class);
        me.localMatrix = new Placement();
        me.getTransform().position.x = 5376.0F;
        me.getTransform().position.z = 6400.0F;
        ClientState.localPlayer = me;
        client.connections = new Session[0];
        // The login screen: past the loading states.
        client.gameState = 4 * 2080825341;
        try {
            client.tick();
        } catch (RuntimeException | Error later) {
            // the login step after the sound step is not under test
        }
        Geometry listener = sound.getCameraPos((byte) 0);
        assertNotNull(listener);
        assertEquals(5376.0F, listener.x);
        assertEquals(6400.0F, listener.z);
    }

    @Test
    void anIdleConnectionGetsAKeepAliveEveryFiftyTicks() throws Exception {
        tickInputs();
        int[] written = new int[1];
        Session session = new Session();
        session.output = new IsaacRandom(new int[4]);
        session.writer = new Wire(written);
        client.connections = new Session[] { session };
        client.gameState = 10 * 2080825341;
        for (int i = 0; i < 100; i++) {
            try {
                client.tick();
            } catch (RuntimeException | Error later) {
                // the state's own step after the sound step is not under test
            }
        }
        assertEquals(2, written[0]);
    }

    /** A client in a lobby state whose lobby connection (client.mainConnection) runs over the given stream. */
    private static Session lobbyIn(int state, SocketStream stream) {
        tickInputs();
        // what a loaded client holds and the lobby tick reads: the interface step the font (7b2458c), the
        // switch back from state 13 the root interface slot, here none (-1) (39c513b)
        try {
            ScriptHandler.cache = Blank.of(ViewMetrics.class);
            ObjectLevelResolver.cacheSlot = Blank.of(ObjectDefinition5.class);
            ObjectLevelResolver.cacheSlot.offsetZ = -1 * Blank.inverse(-16529537);
            // the mouse bindings that the lobby's click step reads (GameLoader loads them), none bound
            LogoutState.sprites = Blank.of(SceneObjectDef.class);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Session lobby = new Session();
        lobby.output = new IsaacRandom(new int[4]);
        lobby.outbox.source = new IsaacRandom(new int[4]);
        lobby.writer = stream;
        client.mainConnection = lobby;
        client.connections = new Session[] {lobby, new Session()};
        client.frameSkipCount = 0;
        client.gameState = state * 2080825341;
        return lobby;
    }

    /** A SPECIAL_VALUE (op 30, one short) on the lobby connection is read: the countdown in lobby units (x2.5), one off a tick. */
    @ParameterizedTest
    @ValueSource(ints = {5, 6, 12, 13})
    void theLobbyConnectionsRecordIsRead(int state) {
        int key = new IsaacRandom(new int[4]).nextUnsigned((byte) 0);
        Session lobby = lobbyIn(state, new ZoneClearGroundItemsTest.Feed(new byte[] {(byte) (30 + key), 0, 100}));
        client.tick();
        assertEquals(3, ((ZoneClearGroundItemsTest.Feed) lobby.writer).pos, "the record is read");
        assertEquals(250, -219188733 * client.frameSkipCount);
        client.tick();
        client.tick();
        assertEquals(248, -219188733 * client.frameSkipCount, "two ticks later");
    }

    /** A packet a lobby sender queued on the lobby connection (Sessions.getActiveTab there) is sent. */
    @ParameterizedTest
    @ValueSource(ints = {5, 6, 12, 13})
    void aQueuedLobbyPacketIsSent(int state) {
        int[] written = new int[1];
        Session lobby = lobbyIn(state, new Wire(written));
        Sessions.getActiveTab((byte) 2).queuePacket(PacketFactory.createSession(DataType.KEEP_ALIVE, lobby.output, (byte) 0), 0);
        client.tick();
        assertEquals(1, written[0]);
    }
}
