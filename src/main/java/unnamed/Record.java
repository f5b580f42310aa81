package unnamed;

/**
 * ComponentReader (zr) under the name that the packet handler (CacheHolder) calls its statics by.
 */
public class Record {

	/**
	 * ComponentReader.flagPendingUpdate (zr.mj), which the interface packets run before they
	 * change a component.
	 */
	static boolean prepareUpdate(int guard) {
		return ComponentReader.flagPendingUpdate(guard);
	}
}
