package unnamed;

/**
 * The zone update kinds by the id that a ZONE_BATCH packet gives each update: the order of
 * ZoneUpdate, then the second projectile form, which only a batch carries.
 */
public class ZoneUpdateTable {
	static StatusCode[] values(byte dummy) {
		return new StatusCode[] { ZoneUpdate.ADD_OBJECT, ZoneUpdate.REMOVE_OBJECT, ZoneUpdate.UPDATE_OBJECT, ZoneUpdate.REVEAL_OBJECT,
				ZoneUpdate.ADD_LOC, ZoneUpdate.REMOVE_LOC, ZoneUpdate.ANIMATE_LOC, ZoneUpdate.CUSTOMIZE_LOC, ZoneUpdate.PROJECTILE,
				ZoneUpdate.GRAPHIC, ZoneUpdate.SOUND, ZoneUpdate.MAP_EFFECT, ZoneUpdate.MERGE_LOC, ZoneUpdate.CUSTOMIZE_OBJECT,
				StatusCode.MODE_EIGHTEEN };
	}
}
