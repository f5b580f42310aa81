package unnamed;

/**
 * The data type of the elements of a device buffer or texture, by its size in bytes: 16-bit
 * indices (SHORT), floats (STANDARD, FLOAT, FLOAT_TEXTURE) or single bytes (PACKED, TEXTURE, ...);
 * a render batch picks its precision as LOW (bytes), MEDIUM (16-bit) or HIGH (floats), and a
 * layer reports the one it needs (ViewportLayer keeps the largest, from EMPTY up). Also keeps the
 * recolour tables of the player kits that the cache config holds (GameLoader sets them).
 */
public class BufferLayout {

    public static final BufferLayout EMPTY = new BufferLayout(0);
    public static final BufferLayout DEFAULT = new BufferLayout(1);
    public static final BufferLayout DEFAULT_LAYOUT = new BufferLayout(1);
    public static final BufferLayout STANDARD = new BufferLayout(4);
    public static final BufferLayout PACKED = new BufferLayout(1);
    public static final BufferLayout SHORT = new BufferLayout(2);
    public static final BufferLayout INTERLEAVED = new BufferLayout(1);
    public static final BufferLayout FLOAT = new BufferLayout(4);
    public static final BufferLayout TEXTURE = new BufferLayout(1);
    public static final BufferLayout FLOAT_TEXTURE = new BufferLayout(4);
    public static final BufferLayout LOW = new BufferLayout(1);
    public static final BufferLayout MEDIUM = new BufferLayout(2);
    public static final BufferLayout HIGH = new BufferLayout(4);

    /**
     * Per kit part, per recoloured group, the colours that an appearance colour index picks
     * (ObjectDefinition5.animations).
     */
    public static short[][][] targetColors;

    /**
     * The size of one element in bytes, stored scaled (readers multiply by 952610325). The readers
     * call it by what they use it for; every name holds the same value.
     */
    final int elementSize;
    final int elements;
    final int layers;
    final int stride;
    final int priority;

    BufferLayout(int elementSize) {
        this.elementSize = elementSize * 1737732413;
        this.elements = this.elementSize;
        this.layers = this.elementSize;
        this.stride = this.elementSize;
        this.priority = this.elementSize;
    }

    /**
     * Ages out ModelCache's shared cache (RequestDispatcher.resetWidgets' step between
     * ModelLoader2's cache and the five aged caches; its twins in the full resets clear and flush
     * the same cache under its lock: MapLoader.flushCache, ObjectLevelResolver.flushQueue).
     */
    static void resetSlot(int maxAge, int guard) {
        synchronized (ModelCache.cache) {
            ModelCache.cache.remove((long) maxAge, 803333613);
        }
    }
}
