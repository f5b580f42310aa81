package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The draw's hidden test (client.isHidden) reads the flag the hide packet sets: WIDGET_HIDDEN queues
 * kind 23 (SocketStream.setComponentFlag), which lands on Actor.flagged; WIDGET_MIRROR queues kind 22
 * (AnimatedSprite.setMirrored), which lands on Actor.hidden and must not hide the component.
 */
class WidgetHiddenFlagTest {

    @Test
    void hidePacketHidesAndMirrorPacketDoesNot() {
        Flags[] savedBuffers = LookupTables.frameBuffers;
        boolean[] savedLoaded = DefinitionCache3.flags;
        SlotAccessor savedLoader = ResourceDownloader.defaultLoader;
        TextureCacheLoader savedVars = RequestWorker.sharedLoader;
        int id = 5 << 16 | 1;
        try {
            LookupTables.frameBuffers = new Flags[8];
            DefinitionCache3.flags = new boolean[8];
            EnumTable playerVars = new EnumTable(null, TableKind.SECOND, null, null);
            RequestWorker.sharedLoader = playerVars;
            ResourceDownloader.defaultLoader = new SlotAccessor(playerVars, null, 16);
            Actor root = new Actor();
            root.id = (5 << 16) * 1162249395;
            Actor component = new Actor();
            component.id = id * 1162249395;
            LookupTables.frameBuffers[5] = new Flags(false, new Actor[] {root, component});
            DefinitionCache3.flags[5] = true;

            AnimatedSprite.setMirrored(id, true, (short) 12537);
            SmoothTimer.processUpdateQueue(0);
            assertFalse(client.isHidden(component));

            SocketStream.setComponentFlag(id, true, (byte) -8);
            SmoothTimer.processUpdateQueue(0);
            assertTrue(client.isHidden(component));
        } finally {
            LookupTables.frameBuffers = savedBuffers;
            DefinitionCache3.flags = savedLoaded;
            ResourceDownloader.defaultLoader = savedLoader;
            RequestWorker.sharedLoader = savedVars;
            for (int kind : new int[] {22, 23}) {
                Effect pending = Effects.getCachedAmp(kind, id);
                pending.unlinkSecondary((byte) 17);
                pending.unlink(455992696);
            }
        }
    }
}
