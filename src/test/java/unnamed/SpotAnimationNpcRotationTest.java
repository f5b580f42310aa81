package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * SPOT_ANIMATION's NPC target keeps the packet's rotation as the player target and the update
 * blocks' updatePart do (the spot's yOffset, which the actor's draw reads).
 */
class SpotAnimationNpcRotationTest {

    @Test
    void npcSpotTakesTheRotation() throws Exception {
        Session savedConnection = client.connection;
        ParamMap savedNpcs = client.npcTable;
        try {
            NpcEntity npc = Blank.of(NpcEntity.class);
            npc.bodyParts = new ObjectStateLoader[5];
            npc.bodyParts[0] = new ObjectStateLoader(npc);
            client.npcTable = new ParamMap(64);
            client.npcTable.put(new StringNode(npc), 7);
            // height 0, slot 0 (128 - b), target NPC 7 (1 << 29 | 7), spot 65535 (none), delay 0, settings: rotation 3
            byte[] body = {0, 0, -128, 32, 0, 0, 7, 127, -1, -128, 0, -125};
            Session session = new Session();
            session.writer = new ZoneClearGroundItemsTest.Feed(body);
            session.packetType = OpCode.SPOT_ANIMATION;
            session.packetSize = -1701448303 * OpCode.SPOT_ANIMATION.opArg;
            client.connection = session;
            CacheHolder.processScript(session, (byte) 0);

            assertEquals(3, npc.bodyParts[0].yOffset * Blank.inverse(-1864867741), "rotation");
        } finally {
            client.connection = savedConnection;
            client.npcTable = savedNpcs;
        }
    }
}
