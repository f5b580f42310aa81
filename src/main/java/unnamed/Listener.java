/*
 * Records one listener's settings; most fields are final, and name and counter can still change.
 * The constructor stores each numeric argument multiplied by its own constant, and the timestamp
 * and deadline getters multiply by a second constant before returning. The getters with an int
 * argument return the same values as those without one and only add ErrorWrapper wrapping.
 * clearState ignores both arguments and only calls ClientUtils2.smoothZoom.
 */
package unnamed;

public class Listener extends ConfigBase {

	final boolean persistent;

	String name;

	final int sizeA;

	final int sizeB;

	final long timestamp;

	int counter;

	final int capacity;

	final int limit;

	final boolean enabled;

	final String group;

	final long deadline;

	final boolean active;

	final String key2;

	public long getDeadlineAt(int garbage) {
		try {
			return 6989502866259166801L * this.deadline;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "amb.b(" + ')');
		}
	}

	Listener(String key2, String group, int sizeA, int counter, int sizeB, long timestamp, int capacity, int limit, boolean enabled, boolean persistent, long deadline, boolean active) {
		try {
			this.group = group;
			this.key2 = key2;
			// Each int and long is stored scaled. Code that reads these fields directly, as
			// SceneResetter does with deadline, must apply the same read multiplier the getters
			// use.
			this.sizeA = sizeA * -1926945653;
			this.counter = counter * -493528313;
			this.sizeB = sizeB * -1439440997;
			this.timestamp = -3777052471707153457L * timestamp;
			this.capacity = capacity * 1399200363;
			this.limit = limit * -2025804145;
			this.enabled = enabled;
			this.persistent = persistent;
			this.deadline = 1133536927549702833L * deadline;
			this.active = active;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "amb.<init>(" + ')');
		}
	}

	public long getDeadline() {
		// Returns the same value as getDeadlineAt and getDeadlineMs.
		return 6989502866259166801L * this.deadline;
	}

	public long getTimestamp() {
		// Returns the same value as getTimestampMs and getTimestampAt.
		return 440034446461557551L * this.timestamp;
	}

	public long getTimestampMs() {
		return this.timestamp * 440034446461557551L;
	}

	public long getDeadlineMs() {
		return this.deadline * 6989502866259166801L;
	}

	public long getTimestampAt(int garbage) {
		try {
			return 440034446461557551L * this.timestamp;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "amb.t(" + ')');
		}
	}

	/** getTimestampAt (amb.t) under the name that ScriptHandler's first-commit lines call it by. */
	public long getKey(int garbage) {
		return this.getTimestampAt(garbage);
	}

	static final void clearState(ScriptState3 state, int garbage) {
		try {
			ClientUtils2.smoothZoom(859976972);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "amb.aja(" + ')');
		}
	}

}
