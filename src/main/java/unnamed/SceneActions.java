package unnamed;

/**
 * The zone that the zone packets (SET_ZONE, CLEAR_ZONE and the zone batch in CacheHolder) aim
 * at: its scene x, a multiple of 8, beside BaseCoords.baseY and the plane in
 * SteeringBehaviors.sequence. Dispatcher3 adds a tile's packed offset to it.
 */
public class SceneActions {
	/** Scene x of the zone's corner, scaled: writers multiply by 741304621, readers by -1385443675. */
	static int zoneX;

	/**
	 * Moves the local player straight to the tile (the staff shortcuts: the build-flag click and the
	 * plane change by wheel). The server owns the player's position, so the move is asked of it
	 * through the console's command path, with the tile in the form that getcamerapos prints:
	 * plane, the 64-tile block x and y, then x and y inside the block.
	 */
	static void walk(int plane, int x, int y, int dummy) {
		AbstractOverlayRenderer.handleCommand("tele " + plane + "," + (x >> 6) + "," + (y >> 6) + "," + (x & 63) + "," + (y & 63), false, false, (byte) 0);
	}
}
