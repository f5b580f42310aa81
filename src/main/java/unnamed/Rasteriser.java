package unnamed;

/**
 * Draw and sample operations on shared render targets. selectTarget chooses which target the later
 * calls use.
 */
public interface Rasteriser
{
	void clearBuffers();

	int[] sampleRowsA(int x, float factor, int gamma, int offset,
			boolean z, int gammaLevel);

	int[] sampleRowsB(int x, float factor, int gamma, int offset, boolean z);

	float[] sampleWeightsA(int x, float factor, int gamma, int offset, boolean z, int gammaLevel);

	float[] sampleWeightsB(int x, float factor, int gamma, int offset, boolean z);

	boolean drawLayerA(int x, ScaleType polygon, float factor, int gamma, int offset, boolean z);

	boolean drawLayerB(int x, ScaleType polygon, float factor, int gamma, int offset, boolean z);

	boolean drawLayerC(int x, ScaleType polygon, float factor, int gamma, int offset, boolean z);

	/**
	 * Writes the pending output. releaseTargets frees the targets, which must be selected again
	 * before further use.
	 */
	void flushPixels();

	int[] mapRowsA(int x, float factor, int gamma, int offset, boolean z);

	void releaseTargets();

	int[] mapRowsB(int x, float factor, int gamma, int offset, boolean z);

	float[] mapWeights(int x, float factor, int gamma, int offset, boolean z);

	void selectTarget(int i);

	int[] mapRowsC(int x, float factor, int gamma, int offset, boolean z);

	boolean drawLayerD(int x, ScaleType polygon, float factor, int gamma, int offset, boolean z, int gammaLevel);

	int[] mapRowsD(int x, float factor, int gamma, int offset, boolean z, byte b);

	/** Whether texture id is loaded and can be read at this size, as drawLayerD (the sky box and scene nodes ask first). */
	default boolean isTextureReady(int id, ScaleType type, float scale, int width, int height, boolean flag, int dummy) {
		return this.drawLayerD(id, type, scale, width, height, flag, dummy);
	}

	/** The same check as isTextureReady. */
	default boolean isAvailable(int id, ScaleType type, float scale, int width, int height, boolean flag, int dummy) {
		return this.drawLayerD(id, type, scale, width, height, flag, dummy);
	}

	/** The ARGB pixels of texture id, as sampleRowsA. */
	default int[] getTexturePixels(int id, float scale, int width, int height, boolean flag, int dummy) {
		return this.sampleRowsA(id, scale, width, height, flag, dummy);
	}

	/** The ARGB pixels of a texture of scale type zero, as getTexturePixels. */
	default int[] getPixelsTypeZero(int id, float scale, int width, int height, boolean flag, int dummy) {
		return this.sampleRowsA(id, scale, width, height, flag, dummy);
	}

	/** The pixels of a texture of scale type one, as mapRowsD. */
	default int[] getPixelsTypeOne(int id, float scale, int width, int height, boolean flag, byte dummy) {
		return this.mapRowsD(id, scale, width, height, flag, dummy);
	}
}
