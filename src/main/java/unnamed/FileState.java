package unnamed;

/**
 * Holds the third archive that LoginManager.initCaches hands in with the interface archive
 * (GameLoader passes DisplayMode.cacheSource there).
 */
public class FileState {
	public static Archive thirdStore;
}
