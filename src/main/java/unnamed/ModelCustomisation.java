package unnamed;

/**
 * Per-instance overrides for a definition's model (MenuWidget.getModel and getHeadModel): replacement
 * part ids, per-part scale, rotation and translation, and replacement recolour and retexture
 * targets. hash keys the model cache; readers scale it by 8972780703047577153L.
 */
public class ModelCustomisation {

	public long hash;
	public int[] modelIds;
	public float[] scales;
	public int[][] rotations;
	public int[][] translations;
	public short[] recolours;
	public short[] retextures;
}
