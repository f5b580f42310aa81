package unnamed;

/**
 * Mutable 3-D vector with public x, y (height) and z, backed by a shared static free list so
 * temporaries can be reused, like Quaternion. The scene's ground plane is x and z, 512 units a
 * tile. The static helpers return pooled results that the caller may release.
 */
public class Geometry {

    public float x;
    public float y;
    public float z;

    static int poolSize = 0;
    /**
     * Starts empty; until setPoolSize runs, poolSize is 0, so release never stores anything and
     * every pool getter allocates.
     */
    static Geometry[] pool = new Geometry[0];
    static int poolCount = 0;

    public Geometry() {
    }

    public Geometry(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Geometry(Geometry source) {
        this(source.x, source.y, source.z);
    }

    public static void setPoolSize(int size) {
        poolSize = size;
        pool = new Geometry[poolSize];
        poolCount = 0;
    }

    /** Takes a zero vector from the pool, or a new one when the pool is empty. */
    public static Geometry create() {
        synchronized (pool) {
            if (poolCount == 0) {
                return new Geometry();
            }
            Geometry result = pool[--poolCount];
            result.zero();
            return result;
        }
    }

    public static Geometry obtain() {
        return create();
    }

    public static Geometry create(float x, float y, float z) {
        synchronized (pool) {
            if (poolCount == 0) {
                return new Geometry(x, y, z);
            }
            Geometry result = pool[--poolCount];
            result.set(x, y, z);
            return result;
        }
    }

    public static Geometry obtain(float x, float y, float z) {
        return create(x, y, z);
    }

    public static Geometry of(float x, float y, float z) {
        return create(x, y, z);
    }

    public static Geometry fromCoords(int x, int y, int z) {
        return create(x, y, z);
    }

    public static Geometry toVector(float x, float y, float z) {
        return create(x, y, z);
    }

    /** A pooled copy of source. */
    public static Geometry copyOf(Geometry source) {
        return create(source.x, source.y, source.z);
    }

    public static Geometry copy(Geometry source) {
        return copyOf(source);
    }

    /** Reads x, y, z in that order, each a float, into a pooled Geometry. */
    public static Geometry fromStream(ByteStream buffer) {
        Geometry result = create();
        result.read(buffer);
        return result;
    }

    /** read under the name BuildConfig's and PositionedEntity's first-commit lines call it by (twin PathWalker's step). */
    public void decode(ByteStream buffer) {
        read(buffer);
    }

    public void read(ByteStream buffer) {
        x = buffer.readFloat((byte) 15);
        y = buffer.readFloat((byte) 15);
        z = buffer.readFloat((byte) 15);
    }

    /**
     * Keeps at most poolSize - 1 instances; releasing the same instance twice stores it twice.
     */
    public void release() {
        synchronized (pool) {
            if (poolCount < poolSize - 1) {
                pool[poolCount++] = this;
            }
        }
    }

    public void recycle() {
        release();
    }

    public void finish() {
        release();
    }

    public void commit() {
        release();
    }

    public void update() {
        release();
    }

    public void set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setColor(float x, float y, float z) {
        set(x, y, z);
    }

    public void set(Geometry source) {
        set(source.x, source.y, source.z);
    }

    public void copyFrom(Geometry source) {
        set(source);
    }

    public void zero() {
        set(0.0F, 0.0F, 0.0F);
    }

    public void reset() {
        zero();
    }

    public void clear() {
        zero();
    }

    public void add(Geometry v) {
        x += v.x;
        y += v.y;
        z += v.z;
    }

    public void translate(Geometry v) {
        add(v);
    }

    public void addInPlace(Geometry v) {
        add(v);
    }

    /** Makes this the difference this - v. */
    public void expandTo(Geometry v) {
        x -= v.x;
        y -= v.y;
        z -= v.z;
    }

    public void addScaled(Geometry v, float factor) {
        x += v.x * factor;
        y += v.y * factor;
        z += v.z * factor;
    }

    public void scale(float factor) {
        x *= factor;
        y *= factor;
        z *= factor;
    }

    public void scaleBy(float factor) {
        scale(factor);
    }

    public void negate() {
        x = -x;
        y = -y;
        z = -z;
    }

    public void abs() {
        x = Math.abs(x);
        y = Math.abs(y);
        z = Math.abs(z);
    }

    public float length() {
        return (float) Math.sqrt(x * x + y * y + z * z);
    }

    public float magnitude() {
        return length();
    }

    /** length under the names the camera's speed curves call it by (MotionCurve, VelocityRamp). */
    public float getValue() {
        return length();
    }

    public float scaledValue() {
        return length();
    }

    /** Scales to unit length; a zero vector stays zero. */
    public void normalize() {
        float length = length();
        if (length != 0.0F) {
            scale(1.0F / length);
        }
    }

    /** Shortens the vector to max when it is longer. */
    public void clampMagnitude(float max) {
        float length = length();
        if (length > max && length != 0.0F) {
            scale(max / length);
        }
    }

    /** Moves this toward target by the fraction t (0 keeps this, 1 gives target). */
    public void lerp(Geometry target, float t) {
        x += (target.x - x) * t;
        y += (target.y - y) * t;
        z += (target.z - z) * t;
    }

    public void blendWith(Geometry target, float t) {
        lerp(target, t);
    }

    public void interpolate(Geometry target, float t) {
        lerp(target, t);
    }

    /** Rotates this by the quaternion q (q v q*). */
    public void rotate(Quaternion q) {
        float tx = 2.0F * (q.y * z - q.z * y);
        float ty = 2.0F * (q.z * x - q.x * z);
        float tz = 2.0F * (q.x * y - q.y * x);
        float nx = x + q.w * tx + (q.y * tz - q.z * ty);
        float ny = y + q.w * ty + (q.z * tx - q.x * tz);
        float nz = z + q.w * tz + (q.x * ty - q.y * tx);
        set(nx, ny, nz);
    }

    /**
     * Turns this direction by the matrix (its rotation part, the translation left out), so a unit
     * vector stays a unit vector under a rotation matrix (SectorFile.computeAngle reads its z).
     */
    public void transform(Vector2 matrix) {
        float[] e = matrix.elements;
        set(e[0] * x + e[4] * y + e[8] * z, e[1] * x + e[5] * y + e[9] * z, e[2] * x + e[6] * y + e[10] * z);
    }

    public void rotateBy(Quaternion q) {
        rotate(q);
    }

    public void transformBy(Quaternion q) {
        rotate(q);
    }

    public void setRotation(Quaternion q) {
        rotate(q);
    }

    public boolean equalTo(Geometry v) {
        return x == v.x && y == v.y && z == v.z;
    }

    public boolean isEqual(Geometry v) {
        return equalTo(v);
    }

    public boolean matches(Geometry v) {
        return equalTo(v);
    }

    public boolean sameAs(Geometry v) {
        return equalTo(v);
    }

    public static float dot(Geometry a, Geometry b) {
        return a.x * b.x + a.y * b.y + a.z * b.z;
    }

    public static Geometry cross(Geometry a, Geometry b) {
        return create(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
    }

    /** Angle between a and b in radians, 0..pi. */
    public static float angleBetween(Geometry a, Geometry b) {
        float lengths = a.length() * b.length();
        if (lengths == 0.0F) {
            return 0.0F;
        }
        float cos = dot(a, b) / lengths;
        return (float) Math.acos(Math.max(-1.0F, Math.min(1.0F, cos)));
    }

    public static Geometry sum(Geometry a, Geometry b) {
        return create(a.x + b.x, a.y + b.y, a.z + b.z);
    }

    public static Geometry add(Geometry a, Geometry b) {
        return sum(a, b);
    }

    public static Geometry subtract(Geometry a, Geometry b) {
        return create(a.x - b.x, a.y - b.y, a.z - b.z);
    }

    public static Geometry delta(Geometry a, Geometry b) {
        return subtract(a, b);
    }

    public static Geometry difference(Geometry a, Geometry b) {
        return subtract(a, b);
    }

    public static Geometry scaled(Geometry v, float factor) {
        return create(v.x * factor, v.y * factor, v.z * factor);
    }

    public static Geometry multiply(Geometry a, Geometry b) {
        return create(a.x * b.x, a.y * b.y, a.z * b.z);
    }

    public static Geometry divide(Geometry a, Geometry b) {
        return create(a.x / b.x, a.y / b.y, a.z / b.z);
    }
}
