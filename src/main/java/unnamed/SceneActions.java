package unnamed;

/**
 * The zone that the zone packets (SET_ZONE, CLEAR_ZONE and the zone batch in CacheHolder) aim
 * at: its scene x, a multiple of 8, beside BaseCoords.baseY and the plane in
 * SteeringBehaviors.sequence. Dispatcher3 adds a tile's packed offset to it.
 */
public class SceneActions {
	/** Scene x of the zone's corner, scaled: writers multiply by 741304621, readers by -1385443675. */
	static int zoneX;
}
