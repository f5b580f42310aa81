package unnamed;

/**
 * Projects an entity onto the screen for the overhead drawing (names, chat, hitsplats): the
 * result lands in client.projectedPoint, which is (-1, -1) when the point is off the map.
 */
public class Projection {

    /**
     * Projects the entity's centre, raised by height, through the camera. useAlt projects without
     * the map-edge test and without clipping, as SceneObjectDef.drawCameraTile does.
     */
    static void projectEntity(PlayerEntity entity, int height, boolean useAlt, byte guard) {
        Geometry origin = entity.getTransform().position;
        SceneObjectDef.drawCameraTile(entity.plane, (int) origin.x, (int) origin.z, 0, height, useAlt, false, 0);
    }
}
