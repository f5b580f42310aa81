package unnamed;

/**
 * Stand-in for the fixed-function OpenGL device's 2D and rectangle textures (ScaledTexture's
 * base), not rebuilt: one is made only by a TextureManager, which the prinevio.OpenGL stub never
 * makes, so making one fails as on a machine without OpenGL (see GraphicsContext).
 */
public class BaseTexture {

    /** The GL target: 3553 (GL_TEXTURE_2D) or 34037 (GL_TEXTURE_RECTANGLE). */
    int textureTarget;

    BaseTexture(TextureManager manager, int target, int x, int y, int width, int height) {
        throw GraphicsContext.unavailable();
    }

    BaseTexture(TextureManager manager, int target, TextureFormat format, BufferLayout layout, int width, int height) {
        throw GraphicsContext.unavailable();
    }

    BaseTexture(TextureManager manager, int target, TextureFormat format, BufferLayout layout, int width, int height,
            boolean mipmaps, byte[] data, TextureFormat dataFormat, boolean upload) {
        throw GraphicsContext.unavailable();
    }

    BaseTexture(TextureManager manager, int target, int width, int height, boolean mipmaps, int[] pixels, int offset,
            int stride, boolean upload) {
        throw GraphicsContext.unavailable();
    }

    void uploadInts(int x, int y, int width, int height, int[] pixels, int offset, int stride, boolean flip) {
        throw GraphicsContext.unavailable();
    }

    void uploadBytes(int x, int y, int width, int height, byte[] data, TextureFormat dataFormat, int offset, int stride,
            boolean flip) {
        throw GraphicsContext.unavailable();
    }

    void applyParams(boolean filtering, boolean repeat) {
        throw GraphicsContext.unavailable();
    }

    void setFiltering(boolean filtering) {
        throw GraphicsContext.unavailable();
    }

    void setFilteringAlt(boolean filtering) {
        throw GraphicsContext.unavailable();
    }

    void free() {
        throw GraphicsContext.unavailable();
    }

    /** The attachment for one level of this texture, as ViewportLayer binds it to a frame buffer. */
    Texture2D handle(int level) {
        throw GraphicsContext.unavailable();
    }

    /** The attachment that ViewportLayer binds as a frame buffer's depth texture. */
    Texture2D handleAt(int level) {
        throw GraphicsContext.unavailable();
    }
}
