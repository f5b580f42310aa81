package unnamed;

/**
 * Pre-computed sine and cosine lookup tables used for fast trigonometric lookups.
 */
public class SineTables {
    // Angle unit constants
    public static final int ANGLE_FULL_TURN = 16384;           // Full rotation
    public static final int ANGLE_HALF = 8192;                 // Half rotation (180°)
    public static final int ANGLE_QUARTER = 4096;              // Quarter rotation (90°)
    public static final int ANGLE_THREE_QUARTERS = 12288;      // Three quarters (270°)
    
    public static final int ANGLE_EIGHTH = 2048;               // ANGLE_FULL_TURN / 8
    public static final int ANGLE_THREE_EIGHTHS = 6144;        // ANGLE_FULL_TURN * 3 / 8
    public static final int ANGLE_FIVE_EIGHTHS = 10240;        // ANGLE_FULL_TURN * 5 / 8
    public static final int ANGLE_SEVEN_EIGHTHS = 14336;       // ANGLE_FULL_TURN * 7 / 8
    
    public static final int ANGLE_SIXTEENTH = 1024;            // ANGLE_FULL_TURN / 16
    
    // Bit operations for angle wrapping
    public static final int ANGLE_SHIFT = 14;                  // 2^14 = 16384
    public static final int ANGLE_MASK = 16383;                // (1 << 14) - 1
    public static final int TABLE_BITS = 14;                   // Also 2^14
    public static final int TABLE_SIZE = 16384;                // 1 << 14
    
    // Alternative names used in some contexts
    public static final int ANGLE_MASK_ALT = ANGLE_MASK;       // Same as ANGLE_MASK
    public static final int ANGLE_FULL_TURN_ALT = TABLE_SIZE;  // Same as TABLE_SIZE
    
    // Radian conversion: 16384 / (2 * PI)
    public static final double RADIAN_TO_ANGLE_SCALE = 2607.5945876176133;
    
    // The lookup tables
    public static final int[] SIN_TABLE = new int[TABLE_SIZE];  // Sine values scaled by 16384
    public static final int[] COS_TABLE = new int[TABLE_SIZE];  // Cosine values scaled by 16384
    
    // Initialize tables with calculated values
    static {
        double radiansPerStep = (2.0 * Math.PI) / TABLE_SIZE;
        
        for (int i = 0; i < TABLE_SIZE; i++) {
            double angle = i * radiansPerStep;
            // The int cast truncates toward zero, so entries sit up to one unit nearer zero. At i
            // = 1024 (an eighth turn) the sine gives 11585.2 and 11585 is stored; at i = 4096 the
            // entry is exactly 16384.
            SIN_TABLE[i] = (int)(16384.0 * Math.sin(angle));
            COS_TABLE[i] = (int)(16384.0 * Math.cos(angle));
        }
    }
    
    // Convenience method to convert angle units to radians
    public static float angleToRadians(int angleUnits) {
        // The mask wraps any int, negatives included, into one turn. For example, -4096 & 16383 =
        // 12288, which is about 4.712 rad, and 16384 maps to 0.
        return (float)((angleUnits & ANGLE_MASK) / (float)TABLE_SIZE * (2.0 * Math.PI));
    }

    /** angleToRadians under the name that WidgetRenderer's first-commit lines call it by. */
    public static float toRadians(int angleUnits) {
        return angleToRadians(angleUnits);
    }

    /**
     * A script's angle (16384 units a turn) as radians: angleToRadians under the name that the
     * camera-effect script op (ObjectLevelResolver.pushSpotEffect) calls for its rotation axes.
     */
    public static float toFloat(int angleUnits) {
        return angleToRadians(angleUnits);
    }
    
    /**
     * Static-only holder: construction always throws Error.
     */
    SineTables() throws Throwable {
        throw new Error();
    }
}
