package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * A spot animation on a bridge tile is built with its given level and the raised level beside it
 * (CacheHolder's and EffectSpawn's renderPlane): the layer above the model is the one above the
 * raised level, and a model raised to level 3 has none.
 */
class AnimatedEntityAboveLayerTest {

    /** A type table that gives one type for every id (made without its archive). */
    static class OneType extends ResourceCache4 {
        LocType type;

        OneType() {
            super(null, null, null, null);
        }

        @Override
        public LocType getEntry(int key, short dummy) {
            return this.type;
        }
    }

    @Test
    void layerAboveFollowsTheRaisedLevel() throws Exception {
        ResourceCache4 loader = SpotAnimDefs.loader;
        try {
            Counter[] seen = new Counter[2];
            LocType type = new LocType() {
                @Override
                public Model2 getModel(RenderDevice d, int flags, int angle, Counter a, Counter b, int x, int y, int z, SpriteAnimator an, byte m, byte g) {
                    seen[0] = a;
                    seen[1] = b;
                    return null;
                }
            };
            type.lightLevel = -Blank.inverse(-693068091); // no animation (-1)
            OneType types = Blank.of(OneType.class);
            types.type = type;
            SpotAnimDefs.loader = types;
            TileGrid grid = Blank.of(TileGrid.class);
            grid.heightMaps = new Counter[4];
            for (int level = 0; level < 4; level++) {
                grid.heightMaps[level] = TerrainHeightTest.terrain(2, 2, 512, new int[2][2]);
            }
            java.util.List<Counter> layers = java.util.Arrays.asList(grid.heightMaps);
            // given level 0, raised to 1 by a bridge
            new AnimatedEntity(grid, 7, 0, 0, 1, 256, 0, 256, 0, 0, 0, 0, 0, false, 0).createFrame(null, 0, 7);
            assertEquals(0, layers.indexOf(seen[0]));
            assertEquals(2, layers.indexOf(seen[1]));
            // given level 2, raised to 3: no level above
            new AnimatedEntity(grid, 7, 0, 2, 3, 256, 0, 256, 0, 0, 0, 0, 0, false, 0).createFrameFrom(null, 0, 7, 0);
            assertNull(seen[1]);
        } finally {
            SpotAnimDefs.loader = loader;
        }
    }
}
