package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import server.LoginServer;
import server.UpdateServer;

/**
 * Chat and social (issue 80, job 4) against the stand-in: after the world login, the game screen
 * of the stand-in's data set is typed into through the interface pass. Its chat box's key listener
 * sends the typed line as the client's public chat (the op's packet, the text Huffman-compressed by
 * the data set's code), which the stand-in decodes and logs and says back; the friend's name typed
 * after Tab goes out as the friend add, which the stand-in logs and answers with the friend's entry.
 * What the stand-in sends (the friends and ignore lists, its message and the chat said back) is read
 * by the client's packet handlers, and the chat box's timer listener draws it: the history, each
 * friend with its world or offline, the ignored name.
 */
class ChatAndSocialTest {

    private LoginServer server;
    private WorldLoginTest.Drip drip;
    private final PrintStream out = System.out;
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final BitUtil codec = ByteStringIo.codec;
    private final short[][][] colours = BufferLayout.targetColors;
    private final int rootInterface = client.rootInterface;
    private final int gameState = client.gameState;
    private final int status = LoginManager.statusCode;
    // the local player's appearance that the world login replays (WorldSync.initLocalPlayer)
    private final ByteStream[] appearances = WorldSync.appearanceData.clone();
    // the software device that WorldLoginTest.loadedWorld makes for the world's environment
    private final RenderDevice drawer = ClientUtils.drawer;

    @AfterEach
    void stop() throws Exception {
        System.setOut(out);
        ByteStringIo.codec = codec;
        BufferLayout.targetColors = colours;
        client.rootInterface = rootInterface;
        client.gameState = gameState;
        System.arraycopy(appearances, 0, WorldSync.appearanceData, 0, appearances.length);
        ClientUtils.drawer = drawer;
        client.friendCount = client.ignoreCount = client.slotState = 0;
        NameHasher.clearCaches(0);
        ModelLoader.modelCache.clear(0);
        client.connection.closeIfOpen(0);
        LoginManager.loginPhase = -1741538824;
        LoginManager.statusCode = status;
        if (drip != null) {
            drip.socket.close();
        }
        if (server != null) {
            server.close();
        }
    }

    /** The texts of the game screen's components (interface 1). */
    private static List<String> screen() {
        List<String> texts = new ArrayList<>();
        for (Actor component : LookupTables.frameBuffers[1] != null ? LookupTables.frameBuffers[1].children : new Actor[0]) {
            texts.add(component.text);
        }
        return texts;
    }

    /**
     * Reads the stand-in's packets as the game tick does, one at a time until the condition holds
     * (at most 10 s), so that the packets of the other jobs that it sends later stay unread.
     */
    private void read(BooleanSupplier until) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !until.getAsBoolean(); ) {
            assertTrue(System.currentTimeMillis() < end, "the stand-in's packets came");
            drip.permits.release(1 << 16);
            try {
                if (!CacheHolder.processScript(client.connection, (byte) 0)) {
                    Thread.sleep(2);
                }
            } catch (RuntimeException e) {
                // The other actors' updates (ActorJob) need parts of the client that this test does not load: dropped.
                if (client.connection.packetType != OpCode.ARRAY_UPDATE && client.connection.packetType != OpCode.DISABLE_FEATURE) {
                    throw e;
                }
                client.connection.packetType = null;
            }
        }
    }

    /** Sends what the client queued and waits (at most 10 s) for the stand-in's log line. */
    private void sent(String line) throws Exception {
        client.connection.flush((byte) 0);
        for (long end = System.currentTimeMillis() + 10000; !log.toString().contains(line); Thread.sleep(2)) {
            assertTrue(System.currentTimeMillis() < end, "the stand-in logged " + line);
        }
    }

    @Test
    void typedChatAndFriendGoOutAndTheStandInsChatAndListsShow() throws Exception {
        System.setOut(new PrintStream(log, true));
        Properties keys = UpdateServer.keys("stubs/server/keys.properties");
        UpdateServer data = new UpdateServer(0, keys);
        data.close();
        server = new LoginServer(keys, null, 0);
        drip = new WorldLoginTest.Drip(server.port());
        WorldLoginTest.loadedClient(drip.socket.getLocalPort(), keys);
        WorldLoginTest.loadedWorld();
        LoginManager.username = "player";
        LoginManager.password = "secret";
        assertTrue(SceneType.tryPrepare(0));
        WorldLoginTest.runLogin(drip, 163);
        drip.permits.release(1 << 20);
        WorldLoginTest.runLogin(drip, 8);
        assertEquals(2, LoginManager.statusCode * -1287370639);

        // The data set's defaults (the appearance's colour tables, as the loading stage sets them),
        // its game screen, its scripts and vars, and the chat's Huffman code.
        ObjectLevelResolver.cacheSlot = new ObjectDefinition5(WorldLoginTest.served(data, 28));
        BufferLayout.targetColors = ObjectLevelResolver.cacheSlot.animations;
        OptionSetting.sharedSettings = WorldLoginTest.served(data, 3);
        ObjectStateLoader.defaultHandler = WorldLoginTest.served(data, 12);
        RequestWorker.sharedLoader = new EnumTable(client.game, TableKind.SECOND, TypeKind.sharedPool, WorldLoginTest.served(data, 2));
        SceneLocEffect.pendingTarget = new Font2(client.game, TypeKind.sharedPool, WorldLoginTest.served(data, 2), TableUtil.combine(new Table[] {RequestWorker.sharedLoader}, (byte) 0));
        LightingSampler.cursorSprite = ResourceDownloader.defaultLoader = new SlotAccessor(RequestWorker.sharedLoader, SceneLocEffect.pendingTarget, 0);
        ModelLoader.modelCache.clear(0);
        ByteStringIo.codec = new BitUtil(WorldLoginTest.served(data, 10).getFileByName("huffman", "", (byte) 0));
        SlotType.initArrays(0);
        client.gameState = 7 * 2080825341;
        read(() -> screen().size() > 0 && LocationRegistry.getGroupCount(0) == 1 && client.ignoreCount * -221079683 == 1);

        WorldLoginTest.type("hello there\n");
        sent("game server: public chat of 'player': \"hello there\" (colour 0, effect 0)");
        WorldLoginTest.type("\tBob\n");
        sent("game server: 'player' adds the friend 'Bob'");
        read(() -> LocationRegistry.getGroupCount(2) == 1 && client.friendCount * 1610564335 == 3);
        WorldLoginTest.type("");
        List<String> texts = screen();
        assertTrue(texts.contains("Welcome to the plain world."), texts.toString());
        assertTrue(texts.contains("player: hello there"), texts.toString());
        assertTrue(texts.contains("Plain friend - World 1"), texts.toString());
        assertTrue(texts.contains("Quiet friend - offline"), texts.toString());
        assertTrue(texts.contains("Bob - offline"), texts.toString());
        assertTrue(texts.contains("Rude person"), texts.toString());
    }
}
