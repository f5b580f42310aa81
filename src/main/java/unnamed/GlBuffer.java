package unnamed;

/**
 * Stand-in: a vertex or index buffer of the fixed-function OpenGL device (TextureManager.createBuffer),
 * which a VertexAttribute2 reads from. Not rebuilt here (see GraphicsContext).
 */
public interface GlBuffer {
}
