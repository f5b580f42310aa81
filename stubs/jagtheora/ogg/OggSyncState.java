package jagtheora.ogg;

import com.jcraft.jogg.SyncState;

/**
 * Stand-in for the Ogg part of the maker's video library (jagtheora): takes in raw bytes and
 * gives out whole pages. The framing is done by JOrbis's pure-Java Ogg code (com.jcraft.jogg).
 */
public class OggSyncState {

	private final SyncState sync = new SyncState();

	/** Takes in the first length bytes of data. False when they could not be taken. */
	public boolean write(byte[] data, int length) {
		int at = sync.buffer(length);
		if (at < 0) {
			return false;
		}
		System.arraycopy(data, 0, sync.data, at, length);
		return sync.wrote(length) == 0;
	}

	/**
	 * Fills page with the next whole page: 1 when one was found, 0 when more bytes are needed, -1
	 * when bytes were skipped to find the next page boundary.
	 */
	public int pageOut(OggPage page) {
		return sync.pageout(page.page);
	}

	/** Frees the bytes held. */
	public void b() {
		sync.clear();
	}
}
