package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Semaphore;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import server.LoginServer;
import server.UpdateServer;

class WorldLoginTest {

    private final StandInWorld standIn = new StandInWorld();
    private final int savedCameraMode = Input.sceneMode;
    private final RenderDevice savedDrawer = ClientUtils.drawer;

    @AfterEach
    void stop() throws Exception {
        standIn.close();
        Input.sceneMode = savedCameraMode;
        ClientUtils.drawer = savedDrawer;
    }

    /** An archive of the given table whose groups never arrive: what the login block's CRC list reads. */
    static Archive archive() throws Exception {
        ArchiveIndex index = new ArchiveIndex(ArchiveIndexTest.table(), ArchiveIndexTest.crc(ArchiveIndexTest.table()), null);
        return new Archive(new FileLoader() {
            void setMode(int mode) { }
            ArchiveIndex createSubView(byte unused) { return index; }
            byte[] getFileData(int id, byte unused) { return null; }
            void writeBytes(int id, byte unused) { }
            int computeValue(int id, int unused) { return 0; }
            byte[] readBuffer(int arg) { return null; }
            ArchiveIndex getView() { return index; }
            int getSize(int arg) { return 0; }
        }, false, 0);
    }

    /**
     * What the start and the loading stages leave for a world login: the login key of
     * client.properties, the two connections, the world's endpoint on the stand-in's port, the
     * settings and machine description that the login block carries, the archives whose CRCs it
     * lists, and the loaders that the world reply hands the members flag.
     */
    static void loadedClient(int port, Properties keys) throws Exception {
        Input.rsaPrivateKey = new BigInteger(keys.getProperty("login.modulus"), 16);
        Input.rsaPublicExponent = new BigInteger("10001", 16);
        client.game = ClientMode.NORMAL;
        TypeKind.sharedPool = ClientConfig3.ENGLISH;
        VersionFlags.config = BuildConfig2.LIVE;
        client.connection = new Session();
        client.mainConnection = client.inputState = new Session();
        ActiveSession.defaultText = SessionInfoTest.sessionOn(port, port);
        ActionSender.tempEntry = SessionInfoTest.sessionOn(port, port);
        ActionSender.archiveB = SessionInfoTest.sessionOn(port, port);
        client.launchString = "";
        client.settingsString = "";
        ParticleConfig.debugName = "";
        InterfaceHandler.sessionState = ScriptState.loadArchive(0);
        TimeSource.timer = new TimerHandle();
        Archive archive = archive();
        ReflectionLoader.sharedContext = new SharedState(archive);
        NodeTable.sharedNodes = AbstractSprite.sharedPool = RandomUtil.handler = PooledLoader.bufferPoolZ = ArchiveIndex.sharedCacheA = archive;
        AssetArchives.sharedArchive = DisplayMode.cacheSource = SteeringHandler.cursorSettings = RenderTarget.binaryArchive = archive;
        ObjectStateLoader.defaultHandler = ResourceCache.sharedModel = LevelToggleCommand.sharedConfig = RenderFlags.currentState = archive;
        XpTable.primaryArchive = Effects.fileStore = SceneLoader.sharedInstance = Display.activeSession = ComponentHandler.sceneIndex = archive;
        ArchiveIndex.sharedCacheB = SceneRenderer4.sharedArchive = PooledLoader.bufferPoolV = XpTable.secondaryArchive = archive;
        PooledLoader.bufferPoolP = PageReaderHandle.sharedArchive = CacheEntry3.sharedFactory = FileLoader.sharedSettings = archive;
        TimedAction.cachedLoader = RequestDispatcher.sharedSlot = client.extraArchive = LocationData.definitionCache = archive;
        AccountType.store = ResultBuilderB.sharedCache = archive;
        RegionLocator.sharedHandler = new ObjectCache2(client.game, TableKind.FIRST, TypeKind.sharedPool, archive);
        UiManager.instance = new DirtyEntryTracker(RegionLocator.sharedHandler);
        Cache2.sceneListener = new DefinitionCache3(client.game, TypeKind.sharedPool, true, archive, archive);
        CollisionCache.objectLoader = new ObjectLoader(client.game, TypeKind.sharedPool, true, new SingleCache(client.game, TypeKind.sharedPool, archive), archive, archive);
        ClientHooksAlt.sharedCache = new GameClient(client.game, TypeKind.sharedPool, true, archive, archive);
        ShapeType.sharedCodec = new RequestDispatcher();
        client.gameView = new GameContext();
    }

    /**
     * What the world entry reads besides (phase 163: the game reset, the local player, the region
     * build): the loading stages' defaults (28/3, 28/5 and 28/6: no values), the var and font
     * tables of the reset, the camera, the world under the names the files read it by, the
     * software device and the world's environment made on it (as the device switch makes it), and
     * the map square of the stand-in's region: square 50, 50 (its group
     * 50 << 8 | 50 in the map archive) holds in its file 1 location 0 as a straight wall on tile
     * 28, 36 (key x << 6 | y, plus 1; the shape byte 0).
     */
    static void loadedWorld() throws Exception {
        Map<Integer, byte[]> defaults = new HashMap<>();
        defaults.put(3, LocationShapeReadyTest.container(new byte[] {0}));
        defaults.put(5, LocationShapeReadyTest.container(new byte[] {1, 0, 0}));
        defaults.put(6, LocationShapeReadyTest.container(new byte[] {0}));
        Archive settings = LocationShapeReadyTest.archive(LocationShapeReadyTest.index(new int[] {3, 5, 6}, new int[] {0, 0, 0}), defaults);
        ObjectLevelResolver.cacheSlot = new ObjectDefinition5(settings);
        DataType.converter = new ParamDefinition(settings);
        ModelCache2.mainResource = new DefinitionList(settings);
        OptionSetting.sharedSettings = ArchiveIndex.sharedCacheB;
        RequestWorker.sharedLoader = new EnumTable(client.game, TableKind.SECOND, TypeKind.sharedPool, ArchiveIndex.sharedCacheB);
        SceneLocEffect.pendingTarget = new Font2(client.game, TypeKind.sharedPool, ArchiveIndex.sharedCacheB, TableUtil.combine(new Table[] {RegionLocator.sharedHandler, RequestWorker.sharedLoader}, (byte) 0));
        ResourceDownloader.defaultLoader = new SlotAccessor(RequestWorker.sharedLoader, SceneLocEffect.pendingTarget, 0);
        client.sceneContext = new EntityResolver();
        MiscUtil.spriteCache = new ExtendedInfoReader(client.sceneContext);
        client.world = client.gameView = client.settings = client.scene = client.worldMap = client.sceneMap = client.worldView = new GameContext();
        ClientUtils.drawer = new CanvasRenderer(null, null, null, 0, 0);
        client.world.reset(0);
        Map<Integer, byte[]> square = new HashMap<>();
        square.put(50 << 8 | 50, LocationShapeReadyTest.container(new byte[] {1, (byte) 0x87, 0x25, 0, 0, 0}));
        ArchiveIndex.sharedCacheA = LocationShapeReadyTest.archive(LocationShapeReadyTest.index(new int[] {50 << 8 | 50}, new int[] {1}), square);
        Map<Integer, byte[]> location = new HashMap<>();
        location.put(0, LocationShapeReadyTest.container(new byte[] {0}));
        Cache2.sceneListener = new DefinitionCache3(client.game, TypeKind.sharedPool, true, LocationShapeReadyTest.archive(LocationShapeReadyTest.index(new int[] {0}, new int[] {0}), location), ArchiveIndex.sharedCacheB);
    }

    /** An archive of the stand-in's data set: its reference table and groups as the update server serves them. */
    static Archive served(UpdateServer data, int archive) throws Exception {
        byte[] table = data.container(255, archive);
        ArchiveIndex index = new ArchiveIndex(table, ArchiveIndexTest.crc(table), null);
        Map<Integer, byte[]> held = new HashMap<>();
        for (int group : index.ids) {
            held.put(group, data.container(archive, group));
        }
        return LocationShapeReadyTest.archive(index, held);
    }

    /**
     * Keys typed on the login screen, a tick each ('\n' is Enter): the tick's key event, the
     * interface pass over the root interface (its key and timer listeners queue their events) and
     * the queues run, as HostPinger.runInterfaceTick runs them.
     */
    static void type(String keys) {
        for (char c : (keys + "\0").toCharArray()) {
            KeyedSlot key = new KeyedSlot();
            key.keyChar = c;
            key.slotIndex = (c == '\n' ? 84 : AwtRenderer.keyCodeMap[Character.toUpperCase(c)]) * 978196653;
            client.keyEvents[0] = key;
            client.keyCount = (c == 0 ? 0 : 1) * -583888405;
            InterfaceRenderer.drawInterface(null, client.rootInterface * -1757403577, 0, 0, 765, 503, 0, 0, -1, -1, 0);
            for (ComponentState event; (event = (ComponentState) client.normalPriorityEvents.removeFirst(0)) != null;) {
                SteeringIntegrator.processAgentTick(event, 0);
            }
            for (ComponentState event; (event = (ComponentState) client.lowPriorityEvents.removeFirst(0)) != null;) {
                SteeringIntegrator.processAgentTick(event, 0);
            }
        }
    }

    /**
     * A relay between the client and the stand-in that passes the client's bytes at once and the
     * stand-in's one at a time, as the test releases them, so that each phase of the login machine
     * reads its own bytes and the machine stops in the phase that waits.
     */
    static final class Drip {
        final ServerSocket socket = new ServerSocket(0);
        final Semaphore permits = new Semaphore(0);

        Drip(int target) throws Exception {
            Thread accept = new Thread(() -> {
                try {
                    while (true) {
                        Socket client = socket.accept();
                        Socket server = new Socket("127.0.0.1", target);
                        pass(client.getInputStream(), server.getOutputStream(), false);
                        pass(server.getInputStream(), client.getOutputStream(), true);
                    }
                } catch (Exception closed) {
                }
            });
            accept.setDaemon(true);
            accept.start();
        }

        void pass(InputStream in, OutputStream out, boolean drip) {
            Thread thread = new Thread(() -> {
                try {
                    for (int b; (b = in.read()) >= 0;) {
                        if (drip) {
                            permits.acquire();
                        }
                        out.write(b);
                        out.flush();
                    }
                    out.close();
                } catch (Exception closed) {
                }
            });
            thread.setDaemon(true);
            thread.start();
        }
    }

    /** Steps the login machine as client.tick does, a byte of the stand-in's at a time, until it reaches the phase (at most 20 s). */
    static void runLogin(Drip drip, int phase) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(2)) {
            drip.permits.release();
            PathWalker.processGameState(0);
            if (LoginManager.loginPhase * 1745955007 == phase) {
                return;
            }
        }
        throw new AssertionError("the login stopped at phase " + LoginManager.loginPhase * 1745955007);
    }

    /**
     * The stand-in's world that the world tests log into, made and closed by each test: its data set
     * (whose archives {@link #served} hands out), its login server behind a {@link Drip}, the client
     * and the world loaded for them ({@link #start}), the account's login ({@link #logIn}), the
     * stand-in's log that System.out carries ({@link #captureLog}, {@link #awaitLog}), and the
     * teardown ({@link #close}): the connection closed first, the login machine reset, the sockets closed.
     */
    static final class StandInWorld implements AutoCloseable {
        final ByteArrayOutputStream log = new ByteArrayOutputStream();
        private final int savedStatus = LoginManager.statusCode;
        private PrintStream savedOut;
        UpdateServer data;
        LoginServer server;
        Drip drip;

        /** The data set, the login server and the relay to it, and the client and the world loaded for the relay's port. */
        void start() throws Exception {
            Properties keys = UpdateServer.keys("stubs/server/keys.properties");
            data = new UpdateServer(0, keys);
            data.close();
            server = new LoginServer(keys, null, 0);
            drip = new Drip(server.port());
            loadedClient(drip.socket.getLocalPort(), keys);
            loadedWorld();
        }

        /** The stand-in's account logs in with the right password and enters the world: the region load (163), then the idle login's code 2. */
        void logIn() throws Exception {
            LoginManager.username = "player";
            LoginManager.password = "secret";
            assertTrue(SceneType.tryPrepare(0));
            runLogin(drip, 163);
            // The packet's body (the player list's bits, then the region) passes at once.
            drip.permits.release(1 << 20);
            runLogin(drip, 8);
            assertEquals(2, LoginManager.statusCode * -1287370639);
        }

        /** An archive of the data set as the update server serves it (WorldLoginTest.served). */
        Archive served(int archive) throws Exception {
            return WorldLoginTest.served(data, archive);
        }

        /**
         * The data set's game screen as the loading stages open it: the defaults (archive 28), the
         * interfaces (3), the scripts (12), and the var tables read from the config archive (2).
         */
        void gameScreen() throws Exception {
            ObjectLevelResolver.cacheSlot = new ObjectDefinition5(served(28));
            OptionSetting.sharedSettings = served(3);
            ObjectStateLoader.defaultHandler = served(12);
            RequestWorker.sharedLoader = new EnumTable(client.game, TableKind.SECOND, TypeKind.sharedPool, served(2));
            SceneLocEffect.pendingTarget = new Font2(client.game, TypeKind.sharedPool, served(2), TableUtil.combine(new Table[] {RequestWorker.sharedLoader}, (byte) 0));
            LightingSampler.cursorSprite = ResourceDownloader.defaultLoader = new SlotAccessor(RequestWorker.sharedLoader, SceneLocEffect.pendingTarget, 0);
        }

        /** Captures System.out, where the stand-in logs, into {@link #log} until {@link #close}. */
        void captureLog() {
            savedOut = System.out;
            System.setOut(new PrintStream(log, true));
        }

        /** Waits (at most the given milliseconds) for the text in the stand-in's log; fails with the message and the log. */
        void awaitLog(String text, long millis, String message) throws Exception {
            for (long end = System.currentTimeMillis() + millis; !log.toString().contains(text); Thread.sleep(2)) {
                assertTrue(System.currentTimeMillis() < end, message + ": " + log);
            }
        }

        @Override
        public void close() throws Exception {
            if (savedOut != null) {
                System.setOut(savedOut);
            }
            client.connection.closeIfOpen(0);
            LoginManager.loginPhase = -1741538824;
            LoginManager.statusCode = savedStatus;
            if (drip != null) {
                drip.socket.close();
            }
            if (server != null) {
                server.close();
            }
        }
    }

    /**
     * The world login that the login screen starts (entering state 19: SceneType.tryPrepare): a
     * wrong password is refused with the code that the login screen shows, and the stand-in's
     * account is let in: the code 2, the config block and its confirm, the reply with the local
     * player's index, and the first game packet, whose id the client reads through the stream
     * cipher (the ISAAC keys of both sides agree): the region load (phase 163). The world entry
     * then ends the login idle with the code 2, on which the client's tick enters the game (7),
     * in the stand-in's region: its corner and size, the local player on its tile in it (3232,
     * 3232 less the corner), and the map square's wall on its tile.
     */
    @Test
    void aWrongPasswordIsRefusedAndTheAccountEntersTheWorld() throws Exception {
        standIn.start();
        Drip drip = standIn.drip;

        LoginManager.username = "player";
        LoginManager.password = "wrong";
        assertTrue(SceneType.tryPrepare(0));
        runLogin(drip, 8);
        assertEquals(3, LoginManager.statusCode * -1287370639);

        LoginManager.password = "secret";
        assertTrue(SceneType.tryPrepare(0));
        runLogin(drip, 163);
        assertEquals(1, client.localIndex * -1520757137);
        assertSame(OpCode.REGION_LOAD, LoginManager.connection.packetType);
        // The packet's body (the player list's bits, then the region) passes at once.
        drip.permits.release(1 << 20);
        runLogin(drip, 8);
        assertEquals(2, LoginManager.statusCode * -1287370639);
        assertFalse(LoginManager.isLoggedOut());

        GameContext world = client.world;
        assertEquals(3200, world.getBase(0).x * 1292907015);
        assertEquals(3200, world.getBase(0).y * -1426797015);
        assertEquals(64, world.getSizeX(0));
        assertEquals(64, world.getSizeY(0));
        assertEquals(32, ClientState.localPlayer.pathX[0]);
        assertEquals(32, ClientState.localPlayer.pathY[0]);
        assertTrue(world.getTileGrid(0).getGroundObject(0, 28, 36) instanceof FloorEntity, "the square's wall is on its tile");

        // On the idle login's status 2 the client's tick (client.tick) moves the world login's state
        // to the game's (7), which turns the update channel's group back on; the same tick's game
        // step needs the started window (canvas, sound), so the test takes the state change and the
        // game step's packet reads alone: the game screen (OPEN_ROOT), then the camera mode that the
        // fresh login leaves to the server (DISPLAY_STATE 0: mode 2).
        int state = client.gameState;
        int mode = Input.sceneMode;
        MessageBuffer group = StreamLoader.sharedGroup;
        StreamLoader.sharedGroup = new ClientSession();
        try {
            client.gameState = 19 * 2080825341;
            PixelBlend.updateClientState(7, 0);
            assertEquals(7, client.gameState * 999126357);
            Input.sceneMode = 0;
            for (long end = System.currentTimeMillis() + 5000; Input.sceneMode == 0 && System.currentTimeMillis() < end; ) {
                OpList.tryLoadRecord(client.connection, 0);
            }
            assertEquals(2, Input.sceneMode * -1887752857);
            assertEquals(1, client.rootInterface * -1757403577);
        } finally {
            client.gameState = state;
            Input.sceneMode = mode;
            StreamLoader.sharedGroup = group;
        }
    }

    /**
     * The login screen of the stand-in's data set (its interface, scripts and var), typed into
     * through the interface pass: the key listener fills the name and the password and on Enter
     * starts the client's own login request (the login op: the lobby login, game state 16) with
     * them and shows that it is logging in; the stand-in refuses the wrong password, and the
     * timer listener then shows the refusal of the lobby login's code (3) on the login screen.
     */
    @Test
    void theLoginScreenLogsInWithTheTypedNameAndShowsTheRefusal() throws Exception {
        standIn.start();
        standIn.gameScreen();
        SlotType.initArrays(0);
        client.rootInterface = 0;
        client.gameState = 4 * 2080825341;
        OrientationState.activateSlot(0, 765, 503, false, 0);

        type("player\nwrong\n");
        assertEquals("player", LoginManager.username);
        assertEquals("wrong", LoginManager.password);
        assertEquals(16, client.gameState * 999126357);
        assertEquals("Logging in...", BitUtil.lookupEntry(11, 0).text);
        runLogin(standIn.drip, 8);
        assertEquals(3, LoginManager.subState * 1113049489);
        assertEquals(4, client.gameState * 999126357);
        type("");
        assertEquals("Wrong name or password.", BitUtil.lookupEntry(11, 0).text);
    }
}
