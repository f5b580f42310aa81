package unnamed;

/**
 * One effect a TileGrid keeps for its ground (TileGrid.groundEffects). No present line reads a
 * member of it, so it carries none yet.
 */
public class GroundEffect {
}
