/*
 * Builds a 300 by 200 software canvas whose clip is a 200 by 150 view, gives player slot 0 a
 * health bar with full health, and runs the entity overlay pass once. The checks read the canvas
 * pixels and the device clip afterwards. Every static the pass reads is saved first and put back
 * in the finally block, so other tests sharing these statics see them unchanged.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import org.junit.jupiter.api.Test;

/**
 * The overlay pass narrows the clip to a health bar's fill within the view and sets it back to the
 * view after (WidgetRenderer's twin brackets: intersectClip, then setClip): a bar near the view's
 * left edge is cut at that edge.
 */
class EntityOverlayClipTest {

    /**
     * Searches the type and then each superclass in turn, so fields declared on a parent class
     * such as ActorEntity's localMatrix are found too.
     */
    static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
            }
        }
        // Reached only when no class in the chain declares the name; the name in the error shows
        // which lookup failed.
        throw new AssertionError(name);
    }

    @Test
    void healthBarNearTheViewEdgeStaysInTheView() throws Exception {
        // Each value saved here is overwritten below, and each is restored in the same order in
        // the finally block.
        RenderDevice savedDrawer = ClientUtils.drawer;
        ActorEntity savedPlayer = client.players[0];
        int[] savedIndexes = WorldSync.playerIndexes;
        int savedActive = WorldSync.activeCount, savedNpcs = client.npcCount, savedMode = client.clientMode, savedCycle = client.cycle;
        ModelLoader2[] savedArrows = client.hintArrows;
        float[] savedPoint = client.projectedPoint;
        ObjectDefinition5 savedSlot = ObjectLevelResolver.cacheSlot;
        GameContext savedGrid = client.mapGrid, savedView = client.worldView;
        Field fontField = field(CachedArchive.class, "sharedPool");
        Object savedFont = fontField.get(null);
        try {
            CanvasRenderer device = Blank.of(CanvasRenderer.class);
            device.camera = new Decor();
            int[] pixels = new int[300 * 200];
            device.setBuffers(300, 200, pixels, null);
            ClientUtils.drawer = device;
            device.setClip(60, 20, 260, 170); // the view: x 60, y 20, 200 by 150
            Object font = Blank.of(fontField.getType());
            // The ascent of 10 sets how far above the projected point the bar stands. With the
            // bar's height of 5 and a base of y 80, this puts the bar on rows 65..69.
            field(font.getClass(), "ascent").setInt(font, 10 * Blank.inverse(1618532805));
            fontField.set(null, font);

            ActorEntity player = Blank.of(ActorEntity.class);
            player.seqIndex = -Blank.inverse(-996658695);
            Placement placement = new Placement();
            placement.position.x = 1024;
            placement.position.z = 1024;
            field(ActorEntity.class, "localMatrix").set(player, placement);
            player.slotIds2 = new int[0];
            player.pendingEffects = new NodeRing();
            PageDefinition bar = Blank.of(PageDefinition.class);
            bar.store = Blank.of(DefinitionCache2.class);
            bar.store.sprites = new EndIndexHolder(16);
            int[] back = new int[40 * 5];
            int[] fill = new int[40 * 5];
            java.util.Arrays.fill(back, 0xff0000);
            java.util.Arrays.fill(fill, 0x00ff00);
            // Keys 1 and 2 hold the red back sprite and the green fill sprite, each 40 by 5, which
            // the bar's two indexes select.
            bar.store.sprites.put(new SoftwareSprite(device, back, 40, 5, false), 1L);
            bar.store.sprites.put(new SoftwareSprite(device, fill, 40, 5, false), 2L);
            bar.secondaryIndex = Blank.inverse(-377652355);
            bar.primaryIndex = 2 * Blank.inverse(-1040518291);
            bar.lifetime = 100 * Blank.inverse(-1760872929);
            bar.fadeStart = -Blank.inverse(1506838915); // no fade: drawn opaque
            RegionTree entry = new RegionTree(bar);
            entry.nodes.addLast(new Bounds(0, 255, 255, 0), 0); // full health since cycle 0
            player.pendingEffects.addLast(entry, 0);

            client.players[0] = player;
            WorldSync.playerIndexes = new int[] {0};
            WorldSync.activeCount = Blank.inverse(1945694525);
            client.npcCount = 0;
            client.clientMode = 0;
            client.cycle = 50;
            client.hintArrows = new ModelLoader2[0];
            // The offsets 5 and 60 are relative to the view's corner at (60, 20). The bar's centre
            // is therefore x 65, and 65 minus half of 40 puts its left edge at column 45, left of
            // the view.
            client.projectedPoint = new float[] {5, 60, 0}; // the software device projects nothing
            ObjectLevelResolver.cacheSlot = Blank.of(ObjectDefinition5.class);
            client.mapGrid = new GameContext();
            field(GameContext.class, "sizeX").setInt(client.mapGrid, 104);
            field(GameContext.class, "sizeY").setInt(client.mapGrid, 104);
            client.worldView = new GameContext(); // no scene: ground height 0

            // The first four arguments repeat the view's corner and size that were set on the
            // device.
            PartMapper.drawEntityOverlays(60, 20, 200, 150, 256, 256, -1399157425);

            // the bar, 40 by 5, is centred on x 60 + 5 (columns 45..84, the view starts at 60) and
            // stands one ascent and its height above y 20 + 60 (rows 65..69)
            int row = 67;
            // Column 50 lies inside the bar's columns 45..84 but left of the view's edge at 60, so
            // it must stay unpainted. Column 70 lies inside both the bar and the view.
            assertEquals(0, pixels[row * 300 + 50], "fill drawn left of the view");
            assertEquals(0x00ff00, pixels[row * 300 + 70]);
            int[] clip = new int[4];
            // After the pass the clip must be the whole view again, not the narrowed rectangle
            // used for the bar's fill.
            device.getClip(clip);
            assertArrayEquals(new int[] {60, 20, 260, 170}, clip);
        } finally {
            // Runs even when an assertion fails, so a failing check cannot leak the test canvas or
            // the fake player into later tests.
            ClientUtils.drawer = savedDrawer;
            client.players[0] = savedPlayer;
            WorldSync.playerIndexes = savedIndexes;
            WorldSync.activeCount = savedActive;
            client.npcCount = savedNpcs;
            client.clientMode = savedMode;
            client.cycle = savedCycle;
            client.hintArrows = savedArrows;
            client.projectedPoint = savedPoint;
            ObjectLevelResolver.cacheSlot = savedSlot;
            client.mapGrid = savedGrid;
            client.worldView = savedView;
            fontField.set(null, savedFont);
        }
    }
}
