package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class InterfaceScriptTest {

    /** The notice of the stand-in's data set (interface 3), the var that its script counts in (1), the game screen's slot it opens in (1:3). */
    static final int NOTICE = 3;
    static final int VISITS_VAR = 1;
    static final int SLOT = 1 << 16 | 3;

    private final WorldLoginTest.StandInWorld standIn = new WorldLoginTest.StandInWorld();
    private final ParamMap savedInterfaces = client.openInterfaces;
    private final short[][][] savedColors = BufferLayout.targetColors;
    private final ByteStream[] savedAppearances = WorldSync.appearanceData.clone();

    @AfterEach
    void stop() throws Exception {
        standIn.close();
        client.openInterfaces = savedInterfaces;
        BufferLayout.targetColors = savedColors;
        System.arraycopy(savedAppearances, 0, WorldSync.appearanceData, 0, savedAppearances.length);
    }

    /**
     * Reads and handles the stand-in's next packet as the client's tick does. The packets of the
     * other jobs that the stand-in sends in the world (whose parts of the client this test does not
     * load) are read whole before they are handled: one that fails is dropped, and the next is read.
     */
    static boolean handle(Session session) throws Exception {
        try {
            return CacheHolder.processScript(session, (byte) 0);
        } catch (RuntimeException e) {
            if (session.packetType == OpCode.VARP_SMALL || session.packetType == OpCode.ENTITY_SUBINTERFACE) {
                throw e;
            }
            session.packetType = null;
            return true;
        }
    }

    /**
     * In the world, the stand-in sets the visits var (a var packet) and opens the notice on the
     * game screen (the open-interface packet), as the client's packet handler reads them; the
     * notice's load listener runs its script as it opens: the script counts this visit in the var
     * (over the stand-in's value, which replaced the 99 set before) and sets the two lines.
     */
    @Test
    void theServerOpensTheNoticeAndItsLoadScriptSetsItsTextsAndVar() throws Exception {
        standIn.start();
        standIn.gameScreen();
        BufferLayout.targetColors = ObjectLevelResolver.cacheSlot.animations;
        SlotType.initArrays(0);
        client.openInterfaces = new ParamMap(64);

        standIn.logIn();
        ScriptState visits = RequestWorker.sharedLoader.lookup(VISITS_VAR, 0);
        ResourceDownloader.defaultLoader.scratch.setInt(visits, 99);

        for (long end = System.currentTimeMillis() + 15000; client.openInterfaces.get(SLOT) == null; Thread.sleep(5)) {
            assertTrue(System.currentTimeMillis() < end, "the notice was not opened");
            while (client.openInterfaces.get(SLOT) == null && handle(LoginManager.connection)) {
            }
            SmoothTimer.processUpdateQueue(0);
        }
        assertEquals(NOTICE, ((LinkedNode2) client.openInterfaces.get(SLOT)).width * -1207761511);
        int count = ResourceDownloader.defaultLoader.scratch.readShortIndexed(visits, (short) 0);
        assertTrue(count >= 1 && count < 99, "the var counts from the stand-in's value: " + count);
        assertEquals("This line was set by the notice's script.", BitUtil.lookupEntry(NOTICE << 16 | 3, 0).text);
        assertEquals("Visit " + count, BitUtil.lookupEntry(NOTICE << 16 | 4, 0).text);
    }
}
