package unnamed;

/**
 * The choice of toolkit that the toolkit setting (LatchState) falls back to: toolkit 3 (Direct3D)
 * can be chosen only on Windows, as the start-up benchmark (ClientStateHelper.buildFlagsBuffer)
 * and the native-library check (BaseTable.computeLoadProgress) both decide by the OS name.
 */
public class DecoderSelect {

	/** Whether this machine's OS is Windows, the only one that toolkit 3 runs on. */
	final boolean windows;

	DecoderSelect(boolean windows) {
		this.windows = windows;
	}

	/** The choice for this machine, read from its OS name. */
	static DecoderSelect select(int dummy) {
		return new DecoderSelect(SystemInfo.osName.startsWith("win"));
	}

	/** True where toolkit 3 may be chosen. */
	boolean test(byte dummy) {
		return this.windows;
	}
}
