package unnamed;

/**
 * The state that SceneLoader builds a map region into: the scene it places locations in, the
 * region's size in tiles, per-level tile heights, flags and overlay data. regionWidth,
 * regionLength and levelCount are stored scaled; readers multiply them by -1893877817,
 * -1349899441 and -1133920297.
 */
public abstract class RegionLoader {

    TileGrid scene;

    int regionWidth;

    int regionLength;

    int levelCount;

    /** Set for the low-detail scene: fewer decorations and no merged normals. */
    boolean lowDetail;

    /** Whether placed locations write shadows and roof flags; no present caller sets it yet. */
    boolean shadowsEnabled;

    /** Heights of the tile corners, [level][x][y], one more than the region in each direction. */
    int[][][] tileHeights;

    /** Per-tile flags, [level][x][y]; bit 4 marks a roof tile. */
    byte[][][] tileFlags;

    /** Overlay data per level, created lazily by the decoders. */
    byte[][][] overlayData;

    /** The region's per-level flags; bit 2 of level 1 marks a bridge. */
    LightingData regionData;

    RegionLoader(TileGrid scene, int width, int length, int levelCount, boolean lowDetail, SceneParameters parameters, SceneLighting lighting, LightingData regionData) {
        this.scene = scene;
        this.regionWidth = width * -1307256329;
        this.regionLength = length * -128971857;
        this.levelCount = levelCount * 507683815;
        this.lowDetail = lowDetail;
        this.regionData = regionData;
        this.tileHeights = new int[levelCount][width + 1][length + 1];
        this.tileFlags = new byte[levelCount][width + 1][length + 1];
    }
}
