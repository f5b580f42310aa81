package unnamed;

public interface HandleFactory {
	MapDataSource create(DisplayMode mode, int id, byte dummy);

	MapDataSource find(DisplayMode mode, int id);

	MapDataSource load(DisplayMode mode, int id);

	MapDataSource fetch(DisplayMode mode, int id);

	MapDataSource open(DisplayMode mode, int id);
}
