package unnamed;

public class ClientConfig2 {

	public static final int MAX_DEPTH = 6;

	/**
	 * Always throws an Error, which the handler does not catch. The class holds only static
	 * members.
	 */
	ClientConfig2() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "tx.<init>(" + ')');
		}
	}

	/**
	 * Drops the minimap image and its plane, so that the next game frame builds it again
	 * (FadeEffect.updateSelectedIndex): on a region load (TileCoord.reloadState) and at a toolkit
	 * switch (GameConstants.resetClientState), where the image, a sprite of the device that built it,
	 * would otherwise still be drawn through the old device.
	 */
	public static void resetGlobals(int dummy) {
		try {
			KeyedTextCommand.sharedCache = null;
			ViewportConfig.lastMapLevel = 37515999;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "tx.g(" + ')');
		}
	}

	// Returns -1 for characters outside the decode table.
	static int charToIndex(char c, int dummy) {
		try {
			return c >= 0 && c < Base64Codec.decodeTable.length ? Base64Codec.decodeTable[c] : -1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "tx.t(" + ')');
		}
	}

	static final void pushIsEnabledFlag(ScriptState3 frame, int dummy) {
		try {
			// Pushes 1 only when the session option is enabled and the drawer is active, otherwise
			// 0.
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.viewSettings.isActive(-215373114) && ClientUtils.drawer.isActive() ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "tx.atc(" + ')');
		}
	}
}
