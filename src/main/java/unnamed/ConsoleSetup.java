package unnamed;

/**
 * Prepares the developer console before its first line. The set-up itself is the first commit's
 * TextureCacheLoader.initGameConstants (the 500-line scrollback and the line and input-row heights
 * taken from the console fonts), which the console-open path in ToggleState2 calls directly.
 */
public class ConsoleSetup {
	static void init(int dummy) {
		TextureCacheLoader.initGameConstants(dummy);
	}
}
