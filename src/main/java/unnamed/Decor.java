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
}
