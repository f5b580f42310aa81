package unnamed;

/**
 * The element layout of a device buffer or texture (its data type, as 16-bit indices, floats or
 * packed bytes), the blend and cull modes that layers report (ViewportLayer keeps the one of
 * highest priority, from EMPTY up) and the precision levels of a render batch: one set of named
 * constants. It also keeps the recolour tables of the player kits that the cache config holds
 * (GameLoader sets them).
 */
public class BufferLayout {

    public static final BufferLayout EMPTY = new BufferLayout(0);
    public static final BufferLayout DEFAULT = new BufferLayout(1);
    public static final BufferLayout DEFAULT_LAYOUT = new BufferLayout(2);
    public static final BufferLayout STANDARD = new BufferLayout(3);
    public static final BufferLayout PACKED = new BufferLayout(4);
    public static final BufferLayout SHORT = new BufferLayout(5);
    public static final BufferLayout INTERLEAVED = new BufferLayout(6);
    public static final BufferLayout FLOAT = new BufferLayout(7);
    public static final BufferLayout TEXTURE = new BufferLayout(8);
    public static final BufferLayout FLOAT_TEXTURE = new BufferLayout(9);
    public static final BufferLayout LOW = new BufferLayout(10);
    public static final BufferLayout MEDIUM = new BufferLayout(11);
    public static final BufferLayout HIGH = new BufferLayout(12);

    /**
     * Per kit part, per recoloured group, the colours that an appearance colour index picks
     * (ObjectDefinition5.animations).
     */
    public static short[][][] targetColors;

    /** Stored scaled: readers multiply by 952610325. */
    final int priority;

    BufferLayout(int priority) {
        this.priority = priority * 1737732413;
    }
}
