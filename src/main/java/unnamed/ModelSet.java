package unnamed;

/**
 * A set of textures that builds into one CubeMapTexture once all of them are ready. Both getters
 * return null while the group cannot be built yet.
 */
public abstract class ModelSet {

    abstract CubeMapTexture getLoader();

    abstract CubeMapTexture loadLoader();
}
