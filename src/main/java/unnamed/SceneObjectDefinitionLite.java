package unnamed;

/**
 * The layout descriptor that BitUtil.readDescriptor decodes (ComponentReader's BIT_UTIL kind) and
 * SpawnNpc extends: an id, a region, an alignment and two signed values. It is the single-sprite
 * loading-screen element that TargetTracker draws (LoadingSpriteConfig, whose fields it holds:
 * the same five values with the same multipliers, SpawnNpc.decode undoing them as TargetTracker does).
 */
public class SceneObjectDefinitionLite extends LoadingSpriteConfig implements LayoutProvider {

    /** Read as instanceCount * -1687917261 (Input); the logout and login resets zero it. */
    static int instanceCount;

    /** The stream order of readDescriptor: id, region, alignment, then the two signed shorts. */
    SceneObjectDefinitionLite(int sizeY, Region layer, Alignment kind, int sizeX, int flags) {
        super(sizeY, layer, kind, sizeX, flags);
    }

    /** BitUtil.readDescriptor's kind, which this descriptor was decoded for; SpawnNpc gives ALT. */
    @Override
    public SceneRenderer forIndex(int garbage) {
        return SceneRenderer.BIT_UTIL;
    }

    /** The kind forIndex hands out, so that SpawnNpc's own kind picks its handler. */
    @Override
    public ElementType getType(int dummy) {
        return this.forIndex(dummy);
    }

    @Override
    public SceneRenderer secondary() {
        return SceneRenderer.BIT_UTIL;
    }

    @Override
    public SceneRenderer primary() {
        return SceneRenderer.BIT_UTIL;
    }

    /** The cp1252 byte of one char, as ClientTask.encodeCp1252 writes it ('?' where cp1252 has none). */
    static byte toCp1252Byte(char c, byte guard) {
        byte[] out = new byte[1];
        ClientTask.encodeCp1252(String.valueOf(c), 0, 1, out, 0, 0);
        return out[0];
    }

    /**
     * The ground height under the fine point (worldX, worldY) on level, as PlayerEntity.getSceneTile
     * gives it, except that the bridge flag (which samples the level above) is read at the tile
     * (centreX, centreY): computeSlopes samples the four corners of a footprint against its centre
     * tile, so all four take the same level. 0 when no scene is loaded or the point is off the map.
     */
    static int resolveTileObject(int worldX, int worldY, int centreX, int centreY, int level, int guard) {
        if (client.worldView.getScene(373188094) == null) {
            return 0;
        }
        int tileX = worldX >> 9;
        int tileY = worldY >> 9;
        if (tileX < 0 || tileY < 0 || tileX > client.worldView.getSizeX(-1353763871) - 1 || tileY > client.worldView.getSizeY(-664146868) - 1) {
            return 0;
        }
        int targetLevel = level;
        if (level < 3 && 0 != (client.worldView.getTileSettings(2066831242).flags[1][centreX][centreY] & 2)) {
            targetLevel = level + 1;
        }
        return client.worldView.getScene(1780124696).heightMaps[targetLevel].interpolate(worldX, worldY, (byte) 23);
    }
}
