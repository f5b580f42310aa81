/*
 * Keeps the fields of a shader-based device context on top of GraphicsContext. Its constructor
 * passes its two arguments on, and every method, static format lookup or instance bind, allocate,
 * read, delete and release call alike, throws the exception that unavailable() builds, so none of
 * them returns a value.
 */
package unnamed;

/**
 * Stand-in for the shader OpenGL device (toolkit 5), not rebuilt here: GlRendererFactory makes
 * one (a GlRenderContext) only on an OpenGL context, which the prinevio.OpenGL stub never makes
 * (see GraphicsContext).
 */
public abstract class RenderContext extends GraphicsContext {

    /**
     * No line of this class reads or writes these fields.
     */
    ShaderProgram2 activeProgram;
    ListenerSet defaultTexture;
    int[] boundTargets;
    int allocatedBytes;
    int memoryUsage;
    int pixelType;
    int textureSlotCount;
    boolean needsTargetEnable;
    boolean supportsVbo;

    /**
     * Sets no field of its own, so the fields keep Java's defaults: null, 0 and false.
     */
    RenderContext(ObjectDefLoader config, Rasteriser rasteriser) {
        super(config, rasteriser);
    }

    /**
     * Each format lookup throws at once and never inspects its arguments.
     */
    static int internalFormat(TextureFormat format, BufferLayout layout) { throw unavailable(); }
    static int externalFormat(TextureFormat format) { throw unavailable(); }
    static int getInternalFormat(TextureFormat format, BufferLayout layout) { throw unavailable(); }
    static int glInternalFormat(TextureFormat format, BufferLayout layout) { throw unavailable(); }
    static int glFormat(TextureFormat format) { throw unavailable(); }
    static int glType(BufferLayout layout) { throw unavailable(); }

    /**
     * These throw before touching any field, so allocatedBytes and memoryUsage stay unchanged.
     */
    int activeUnit() { throw unavailable(); }
    jaclib.memory.heap.NativeHeapBuffer allocateHeap(int size, boolean direct) { throw unavailable(); }
    byte[] readSource(String name) { throw unavailable(); }
    void bindForUpdate(GlTexture2 texture) { throw unavailable(); }
    void bindTextureUnit(int unit) { throw unavailable(); }
    void bindTextureRef(ListenerSet texture) { throw unavailable(); }
    void freeRenderbuffer(int renderbuffer, int size) { throw unavailable(); }
    void deleteProgram(int program) { throw unavailable(); }
    void deleteShader(int shader) { throw unavailable(); }
    void releaseBuffer(int buffer, int size) { throw unavailable(); }
    void releaseTexture(int texture, int size) { throw unavailable(); }
}
