/*
 * Holds an active flag and a read-only switch. Every query method reports active only when not
 * read-only, and each clear method stops owner when present and then drops active.
 */
package unnamed;

public class StateHolder {
	IBuffer owner;
	boolean active;
	IBuffer handle;
	boolean readOnly;

	void clearState() {
		if (owner != null) {
			owner.stop();
		}
		active = false;
	}

	boolean isActive() {
		return active && !readOnly;
	}

	void resetState() {
		if (owner != null) {
			owner.stop();
		}
		active = false;
	}

	StateHolder(boolean readOnly) {
		this.readOnly = readOnly;
	}

	boolean isReady() {
		return active && !readOnly;
	}

	boolean isRunning() {
		return active && !readOnly;
	}

	boolean isPlaying() {
		return active && !readOnly;
	}

	void releaseState() {
		if (owner != null) {
			owner.stop();
		}
		active = false;
	}
}
