package unnamed;

/**
 * Base of the definition loaders that are built for one client mode and language, with the
 * number of entries their store holds.
 */
public abstract class MenuActions {
	final ClientMode mode;
	final ClientConfig3 language;
	final int count;

	MenuActions(ClientMode mode, ClientConfig3 language, int count) {
		this.mode = mode;
		this.language = language;
		this.count = count;
	}

	/**
	 * Closes the game menu as the client enters the login screen or loading (PixelBlend's state
	 * change to 1 or 4): Flags2.resetOverlay, the step that shuts the open menu, marks its area
	 * for redraw and drops its chosen entry, so no menu of the game outlives it.
	 */
	static void resetMenu(byte dummy) {
		Flags2.resetOverlay();
	}
}
