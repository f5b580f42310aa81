package unnamed;

/**
 * Stand-in: a texture of a TextureSet: BlockTexture's block strip (a Surface) or its volume texture,
 * both made by GraphicsContext. Not rebuilt here (see GraphicsContext).
 */
public interface TextureRef {
}
