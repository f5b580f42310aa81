package unnamed;

/**
 * The settings a TileGrid keeps for its scene (TileGrid.config). No present line reads a member of
 * it, so it carries none yet.
 */
public class SceneConfig {
}
