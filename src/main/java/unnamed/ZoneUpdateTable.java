package unnamed;

/**
 * The kinds of tile update that a ZONE_BATCH packet carries, by the kind byte that precedes each
 * update in the batch (CacheHolder). No present line shows the order, so the kinds stand in the
 * order ZoneUpdate declares them; the stand-in server writes the same bytes.
 */
public class ZoneUpdateTable {

	/** The kinds by their batch byte; a new array on each call. */
	static StatusCode[] values(byte dummy) {
		return new StatusCode[] { ZoneUpdate.ADD_OBJECT, ZoneUpdate.REMOVE_OBJECT, ZoneUpdate.UPDATE_OBJECT, ZoneUpdate.REVEAL_OBJECT, ZoneUpdate.CUSTOMIZE_OBJECT,
				ZoneUpdate.ADD_LOC, ZoneUpdate.REMOVE_LOC, ZoneUpdate.ANIMATE_LOC, ZoneUpdate.CUSTOMIZE_LOC, ZoneUpdate.MERGE_LOC, ZoneUpdate.PROJECTILE,
				ZoneUpdate.GRAPHIC, ZoneUpdate.SOUND, ZoneUpdate.MAP_EFFECT };
	}
}
