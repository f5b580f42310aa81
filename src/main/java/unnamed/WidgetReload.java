package unnamed;

/**
 * The RELOAD_WIDGET packet's step (CacheHolder): an interface group loaded again from its archive.
 */
class WidgetReload {

	/**
	 * A loaded group is dropped (GraphicsBackend.clearChannel: its loaded mark cleared, the archive
	 * group and its components released) and loaded again (ClientSync.ensureLoaded), so its
	 * components are built afresh. A group that is not loaded stays as it is.
	 */
	static void reload(int groupId, int dummy) {
		if (DefinitionCache3.flags[groupId]) {
			GraphicsBackend.clearChannel(groupId, (byte) 0);
			ClientSync.ensureLoaded(groupId, null, dummy);
		}
	}
}
