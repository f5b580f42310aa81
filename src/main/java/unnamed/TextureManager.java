package unnamed;

import java.awt.Canvas;

import prinevio.OpenGL;

/**
 * Stand-in for the fixed-function OpenGL device (toolkit 1), not rebuilt here: it is made only
 * on an OpenGL context, which the prinevio.OpenGL stub never makes, so its construction fails as
 * on a machine without OpenGL (see GraphicsContext).
 */
public class TextureManager extends GraphicsContext {

    /** Device state that the fixed-function GL files read; set only by a made device. */
    OpenGL openGl;
    jaclib.memory.heap.NativeHeap bufferPool;
    ByteStream scratchStream;
    int memoryUsage;
    int textureUnits;
    boolean bigEndian;
    boolean reversedEncoding;
    boolean sortPending;
    boolean forceFallback;
    boolean supportsRectangle;
    boolean generateMipmapSupported;
    boolean hasFramebuffers;
    boolean hasTextureCombine;
    boolean hasDepthTextures;
    boolean hasMultiTarget;

    TextureManager(Canvas canvas, ObjectDefLoader config, Rasteriser rasteriser, int capabilities) {
        super(openContext(canvas, capabilities, config), rasteriser);
    }

    /** Makes the OpenGL context on canvas; fails when none can be made. */
    static ObjectDefLoader openContext(Canvas canvas, int capabilities, ObjectDefLoader config) {
        try {
            GraphicsContext.ensureLoaded();
            OpacitySource2.getSharedInstance((byte) 1).register("prinevio");
        } catch (IdentifiedException e) {
            throw new RuntimeException("");
        }
        if (new OpenGL().init(canvas, 8, 8, 8, 24, 0, capabilities) == 0L) {
            throw new RuntimeException("");
        }
        throw GraphicsContext.unavailable();
    }

    static int pixelFormatOf(TextureFormat format) { throw unavailable(); }

    /** The layer drawing goes to; a GlFramebuffer compares itself with it to see if it is bound. */
    RenderLayer getCurrentTarget(int unused) { return this.getActiveLayer(); }
    void onFramebufferResized() { throw unavailable(); }

    /** onFramebufferResized under the name that GuardedTarget's first-commit lines call. */
    void onTargetResized() {
        this.onFramebufferResized();
    }
    void onFramebufferBound() { throw unavailable(); }

    /** onFramebufferBound under the name that GuardedTarget's first-commit lines call. */
    void activateTarget() {
        this.onFramebufferBound();
    }
    void releaseFramebuffer(int framebuffer) { throw unavailable(); }
    static int resolveFormat(TextureFormat format, BufferLayout layout) { throw unavailable(); }
    static int resolveSourceFormat(TextureFormat format) { throw unavailable(); }

    GlBuffer createBuffer(int stride, jaclib.memory.heap.NativeHeapBuffer data, int size, boolean dynamic) { throw unavailable(); }
    GlBuffer createVertexBuffer(int stride, byte[] data, int size, boolean dynamic) { throw unavailable(); }
    ByteStreamSource createIndexBuffer(int type, byte[] data, int size, boolean dynamic) { throw unavailable(); }
    Canvas getCanvas(int dummy) { throw unavailable(); }
    void drawIndexed(ByteStreamSource indices, int mode, int first, int count) { throw unavailable(); }
    void flushSort(int limit, Messages state) { throw unavailable(); }
    void clearState() { throw unavailable(); }
    void flushState() { throw unavailable(); }
    void onSurfaceBound() { throw unavailable(); }
    void updateViewport() { throw unavailable(); }
    void releaseTexture(int texture, int size) { throw unavailable(); }
    void touch(GlTexture texture) { throw unavailable(); }
    void setBlend(int source, int destination) { throw unavailable(); }
    void setConstantColor(int color) { throw unavailable(); }
    /** Binds the vertex arrays a draw reads: position, normal, colour and texture coordinates (null for none). */
    void setVertexAttributes(VertexAttribute2 position, VertexAttribute2 normal, VertexAttribute2 colour, VertexAttribute2 texCoords) { throw unavailable(); }
    void setCullState(int material, boolean cullBack, boolean cullFront) { throw unavailable(); }
    void drawElements(GlIndexBuffer indices, int mode, int first, int count) { throw unavailable(); }

    /** setVertexAttributes under the name that MeshRenderer's first-commit lines call it by. */
    void bindMaterials(VertexAttribute2 position, VertexAttribute2 normal, VertexAttribute2 colour, VertexAttribute2 texCoords) {
        this.setVertexAttributes(position, normal, colour, texCoords);
    }
}
