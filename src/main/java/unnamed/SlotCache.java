/*
 * Keeps a static CacheItem array and one script routine that picks a cursor from the frame by its
 * usePrimary flag and passes that cursor's node and table on.
 */
package unnamed;

public class SlotCache {
	
	public static final int DEFAULT_SLOT = 1;
	
	public static final int CACHE_SIZE = 805;
	
	static CacheItem[] slots;
	
	SlotCache() throws Throwable {
		throw new Error();
	}
	
	static final void drawLayer(ScriptState3 frame, int dummy) {
		NodeCursor cursor;
		if (frame.usePrimary) {
			cursor = frame.primary;
		} else {
			cursor = frame.secondary;
		}
		NameHash.updateInteraction(cursor.node, cursor.table, frame, 253874867);
	}
	
}
