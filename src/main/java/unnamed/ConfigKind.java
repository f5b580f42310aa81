/*
 * Defines two tier constants, each storing its constructor value multiplied by a fixed constant,
 * plus three identical lookups that return the tier whose stored value, multiplied by a second
 * constant, equals the argument, or null when neither tier matches. The class also hosts unrelated
 * static helpers: a bounds-checked slot lookup, a file-count sum over a cached group table, and
 * three script handlers that work through ScriptState3's int stack. Each helper catches a
 * RuntimeException and rethrows it through ErrorWrapper.wrapException, tagged with a short label.
 */
package unnamed;

public class ConfigKind {

	final int value;

	final static ConfigKind zeroTier = new ConfigKind(0);
	final static ConfigKind oneTier = new ConfigKind(1);

	/**
	 * The two kinds of effect that AnimationBase.create builds (ExtendedInfoReader reads the
	 * kind id with StreamDecoder.forId): the model kind and the sprite kind, in the order of the
	 * tiers and of create's tests.
	 */
	static final ConfigKind KIND_MODEL = zeroTier;
	static final ConfigKind KIND_SPRITE = oneTier;

	ConfigKind(int value) {
		try {
			this.value = value * -1086865571;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "gp.<init>(" + ')');
		}
	}

	/**
	 * findTier, lookupTier and resolveTier share this body, so any of them can be used.
	 */
	public static ConfigKind findTier(int value) {
		if (value == zeroTier.value * -770994955) {
			return zeroTier;
		} else {
			return -770994955 * oneTier.value == value ? oneTier : null;
		}
	}

	public static ConfigKind lookupTier(int value) {
		if (value == zeroTier.value * -770994955) {
			return zeroTier;
		} else {
			return -770994955 * oneTier.value == value ? oneTier : null;
		}
	}

	public static ConfigKind resolveTier(int value) {
		if (value == zeroTier.value * -770994955) {
			return zeroTier;
		} else {
			return -770994955 * oneTier.value == value ? oneTier : null;
		}
	}

	/** The same entry as getEntryAt. */
	public static CacheItem get(int index, byte dummy) {
		return getEntryAt(index, dummy);
	}

	public static CacheItem getEntryAt(int index, byte dummy) {
		try {
			// A slot is returned only when Check.loaded is set and index falls in the inclusive
			// range from the scaled GameUtil.counter to the scaled EndIndexHolder.endIndex;
			// otherwise the result is null. The array is read at index minus that start, so a
			// start of 10 and an index of 12 read slots[2].
			return Check.loaded && index >= -665100017 * GameUtil.counter && index <= 1485514709 * EndIndexHolder.endIndex
					? SlotCache.slots[index - GameUtil.counter * -665100017]
					: null;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "gp.t(" + ')');
		}
	}

	static final void pushConstant100(ScriptState3 state, int dummy) {
		try {
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 100;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "gp.vr(" + ')');
		}
	}

	static final void execLookupName(ScriptState3 state, int dummy) {
		try {
			int key = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			RangeSettingFour.executeSwitch(BitUtil.lookupEntry(key, -1566796825), state, -2004875386);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "gp.ju(" + ')');
		}
	}

	public static int countMatching(int archiveIndex, int fileId, boolean fast, int dummy) {
		try {
			FileTable groupDef = PathWalker.getCachedEntry(archiveIndex, fast, (short) 494);
			// An absent group table or a fileId of -1 both give 0 rather than an error.
			if (null == groupDef)
				return 0;
			if (-1 == fileId)
				return 0;
			int total = 0;
			// The total adds fileCounts at every position whose fileIds entry equals fileId: with
			// fileIds {4,7,4} and counts {2,1,5}, fileId 4 gives 7.
			for (int idx = 0; idx < groupDef.fileCounts.length; idx++) {
				if (fileId == groupDef.fileIds[idx])
					total += groupDef.fileCounts[idx];
			}
			return total;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "gp.g(" + ')');
		}
	}

	static final void execCopyFrame(ScriptState3 state, int dummy) {
		try {
			// usePrimary decides which cursor's node and table go on to EntityResolver.
			NodeCursor frame = state.usePrimary ? state.primary : state.secondary;
			EntityResolver.setFlagFromStack(frame.node, frame.table, state, -1953179003);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "gp.eh(" + ')');
		}
	}
}
