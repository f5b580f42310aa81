package unnamed;

/**
 * A set of up to four textures that a material binds together (BlockTexture hands one texture
 * for every slot).
 */
public abstract class TextureSet {
	public abstract TextureRef getPrimary();

	public abstract TextureRef getSecondary();

	public abstract TextureRef getTertiary();

	public abstract TextureRef getQuaternary();
}
