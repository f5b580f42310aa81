package unnamed;

public abstract interface DataSource {
	byte[] loadEntry(int id);

	byte[] loadRaw(int id);

	byte[] loadCompressed(int id);

	byte[] loadRange(int start, int count);

	/**
	 * The full-screen modes of the default screen, four ints a mode: width, height, bit depth and
	 * refresh rate (the groups that DisplayUtils and WorldSync read back into DisplayMode3).
	 */
	default int[] readData(byte guard) {
		java.awt.DisplayMode[] modes = java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDisplayModes();
		int[] data = new int[modes.length << 2];
		for (int i = 0; i < modes.length; ++i) {
			data[i << 2] = modes[i].getWidth();
			data[1 + (i << 2)] = modes[i].getHeight();
			data[2 + (i << 2)] = modes[i].getBitDepth();
			data[3 + (i << 2)] = modes[i].getRefreshRate();
		}
		return data;
	}

	/** The same modes as readData. */
	default int[] readInts(byte guard) {
		return this.readData(guard);
	}

	/**
	 * Puts the frame in full screen on the default screen and switches to the mode of that size,
	 * bit depth and refresh rate (0, REFRESH_RATE_UNKNOWN, for the rate: any), where the screen allows mode changes.
	 */
	default void attachFrame(java.awt.Frame frame, int width, int height, int bitDepth, int refreshRate, int guard) {
		java.awt.GraphicsDevice device = java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
		frame.setUndecorated(true);
		// No layout manager, as the applet has none (client.init): the layout code
		// (DefinitionCache.applyLayout) places and sizes the canvas in this frame itself.
		frame.setLayout(null);
		device.setFullScreenWindow(frame);
		if (device.isDisplayChangeSupported()) {
			device.setDisplayMode(new java.awt.DisplayMode(width, height, bitDepth, refreshRate));
		}
	}

	/** attachFrame under the name that SplashRenderer's first-commit lines call it by. */
	default void enterFullScreen(java.awt.Frame frame, int width, int height, int bitDepth, int refreshRate, int guard) {
		this.attachFrame(frame, width, height, bitDepth, refreshRate, guard);
	}

	/** Leaves full screen; the screen goes back to the mode that it had before attachFrame. */
	default void close(int guard) {
		java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().setFullScreenWindow(null);
	}

	/** Same as close. */
	default void release(int guard) {
		this.close(guard);
	}

	/**
	 * Whether a texture whose definition names source format format (ObjectDefLoader: the byte of
	 * option flag 1, 0 when the flag is absent) is sampled with its alpha: SpriteCache then takes
	 * the ARGB rows and the TYPE_ZERO layer, and a texture of the default format 0 the opaque ones.
	 */
	static boolean isSupported(byte format, int guard) {
		return format != 0;
	}

	/**
	 * The key form of one allowed character of a player name (ClientOps2.cleanString), so that two
	 * spellings of a name compare equal: the separators (CharFilter.isTrimmable) all become '_',
	 * accented letters fold to their plain letter (KindValue.foldAccent) and letters go to lower
	 * case; any other character gives '\u0000' and is dropped.
	 */
	static char normalizeChar(char c, byte guard) {
		if (CharFilter.isTrimmable(c, guard)) {
			return '_';
		}
		char plain = KindValue.foldAccent(c, null, 0);
		return CharUtil.isLetterOrDigit(plain, 0) ? Character.toLowerCase(plain) : '\u0000';
	}
}
