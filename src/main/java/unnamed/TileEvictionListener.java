package unnamed;

/**
 * The eviction listener of SceneContext's cache of loaded sounds (tileCache). A sound that the cache
 * drops to make room is forgotten by the scene as well: where the same store still stands in the
 * scene's map of sounds (loaded since the last syncFrame), it leaves the map, so that the next request
 * for its id loads it anew rather than finding the evicted copy.
 */
class TileEvictionListener implements EndIndexHolder.EvictionListener {
	final SceneContext scene;

	TileEvictionListener(SceneContext scene) {
		this.scene = scene;
	}

	@Override
	public void evicted(Object value, long key) {
		Integer id = Integer.valueOf((int) key);
		if (scene.tiles.get(id) == value) {
			scene.tiles.remove(id);
		}
	}
}
