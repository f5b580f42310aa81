package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PlayersAndNpcsTest {

    /** The stand-in's NPC (its index, name and loop: local tiles) and second player (index, name, first two tiles). */
    static final int NPC = 1;
    static final List<String> NPC_TILES = Arrays.asList("34,34", "35,34", "36,34", "37,34", "37,35", "37,36");
    static final int OTHER = 2;
    static final List<String> OTHER_TILES = Arrays.asList("27,31", "27,32", "27,33", "27,34", "26,34", "25,34", "24,34", "24,33", "24,32", "24,31",
            "25,31", "26,31", "27,31");
    /** The walk sequence of the data set's render animation (0), and the yaws of a step east and north. */
    static final int WALK = 1;
    static final int EAST = 12288;
    static final int NORTH = 8192;

    private final WorldLoginTest.StandInWorld standIn = new WorldLoginTest.StandInWorld();
    private final short[][][] savedColors = BufferLayout.targetColors;
    private final ByteStream[] savedAppearances = WorldSync.appearanceData.clone();
    private final ResourceCache3 savedRenderAnimations = ItemCache.resourceCache;
    private final ArchiveCache savedSequences = TaskQueue.sharedRe;
    private final GameContext savedMapRegion = client.mapRegion;
    private final GameContext savedNpcContext = client.npcContext;
    private final int savedCycle = client.cycle;
    private final SceneContext savedSounds = SoundSystem.player;

    @AfterEach
    void stop() throws Exception {
        standIn.close();
        BufferLayout.targetColors = savedColors;
        System.arraycopy(savedAppearances, 0, WorldSync.appearanceData, 0, savedAppearances.length);
        ItemCache.resourceCache = savedRenderAnimations;
        TaskQueue.sharedRe = savedSequences;
        client.mapRegion = savedMapRegion;
        client.npcContext = savedNpcContext;
        client.cycle = savedCycle;
        SoundSystem.player = savedSounds;
        client.players[OTHER] = null;
        client.npcTable.reset(0);
        client.npcCount = 0;
    }

    /**
     * Reads and handles the stand-in's next packet as the client's tick does; the other jobs'
     * packets, whose parts of the client this test does not load, are dropped if they fail, the
     * player and NPC updates are not.
     */
    static boolean handle(Session session) throws Exception {
        try {
            return CacheHolder.processScript(session, (byte) 0);
        } catch (RuntimeException e) {
            if (session.packetType == OpCode.ARRAY_UPDATE || session.packetType == OpCode.DISABLE_FEATURE) {
                throw e;
            }
            session.packetType = null;
            return true;
        }
    }

    /**
     * In the world the stand-in sends its player and NPC updates each tick, as the client's update
     * readers read them (the player list's bits and blocks, the NPC list's bits), and the client's
     * actor step (as its game tick runs it, 50 a second) walks the actors between their tiles: the
     * NPC of the data set is added on the first tile of its loop and walks it a tile a tick, turned
     * toward each step (east along the first side, north after the corner) and playing the walk
     * sequence of its render animation, frame after frame; the second player is added to the
     * player list with his name from the appearance block, on his tile, and walks too.
     */
    @Test
    void theNpcWalksItsPathTurnedAndAnimatedAndTheSecondPlayerIsListedAndPlaced() throws Exception {
        standIn.start();
        ObjectLevelResolver.cacheSlot = new ObjectDefinition5(standIn.served(28));
        BufferLayout.targetColors = ObjectLevelResolver.cacheSlot.animations;
        ClientHooksAlt.sharedCache = new GameClient(client.game, TypeKind.sharedPool, true, standIn.served(18), standIn.served(7));
        ItemCache.resourceCache = new ResourceCache3(client.game, TypeKind.sharedPool, standIn.served(2), DataType.converter);
        TaskQueue.sharedRe = new ArchiveCache(client.game, TypeKind.sharedPool, standIn.served(20), standIn.served(0), standIn.served(1), null);
        SoundSystem.player = new SceneContext();

        standIn.logIn();
        // The world under the names that the actor step and the NPC update read it by (client.init's chain).
        client.mapRegion = client.npcContext = client.world;

        List<String> npcTiles = new ArrayList<>();
        List<String> otherTiles = new ArrayList<>();
        Set<Integer> walkFrames = new HashSet<>();
        boolean turnedEast = false;
        boolean turnedNorth = false;
        float lastX = -1;
        float lastZ = -1;
        for (long end = System.currentTimeMillis() + 15000; npcTiles.size() < NPC_TILES.size(); Thread.sleep(20)) {
            assertTrue(System.currentTimeMillis() < end, "the NPC walked only " + npcTiles);
            while (handle(LoginManager.connection)) {
            }
            // The client's game tick: its count, and the actor step (HostPinger: the players, then the NPCs).
            client.cycle++;
            Font2.updateEntities(0);
            ObjectType2.renderAllNpcs(0);
            StringNode node = (StringNode) client.npcTable.get(NPC);
            if (node == null) {
                continue;
            }
            NpcEntity npc = (NpcEntity) node.value;
            assertEquals("Plain man", npc.definition.name);
            String tile = npc.pathX[0] + "," + npc.pathY[0];
            if (npcTiles.isEmpty() || !npcTiles.get(npcTiles.size() - 1).equals(tile)) {
                npcTiles.add(tile);
            }
            Geometry position = npc.getTransform().position;
            int yaw = npc.speedX.getWrapped(0);
            if (lastX >= 0 && (position.x != lastX || position.z != lastZ)) {
                // Moving: the walk sequence plays, and the NPC turns toward the way it moves.
                assertEquals(WALK, npc.runner.getSequenceId(0), "the sequence of a moving NPC");
                walkFrames.add(npc.runner.frameIndex * -320984831);
                if (position.x > lastX && position.z == lastZ) {
                    assertEquals(EAST, npc.targetYaw * 271982677, "the NPC's heading while it walks east");
                    turnedEast |= yaw == EAST;
                }
                if (position.z > lastZ && position.x == lastX) {
                    assertEquals(NORTH, npc.targetYaw * 271982677, "the NPC's heading while it walks north");
                    turnedNorth |= yaw == NORTH;
                }
            }
            lastX = position.x;
            lastZ = position.z;
            ActorEntity other = client.players[OTHER];
            if (other != null) {
                String at = other.pathX[0] + "," + other.pathY[0];
                if (otherTiles.isEmpty() || !otherTiles.get(otherTiles.size() - 1).equals(at)) {
                    otherTiles.add(at);
                }
            }
        }
        assertEquals(NPC_TILES, npcTiles, "the NPC's tiles");
        assertTrue(turnedEast && turnedNorth, "the NPC faced east, then north");
        assertTrue(walkFrames.size() >= 2, "the walk sequence played frame after frame: " + walkFrames);

        ActorEntity other = client.players[OTHER];
        assertNotNull(other, "the second player");
        assertEquals("Plain walker", other.primaryName);
        assertTrue(Arrays.stream(WorldSync.playerIndexes, 0, WorldSync.activeCount * 1945694525).anyMatch(n -> n == OTHER), "the second player is listed");
        // He was added with the login's first update and walks a tile a tick: the test sees him from the first tile it reads on.
        int from = OTHER_TILES.indexOf(otherTiles.get(0));
        assertTrue(from >= 0 && otherTiles.size() >= 3 && from + otherTiles.size() <= OTHER_TILES.size(), "the second player's tiles: " + otherTiles);
        assertEquals(OTHER_TILES.subList(from, from + otherTiles.size()), otherTiles, "the second player's tiles");
        Geometry at = other.getTransform().position;
        assertTrue(at.x >= 24 * 512 + 256 && at.x <= 27 * 512 + 256 && at.z >= 31 * 512 + 256 && at.z <= 34 * 512 + 256,
                "the second player is placed on his loop: " + at.x + "," + at.z);
    }
}
