/*
 * Both tests run one scenario through a different dispatcher: HostLookup.handleMenuAction or
 * Flags2.dispatchSceneAction. Inventory group 149 holds a whip (4151) in slot 5 and a rope (954)
 * in slot 7. The client is set up as if the whip were selected with target mode on, and a menu
 * code 58 entry is sent on the rope. Each test checks that a packet was queued and target mode is
 * off, and every static the scenario overwrites is saved first and restored in finally.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Using the selected item on another slot (menu code 58) ends target mode, through both dispatchers. */
class TargetModeEndsAfterUseTest {

    /**
     * Builds a bare component with the given id, child index and item id, empty settings and
     * parent -1. Each int is stored as the value times Blank.inverse of a constant, the form the
     * scenario uses for every such field.
     */
    static Actor slot(int hash, int slot, int item) throws Exception {
        Actor c = Blank.of(Actor.class);
        c.id = hash * Blank.inverse(-1301034373);
        c.childIndex = slot * Blank.inverse(-908986573);
        c.itemId = item * Blank.inverse(139389809);
        c.settings = FlagSet.EMPTY;
        c.parentId = -1 * Blank.inverse(424660607);
        return c;
    }

    void useOnRope(boolean flags2Copy) throws Exception {
        Flags[] frames = LookupTables.frameBuffers;
        Session connection = client.connection;
        NodeList list = Flags2.entityList;
        GameContext scene = client.scene, worldView = client.worldView;
        int gameState = client.gameState, counter = Decompressor.counter, widget = client.selectedWidgetId, item = client.selectedItemSlot;
        boolean pending = client.resetPending, target = client.targetModeActive;
        try {
            // 149 << 16 = 9764864 puts group 149 in the high 16 bits. This is the form used for
            // the slot ids, Decompressor.counter and the entry's widget argument.
            int hash = 149 << 16;
            Actor inventory = slot(hash, -1, -1);
            inventory.children = new Actor[28];
            inventory.children[5] = slot(hash, 5, 4151);
            inventory.children[7] = slot(hash, 7, 954);
            // The group table is replaced by one indexed by group id, with entry 149 holding the
            // inventory, so either dispatcher can reach slots 5 and 7.
            LookupTables.frameBuffers = new Flags[65536];
            LookupTables.frameBuffers[149] = new Flags(false, new Actor[] {inventory});
            Session session = new Session();
            session.output = new IsaacRandom(new int[256]);
            client.connection = session;
            client.gameState = 7 * Blank.inverse(999126357);
            Flags2.entityList = new NodeList();
            GameContext world = Blank.of(GameContext.class);
            world.base = new TileCoord(0, 3200, 3200);
            client.scene = client.worldView = world;
            // the whip in slot 5 selected (menu code 25), then "Use Whip -> Rope" on slot 7
            client.targetModeActive = true;
            client.resetPending = false;
            Decompressor.counter = hash * Blank.inverse(1538154085);
            client.selectedWidgetId = 5 * Blank.inverse(-1507778839);
            client.selectedItemSlot = 4151 * Blank.inverse(-1223147101);
            // Code 58 carries item 954, slot 7 and the inventory hash. Its key holds slot 7 in the
            // high word above the hash.
            Listener use = new Listener("Use", "Whip -> Rope", 0, 58, 954, 0L, 7, hash, true, false, (7L << 32) | hash, false);
            if (flags2Copy) {
                Flags2.dispatchSceneAction(use, 0, 0);
            } else {
                HostLookup.handleMenuAction(use, 0, 0, 0);
            }
            // The queue is non-empty when its sentinel no longer links to itself.
            assertTrue(session.queue.sentinel.next != session.queue.sentinel, "the use-on-component packet is queued");
            assertFalse(client.targetModeActive, "target mode ends after the use action");
        } finally {
            LookupTables.frameBuffers = frames;
            client.connection = connection;
            Flags2.entityList = list;
            client.scene = scene;
            client.worldView = worldView;
            client.gameState = gameState;
            Decompressor.counter = counter;
            client.selectedWidgetId = widget;
            client.selectedItemSlot = item;
            client.resetPending = pending;
            client.targetModeActive = target;
        }
    }

    @Test
    void handleMenuActionEndsTargetMode() throws Exception {
        useOnRope(false);
    }

    @Test
    void dispatchSceneActionEndsTargetMode() throws Exception {
        useOnRope(true);
    }
}
