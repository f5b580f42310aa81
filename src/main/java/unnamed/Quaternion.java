/*
 * A mutable float rotation quaternion, with x, y and z as the vector part and w as the scalar
 * part, plus a shared free list of spare instances. Many methods are identical under different
 * names: setters build it from axis-angle, three angles, components or another quaternion, and
 * in-place operations multiply, add, scale, negate, normalize and interpolate. Helpers that return
 * a new quaternion, such as the product, scaled and conjugated copies and the pool getters, take a
 * spare from the free list when one is present. setYawPitchRoll and the slerp methods borrow a
 * spare and return it through release. The free list only has room after setPoolSize or resizePool
 * is given a size of 2 or more.
 */
package unnamed;

public final class Quaternion {

    /**
     * Components are in x, y, z, w order, the same order used by the constructors, readFrom and
     * toString; the identity is (0,0,0,1).
     */
    public float      x;
    public float      y;
    public float      z;
    public float      w;
    // free list of reusable instances, filled by release()
    static int poolSize  = 0;
    /**
     * Spare instances sit in slots 0 to poolCount-1, and the array is also the lock object for
     * every pool operation.
     */
    static Quaternion[] pool = new Quaternion[0];
    /**
     * Number of spares held; release stops adding at poolSize - 1, so a pool of size 5 keeps at
     * most 4.
     */
    static int poolCount = 0;

    public Quaternion() { setIdentity(); }

    public Quaternion(float x, float y, float z, float w) {
        setComponents(x, y, z, w);
    }

    public Quaternion(Quaternion q) {
        copyFrom(q);
    }

    /**
     * Builds the rotation from three angles in radians; this borrows a pooled temporary, so even
     * construction touches the pool.
     */
    public Quaternion(float roll, float pitch, float yaw) {
        setYawPitchRoll(roll, pitch, yaw);
    }

    /**
     * Assigns all four at once; callers compute every argument first, which is what lets multiply
     * take this as its own argument.
     */
    void setComponents(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    final void setIdentity() {
        x = 0.0f;
        y = 0.0f;
        z = 0.0f;
        w = 1.0f;
    }

    // angle is in radians
    public void setAxisAngle(float x, float y, float z, float radians) {
        // Half-angle form: the axis is scaled by sin(a/2) and w is cos(a/2), giving a unit result
        // only for a unit axis. For axis (0,1,0) and a = π/2 this gives about (0, 0.7071, 0,
        // 0.7071).
        float sinPart = (float) Math.sin(radians * 0.5f);
        float cosPart = (float) Math.cos(radians * 0.5f);
        this.x = x * sinPart;
        this.y = y * sinPart;
        this.z = z * sinPart;
        this.w = cosPart;
    }

    public void setAxisAngleFromVector(Geometry axis, float radians) {
        setAxisAngle(axis.x, axis.y, axis.z, radians);
    }

    public void setAxisAngleFromDir(Geometry axis, float radians) {
        setAxisAngle(axis.x, axis.y, axis.z, radians);
    }

    public void setAxisAngleFromVec(Geometry axis, float radians) {
        setAxisAngle(axis.x, axis.y, axis.z, radians);
    }

    /** The same rotations under the names that other callers use (NpcEntity's twin calls setYawPitchRoll). */
    public void setEuler(float roll, float pitch, float yaw) {
        setYawPitchRoll(roll, pitch, yaw);
    }

    /** The rotation that movers (SceneRenderer3) give an actor; the same as setYawPitchRoll. */
    public void setRotation(float roll, float pitch, float yaw) {
        setYawPitchRoll(roll, pitch, yaw);
    }

    public void setFromAxis(float x, float y, float z, float radians) {
        setAxisAngle(x, y, z, radians);
    }

    public void setFromAxisAngle(float x, float y, float z, float radians) {
        setAxisAngle(x, y, z, radians);
    }

    public void setFromAxis(Geometry axis, float radians) {
        setAxisAngle(axis.x, axis.y, axis.z, radians);
    }

    public void setFromVector(Geometry axis, float radians) {
        setAxisAngle(axis.x, axis.y, axis.z, radians);
    }

    public void setFrom(Quaternion source) {
        x = source.x;
        y = source.y;
        z = source.z;
        w = source.w;
    }

    public void assignFrom(Quaternion source) {
        x = source.x;
        y = source.y;
        z = source.z;
        w = source.w;
    }

    /**
     * The result is rhs times this in Hamilton order (rhs on the left), not this times rhs, so
     * when rotating vectors the old this is applied first and rhs second. Because all four new
     * values are computed before any is stored, passing this itself squares the quaternion.
     */
    public final void multiply(Quaternion rhs) {
        setComponents(((rhs.w * x) + (rhs.x * w) + (rhs.y * z)) - (rhs.z * y),
                (rhs.w * y) - (rhs.x * z) + (rhs.y * w) + (rhs.z * x),
                ((rhs.w * z) + (rhs.x * y)) - (rhs.y * x) + (rhs.z * w),
                (((rhs.w * w) - (rhs.x * x)) - (rhs.y * y)) - (rhs.z * z));
    }

    /**
     * Same formula as multiply, with the argument on the left.
     */
    public final void multiplyInPlace(Quaternion a) {
        setComponents(((a.w * x) + (a.x * w) + (a.y * z)) - (a.z * y),
                (a.w * y) - (a.x * z) + (a.y * w) + (a.z * x),
                ((a.w * z) + (a.x * y)) - (a.y * x) + (a.z * w),
                (((a.w * w) - (a.x * x)) - (a.y * y)) - (a.z * z));
    }

    public final void multiplyRight(Quaternion a) {
        setComponents(((a.w * x) + (a.x * w) + (a.y * z)) - (a.z * y),
                (a.w * y) - (a.x * z) + (a.y * w) + (a.z * x),
                ((a.w * z) + (a.x * y)) - (a.y * x) + (a.z * w),
                (((a.w * w) - (a.x * x)) - (a.y * y)) - (a.z * z));
    }

    public final void postMultiply(Quaternion a) {
        setComponents(((a.w * x) + (a.x * w) + (a.y * z)) - (a.z * y),
                (a.w * y) - (a.x * z) + (a.y * w) + (a.z * x),
                ((a.w * z) + (a.x * y)) - (a.y * x) + (a.z * w),
                (((a.w * w) - (a.x * x)) - (a.y * y)) - (a.z * z));
    }

    public void setYawPitchRoll(float roll, float pitch, float yaw) {
        // Starts from a rotation by roll about Y, then multiplies on the left by pitch about X and
        // then by yaw about Z. The result is Z(yaw)·X(pitch)·Y(roll), so vectors turn about Y
        // first.
        setAxisAngle(0.0F, 1.0F, 0.0F, roll);
        Quaternion tmp;
        // One pooled temporary is reused for both extra rotations and handed back before
        // returning, so nothing is held after the call.
        tmp = Quaternion.poolDefault();
        tmp.setAxisAngle(1f, 0, 0, pitch);
        this.multiply(tmp);
        tmp.setAxisAngle(0, 0, 1f, yaw);
        this.multiply(tmp);
        tmp.release();
    }

    /**
     * Identical steps to setYawPitchRoll.
     */
    public void setYawPitchRollCopy(float roll, float pitch, float yaw) {
        setAxisAngle(0f, 1f, 0, roll);
        Quaternion tmp = Quaternion.poolDefault();
        tmp.setAxisAngle(1f, 0, 0, pitch);
        this.multiply(tmp);
        tmp.setAxisAngle(0f, 0, 1f, yaw);
        this.multiply(tmp);
        tmp.release();
    }

    public void setYawPitchRollAlt(float roll, float pitch, float yaw) {
        setAxisAngle(0f, 1f, 0f, roll);
        Quaternion tmp = Quaternion.poolDefault();
        tmp.setAxisAngle(1, 0f, 0f, pitch);
        this.multiply(tmp);
        tmp.setAxisAngle(0, 0f, 1f, yaw);
        this.multiply(tmp);
        tmp.release();
    }

    public final void normalize() {
        // A non-zero quaternion ends with length 1, e.g. (0,0,3,4) becomes (0,0,0.6,0.8). A zero
        // quaternion gives 1/0 = infinity, and every component becomes NaN because 0 times
        // infinity is NaN.
        float inverseLength = 1f / Quaternion.length(this);
        x *= inverseLength;
        y *= inverseLength;
        z *= inverseLength;
        w *= inverseLength;
    }

    /**
     * Component-wise sum; the result is generally not unit length, which is why slerp normalizes
     * afterwards.
     */
    final void addInPlace(Quaternion addend) {
        x += addend.x;
        y += addend.y;
        z += addend.z;
        w += addend.w;
    }

    final void addIntoThis(Quaternion addend) {
        x += addend.x;
        y += addend.y;
        z += addend.z;
        w += addend.w;
    }

    final void accumulate(Quaternion addend) {
        x += addend.x;
        y += addend.y;
        z += addend.z;
        w += addend.w;
    }

    final void sumInto(Quaternion addend) {
        x += addend.x;
        y += addend.y;
        z += addend.z;
        w += addend.w;
    }

    /**
     * Multiplies all four parts; a negative factor also flips the sign, which still describes the
     * same rotation.
     */
    final void scaleBy(float amount) {
        x *= amount;
        y *= amount;
        z *= amount;
        w *= amount;
    }

    final void scaleInPlace(float factor) {
        x *= factor;
        y *= factor;
        z *= factor;
        w *= factor;
    }

    final void scale(float factor) {
        x *= factor;
        y *= factor;
        z *= factor;
        w *= factor;
    }

    final void scaleFull(float factor) {
        x *= factor;
        y *= factor;
        z *= factor;
        w *= factor;
    }

    /**
     * Negates all four parts; the result is the same rotation, since q and -q rotate vectors
     * identically.
     */
    final void invertAll() {
        x = -x;
        y = -y;
        z = -z;
        w = -w;
    }

    final void invert() {
        x = -x;
        y = -y;
        z = -z;
        w = -w;
    }

    final void invertFull() {
        x = -x;
        y = -y;
        z = -z;
        w = -w;
    }

    /**
     * Negates only the vector part, giving the conjugate, while w keeps its sign; for a unit
     * quaternion this is the inverse rotation.
     */
    public final void negate() {
        x = -x;
        y = -y;
        z = -z;
    }

    public final void negateVector() {
        x = -x;
        y = -y;
        z = -z;
    }

    public final void negateVectorPart() {
        x = -x;
        y = -y;
        z = -z;
    }

    final void resetToIdentity() {
        x = 0.0f;
        y = 0.0f;
        z = 0.0f;
        w = 1.0f;
    }

    final void makeIdentity() {
        x = 0.0f;
        y = 0.0f;
        z = 0.0f;
        w = 1.0f;
    }

    public void copyFrom(Quaternion source) {
        x = source.x;
        y = source.y;
        z = source.z;
        w = source.w;
    }

    static final Quaternion product(Quaternion a, Quaternion b) {
        // Returns a pooled copy of a multiplied as in multiply, so its value is b times a; the
        // caller owns the result and may release it.
        Quaternion result = Quaternion.poolDuplicate(a);
        result.multiply(b);
        return result;
    }

    static final Quaternion productOf(Quaternion a, Quaternion b) {
        Quaternion result = Quaternion.poolDuplicate(a);
        result.multiply(b);
        return result;
    }

    static final Quaternion productCopy(Quaternion a, Quaternion b) {
        Quaternion result = Quaternion.poolDuplicate(a);
        result.multiply(b);
        return result;
    }

    final float dotOther(Quaternion other) {
        // Four-component dot product: 1 for two equal unit quaternions and -1 for q and -q.
        return (x * other.x) + (y * other.y) + (z * other.z) + (w * other.w);
    }

    static final float dot(Quaternion q1, Quaternion q2) {
        return q1.dotWith(q2);
    }

    final float dotWith(Quaternion other) {
        return (x * other.x) + (y * other.y) + (z * other.z) + (w * other.w);
    }

    static final float dotProduct(Quaternion q1, Quaternion q2) {
        return q1.dotWith(q2);
    }

    static final float dotSum(Quaternion q1, Quaternion q2) {
        return q1.dotWith(q2);
    }

    static final float innerProduct(Quaternion q1, Quaternion q2) {
        return q1.dotWith(q2);
    }

    static final float length(Quaternion q) {
        // Euclidean length over all four components; 1 for any unit rotation.
        return (float) Math.sqrt(Quaternion.dot(q, q));
    }

    static final float magnitude(Quaternion q) {
        return (float) Math.sqrt(Quaternion.dot(q, q));
    }

    static final float norm(Quaternion q) {
        return (float) Math.sqrt(Quaternion.dot(q, q));
    }

    static final Quaternion scaledCopy(Quaternion q, float scalar) {
        // A pooled copy scaled by the factor; q itself is not modified.
        Quaternion result = Quaternion.poolDuplicate(q);
        result.scale(scalar);
        return result;
    }

    static final Quaternion scaled(Quaternion q, float scalar) {
        Quaternion result = Quaternion.poolDuplicate(q);
        result.scale(scalar);
        return result;
    }

    public void readFrom(ByteStream buffer) {
        // Reads four floats from the stream in x, y, z, w order, so the data must have been
        // written in that order.
        x = buffer.readFloat((byte) 15);
        y = buffer.readFloat((byte) 15);
        z = buffer.readFloat((byte) 15);
        w = buffer.readFloat((byte) 15);
    }

    // normalized linear interpolation toward target along the shorter arc
    public final void slerp(Quaternion target, float t) {
        // q and -q are the same rotation, and flipping this when the dot is negative stops the
        // blend from cancelling out. For example, identity (0,0,0,1) toward (0,0,0,-1) at t = 0.5
        // would otherwise sum to zero and normalize to NaN.
        if (this.dotWith(target) < 0f) {
            this.invertAll();
        }
        // Weights are 1 - t and t: t = 0 keeps this (possibly sign-flipped), t = 1 gives target
        // normalized, and t outside 0 to 1 extrapolates.
        this.scale(1f - t);
        Quaternion scaledTarget = Quaternion.scaled(target, t);
        this.addInPlace(scaledTarget);
        // The scaled copy came from the pool, so it is returned as soon as its values have been
        // added.
        scaledTarget.release();
        // Between the ends the weighted sum is shorter than 1, so normalizing restores a unit
        // rotation.
        this.normalizeInPlace();
    }

    /**
     * Same steps as slerp.
     */
    public final void slerpBy(Quaternion target, float t) {
        if (dotWith(target) < 0f) {
            invertAll();
        }
        scale(1f - t);
        Quaternion scaled = Quaternion.scaled(target, t);
        addInPlace(scaled);
        scaled.release();
        normalizeInPlace();
    }

    public final void slerpWith(Quaternion target, float t) {
        if (dotWith(target) < 0f) {
            invertAll();
        }
        scale(1f - t);
        Quaternion scaled = Quaternion.scaled(target, t);
        addInPlace(scaled);
        scaled.release();
        normalizeInPlace();
    }

    public final void normalizeInPlace() {
        float len = 1f / Quaternion.length(this);
        x *= len;
        y *= len;
        z *= len;
        w *= len;
    }

    public final void normalizeAgain() {
        float len = 1f / Quaternion.length(this);
        x *= len;
        y *= len;
        z *= len;
        w *= len;
    }

    /**
     * Same half-angle formula as setAxisAngle.
     */
    public void setAxisAngleValues(float x, float y, float z, float radians) {
        float sinPart = (float) Math.sin(radians * 0.5f);
        float cosPart = (float) Math.cos(radians * 0.5f);
        this.x = x * sinPart;
        this.y = y * sinPart;
        this.z = z * sinPart;
        this.w = cosPart;
    }

    public void setAxisAngleVec(Geometry axis, float radians) {
        setAxisAngle(axis.x, axis.y, axis.z, radians);
    }

    public void setAxisAngleRaw(float x, float y, float z, float radians) {
        float sinPart = (float) Math.sin(radians * 0.5f);
        float cosPart = (float) Math.cos(radians * 0.5f);
        this.x = x * sinPart;
        this.y = y * sinPart;
        this.z = z * sinPart;
        this.w = cosPart;
    }

    public String toText() {
        // Comma-separated with no spaces, e.g. the identity prints as 0.0,0.0,0.0,1.0.
        return x + "," + y + "," + z + "," + w;
    }

    @Override
    public String toString() {
        return x + "," + y + "," + z + "," + w;
    }

    public String toDisplayString() {
        return x + "," + y + "," + z + "," + w;
    }

    public static void setPoolSize(int size) {
        // Replaces the array and drops every spare held, restarting the count at zero. A size
        // below 2 leaves no room, because release only adds while the count is below size - 1, and
        // a negative size makes the allocation throw.
        poolSize = size;
        pool = new Quaternion[poolSize];
        poolCount = 0;
    }

    public static void resizePool(int size) {
        poolSize = size;
        pool = new Quaternion[poolSize];
        poolCount = 0;
    }

    public void release() {
        synchronized (pool) {
            // When the list is full the instance is simply not kept. The caller must stop using it
            // after this and must not release it twice, since a pool getter may hand the same
            // object out again and overwrite it.
            if (poolCount < poolSize - 1)
                pool[poolCount++] = this;
        }
    }

    public void recycle() {
        synchronized (pool) {
            if (poolCount < poolSize - 1)
                pool[poolCount++] = this;
        }
    }

    public void returnToPool() {
        synchronized (pool) {
            if (poolCount < poolSize - 1)
                pool[poolCount++] = this;
        }
    }

    public static final Quaternion conjugatedCopy(Quaternion q) {
        // A pooled copy with the vector part negated (the conjugate); q itself is not changed.
        Quaternion result = Quaternion.poolDuplicate(q);
        result.negate();
        return result;
    }

    public static final Quaternion conjugatedClone(Quaternion q) {
        Quaternion result = Quaternion.poolDuplicate(q);
        result.negate();
        return result;
    }

    public void readFromStream(ByteStream buffer) {
        x = buffer.readFloat((byte) 15);
        y = buffer.readFloat((byte) 15);
        z = buffer.readFloat((byte) 15);
        w = buffer.readFloat((byte) 15);
    }

    public void readFromBuffer(ByteStream buffer) {
        x = buffer.readFloat((byte) 15);
        y = buffer.readFloat((byte) 15);
        z = buffer.readFloat((byte) 15);
        w = buffer.readFloat((byte) 15);
    }

    public static Quaternion poolUnit() {
        synchronized (pool) {
            // With no spare a new identity is allocated; otherwise the top spare is popped and
            // reset, so stale values from its last user never leak out.
            if (poolCount == 0) return new Quaternion();
            pool[--poolCount].setIdentity();
            return pool[poolCount];
        }
    }

    public static Quaternion poolDefault() {
        synchronized (pool) {
            if (poolCount == 0) return new Quaternion();
            pool[--poolCount].setIdentity();
            return pool[poolCount];
        }
    }

    public static Quaternion poolIdentity() {
        synchronized (pool) {
            if (poolCount == 0) return new Quaternion();
            pool[--poolCount].setIdentity();
            return pool[poolCount];
        }
    }

    public static Quaternion poolCopy(Quaternion other) {
        synchronized (pool) {
            // Same pop-or-allocate step as poolUnit, but the spare is overwritten with other's
            // values.
            if (poolCount == 0) return new Quaternion(other);
            pool[--poolCount].copyFrom(other);
            return pool[poolCount];
        }
    }

    public static Quaternion poolClone(Quaternion other) {
        synchronized (pool) {
            if (poolCount == 0) return new Quaternion(other);
            pool[--poolCount].copyFrom(other);
            return pool[poolCount];
        }
    }

    public static Quaternion poolDuplicate(Quaternion other) {
        synchronized (pool) {
            if (poolCount == 0) return new Quaternion(other);
            pool[--poolCount].copyFrom(other);
            return pool[poolCount];
        }
    }

    public static Quaternion poolCopyOf(Quaternion other) {
        synchronized (pool) {
            if (poolCount == 0) return new Quaternion(other);
            pool[--poolCount].copyFrom(other);
            return pool[poolCount];
        }
    }

    public static Quaternion poolReplica(Quaternion other) {
        synchronized (pool) {
            if (poolCount == 0) return new Quaternion(other);
            pool[--poolCount].copyFrom(other);
            return pool[poolCount];
        }
    }

    public static Quaternion poolTwin(Quaternion other) {
        synchronized (pool) {
            if (poolCount == 0) return new Quaternion(other);
            pool[--poolCount].copyFrom(other);
            return pool[poolCount];
        }
    }

    static Quaternion poolFromComponents(float x, float y, float z, float w) {
        synchronized (pool) {
            // Pop-or-allocate, filled with the four given components.
            if (poolCount == 0) return new Quaternion(x, y, z, w);
            pool[--poolCount].setComponents(x, y, z, w);
            return pool[poolCount];
        }
    }

    static Quaternion poolFromValues(float x, float y, float z, float w) {
        synchronized (pool) {
            if (poolCount == 0) return new Quaternion(x, y, z, w);
            pool[--poolCount].setComponents(x, y, z, w);
            return pool[poolCount];
        }
    }

    static Quaternion poolFromParts(float x, float y, float z, float w) {
        synchronized (pool) {
            if (poolCount == 0) return new Quaternion(x, y, z, w);
            pool[--poolCount].setComponents(x, y, z, w);
            return pool[poolCount];
        }
    }

    public static Quaternion create() {
        return poolDefault();
    }

    public static Quaternion obtain() {
        return poolDefault();
    }

    public static Quaternion identity() {
        return poolIdentity();
    }

    public static Quaternion copyOf(Quaternion other) {
        return poolDuplicate(other);
    }

    public void set(Quaternion source) {
        setFrom(source);
    }

    static {
        // Builds and discards one identity instance when the class is loaded.
        new Quaternion();
    }
}
