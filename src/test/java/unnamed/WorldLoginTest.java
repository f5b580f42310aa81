package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;
import java.util.concurrent.Semaphore;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import server.LoginServer;
import server.UpdateServer;

class WorldLoginTest {

    private LoginServer server;
    private Drip drip;

    @AfterEach
    void stop() throws Exception {
        client.connection.closeIfOpen(0);
        LoginManager.loginPhase = -1741538824;
        if (drip != null) {
            drip.socket.close();
        }
        if (server != null) {
            server.close();
        }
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
        VersionFlags.config = BuildConfig2.SOLID;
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
     * The world login that the login screen starts (entering state 19: SceneType.tryPrepare): a
     * wrong password is refused with the code that the login screen shows, and the stand-in's
     * account is let in: the code 2, the config block and its confirm, the reply with the local
     * player's index, and the first game packet, whose id the client reads through the stream
     * cipher (the ISAAC keys of both sides agree): the region load that places the player, which
     * the world entry then reads (phase 163).
     */
    @Test
    void aWrongPasswordIsRefusedAndTheAccountIsLetIn() throws Exception {
        Properties keys = UpdateServer.keys("stubs/server/keys.properties");
        server = new LoginServer(keys, null, 0);
        drip = new Drip(server.port());
        loadedClient(drip.socket.getLocalPort(), keys);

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
    }
}
