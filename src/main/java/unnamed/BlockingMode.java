package unnamed;

/**
 * How a location blocks (TileLocation.blockMode). SceneLoader only asks whether a location's mode
 * differs from DEFAULT_MODE, which decides whether its scenery entity blocks.
 */
public class BlockingMode {
    static final BlockingMode DEFAULT_MODE = new BlockingMode();
}
