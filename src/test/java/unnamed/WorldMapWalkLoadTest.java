package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * An area the player walks into (CacheManager.refreshMapLayer and PlaySoundTask.applyMapTheme set
 * needsRefresh) is decoded in time slices by Descriptor.updateLoading's stage 20, not in one pass.
 */
class WorldMapWalkLoadTest {

    @Test
    void areaEnteredOnFootLoadsInTimeSlices() {
        MapArea area = SceneMapRenderer.currentArea;
        int stage = CacheManager.loadProgress2;
        int budget = SceneMapRenderer.timeBudget;
        boolean refresh = CacheManager.needsRefresh;
        ByteStream reader = SceneMapRenderer.areaReader;
        int progress = SceneMapRenderer.loadProgress;
        try {
            SceneMapRenderer.currentArea = new MapArea(7, "area7", "Area Seven", 0, -1, true, 50, 0);
            SceneMapRenderer.loadProgress = 1;                       // the area file is part read
            SceneMapRenderer.areaReader = new ByteStream(new byte[] {1, 2, 3});
            SceneMapRenderer.timeBudget = 0;                         // no time left this tick
            CacheManager.needsRefresh = true;                        // as refreshMapLayer leaves it
            CacheManager.loadProgress2 = -844050876;                 // stage 20
            Descriptor.updateLoading(null, null, 0);
            assertEquals(20, CacheManager.loadProgress2 * 1870963509);
        } finally {
            SceneMapRenderer.currentArea = area;
            CacheManager.loadProgress2 = stage;
            SceneMapRenderer.timeBudget = budget;
            CacheManager.needsRefresh = refresh;
            SceneMapRenderer.areaReader = reader;
            SceneMapRenderer.loadProgress = progress;
        }
    }
}
