package unnamed;

/**
 * A model customisation (MenuWidget.getModel, getHeadModel): part ids with matching scale, rotation
 * and translation slots, recolours and retextures; hash keys the model cache. Arrays passed to the
 * first constructor are kept by reference, not copied.
 */
public class ModelData {
    public int[] modelIds;
    float[] scales;
    int[][] rotations;
    int[][] translations;
    public short[] recolours;
    public short[] retextures;
    public long hash;

    public ModelData(long uid, int[] indices, float[] scales, int[][] shading, int[][] lighting, short[] priorities, short[] colors) {
        try {
            this.hash = -7738552005560000063L * uid;
            this.modelIds = indices;
            this.scales = scales;
            this.rotations = shading;
            this.translations = lighting;
            this.recolours = priorities;
            this.retextures = colors;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, ("xg.<init>(" + ')'));
        }
    }

    /**
     * Copies either the head or the base model ids. The scale, rotation and translation arrays are
     * created zeroed with the same length, each rotation and translation row holding 3 ints.
     */
    public ModelData(MenuWidget model, boolean isSecond) {
        try {
            if (isSecond) {
                this.modelIds = new int[model.headModelIds.length];
                this.scales = new float[model.headModelIds.length];
                this.rotations = new int[model.headModelIds.length][3];
                this.translations = new int[model.headModelIds.length][3];
                System.arraycopy(model.headModelIds, 0, this.modelIds, 0, this.modelIds.length);
            } else {
                this.modelIds = new int[model.modelIds.length];
                this.scales = new float[model.modelIds.length];
                this.rotations = new int[model.modelIds.length][3];
                this.translations = new int[model.modelIds.length][3];
                System.arraycopy(model.modelIds, 0, this.modelIds, 0, this.modelIds.length);
            }

            // Recolours and retextures stay null when the source has none.
            if (model.recolourTo != null) {
                this.recolours = new short[model.recolourTo.length];
                System.arraycopy(model.recolourTo, 0, this.recolours, 0, this.recolours.length);
            }

            if (model.retextureTo != null) {
                this.retextures = new short[model.retextureTo.length];
                System.arraycopy(model.retextureTo, 0, this.retextures, 0, this.retextures.length);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, ("xg.<init>(" + ')'));
        }
    }

    /**
     * Pushes two values onto the int stack: the primary count first, then the secondary on top.
     */
    static final void pushCounters(ScriptState3 scriptState, int unused) {
        try {
            scriptState.intStack[(scriptState.intSp -= 1276300559) * 1459453457 - 1] = ClientBase.tickCount * 2010564189;
            scriptState.intStack[(scriptState.intSp -= 1276300559) * 1459453457 - 1] = ModeChecks.publicCounter * 2129815749;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, ("xg.afk(" + ')'));
        }
    }

    /**
     * Reuses a pooled Material when one is free, otherwise allocates a new one. The pool is locked
     * so concurrent callers never take the same entry.
     */
    public static Material acquireFromPool(int m00, int m01, int m02, int m10, int dummy) {
        try {
            synchronized (Material.pool) {
                if (0 == Material.poolCount * 1082638257) {
                    return new Material(m00, m01, m02, m10);
                }

                // The pool size is decremented before indexing, so the top entry is taken and
                // reset with the new values.
                Material.pool[(Material.poolCount -= 1680419153) * 1082638257].setCoords(m00, m01, m02, m10, 1744942486);
                return Material.pool[1082638257 * Material.poolCount];
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, ("xg.x(" + ')'));
        }
    }
}
