package unnamed;

import java.awt.Canvas;

/**
 * Stand-in for the Direct3D device (toolkit 3), not rebuilt here: createDevice always fails, as
 * on a machine without Direct3D (the jagdx stub reports none), so no instance is made (see
 * GraphicsContext).
 */
public abstract class GraphicsManager extends GraphicsContext {

    /** Device state that the Direct3D files read; set only by a made device. */
    long device;
    long constantBufferAddress;
    sun.misc.Unsafe constantBuffer;
    java.nio.ByteBuffer scratch;
    ShaderProgram currentShader;
    /** The native address of scratch: the data argument of the texture Upload and Download calls (CubeTexture). */
    long uploadFlags;
    boolean supportsMipmaps;

    GraphicsManager(ObjectDefLoader config, Rasteriser rasteriser) {
        super(config, rasteriser);
    }

    static RenderDevice createDevice(Canvas canvas, ObjectDefLoader config, Rasteriser rasteriser, Archive store, int mode) {
        throw new RuntimeException("");
    }

    static int getSurfaceFormat(TextureFormat format, BufferLayout layout) { throw unavailable(); }
    static int resolveUsage(TextureFormat format, BufferLayout layout) { throw unavailable(); }
    static int toNativeFormat(BufferLayout layout) { throw unavailable(); }

    byte[] getShaderBytecode(String name) { throw unavailable(); }
    void addResource(Object resource) { throw unavailable(); }
    void removeResource(Object resource) { throw unavailable(); }
    void register(Object resource) { throw unavailable(); }
    void unregister(Object resource) { throw unavailable(); }
    void registerShader(ShaderProgram shader) { throw unavailable(); }
    void unregisterShader(ShaderProgram shader) { throw unavailable(); }
    void notifyTexture(BufferBase texture) { throw unavailable(); }
    void freeHandle(long handle) { throw unavailable(); }
    void releaseHandle(long handle) { throw unavailable(); }
    void releaseLater(long handle) { throw unavailable(); }
    void releaseShaderHandle(long handle) { throw unavailable(); }
    void applyToActiveUnit(ListenerSet texture) { throw unavailable(); }
    void setActiveUnit(int unit) { throw unavailable(); }
    void setVertexBuffer(long shader) { throw unavailable(); }
    void setPixelBuffer(long shader) { throw unavailable(); }
}
