package unnamed;

/**
 * A texture that a shader program binds to a unit (ShaderProgram2; a GlTexture2 on the shader
 * OpenGL device). Not rebuilt here (see GraphicsContext).
 */
public interface TextureRef {
}
