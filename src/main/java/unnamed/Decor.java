package unnamed;

/**
 * A rigid transform for models: a 3x3 rotation (row-major in m00..m22) followed by a
 * translation. A new transform is the identity.
 */
public class Decor {

    float m00 = 1.0F;
    float m01;
    float m02;
    float m10;
    float m11 = 1.0F;
    float m12;
    float m20;
    float m21;
    float m22 = 1.0F;
    float tx;
    float ty;
    float tz;

    public void setTranslation(float x, float y, float z) {
        identity();
        this.tx = x;
        this.ty = y;
        this.tz = z;
    }

    /**
     * Makes this a pure rotation of radians about the axis (x, y, z), which should have unit
     * length; the translation is cleared.
     */
    public void setRotation(float x, float y, float z, float radians) {
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        float t = 1.0F - cos;
        this.m00 = t * x * x + cos;
        this.m01 = t * x * y - sin * z;
        this.m02 = t * x * z + sin * y;
        this.m10 = t * x * y + sin * z;
        this.m11 = t * y * y + cos;
        this.m12 = t * y * z - sin * x;
        this.m20 = t * x * z - sin * y;
        this.m21 = t * y * z + sin * x;
        this.m22 = t * z * z + cos;
        this.tx = 0.0F;
        this.ty = 0.0F;
        this.tz = 0.0F;
    }

    /**
     * Applies a further rotation of radians about the axis (x, y, z) after this transform, so
     * the rotations of successive calls take effect in call order.
     */
    public void rotate(float x, float y, float z, float radians) {
        Decor r = new Decor();
        r.setRotation(x, y, z, radians);
        float n00 = r.m00 * m00 + r.m01 * m10 + r.m02 * m20;
        float n01 = r.m00 * m01 + r.m01 * m11 + r.m02 * m21;
        float n02 = r.m00 * m02 + r.m01 * m12 + r.m02 * m22;
        float n10 = r.m10 * m00 + r.m11 * m10 + r.m12 * m20;
        float n11 = r.m10 * m01 + r.m11 * m11 + r.m12 * m21;
        float n12 = r.m10 * m02 + r.m11 * m12 + r.m12 * m22;
        float n20 = r.m20 * m00 + r.m21 * m10 + r.m22 * m20;
        float n21 = r.m20 * m01 + r.m21 * m11 + r.m22 * m21;
        float n22 = r.m20 * m02 + r.m21 * m12 + r.m22 * m22;
        float ntx = r.m00 * tx + r.m01 * ty + r.m02 * tz;
        float nty = r.m10 * tx + r.m11 * ty + r.m12 * tz;
        float ntz = r.m20 * tx + r.m21 * ty + r.m22 * tz;
        m00 = n00;
        m01 = n01;
        m02 = n02;
        m10 = n10;
        m11 = n11;
        m12 = n12;
        m20 = n20;
        m21 = n21;
        m22 = n22;
        tx = ntx;
        ty = nty;
        tz = ntz;
    }

    public void identity() {
        set(new Decor());
    }

    /** identity under the name WidgetRenderer resets the view matrix by. */
    public void setIdentity() {
        identity();
    }

    public void set(Decor other) {
        m00 = other.m00;
        m01 = other.m01;
        m02 = other.m02;
        m10 = other.m10;
        m11 = other.m11;
        m12 = other.m12;
        m20 = other.m20;
        m21 = other.m21;
        m22 = other.m22;
        tx = other.tx;
        ty = other.ty;
        tz = other.tz;
    }

    public void copyFrom(Decor other) {
        set(other);
    }

    /** SceneLocation2's name for set: the camera takes the actor's transform before it is offset. */
    public void setTransform(Decor other) {
        set(other);
    }

    /** Sets the rotation from the unit quaternion q, keeping the translation. */
    public void setRotation(Quaternion q) {
        m00 = 1.0F - 2.0F * (q.y * q.y + q.z * q.z);
        m01 = 2.0F * (q.x * q.y - q.z * q.w);
        m02 = 2.0F * (q.x * q.z + q.y * q.w);
        m10 = 2.0F * (q.x * q.y + q.z * q.w);
        m11 = 1.0F - 2.0F * (q.x * q.x + q.z * q.z);
        m12 = 2.0F * (q.y * q.z - q.x * q.w);
        m20 = 2.0F * (q.x * q.z - q.y * q.w);
        m21 = 2.0F * (q.y * q.z + q.x * q.w);
        m22 = 1.0F - 2.0F * (q.x * q.x + q.y * q.y);
    }

    /** The rotation and translation of a placement: its quaternion, then its position. */
    public void setFrom(Placement placement) {
        setRotation(placement.transform);
        setPosition(placement.position);
    }

    public void setPosition(Geometry position) {
        tx = position.x;
        ty = position.y;
        tz = position.z;
    }

    public void setPosition(int x, int y, int z) {
        tx = x;
        ty = y;
        tz = z;
    }

    /** Moves the result of this transform by (x, y, z). */
    public void translate(float x, float y, float z) {
        tx += x;
        ty += y;
        tz += z;
    }

    /**
     * FloatAttribute's call, with the axis (0, 0, 1) and its value: that value is an angle in
     * radians (both script ops that set it convert with SineTables.angleToRadians), so this turns
     * the transform about the axis by it, as rotate does.
     */
    public void translate(float x, float y, float z, float radians) {
        rotate(x, y, z, radians);
    }

    public void rotateX(float x, float y, float z, float radians) {
        rotate(x, y, z, radians);
    }

    public void rotateY(float x, float y, float z, float radians) {
        rotate(x, y, z, radians);
    }

    public void rotateAfter(float x, float y, float z, float radians) {
        rotate(x, y, z, radians);
    }

    /** Applies a placement (its rotation, then its position) after this transform. */
    public void mulBy(Placement placement) {
        Decor other = new Decor();
        other.setFrom(placement);
        multiply(other);
    }

    /** Applies other after this transform. */
    public void multiply(Decor other) {
        float n00 = other.m00 * m00 + other.m01 * m10 + other.m02 * m20;
        float n01 = other.m00 * m01 + other.m01 * m11 + other.m02 * m21;
        float n02 = other.m00 * m02 + other.m01 * m12 + other.m02 * m22;
        float n10 = other.m10 * m00 + other.m11 * m10 + other.m12 * m20;
        float n11 = other.m10 * m01 + other.m11 * m11 + other.m12 * m21;
        float n12 = other.m10 * m02 + other.m11 * m12 + other.m12 * m22;
        float n20 = other.m20 * m00 + other.m21 * m10 + other.m22 * m20;
        float n21 = other.m20 * m01 + other.m21 * m11 + other.m22 * m21;
        float n22 = other.m20 * m02 + other.m21 * m12 + other.m22 * m22;
        float ntx = other.m00 * tx + other.m01 * ty + other.m02 * tz + other.tx;
        float nty = other.m10 * tx + other.m11 * ty + other.m12 * tz + other.ty;
        float ntz = other.m20 * tx + other.m21 * ty + other.m22 * tz + other.tz;
        m00 = n00;
        m01 = n01;
        m02 = n02;
        m10 = n10;
        m11 = n11;
        m12 = n12;
        m20 = n20;
        m21 = n21;
        m22 = n22;
        tx = ntx;
        ty = nty;
        tz = ntz;
    }

    /**
     * Makes this the view transform of an eye at (eyeX, eyeY, eyeZ) looking at (atX, atY, atZ)
     * with the given up direction, in the engine's eye space (the old camera's, which the
     * projections and the picking read): the view looks down +z, with x to the right and y down;
     * the callers pass the points with y negated and up (0, 1, 0).
     */
    public void lookAt(float eyeX, float eyeY, float eyeZ, float atX, float atY, float atZ, float upX, float upY, float upZ) {
        Geometry forward = Geometry.create(atX - eyeX, atY - eyeY, atZ - eyeZ);
        forward.normalize();
        Geometry up = Geometry.create(upX, upY, upZ);
        Geometry side = Geometry.cross(forward, up);
        side.normalize();
        Geometry trueUp = Geometry.cross(side, forward);
        m00 = -side.x;
        m01 = side.y;
        m02 = -side.z;
        m10 = -trueUp.x;
        m11 = trueUp.y;
        m12 = -trueUp.z;
        m20 = forward.x;
        m21 = -forward.y;
        m22 = forward.z;
        tx = -(m00 * eyeX - m01 * eyeY + m02 * eyeZ);
        ty = -(m10 * eyeX - m11 * eyeY + m12 * eyeZ);
        tz = -(m20 * eyeX - m21 * eyeY + m22 * eyeZ);
        forward.release();
        up.release();
        side.release();
        trueUp.release();
    }

    /**
     * Turns a camera placement into its view transform, the form lookAt leaves: the rotation
     * (set already inverted, as RotatingSprite sets the conjugate of its orientation) stays, and
     * the eye position held in the translation becomes -(rotation * eye).
     */
    public void apply() {
        float eyeX = tx;
        float eyeY = ty;
        float eyeZ = tz;
        tx = -(m00 * eyeX + m01 * eyeY + m02 * eyeZ);
        ty = -(m10 * eyeX + m11 * eyeY + m12 * eyeZ);
        tz = -(m20 * eyeX + m21 * eyeY + m22 * eyeZ);
    }

    /**
     * Takes the world direction v[0..2] into this transform's object space in place (the inverse
     * rotation, as ShaderMaterial's sunDirectionOS needs); the translation is not applied.
     */
    public void transformDirection(float[] v) {
        float x = v[0];
        float y = v[1];
        float z = v[2];
        v[0] = m00 * x + m10 * y + m20 * z;
        v[1] = m01 * x + m11 * y + m21 * z;
        v[2] = m02 * x + m12 * y + m22 * z;
    }

    /** Takes the world point v[0..2] into this transform's object space in place (eyePositionOS). */
    public void transformPoint(float[] v) {
        v[0] -= tx;
        v[1] -= ty;
        v[2] -= tz;
        transformDirection(v);
    }
}
