package unnamed;

/**
 * The world map's marker filter as the marker draws take it (CacheManager.drawMarkers and its
 * twin in TileCoord): a marker is drawn only when its element definition passes
 * CacheManager.isLabelShown, which hides null, invisible and disabled definitions and those that
 * the map's hide sets and label-size flags hide.
 */
final class ObjectFilter {

	/**
	 * The wall-shape masks by rotation that RecordDefinition.selectTable reads: the tables that its
	 * twins with the same test (CachedSceneTile.pickMask, PartMapper.getTableEntry) read, so one
	 * array each stands under both names.
	 */
	static final int[] standardTable = CachedSceneTile.lowMasks;
	static final int[] alternateTable = CachedSceneTile.highMasks;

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
