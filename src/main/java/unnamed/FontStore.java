package unnamed;

/**
 * The device teardown's step (CacheFile.resetClientState) for the fonts: the font store
 * (Timer.globalStore, whose decoder makes each font's glyphs on the device) drops the fonts that
 * it decoded on the old device, so that the next lookups decode them again on the new one.
 */
public class FontStore {

	static void clear(int dummy) {
		if (Timer.globalStore != null) {
			Timer.globalStore.resetLru(dummy);
		}
	}
}
