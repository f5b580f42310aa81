package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedList;

import org.junit.jupiter.api.Test;

/**
 * Particles of a model: the model's particle scene lives while its holder ticks it, and shuts down
 * once it has gone more than 750 ms without a tick, so the holder builds a new one.
 */
class SceneTest {

    @Test
    void aTickedSceneRunsAndAnUntickedOneShutsDown() {
        Cache2.entityList = new LinkedList();
        Scene scene = Scene.create(1000, true);

        scene.tick(1500);
        assertTrue(scene.advance(null, 2000));
        assertFalse(scene.closed);

        assertFalse(scene.advance(null, 2251));
        assertTrue(scene.closed);
    }
}
