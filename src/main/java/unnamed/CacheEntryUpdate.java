/*
 * Decodes a key and an int value, then writes the value into ArchiveLoader.cache as an
 * EntityUpdate. It updates the existing entry in place, or inserts a new one when the key is
 * absent. setMode, execute, reset and finish run the same upsert, so running it again leaves the
 * same value. A static helper blanks the stored login name and password.
 */
package unnamed;

public class CacheEntryUpdate extends BaseTask {

	final long keyHash;
	final int value;

	@Override
	public void setMode(byte modeId) {
		try {
			EntityUpdate entry = (EntityUpdate) ArchiveLoader.cache.get(2770616502216115553L * keyHash);
			// get gives null for a missing key; otherwise the existing entry is changed rather
			// than replaced.
			if (null != entry) {
				entry.value = 604236877 * value;
			} else {
				ArchiveLoader.cache.put(new EntityUpdate(value * 1318300903), 2770616502216115553L * keyHash);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("ach.b(").append(')').toString());
		}
	}

	CacheEntryUpdate(ByteStream buffer, boolean is64Bit) {
		super(buffer);
		try {
			int shortValue = buffer.readUnsignedShort(-1889040551);
			if (is64Bit) {
				// With is64Bit set, bit 32 is added so the key differs from the plain short: short
				// 5 gives 0x100000005 instead of 5.
				keyHash = 1154863677307231905L * (0x100000000L | shortValue);
			} else {
				keyHash = shortValue * 1154863677307231905L;
			}
			value = buffer.readInt((byte) 11) * 1237624535;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("ach.<init>(").append(')').toString());
		}
	}

	@Override
	public void execute() {
		EntityUpdate entry = (EntityUpdate) ArchiveLoader.cache.get(2770616502216115553L * keyHash);
		if (null != entry) {
			entry.value = 604236877 * value;
		} else {
			ArchiveLoader.cache.put(new EntityUpdate(value * 1318300903), 2770616502216115553L * keyHash);
		}
	}

	@Override
	public void reset() {
		EntityUpdate entry = (EntityUpdate) ArchiveLoader.cache.get(2770616502216115553L * keyHash);
		if (null != entry) {
			entry.value = 604236877 * value;
		} else {
			ArchiveLoader.cache.put(new EntityUpdate(value * 1318300903), 2770616502216115553L * keyHash);
		}
	}

	@Override
	public void finish() {
		EntityUpdate entry = (EntityUpdate) ArchiveLoader.cache.get(2770616502216115553L * keyHash);
		if (null != entry) {
			entry.value = 604236877 * value;
		} else {
			ArchiveLoader.cache.put(new EntityUpdate(value * 1318300903), 2770616502216115553L * keyHash);
		}
	}

	/** The world-entry step's name for clearCredentials, the one static (byte) method here. */
	static void flushUpdates(byte unused) {
		clearCredentials(unused);
	}

	static void clearCredentials(byte unused) {
		try {
			// Both are set to empty strings, not null.
			LoginManager.password = "";
			LoginManager.username = "";
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("ach.w(").append(')').toString());
		}
	}

}
