package unnamed;

/**
 * Stand-in: a buffer of the fixed-function OpenGL device (TextureManager.createBuffer) that holds its bytes
 * in client memory instead of on the card; once one is made, MeshRenderer frees the native buffer
 * it was filled from. Not rebuilt here, like the device itself (see GraphicsContext): a
 * TextureManager is never made, so no buffer of this kind is created.
 */
public class HeapBuffer implements GlBuffer {
}
