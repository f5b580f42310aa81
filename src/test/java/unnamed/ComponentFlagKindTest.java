package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each component setter that releases an update kind writes the field that SmoothTimer's handler
 * of that kind writes (22 hidden, 23 flagged, 3 text, 6 colour ...): the flag op of
 * ByteArrayDecoder.updateFlag releases kind 7 (its first-commit release takes a byte guard, and
 * kind 21's release, PlayerMode.openInterface, an int), so a pending kind-7 value must land on the
 * field that op sets and reads back for its change check; and the draw's hidden test (client.isHidden)
 * reads the flag the hide packet sets: WIDGET_HIDDEN queues kind 23 (SocketStream.setComponentFlag),
 * which lands on Actor.flagged, while WIDGET_MIRROR queues kind 22 (AnimatedSprite.setMirrored),
 * which lands on Actor.hidden and must not hide the component. OP_115 (an unsigned short, then the
 * component) queues kind 6 (SpriteAnimator.spawnEffect, wj.ae by its int guard): a 15-bit colour.
 * OP_126 (an unsigned short, then the component) queues kind 12 (ModeTable.playEffect, afu.ap by
 * its byte guard): a scroll position, clamped to the content, not the component's sprite (kind 13).
 * COMPONENT_VALUE queues kind 15 (the font id) keyed by its second int, as its first-commit line
 * passes the two reads to the kind-15 writer (UrlFetchTask.configureSlot, nd.ax: key, then amount).
 */
class ComponentFlagKindTest {
    private static final int ID = 5 << 16 | 1;

    private final Flags[] savedBuffers = LookupTables.frameBuffers;
    private final boolean[] savedLoaded = DefinitionCache3.flags;
    private final SlotAccessor savedLoader = ResourceDownloader.defaultLoader;
    private final TextureCacheLoader savedVars = RequestWorker.sharedLoader;
    private int[] queuedKinds = {};
    private Actor component;
    private Flags group;

    /** Mounts component ID under root 5, as a loaded interface, with an empty player-var store. */
    @BeforeEach
    void mount() {
        LookupTables.frameBuffers = new Flags[8];
        DefinitionCache3.flags = new boolean[8];
        EnumTable playerVars = new EnumTable(null, TableKind.SECOND, null, null);
        RequestWorker.sharedLoader = playerVars;
        ResourceDownloader.defaultLoader = new SlotAccessor(playerVars, null, 16);
        Actor root = new Actor();
        root.id = (5 << 16) * 1162249395;
        component = new Actor();
        component.id = ID * 1162249395;
        component.childIndex = -1 * -1800479749;
        group = new Flags(false, new Actor[] {root, component});
        LookupTables.frameBuffers[5] = group;
        DefinitionCache3.flags[5] = true;
    }

    @AfterEach
    void restore() {
        LookupTables.frameBuffers = savedBuffers;
        DefinitionCache3.flags = savedLoaded;
        ResourceDownloader.defaultLoader = savedLoader;
        RequestWorker.sharedLoader = savedVars;
        for (int kind : queuedKinds) {
            // Off Effect.cache and off its queue, as Effect.pollPooled takes an entry.
            Effect pending = Effects.getCachedAmp(kind, ID);
            pending.unlinkSecondary((byte) 17);
            pending.unlink(455992696);
        }
    }

    @Test
    void pendingKind7ValueReachesTheFlagOpField() throws Exception {
        queuedKinds = new int[] {7};
        Effect pending = Effects.getCachedAmp(7, ID);
        pending.touch(-1409064983);
        pending.amount = 0;

        ScriptState3 frame = new ScriptState3();
        frame.intStack[0] = 1;
        frame.intSp = -1276300559;
        ByteArrayDecoder.updateFlag(component, group, frame, 0);
        assertTrue(component.enabled);

        Thread.sleep(700);
        SmoothTimer.processUpdateQueue(0);
        assertFalse(component.enabled);
    }

    @Test
    void hidePacketHidesAndMirrorPacketDoesNot() {
        queuedKinds = new int[] {22, 23};
        AnimatedSprite.setMirrored(ID, true, (short) 12537);
        SmoothTimer.processUpdateQueue(0);
        assertFalse(client.isHidden(component));

        SocketStream.setComponentFlag(ID, true, (byte) -8);
        SmoothTimer.processUpdateQueue(0);
        assertTrue(client.isHidden(component));
    }

    @Test
    void op115ValueIsAFifteenBitColour() throws Exception {
        queuedKinds = new int[] {5, 6};
        // 0x7c1f (unsigned short, low byte + 128 first), then the component (big-endian int)
        PacketHandlerStepsTest.handle(OpCode.MODEL_ANIMATION, new byte[] {(byte) 0x9f, 0x7c, 0, 5, 0, 1});
        SmoothTimer.processUpdateQueue(0);
        assertEquals(0xf800f8, component.color * 1013151869);
        assertNull(component.animation);
    }

    @Test
    void op126ValueIsAScrollPosition() throws Exception {
        queuedKinds = new int[] {12, 13};
        component.type = 0;
        component.scrollHeight = 500 * 991425543;
        component.height = 100 * -564756397;
        // 450 (unsigned short, low byte + 128 first), then the component (readIntIME order)
        PacketHandlerStepsTest.handle(OpCode.WIDGET_SPRITE, new byte[] {66, 1, 1, 0, 5, 0});
        SmoothTimer.processUpdateQueue(0);
        assertEquals(400, component.scrollY * 1387081977, "clamped to scrollHeight - height");
        assertEquals(-1, component.pendingTarget * 1625937349, "the sprite stays");
    }

    @Test
    void componentValueIsKeyedByItsSecondInt() throws Exception {
        queuedKinds = new int[] {15};
        // 7 (readIntLE: bytes 2, 3, 0, 1 of the value), then the component (readIntME)
        PacketHandlerStepsTest.handle(OpCode.COMPONENT_VALUE, new byte[] {0, 0, 7, 0, 0, 1, 0, 5});
        SmoothTimer.processUpdateQueue(0);
        assertEquals(7, component.displayValue * -37316445);
    }
}
