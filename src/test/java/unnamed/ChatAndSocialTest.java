package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Chat and social against the stand-in: after the world login, the game screen
 * of the stand-in's data set is typed into through the interface pass. Its chat box's key listener
 * sends the typed line as the client's public chat (the op's packet, the text Huffman-compressed by
 * the data set's code), which the stand-in decodes and logs and says back; the friend's name typed
 * after Tab goes out as the friend add, which the stand-in logs and answers with the friend's entry.
 * What the stand-in sends (the friends and ignore lists, its message and the chat said back) is read
 * by the client's packet handlers, and the chat box's timer listener draws it: the history, each
 * friend with its world or offline, the ignored name.
 */
class ChatAndSocialTest {

    private final WorldLoginTest.StandInWorld standIn = new WorldLoginTest.StandInWorld();
    private final BitUtil codec = ByteStringIo.codec;
    private final short[][][] colours = BufferLayout.targetColors;
    private final int rootInterface = client.rootInterface;
    private final int gameState = client.gameState;
    // the local player's appearance that the world login replays (WorldSync.initLocalPlayer)
    private final ByteStream[] appearances = WorldSync.appearanceData.clone();
    // the software device that WorldLoginTest.loadedWorld makes for the world's environment
    private final RenderDevice drawer = ClientUtils.drawer;

    @AfterEach
    void stop() throws Exception {
        standIn.close();
        ByteStringIo.codec = codec;
        BufferLayout.targetColors = colours;
        client.rootInterface = rootInterface;
        client.gameState = gameState;
        System.arraycopy(appearances, 0, WorldSync.appearanceData, 0, appearances.length);
        ClientUtils.drawer = drawer;
        client.friendCount = client.ignoreCount = client.slotState = 0;
        NameHasher.clearCaches(0);
        ModelLoader.modelCache.clear(0);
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
            standIn.drip.permits.release(1 << 16);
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
        standIn.awaitLog(line, 10000, "the stand-in logged " + line);
    }

    @Test
    void typedChatAndFriendGoOutAndTheStandInsChatAndListsShow() throws Exception {
        standIn.captureLog();
        standIn.start();
        standIn.logIn();

        // The data set's defaults (the appearance's colour tables, as the loading stage sets them),
        // its game screen, its scripts and vars, and the chat's Huffman code.
        standIn.gameScreen();
        BufferLayout.targetColors = ObjectLevelResolver.cacheSlot.animations;
        ModelLoader.modelCache.clear(0);
        ByteStringIo.codec = new BitUtil(standIn.served(10).getFileByName("huffman", "", (byte) 0));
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
