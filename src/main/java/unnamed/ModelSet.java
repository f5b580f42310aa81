package unnamed;

/**
 * A set of textures that builds into one ModelGroup cube map once all of them are ready. Both
 * getters return null while the group cannot be built yet.
 */
public abstract class ModelSet {

    abstract ModelGroup getLoader();

    abstract ModelGroup loadLoader();
}
