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

    /**
     * Reads one map square's terrain (file 0 of its group in the map archive; GameContext.finish):
     * for each of the four levels, each of the square's 64 columns x and each tile y of the column,
     * the tile's corner height (a signed short, in the world units of tileHeights) and its settings
     * byte (regionData's flags: bit 2 of level 1 a bridge, 8 and 16 as LightingData reads them).
     * baseX and baseY are the square's south-west tile in the region; tiles outside it are read and
     * dropped. The region's far edge takes the corner heights of its last tiles.
     */
    void decodeTerrain(byte[] data, int baseX, int baseY) {
        ByteStream stream = new ByteStream(data);
        int width = this.regionWidth * -1893877817;
        int length = this.regionLength * -1349899441;
        for (int level = 0; level < 4; level++) {
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    int height = stream.readShort(861955327);
                    int settings = stream.readUnsignedByte((byte) -1);
                    int localX = baseX + x;
                    int localY = baseY + y;
                    if (level < this.levelCount * -1133920297 && localX >= 0 && localY >= 0 && localX < width && localY < length) {
                        this.regionData.flags[level][localX][localY] = (byte) settings;
                        for (int cornerX = localX; cornerX <= (localX + 1 == width ? width : localX); cornerX++) {
                            for (int cornerY = localY; cornerY <= (localY + 1 == length ? length : localY); cornerY++) {
                                this.tileHeights[level][cornerX][cornerY] = height;
                            }
                        }
                    }
                }
            }
        }
    }
}
