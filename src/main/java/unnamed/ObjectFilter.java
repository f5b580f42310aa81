package unnamed;

/**
 * The world map's marker filter as the marker draws take it (CacheManager.drawMarkers and its
 * twin in TileCoord): a marker is drawn only when its element definition passes
 * CacheManager.isLabelShown, which hides null, invisible and disabled definitions and those that
 * the map's hide sets and label-size flags hide.
 */
final class ObjectFilter {

	private ObjectFilter() {
	}

	/** Whether the marker of this element definition is drawn; see CacheManager.isLabelShown. */
	static boolean shouldDraw(ObjectDefinition4 def, int dummy) {
		return CacheManager.isLabelShown(def);
	}

	/** The same test as shouldDraw, under the name that TileCoord's marker draw calls. */
	static boolean accepts(ObjectDefinition4 def, int dummy) {
		return CacheManager.isLabelShown(def);
	}

	/** The same test as shouldDraw, under the name that the minimap's marker draw (RangeSettingFour) calls. */
	static boolean matches(ObjectDefinition4 def, int dummy) {
		return CacheManager.isLabelShown(def);
	}
}
