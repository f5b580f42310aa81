package unnamed;

/**
 * Clean-up steps that the client runs after a batch of work. Only those whose work their callers
 * show are here: the others that the files call (clearSession and run after a new root interface
 * is laid out) are still missing.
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

	/**
	 * Runs after a colour table entry changes (OpCode.popToStorage). The lines before it drop the
	 * item and NPC models built with the old table; the player appearance models that
	 * ModelBuilder2 composes from them stay in its two model caches, whose softened entries this
	 * drops (SceneLoader2.clearRequestQueues: per-site guards, EndIndexHolder.clearSoft).
	 */
	static void cleanup(byte dummy) {
		SceneLoader2.clearRequestQueues(dummy);
	}
}
