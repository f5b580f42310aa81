/*
 * Builds a small world with one coin pile on a ground tile and a hit tester that always hits. It
 * then calls Flags2.addPickOptions and checks the menu entries added: the ground options Take and
 * Examine with their codes, not the inventory Drop. Every static the pick pass reads or writes is
 * saved first and restored in finally, and the pile is unlinked from groundItems.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The pick pass offers a ground item's ground options (Take, Examine), as its twins do, not its inventory ones. */
class GroundItemPickOptionsTest {

    static class Hit extends SceneHitTester {
        /**
         * Returning true makes every pick point count as a hit, whatever the device or
         * coordinates.
         */
        @Override
        public boolean checkHitGuarded(RenderDevice device, int x, int y, int flags) {
            return true;
        }
    }

    @Test
    void coinsOnTheGroundOfferTakeAndExamine() throws Exception {
        GameContext engine = client.engine;
        ObjectLoader loader = CollisionCache.objectLoader;
        NodeList list = Flags2.entityList;
        NodeLinkedList groups = Flags2.groupList;
        Vector2 projection = Flags2.projectionMatrix;
        SceneObjectDef sprites = LogoutState.sprites;
        ActorEntity local = ClientState.localPlayer;
        boolean target = client.targetModeActive;
        int delay = Flags2.delayTicks, created = Flags2.creationCount, mask = SortUtil.sortCount, param = ClientTask.pendingCount;
        // The key packs the plane above bit 28 and the tile's absolute position below it. The
        // local tile (10, 12) plus the base (3200, 3300) gives 3210 in the low 14 bits and 3312
        // above them.
        int key = 0 << 28 | 3312 << 14 | 3210;
        try {
            GameContext world = Blank.of(GameContext.class);
            world.base = new TileCoord(0, 3200, 3300);
            world.tileGrid = Blank.of(TileGrid.class);
            world.tileGrid.collisionGrid = new TaskQueue(false);
            client.engine = world;
            LogoutState.sprites = Blank.of(SceneObjectDef.class);
            ActorEntity me = Blank.of(ActorEntity.class);
            ClientState.localPlayer = me;
            // an item definition as ObjectLoader.loadDefinition starts one: ground options
            // {_, _, Take, _, _, Examine} and inventory options {_, _, _, _, Drop}
            ObjectLoader items = Blank.of(ObjectLoader.class);
            // objectCache is private, so it is swapped by reflection, letting the loader find the
            // coins definition already cached.
            java.lang.reflect.Field cacheField = ObjectLoader.class.getDeclaredField("objectCache");
            cacheField.setAccessible(true);
            EndIndexHolder cache = new EndIndexHolder(64);
            cacheField.set(items, cache);
            CollisionCache.objectLoader = items;
            ObjectDefinition6 coins = new ObjectDefinition6();
            coins.loader = items;
            coins.id = 995 * 1935132057;
            coins.name = "Coins";
            coins.options = new String[] {null, null, "Take", null, null, "Examine"};
            coins.actions = new String[] {null, null, null, null, "Drop"};
            // The cache key 995 matches the item id in the pile entry below.
            cache.put(coins, 995L);
            LocationHolder pile = new LocationHolder();
            pile.locList.insertAtTail(new Dimensions(995, 1), 0);
            client.groundItems.put(pile, key);
            LayeredEntity tile = Blank.of(LayeredEntity.class);
            tile.localMatrix = new Placement();
            // The tile's centre lies on local tile (10, 12), the tile the ground key names.
            tile.getTransform().position.x = 10 * 512 + 256;
            tile.getTransform().position.z = 12 * 512 + 256;
            Hit hit = Blank.of(Hit.class);
            hit.hitData = tile;
            // The hit's hitData is the tile, so picking it leads the pass to the pile stored under
            // key.
            world.tileGrid.collisionGrid.entries.add(hit);
            Flags2.projectionMatrix = new Vector2();
            Flags2.entityList = new NodeList();
            Flags2.groupList = new NodeLinkedList();
            Flags2.delayTicks = 0;
            // target mode on with no use bits: the tile pick (which needs the collision map) is
            // skipped and no use entry is added
            client.targetModeActive = true;
            SortUtil.sortCount = 0;
            ClientTask.pendingCount = -1 * Blank.inverse(1067066591);
            Flags2.addPickOptions(Blank.of(CanvasRenderer.class), 100, 100, (byte) 0);
            List<String> options = new ArrayList<>();
            for (CacheNode node = Flags2.entityList.sentinel.next; node != Flags2.entityList.sentinel; node = node.next) {
                Listener entry = (Listener) node;
                // Entries whose counter reads 23 are left out. Each other entry is recorded as its
                // text and counter, so both the option and its code are compared.
                if (entry.counter * 192094903 != 23) {
                    options.add(entry.key2 + " " + entry.counter * 192094903);
                }
            }
            // Take maps to 20 and Examine to 1004, and the inventory-only Drop must not appear.
            assertEquals(List.of("Take 20", "Examine 1004"), options);
        } finally {
            // Unlinking the pile first keeps the shared groundItems free of the test entry.
            client.groundItems.get(key).unlink((byte) 48);
            client.engine = engine;
            CollisionCache.objectLoader = loader;
            Flags2.entityList = list;
            Flags2.groupList = groups;
            Flags2.creationCount = created;
            Flags2.projectionMatrix = projection;
            LogoutState.sprites = sprites;
            ClientState.localPlayer = local;
            client.targetModeActive = target;
            Flags2.delayTicks = delay;
            SortUtil.sortCount = mask;
            ClientTask.pendingCount = param;
        }
    }
}
