package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * A particle group whose spec is no longer listed leaves the scene's group list, as syncTiles drops
 * an unlisted world: the list, groupCount and the cached-effector counter stay in step, and a group
 * listed again is cached again.
 */
class ParticleGroupDropTest {

    @Test
    void unlistedGroupsLeaveTheScene() {
        List savedList = Cache2.entityList;
        EndIndexHolder savedModels = ParticleType.modelCache;
        ParamMap savedCache = Cache2.sceneCache;
        int savedTick = Cache2.tickCounter;
        try {
            Cache2.entityList = new java.util.LinkedList();
            Cache2.sceneCache = new ParamMap(8);
            Cache2.tickCounter = 0;
            ParticleType.modelCache = new EndIndexHolder(64);
            ParticleType global = new ParticleType();
            global.status = -1049858251; // reads back as 1: the kind that is cached
            ParticleType.modelCache.put(global, 7L);
            ParticleType.modelCache.put(new ParticleType(), 8L);
            CacheNode2[] both = {new CacheNode2(7, 0), new CacheNode2(8, 0)};

            Scene scene = new Scene(0, false);
            scene.update(null, 0L, null, both, false);
            assertEquals(2, scene.groups.size());
            assertEquals(1, Cache2.tickCounter * 1404932383);

            scene.update(null, 1L, null, new CacheNode2[0], false);
            scene.update(null, 2L, null, new CacheNode2[0], false);
            assertEquals(0, scene.groups.size());
            assertEquals(0, scene.groupCount);
            assertEquals(0, Cache2.tickCounter * 1404932383);

            scene.update(null, 3L, null, both, false);
            assertEquals(2, scene.groupCount);
            assertNotNull(Cache2.sceneCache.findWithRetry(7L));
        } finally {
            Cache2.entityList = savedList;
            ParticleType.modelCache = savedModels;
            Cache2.sceneCache = savedCache;
            Cache2.tickCounter = savedTick;
        }
    }
}
