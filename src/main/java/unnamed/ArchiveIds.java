package unnamed;

/**
 * Statics that share this class: the client's current state kind (null until one is set; its
 * readers fall back to TypeKind.MINUS_TWO), the group id of the map marker sprites found by name
 * in the hint settings, and the stats' change marker (stats).
 */
public class ArchiveIds {

	static TypeKind menuState;

	/** Stored scaled: written as id * -1445741913, read as mapMarkersGroupId * -1288024809. */
	static int mapMarkersGroupId;

	/** The stats, under the name that the UPDATE_STAT packet (CacheHolder) marks a skill changed by. */
	static final ArchiveIds stats = new ArchiveIds();

	/**
	 * Stamps the stats' change tick (client.statsTick) with the current cycle, as the packets that
	 * change the other values the stats show (run energy, weight) stamp it; the skill itself goes on
	 * the changed-stats ring that UPDATE_STAT fills next.
	 */
	void markDirty(int skill, int dummy) {
		client.statsTick = 928515231 * client.cycleCounter;
	}
}
