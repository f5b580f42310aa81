package unnamed;

/**
 * Settings a RegionLoader is built with beside its lighting; SceneLoader passes the defaults. No
 * present line reads a member of them, so the class carries only the default instance.
 */
public class SceneParameters {
    static final SceneParameters defaults = new SceneParameters();
}
