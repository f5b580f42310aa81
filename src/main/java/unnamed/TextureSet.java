package unnamed;

/**
 * A set of up to four textures that a material binds together (BlockTexture hands one texture
 * for every slot).
 */
public abstract class TextureSet {
}
