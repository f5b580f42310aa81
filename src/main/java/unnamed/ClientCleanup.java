package unnamed;

/**
 * Clean-up steps that the client runs after a batch of work. Only those whose work their callers
 * show are here.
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

	/**
	 * Runs after a new root interface is laid out (Timer.resetClientState, Input): marks all 114
	 * redraw slots, as the OPEN_ROOT packet does inline at the same step, so the new root is drawn
	 * whole on the next frame.
	 */
	static void clearSession(byte dummy) {
		for (int index = 0; index < 114; index++) {
			client.dirtyRegions[index] = true;
		}
	}
}
