package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * A scene node caches the world placement and the matrix that its model is drawn and hit-tested
 * with (getCamera, as NpcEntity calls it): moving or turning the node marks the caches stale, so
 * the next read follows the move.
 */
class SceneNodePlacementCacheTest {

    @Test
    void theDrawMatrixFollowsEachMoveAndTurn() {
        SceneNode2 node = new SceneNode2();
        node.translate(100.0F, 0.0F, 200.0F);
        assertEquals(100.0F, node.getCamera().tx, 1e-4F);

        node.translate(300.0F, 50.0F, 400.0F);
        Decor moved = node.getCamera();
        assertEquals(300.0F, moved.tx, 1e-4F);
        assertEquals(50.0F, moved.ty, 1e-4F);
        assertEquals(400.0F, moved.tz, 1e-4F);
        assertEquals(300.0F, node.getWorldMatrix().position.x, 1e-4F);

        Quaternion halfTurn = new Quaternion();
        halfTurn.setAxisAngle(0.0F, 1.0F, 0.0F, (float) Math.PI);
        node.applyRotation(halfTurn);
        assertEquals(-1.0F, node.getCamera().m00, 1e-4F);
    }
}
