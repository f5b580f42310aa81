package unnamed;

/**
 * A ground decoration the scene loader places when the location needs no animation: the static
 * twin of SceneEntity, as SceneLocation2 is of ClientHooksAlt. Its model is built once, for the
 * ground decoration shape (ConfigSlot.TYPE_Q) and its rotation, and kept; it is drawn, hit-tested
 * and handed to the minimap as the static wall (FloorEntity) is, over the location's own size.
 */
public class BlendEntity extends FloorEntity {

    public BlendEntity(TileGrid grid, RenderDevice device, DefinitionCache3 locationSource, TileLocation location, int level, int plane, int x, int y, int z, boolean lowDetail, int rotation, boolean merge) {
        super(grid, device, locationSource, location, level, plane, x, y, z, lowDetail, 2028886753 * ConfigSlot.TYPE_Q.value, rotation, 1041500565 * location.sizeHint);
    }
}
