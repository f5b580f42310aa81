package unnamed;

/**
 * A texture of a TextureSet: BlockTexture's block strip (a Texture2D) or its volume texture,
 * both made by GraphicsContext. Not rebuilt here (see GraphicsContext).
 */
public interface TextureRef {
}
