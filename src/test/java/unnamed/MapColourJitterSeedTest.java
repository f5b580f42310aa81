/*
 * Runs one step of Descriptor.updateLoading at stage 10 against a minimal world, map area, player
 * and caches. It then checks that the stage moved on and that each jitter lies within 2 of its
 * seed. Every non-final static of the touched classes is snapshotted by reflection first and
 * written back afterwards, so the step's writes do not leak into other tests.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The world map's colour jitter (the hue and lightness offsets Descriptor.updateLoading's stage 10
 * hands to applyView) walks by -2..+2 per load from the value SceneMapRenderer's class init draws
 * (-8..8 and -5..5), clamped to -8..8 and -16..16.
 */
class MapColourJitterSeedTest {

    @Test
    void stageTenWalksFromTheSeededJitter() throws Exception {
        // Everything the step writes: the map statics, the view centre, the player, the world.
        java.util.Map<java.lang.reflect.Field, Object> saved = saveStatics(SceneMapRenderer.class, CacheManager.class,
                MapCenter.class, DefinitionList.class, ModelLoader3.class, SceneLocEffect.class, ClientState.class, client.class);
        try {
            MapArea seven = new MapArea(7, "area7", "Area Seven", 0, -1, true, 50, 0);
            seven.minX = seven.minY = seven.maxX = seven.maxY = 0;   // one 64x64 block
            SceneMapRenderer.currentArea = seven;
            CacheManager.keepOpen = true;
            client.world = new GameContext();
            client.world.base = new TileCoord();
            ActorEntity player = Blank.of(ActorEntity.class);
            player.localMatrix = new Placement();
            ClientState.localPlayer = player;
            SceneMapRenderer.tileGrid = Blank.of(AssetCache.class);
            SceneMapRenderer.definitions = Blank.of(CacheHolder.class);
            SceneMapRenderer.modelLoader = Blank.of(TwoLevelCache.class);
            SceneMapRenderer.itemDefLoader = Blank.of(DefinitionCache3.class);
            Font2 font = Blank.of(Font2.class);
            font.entries = new EndIndexHolder(64);
            SceneLocEffect.pendingTarget = font;

            // Seeds at the top of the hue range. A walk of -2..+2 from 8, clamped to 8, can only
            // land in 6..8. From -5 the lightness can only land in -7..-3, which is what the
            // assertions expect.
            SceneMapRenderer.panX = 8;    // as class init may draw them
            SceneMapRenderer.panY = -5;
            // The field holds a scaled value. Read through the same multiplier as the check after
            // the step, it is 10.
            CacheManager.loadProgress2 = 1725458210;                  // stage 10
            Descriptor.updateLoading(null, null, 0);

            // Read the same way, the stage after one step is 20.
            assertEquals(20, CacheManager.loadProgress2 * 1870963509);
            assertTrue(CacheManager.panX >= 6 && CacheManager.panX <= 8, "hue jitter " + CacheManager.panX);
            assertTrue(CacheManager.panY >= -7 && CacheManager.panY <= -3, "lightness jitter " + CacheManager.panY);
        } finally {
            // Writes each saved value back with a null target, as the fields are static.
            // setAccessible was already called in saveStatics, so private fields can be restored
            // too.
            saved.forEach((field, value) -> {
                try {
                    field.set(null, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    /**
     * Collects the current value of every static, non-final field of the given classes, keyed by
     * its Field, so the restore writes each one back to its own field.
     */
    private static java.util.Map<java.lang.reflect.Field, Object> saveStatics(Class<?>... types) throws Exception {
        java.util.Map<java.lang.reflect.Field, Object> saved = new java.util.HashMap<>();
        for (Class<?> type : types) {
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                int mods = field.getModifiers();
                // Final statics are skipped because they cannot be reassigned on restore. Instance
                // fields carry no state between tests.
                if (java.lang.reflect.Modifier.isStatic(mods) && !java.lang.reflect.Modifier.isFinal(mods)) {
                    field.setAccessible(true);
                    saved.put(field, field.get(null));
                }
            }
        }
        return saved;
    }
}
