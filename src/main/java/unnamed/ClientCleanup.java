package unnamed;

/**
 * Clean-up steps that the client runs after a batch of work. Only the one whose work its callers
 * show is here: the others that the files call (clearSession and run after a new root interface
 * is laid out, cleanup after a colour table change) are still missing.
 */
public class ClientCleanup {

	/**
	 * Empties OverlayRenderer's queue of item overlays once the draw methods have drawn them
	 * straight onto the caller's device (the software toolkit's branch); the other branch leaves
	 * the queue alone.
	 */
	static void clearOverlays(byte dummy) {
		OverlayRenderer.overlays.clear();
	}
}
