package unnamed;

/**
 * Send callbacks, one method per mode; only the timed mode takes a value.
 */
public interface Handler {

	void sendNormal();

	void sendBatch();

	void sendTimed(int value);

	/** sendTimed under the name that ViewMode's first-commit lines call it by. */
	default void execute(int value) {
		this.sendTimed(value);
	}

	void sendExtended();
}
