package unnamed;

/**
 * Send callbacks, one method per mode; only the timed mode takes a value.
 */
public interface Handler {

	void sendNormal();

	void sendBatch();

	void sendTimed(int value);

	void sendExtended();
}
