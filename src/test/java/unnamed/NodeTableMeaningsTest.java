/*
 * Opens, in a component of one interface, a second interface whose component has a script hook. It
 * then checks that an event sent to the outer interface runs that script exactly once. It also
 * stores an NPC under a key and checks that a menu entry naming that key makes the NPC the
 * script's watcher. Each test swaps static tables and loaders for its own, and puts the saved ones
 * back in finally so later tests see them unchanged.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * The files that read client.nodeTable mean two tables: the interfaces opened in components
 * (IsaacRandom's nested component events, as WidgetRenderer looks them up) and the NPC table (the
 * menu-watcher op, as Flags2's NPC options look them up).
 */
class NodeTableMeaningsTest {

    /** A script that only exits: one step. */
    static final byte[] EXIT_ONLY = { 0, 1, -47, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1 };

    @Test
    void theRootScriptsEventReachesTheGroupOpenedInAComponent() {
        Flags[] frameBuffers = LookupTables.frameBuffers;
        boolean[] loaded = DefinitionCache3.flags;
        TextureCacheLoader sharedLoader = RequestWorker.sharedLoader;
        SlotAccessor defaultLoader = ResourceDownloader.defaultLoader;
        try {
            LookupTables.frameBuffers = new Flags[64];
            DefinitionCache3.flags = new boolean[64];
            Actor mount = new Actor();
            // Fields hold encoded ints. Writing multiplies by one constant and reading by the
            // paired constant noted, so this id reads back as 10 << 16, component 0 of interface
            // 10.
            mount.id = (10 << 16) * 1162249395;            // read * -1301034373
            LookupTables.frameBuffers[10] = new Flags(false, new Actor[] { mount });
            // The flag array saved above as loaded is set for interfaces 10 and 20. The test's
            // lookups then use the groups put in frameBuffers.
            DefinitionCache3.flags[10] = true;
            Actor inner = new Actor();
            inner.id = (20 << 16) * 1162249395;
            inner.primaryValues = new Object[] { 3999 };   // its event-0 (run-root-scripts) hook: script 3999
            LookupTables.frameBuffers[20] = new Flags(false, new Actor[] { inner });
            DefinitionCache3.flags[20] = true;
            // The exit-only script goes into the cache under key 3999, the id that inner's hook
            // names.
            ModelLoader.modelCache.put(new ScriptDecoder(new ByteStream(EXIT_ONLY), null), 3999L);
            // Interface 20 is recorded as open in the component with id 10 << 16, which is mount.
            client.openInterfaces.put(new LinkedNode2(20, 0), 10 << 16);
            RequestWorker.sharedLoader = new EnumTable(null, TableKind.SECOND, null, null);
            ResourceDownloader.defaultLoader = new SlotAccessor(RequestWorker.sharedLoader, null, 0);
            // stepCounter starts at zero, so the count read afterwards is the steps of this one
            // event alone.
            DebugFlags.stepCounter = 0;
            Messages.notifyEntity(10, 0, (short) 0);
            // One step matches EXIT_ONLY run once. The event sent to interface 10 therefore
            // reached the hook of interface 20 through the open-interface entry.
            assertEquals(1, DebugFlags.stepCounter * -154609097);
        } finally {
            LookupTables.frameBuffers = frameBuffers;
            DefinitionCache3.flags = loaded;
            RequestWorker.sharedLoader = sharedLoader;
            ResourceDownloader.defaultLoader = defaultLoader;
            client.openInterfaces.clear(0);
            ModelLoader.modelCache.clear(0);
        }
    }

    @Test
    void theMenuEntrysNpcBecomesTheScriptsWatcher() throws Exception {
        NpcEntity npc = Blank.of(NpcEntity.class);
        Listener menu = Flags2.activeMenu;
        try {
            // The NPC is keyed by 5, the value the menu entry below carries as 5L.
            client.npcTable.put(new StringNode(npc), 5);
            Flags2.activeMenu = new Listener("Talk-to", "Guard", -1, 9, -1, 5L, 0, 0, true, false, 5L, false);
            ScriptState3 frame = new ScriptState3();
            ObjectDef.pushClientFlagResult(frame, (byte) 0);
            // The op pushes 1 and sets watcher to the NPC found under the entry's key.
            assertEquals(1, frame.intStack[0]);
            assertSame(npc, frame.watcher);
        } finally {
            Flags2.activeMenu = menu;
            client.npcTable.clear(0);
        }
    }
}
