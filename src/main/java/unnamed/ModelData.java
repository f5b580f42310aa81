package unnamed;

/**
 * Holds per-vertex indices plus matching scale, shading and lighting slots. Arrays passed to the
 * first constructor are kept by reference, not copied.
 */
public class ModelData {
    public int[] indices;
    float[] scales;
    int[][] shading;
    int[][] lighting;
    public short[] priorities;
    public short[] colors;
    public long uid;

    public ModelData(long uid, int[] indices, float[] scales, int[][] shading, int[][] lighting, short[] priorities, short[] colors) {
        try {
            this.uid = -7738552005560000063L * uid;
            this.indices = indices;
            this.scales = scales;
            this.shading = shading;
            this.lighting = lighting;
            this.priorities = priorities;
            this.colors = colors;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, ("xg.<init>(" + ')'));
        }
    }

    /**
     * Copies either the alternate or the base indices. The scale, shading and lighting arrays are
     * created zeroed with the same length, each shading and lighting row holding 3 ints.
     */
    public ModelData(MenuWidget model, boolean isSecond) {
        try {
            if (isSecond) {
                this.indices = new int[model.headModelIds.length];
                this.scales = new float[model.headModelIds.length];
                this.shading = new int[model.headModelIds.length][3];
                this.lighting = new int[model.headModelIds.length][3];
                System.arraycopy(model.headModelIds, 0, this.indices, 0, this.indices.length);
            } else {
                this.indices = new int[model.modelIds.length];
                this.scales = new float[model.modelIds.length];
                this.shading = new int[model.modelIds.length][3];
                this.lighting = new int[model.modelIds.length][3];
                System.arraycopy(model.modelIds, 0, this.indices, 0, this.indices.length);
            }

            // Priorities and colours stay null when the source has none.
            if (model.recolourTo != null) {
                this.priorities = new short[model.recolourTo.length];
                System.arraycopy(model.recolourTo, 0, this.priorities, 0, this.priorities.length);
            }

            if (model.retextureTo != null) {
                this.colors = new short[model.retextureTo.length];
                System.arraycopy(model.retextureTo, 0, this.colors, 0, this.colors.length);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, ("xg.<init>(" + ')'));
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
            throw ErrorWrapper.wrapException(e, ("xg.afk(" + ')'));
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
            throw ErrorWrapper.wrapException(e, ("xg.x(" + ')'));
        }
    }
}
