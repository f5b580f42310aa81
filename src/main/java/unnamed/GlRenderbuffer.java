package unnamed;

/**
 * Stand-in for the fixed-function OpenGL device's render buffer (ViewportLayer's depth and
 * multisampled colour targets, attached to a GlFramebuffer; the shader device's twin is
 * RenderBuffer), not rebuilt: one is made only by a TextureManager, which the prinevio.OpenGL stub
 * never makes, so making one fails as on a machine without OpenGL (see GraphicsContext).
 */
public class GlRenderbuffer implements FramebufferAttachable {

    GlRenderbuffer(TextureManager manager, TextureFormat format, BufferLayout layout, int width, int height) {
        throw GraphicsContext.unavailable();
    }

    GlRenderbuffer(TextureManager manager, TextureFormat format, BufferLayout layout, int width, int height, int samples) {
        throw GraphicsContext.unavailable();
    }

    @Override public void bindAttachment(int attachment) { throw GraphicsContext.unavailable(); }
    @Override public void bindAttachmentAt(int attachment) { throw GraphicsContext.unavailable(); }
    @Override public int getWidth() { throw GraphicsContext.unavailable(); }
    @Override public int getHeight() { throw GraphicsContext.unavailable(); }
    @Override public int getDepth() { throw GraphicsContext.unavailable(); }
    @Override public int getLeft() { throw GraphicsContext.unavailable(); }
    @Override public int getTop() { throw GraphicsContext.unavailable(); }
    @Override public void start() { throw GraphicsContext.unavailable(); }
    @Override public void stop() { throw GraphicsContext.unavailable(); }
    @Override public void update() { throw GraphicsContext.unavailable(); }
    @Override public void render() { throw GraphicsContext.unavailable(); }
    @Override public void reset() { throw GraphicsContext.unavailable(); }
    @Override public void flush() { throw GraphicsContext.unavailable(); }
    @Override public void release() { throw GraphicsContext.unavailable(); }
    @Override public void dispose() { throw GraphicsContext.unavailable(); }
}
