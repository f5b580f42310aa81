package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * A location on a bridge tile is placed one level up (SceneLocation.addObjectToScene hands the
 * loader the raised level beside the given one): its static model takes the ground layer of that
 * raised level, whose height the loader samples for its position.
 */
class LocationLayerLevelTest {

    /** A 64 by 64 tile level, all at one height. */
    static Counter flat(int height) {
        int[][] heights = new int[65][65];
        for (int[] column : heights) {
            java.util.Arrays.fill(column, height);
        }
        return TerrainHeightTest.terrain(65, 65, 512, heights);
    }

    /**
     * Scenery (shape 10, rotation 3) at (30, 30), placed as addObjectToScene places it when level 1
     * flags the tile as a bridge: given level 0, raised level 1.
     */
    @Test
    void raisedSceneryIsBuiltOnTheRaisedLevel() throws Exception {
        ClientSettings sessionState = InterfaceHandler.sessionState;
        RenderDevice device = new CanvasRenderer(null, null, null, 8, 8);
        try {
            InterfaceHandler.sessionState = new ClientSettings(ClientMode.NORMAL, 0);
            TileGrid grid = new TileGrid(device, 9, 4, 64, 64, 25, false, true);
            for (int level = 0; level < 4; level++) {
                grid.setPlaneSlot(level, flat(-100 * (level + 1)), 0);
            }
            Counter[] layerA = new Counter[1];
            TileLocation location = new TileLocation() {
                @Override
                public KeyValuePair buildModel(RenderDevice d, int flags, int shape, int rotation, Counter a, Counter b, int x, int y, int z, boolean cached, SpriteData scene, int guard) {
                    layerA[0] = a;
                    return null;
                }
            };
            location.sizeX = Blank.inverse(-1192167773);
            location.sizeY = Blank.inverse(-377226553);
            DefinitionCache3 types = new DefinitionCache3(null, null, false, null, null) {
                @Override
                public TileLocation loadEntryWithFlags(int id, int unused) {
                    return location;
                }
            };
            SceneLoader loader = new SceneLoader(grid, types, 64, 64, 4, false, new LightingData(4, 64, 64), null);
            loader.placeObject(device, 1, 0, 30, 30, 5, 3, 10, -1, 0, 1064208032);
            // the level whose ground layer the model was built on
            assertEquals(1, java.util.Arrays.asList(grid.heightMaps).indexOf(layerA[0]));
        } finally {
            InterfaceHandler.sessionState = sessionState;
            device.dispose((byte) 0);
        }
    }
}
