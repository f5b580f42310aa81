package unnamed;

/**
 * The lighting a RegionLoader is built with; SceneLoader passes the defaults. No present line
 * reads a member of it, so the class carries only the default instance.
 */
public class SceneLighting {
    static final SceneLighting defaults = new SceneLighting();
}
