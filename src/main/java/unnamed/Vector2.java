package unnamed;

/**
 * A 4x4 float matrix, column-major in elements (element [col * 4 + row]; Color2.transform reads it
 * so), used for projections, camera and texture matrices. values is the same array under the name
 * the shader code reads (values[12..14] is the translation). Points are column vectors: a product
 * "a then b" maps v to b * (a * v). The projections map eye space (x right, y down, z forward) to
 * the device's -1..1 range, with ndc x = 2 * px / width - 1 as the picking code undoes it.
 */
public class Vector2 {

    /** The pass-through matrix that panels draw with (PanelRenderer hands it as view and projection). */
    static final Vector2 ZERO = new Vector2();

    final float[] elements = new float[16];
    final float[] values = this.elements;

    /** A new matrix is the identity. */
    public Vector2() {
        this.setIdentity();
    }

    public Vector2(Vector2 other) {
        this.set(other);
    }

    public void set(Vector2 other) {
        System.arraycopy(other.elements, 0, this.elements, 0, 16);
    }

    public void copyFrom(Vector2 other) {
        this.set(other);
    }

    public void setIdentity() {
        for (int i = 0; i < 16; i++) {
            this.elements[i] = i % 5 == 0 ? 1.0F : 0.0F;
        }
    }

    /** Makes this the diagonal matrix (x, y, z, w): a scale along each axis. */
    public void setValues(float x, float y, float z, float w) {
        this.setIdentity();
        this.elements[0] = x;
        this.elements[5] = y;
        this.elements[10] = z;
        this.elements[15] = w;
    }

    /** setValues under the name that TextRenderer's first-commit lines call it by. */
    public void setScale(float x, float y, float z, float w) {
        this.setValues(x, y, z, w);
    }

    /** Sets the translation column from t[0..2], leaving the rest. */
    public void setTranslation(float[] t) {
        this.elements[12] = t[0];
        this.elements[13] = t[1];
        this.elements[14] = t[2];
    }

    /** Makes this the matrix of the rigid transform (rotation, then translation). */
    public void copyFrom(Decor decor) {
        float[] e = this.elements;
        e[0] = decor.m00;
        e[1] = decor.m10;
        e[2] = decor.m20;
        e[3] = 0.0F;
        e[4] = decor.m01;
        e[5] = decor.m11;
        e[6] = decor.m21;
        e[7] = 0.0F;
        e[8] = decor.m02;
        e[9] = decor.m12;
        e[10] = decor.m22;
        e[11] = 0.0F;
        e[12] = decor.tx;
        e[13] = decor.ty;
        e[14] = decor.tz;
        e[15] = 1.0F;
    }

    public void setFromCamera(Decor camera) {
        this.copyFrom(camera);
    }

    public void applyCamera(Decor camera) {
        this.copyFrom(camera);
    }

    public void multiplyCamera(Decor camera) {
        this.copyFrom(camera);
    }

    /** Makes this "first, then second": second * first. Either may be this matrix. */
    public void setProduct(Vector2 first, Vector2 second) {
        float[] a = second.elements;
        float[] b = first.elements;
        float[] r = new float[16];
        for (int col = 0; col < 4; col++) {
            for (int row = 0; row < 4; row++) {
                r[col * 4 + row] = a[row] * b[col * 4] + a[4 + row] * b[col * 4 + 1] + a[8 + row] * b[col * 4 + 2] + a[12 + row] * b[col * 4 + 3];
            }
        }
        System.arraycopy(r, 0, this.elements, 0, 16);
    }

    public void multiply(Vector2 first, Vector2 second) {
        this.setProduct(first, second);
    }

    /** Applies then after this matrix. */
    public void multiply(Vector2 then) {
        this.setProduct(this, then);
    }

    public void multiplyBy(Vector2 then) {
        this.setProduct(this, then);
    }

    /** Inverts this matrix in place; a singular matrix is left as it is. */
    public void invert() {
        float[] m = this.elements;
        float[] inv = new float[16];
        inv[0] = m[5] * m[10] * m[15] - m[5] * m[11] * m[14] - m[9] * m[6] * m[15] + m[9] * m[7] * m[14] + m[13] * m[6] * m[11] - m[13] * m[7] * m[10];
        inv[4] = -m[4] * m[10] * m[15] + m[4] * m[11] * m[14] + m[8] * m[6] * m[15] - m[8] * m[7] * m[14] - m[12] * m[6] * m[11] + m[12] * m[7] * m[10];
        inv[8] = m[4] * m[9] * m[15] - m[4] * m[11] * m[13] - m[8] * m[5] * m[15] + m[8] * m[7] * m[13] + m[12] * m[5] * m[11] - m[12] * m[7] * m[9];
        inv[12] = -m[4] * m[9] * m[14] + m[4] * m[10] * m[13] + m[8] * m[5] * m[14] - m[8] * m[6] * m[13] - m[12] * m[5] * m[10] + m[12] * m[6] * m[9];
        inv[1] = -m[1] * m[10] * m[15] + m[1] * m[11] * m[14] + m[9] * m[2] * m[15] - m[9] * m[3] * m[14] - m[13] * m[2] * m[11] + m[13] * m[3] * m[10];
        inv[5] = m[0] * m[10] * m[15] - m[0] * m[11] * m[14] - m[8] * m[2] * m[15] + m[8] * m[3] * m[14] + m[12] * m[2] * m[11] - m[12] * m[3] * m[10];
        inv[9] = -m[0] * m[9] * m[15] + m[0] * m[11] * m[13] + m[8] * m[1] * m[15] - m[8] * m[3] * m[13] - m[12] * m[1] * m[11] + m[12] * m[3] * m[9];
        inv[13] = m[0] * m[9] * m[14] - m[0] * m[10] * m[13] - m[8] * m[1] * m[14] + m[8] * m[2] * m[13] + m[12] * m[1] * m[10] - m[12] * m[2] * m[9];
        inv[2] = m[1] * m[6] * m[15] - m[1] * m[7] * m[14] - m[5] * m[2] * m[15] + m[5] * m[3] * m[14] + m[13] * m[2] * m[7] - m[13] * m[3] * m[6];
        inv[6] = -m[0] * m[6] * m[15] + m[0] * m[7] * m[14] + m[4] * m[2] * m[15] - m[4] * m[3] * m[14] - m[12] * m[2] * m[7] + m[12] * m[3] * m[6];
        inv[10] = m[0] * m[5] * m[15] - m[0] * m[7] * m[13] - m[4] * m[1] * m[15] + m[4] * m[3] * m[13] + m[12] * m[1] * m[7] - m[12] * m[3] * m[5];
        inv[14] = -m[0] * m[5] * m[14] + m[0] * m[6] * m[13] + m[4] * m[1] * m[14] - m[4] * m[2] * m[13] - m[12] * m[1] * m[6] + m[12] * m[2] * m[5];
        inv[3] = -m[1] * m[6] * m[11] + m[1] * m[7] * m[10] + m[5] * m[2] * m[11] - m[5] * m[3] * m[10] - m[9] * m[2] * m[7] + m[9] * m[3] * m[6];
        inv[7] = m[0] * m[6] * m[11] - m[0] * m[7] * m[10] - m[4] * m[2] * m[11] + m[4] * m[3] * m[10] + m[8] * m[2] * m[7] - m[8] * m[3] * m[6];
        inv[11] = -m[0] * m[5] * m[11] + m[0] * m[7] * m[9] + m[4] * m[1] * m[11] - m[4] * m[3] * m[9] - m[8] * m[1] * m[7] + m[8] * m[3] * m[5];
        inv[15] = m[0] * m[5] * m[10] - m[0] * m[6] * m[9] - m[4] * m[1] * m[10] + m[4] * m[2] * m[9] + m[8] * m[1] * m[6] - m[8] * m[2] * m[5];
        float det = m[0] * inv[0] + m[1] * inv[4] + m[2] * inv[8] + m[3] * inv[12];
        if (det == 0.0F) {
            return;
        }
        for (int i = 0; i < 16; i++) {
            m[i] = inv[i] / det;
        }
    }

    /** out[0..3] = this * (x, y, z, 1), w included, so callers divide by out[3]. */
    public void transform(float x, float y, float z, float[] out) {
        float[] e = this.elements;
        out[0] = e[0] * x + e[4] * y + e[8] * z + e[12];
        out[1] = e[1] * x + e[5] * y + e[9] * z + e[13];
        out[2] = e[2] * x + e[6] * y + e[10] * z + e[14];
        out[3] = e[3] * x + e[7] * y + e[11] * z + e[15];
    }

    public void unproject(float x, float y, float z, float[] out) {
        this.transform(x, y, z, out);
    }

    public void transformPoint(float x, float y, float z, float[] out) {
        this.transform(x, y, z, out);
    }

    /** out[0..2] = the direction (x, y, z) turned by this matrix, the translation left out. */
    public void project(int x, int y, int z, float[] out) {
        float[] e = this.elements;
        out[0] = e[0] * x + e[4] * y + e[8] * z;
        out[1] = e[1] * x + e[5] * y + e[9] * z;
        out[2] = e[2] * x + e[6] * y + e[10] * z;
    }

    /** Depth row shared by the projections: near maps to -1 and far to 1 (after the divide by w). */
    private void setDepth(float near, float far, boolean perspective) {
        float[] e = this.elements;
        if (perspective) {
            e[10] = (far + near) / (far - near);
            e[14] = -2.0F * far * near / (far - near);
            e[11] = 1.0F;
            e[15] = 0.0F;
        } else {
            e[10] = 2.0F / (far - near);
            e[14] = -(far + near) / (far - near);
            e[11] = 0.0F;
            e[15] = 1.0F;
        }
    }

    /** A perspective frustum between the two distances with the horizontal and vertical view angles (radians). */
    public void setFrustum(float near, float far, float angleX, float angleY) {
        java.util.Arrays.fill(this.elements, 0.0F);
        this.elements[0] = (float) (1.0 / Math.tan(angleX / 2.0));
        this.elements[5] = (float) (1.0 / Math.tan(angleY / 2.0));
        this.setDepth(near, far, true);
    }

    /** An orthographic projection between the two distances showing size units across. */
    public void setOrtho(float near, float far, int size) {
        java.util.Arrays.fill(this.elements, 0.0F);
        this.elements[0] = 2.0F / size;
        this.elements[5] = 2.0F / size;
        this.setDepth(near, far, false);
    }

    /**
     * A perspective that puts eye point (x, y, z) at screen pixel (centerX + x * scaleX / z,
     * centerY + y * scaleY / z) of a width x height viewport.
     */
    public void setPerspective(float centerX, float centerY, float scaleX, float scaleY, float near, float far, int width, int height) {
        java.util.Arrays.fill(this.elements, 0.0F);
        this.elements[0] = 2.0F * scaleX / width;
        this.elements[5] = 2.0F * scaleY / height;
        this.elements[8] = 2.0F * centerX / width - 1.0F;
        this.elements[9] = 2.0F * centerY / height - 1.0F;
        this.setDepth(near, far, true);
    }

    /**
     * setPerspective under the name that the item icon draw sets its projection by: the eye's axis
     * at pixel (16, 16) of the icon, scale 512, as the viewport setup passes centre and scale.
     */
    public void setFrustum(float centerX, float centerY, float scaleX, float scaleY, float near, float far, int width, int height) {
        this.setPerspective(centerX, centerY, scaleX, scaleY, near, far, width, height);
    }

    /**
     * setPerspective under the name that the texture projection (SectorFile.drawTexture) sets it by:
     * centre, scale, the world's near and far clip and the viewport size, in setPerspective's order.
     */
    public void project(float centerX, float centerY, float scaleX, float scaleY, float near, float far, int width, int height) {
        this.setPerspective(centerX, centerY, scaleX, scaleY, near, far, width, height);
    }

    /** As setPerspective, but every point is divided by the fixed distance zoom instead of its own z. */
    public void setOrthographic(int centerX, int centerY, int scaleX, int scaleY, float near, float far, int width, int height, int zoom) {
        java.util.Arrays.fill(this.elements, 0.0F);
        this.elements[0] = 2.0F * scaleX / ((float) width * zoom);
        this.elements[5] = 2.0F * scaleY / ((float) height * zoom);
        this.elements[12] = 2.0F * centerX / width - 1.0F;
        this.elements[13] = 2.0F * centerY / height - 1.0F;
        this.setDepth(near, far, false);
    }

    /** The 16 floats row by row (the register layout of the Direct3D shader constants). */
    public float[] fillMatrix(float[] out) {
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                out[row * 4 + col] = this.elements[col * 4 + row];
            }
        }
        return out;
    }

    /** The first two rows, 8 floats, in the layout of fillMatrix. */
    public float[] fillHalfMatrix(float[] out) {
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 4; col++) {
                out[row * 4 + col] = this.elements[col * 4 + row];
            }
        }
        return out;
    }

    /** The 16 floats column by column, as four vec4 uniforms. */
    public float[] toVec4Array(float[] out) {
        System.arraycopy(this.elements, 0, out, 0, 16);
        return out;
    }

    /** The upper-left 3x3, column by column, as three vec3 uniforms. */
    public float[] toVec3Array(float[] out) {
        for (int col = 0; col < 3; col++) {
            for (int row = 0; row < 3; row++) {
                out[col * 3 + row] = this.elements[col * 4 + row];
            }
        }
        return out;
    }

    /** The first two rows of each column, as four vec2 uniforms. */
    public float[] toVec2Array(float[] out) {
        for (int col = 0; col < 4; col++) {
            out[col * 2] = this.elements[col * 4];
            out[col * 2 + 1] = this.elements[col * 4 + 1];
        }
        return out;
    }
}
