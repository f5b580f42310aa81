package unnamed;

/**
 * Stand-in for the fixed-function OpenGL device's cube map texture (six size x size faces, as
 * ModelSetLoader builds it from six ready textures), not rebuilt: one is made only over a
 * TextureManager, which the prinevio.OpenGL stub never makes, so making one fails as on a machine
 * without OpenGL (see GraphicsContext). The shader device's cube map is CubeMapTexture.
 */
public class ModelGroup {

    ModelGroup(TextureManager manager, TextureFormat format, BufferLayout layout, int size, boolean dynamic, int[][] pixels) {
        throw GraphicsContext.unavailable();
    }
}
