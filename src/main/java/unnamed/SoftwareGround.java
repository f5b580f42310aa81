/*
 * Fixes the ground's geometry once, in the constructor, and hands it to Counter. Every other
 * method either has an empty body or returns its input or false. As a result, no call sequence
 * changes state here, and callers get back exactly what they passed in.
 */
package unnamed;

/**
 * The ground of one plane of the region on the pure-Java device (toolkit 0), which the region build
 * (GameContext.finish) hands the tile grid (TileGrid.setPlane): its corner heights, [x][y], one
 * more than the region in each direction, are Counter's grid, so the height reads of the scene,
 * the entities and the camera work on it. Its draw, mask and shadow calls are the software 3D
 * rasteriser's, which is not rebuilt (see CanvasRenderer), as the hardware devices' grounds
 * (Terrain, TerrainData) are stand-ins: they draw and mark nothing.
 */
final class SoftwareGround extends Counter {

	SoftwareGround(int width, int length, int tileSize, int[][] heights) {
		super(width, length, tileSize, heights);
	}

	/**
	 * The buffer is not written, so it keeps whatever the caller put in it.
	 */
	public void readRow(SoundTrack track, int[] buffer) {
	}

	/**
	 * Returns the snapshot it was given, null included, so a caller that chains calls keeps its
	 * own object.
	 */
	public ScriptOpcodes3 derive(int ival0, int ival1, ScriptOpcodes3 snapshot) {
		return snapshot;
	}

	/**
	 * Nothing is held beyond the heights, so reset, clearCache and flush may be called in any
	 * order, or never.
	 */
	public void reset() {
	}

	/**
	 * The snapshot and the rectangle are not read, and the same holds for the other region calls
	 * that take a snapshot.
	 */
	public void stampRegion(ScriptOpcodes3 snapshot, int ival0, int ival1, int ival2, int ival3, boolean flag) {
	}

	public void eraseRegion(ScriptOpcodes3 snapshot, int ival0, int ival1, int ival2, int ival3, boolean flag) {
	}

	public void fillRegion(ScriptOpcodes3 snapshot, int ival0, int ival1, int ival2, int ival3, boolean flag) {
	}

	public void clearRegion(ScriptOpcodes3 snapshot, int ival0, int ival1, int ival2, int ival3, boolean flag) {
	}

	public void clearCache() {
	}

	public void flush() {
	}

	/**
	 * The grid is not changed, so any flags the caller set beforehand stay as they were.
	 */
	public void markRegion(int x, int y, int z, boolean[][] grid, boolean flag, int tileId) {
	}

	public void markBorder(int x, int y, int z, boolean[][] grid, boolean flag, int tileId) {
	}

	public void flagZone(int x, int y, int z, int ival0, int ival1, int ival2, int ival3, boolean[][] grid) {
	}

	public void flagBlock(int col, int row, int z, int ival0, int ival1, int ival2, int ival3, boolean[][] grid) {
	}

	public void sketchRegion(ScriptOpcodes3 snapshot, int ival0, int ival1, int ival2, int ival3, boolean flag) {
	}

	public void shadeRegion(ScriptOpcodes3 snapshot, int ival0, int ival1, int ival2, int ival3, boolean flag) {
	}

	/**
	 * This always answers false, as do probeRegion and testRegion, so a caller that branches on
	 * the result always takes the negative path.
	 */
	public boolean checkRegion(ScriptOpcodes3 snapshot, int ival0, int ival1, int ival2, int ival3, boolean flag) {
		return false;
	}

	public boolean probeRegion(ScriptOpcodes3 snapshot, int ival0, int ival1, int ival2, int ival3, boolean flag) {
		return false;
	}

	public boolean testRegion(ScriptOpcodes3 snapshot, int ival0, int ival1, int ival2, int ival3, boolean flag) {
		return false;
	}

	public void overlayRegion(ScriptOpcodes3 snapshot, int ival0, int ival1, int ival2, int ival3, boolean flag) {
	}

	public void readHeader(SoundTrack track, int[] buffer) {
	}

	public void readFooter(SoundTrack track, int[] buffer) {
	}

	public void readIndex(SoundTrack track, int[] buffer) {
	}

	/**
	 * None of the eleven layer arrays or the messages are read or written, and the same holds for
	 * the other layer and tile calls.
	 */
	public void composeLayers(int x, int y, int[] layer0, int[] layer1, int[] layer2, int[] layer3, int[] layer4, int[] layer5, int[] layer6, int[] layer7, int[] layer8, int[] layer9, int[] layer10, Messages messages, boolean flag) {
	}

	public void blendLayers(int x, int y, int[] layer0, int[] layer1, int[] layer2, int[] layer3, int[] layer4, int[] layer5, int[] layer6, int[] layer7, int[] layer8, int[] layer9, int[] layer10, Messages messages, boolean flag) {
	}

	public void mergeLayers(int x, int y, int[] layer0, int[] layer1, int[] layer2, int[] layer3, int[] layer4, int[] layer5, int[] layer6, int[] layer7, int[] layer8, int[] layer9, int[] layer10, Messages messages, boolean flag) {
	}

	public void drawLayers(int x, int y, int[] layer0, int[] layer1, int[] layer2, int[] layer3, int[] layer4, int[] layer5, int[] layer6, int[] layer7, int[] layer8, int[] layer9, int[] layer10, Messages messages, boolean flag) {
	}

	public void composeTiles(int x, int y, int[] layer0, int[] layer1, int[] layer2, int[] layer3, int[] layer4, int[] layer5, int[] layer6, int[] layer7, Messages messages, boolean flag) {
	}

	public void blendTiles(int x, int y, int[] layer0, int[] layer1, int[] layer2, int[] layer3, int[] layer4, int[] layer5, int[] layer6, int[] layer7, Messages messages, boolean flag) {
	}

	/**
	 * Returns outpixels as it was passed in, without filling it.
	 */
	public ScriptOpcodes3 sampleImage(int ix, int iy, ScriptOpcodes3 outpixels) {
		return outpixels;
	}

	public void markTiles(int col, int row, int z, boolean[][] grid, boolean flag, int tileId) {
	}

	public void flagSpan(int x, int y, int z, int ival0, int ival1, int ival2, int ival3, boolean[][] grid) {
	}

	public void flagArea(int x, int y, int z, int ival0, int ival1, int ival2, int ival3, boolean[][] grid) {
	}

	/**
	 * These per-point calls have no effect, so the ground stays as it was built.
	 */
	public void updateAt(int x, int y, int z) {
	}

	public void applyAt(int x, int y, int z) {
	}

	public void resetAt(int x, int y, int z) {
	}

	public void markRegionAlt(int col, int row, int z, boolean[][] grid, boolean flag, int tileId) {
	}
}
