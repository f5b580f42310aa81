/*
 * Builds a read-only open-addressing hash map from each key of an int array to that key's index in
 * the array. Each key and its index sit side by side in one int array. find, findSafe, lookup and
 * findOrDefault all probe the table the same way and return -1 for an absent key.
 */
package unnamed;

public class IntHashTable {
	/**
	 * Pairs of ints: table[2s] holds a key and table[2s+1] its array index, with -1 in the index
	 * position marking an empty slot.
	 */
	int[] table;

	public int find(int key) {
		// Half the array length is the slot count, a power of two, so the mask yields a valid slot
		// even for a negative key.
		int mask = (this.table.length >> 1) - 1; // divide 2
		int slot = key & mask;
		while (true) {
			int value = this.table[slot + slot + 1];
			if (-1 == value) {
				return -1;
			}

			if (key == this.table[slot + slot]) {
				return value;
			}
			// Linear probing wraps to slot 0 after the last slot. The constructor leaves at least
			// one slot empty, so the probe for an absent key ends.
			slot = slot + 1 & mask;
		}
	}

	public int findSafe(int key, int unused) {
		try {
			int mask = (this.table.length >> 1) - 1; // divide 2
			int slot = key & mask;
			while (true) {
				int value = this.table[slot + slot + 1];
				if (-1 == value) {
					return -1;
				}

				if (key == this.table[slot + slot]) {
					return value;
				}
				slot = slot + 1 & mask;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gc.t(" + ')');
		}
	}

	public int lookup(int key) {
		int mask = (this.table.length >> 1) - 1; // divide 2
		int slot = key & mask;
		while (true) {
			int value = this.table[slot + slot + 1];
			if (-1 == value) {
				return -1;
			}

			if (key == this.table[slot + slot]) {
				return value;
			}
			slot = slot + 1 & mask;
		}
	}

	public IntHashTable(int[] keys) {
		try {
			int size;
			// Grows size to the first power of two above 1.5 times the key count. For 4 keys it
			// goes 1, 2, 4, 8 and stops at 8, giving a 16-int table. An empty array gives size 1,
			// with that slot left empty.
			for (size = 1; size <= keys.length + (keys.length >> 1); size <<= 1) {
			}
			this.table = new int[size + size];
			for (int k = 0; k < size + size; k++) {
				this.table[k] = -1;
			}
			for (int k = 0; k < keys.length; k++) {
				int slot;
				// Insertion stops at the first empty slot, so a duplicate key lands later in its
				// probe chain and lookups return the earlier index.
				for (slot = keys[k] & size - 1; this.table[slot + slot + 1] != -1; slot = 1 + slot & size - 1) {
				}
				this.table[slot + slot] = keys[k];
				this.table[1 + (slot + slot)] = k;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gc.<init>(" + ')');
		}
	}

	public int findOrDefault(int key) {
		int mask = (this.table.length >> 1) - 1; // divide 2
		int slot = key & mask;
		while (true) {
			int value = this.table[slot + slot + 1];
			if (-1 == value) {
				return -1;
			}

			if (key == this.table[slot + slot]) {
				return value;
			}
			slot = slot + 1 & mask;
		}
	}

	public static String decodeText(Listener listener, byte unused) {
		try {
			// Returns the empty string when Flags2.enabled is set, when listener is null, or when
			// resolveColors yields null; otherwise the returned array becomes icon tags.
			if (!Flags2.enabled && null != listener) {
				int[] keys = SplashRenderer.resolveColors(listener, 1363143711);
				if (keys == null) {
					return "";
				} else {
					return PathWalker.buildIconTags(keys, -1031642327);
				}
			} else {
				return "";
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gc.au(" + ')');
		}
	}

	static final void clearSelection(Actor actor, Flags flags, ScriptState3 state, int unused) {
		try {
			actor.customLighting = false;
			Dispatcher2.invalidate(actor, (byte) -123);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gc.ds(" + ')');
		}
	}
}
