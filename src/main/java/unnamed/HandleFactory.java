package unnamed;

public interface HandleFactory {
	MapDataSource create(DisplayMode mode, int id, byte dummy);

	/** create under the name that BuildConfig's first-commit lines call. */
	default MapDataSource resolve(DisplayMode mode, int id, byte dummy) {
		return this.create(mode, id, dummy);
	}

	MapDataSource find(DisplayMode mode, int id);

	MapDataSource load(DisplayMode mode, int id);

	MapDataSource fetch(DisplayMode mode, int id);

	MapDataSource open(DisplayMode mode, int id);
}
