package unnamed;

/**
 * The mask a component of type 5 draws through (TileData.mask), handed to the font and device
 * draw calls beside its x/y origin. No present line reads a member of it, so it carries none yet.
 */
public class ClipRegion {
}
