package unnamed;

/**
 * A set of tiles a device builds from int tile data and a mask (RenderDevice.createTileSet and
 * its variants). No present line calls a member of it, so it carries none yet.
 */
public class TileSet {
}
