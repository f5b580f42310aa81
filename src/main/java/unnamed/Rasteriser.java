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
}
