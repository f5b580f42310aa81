package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Each component setter that releases an update kind writes the field that SmoothTimer's handler
 * of that kind writes (22 hidden, 23 flagged, 3 text, 6 colour ...): the flag op of
 * ByteArrayDecoder.updateFlag releases kind 21, so a pending kind-21 value must land on the field
 * that op sets and reads back for its change check.
 */
class ComponentFlagKindTest {

    @Test
    void pendingKind21ValueReachesTheFlagOpField() throws Exception {
        Flags[] savedBuffers = LookupTables.frameBuffers;
        boolean[] savedLoaded = DefinitionCache3.flags;
        SlotAccessor savedLoader = ResourceDownloader.defaultLoader;
        TextureCacheLoader savedVars = RequestWorker.sharedLoader;
        Effect pending = null;
        try {
            LookupTables.frameBuffers = new Flags[8];
            DefinitionCache3.flags = new boolean[8];
            EnumTable playerVars = new EnumTable(null, TableKind.SECOND, null, null);
            RequestWorker.sharedLoader = playerVars;
            ResourceDownloader.defaultLoader = new SlotAccessor(playerVars, null, 16);
            int id = 5 << 16 | 1;
            Actor root = new Actor();
            root.id = (5 << 16) * 1162249395;
            Actor component = new Actor();
            component.id = id * 1162249395;
            component.childIndex = -1 * -1800479749;
            Flags group = new Flags(false, new Actor[] {root, component});
            LookupTables.frameBuffers[5] = group;
            DefinitionCache3.flags[5] = true;

            pending = Effects.getCachedAmp(21, id);
            pending.touch(-1409064983);
            pending.amount = 0;

            ScriptState3 frame = new ScriptState3();
            frame.intStack[0] = 1;
            frame.intSp = -1276300559;
            ByteArrayDecoder.updateFlag(component, group, frame, 0);
            assertTrue(component.flagEnabled);

            Thread.sleep(700);
            SmoothTimer.processUpdateQueue(0);
            assertFalse(component.flagEnabled);
        } finally {
            LookupTables.frameBuffers = savedBuffers;
            DefinitionCache3.flags = savedLoaded;
            ResourceDownloader.defaultLoader = savedLoader;
            RequestWorker.sharedLoader = savedVars;
            if (pending != null) {
                // Off Effect.cache and off its queue, as Effect.pollPooled takes an entry.
                pending.unlinkSecondary((byte) 17);
                pending.unlink(455992696);
            }
        }
    }
}
