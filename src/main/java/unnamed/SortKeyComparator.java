/*
 * Decodes an opcode-driven config record and also hosts a two-key comparator for CacheItem
 * ordering plus two small script and client helpers. decode reads unsigned-byte opcodes until a
 * zero byte and passes each nonzero one to decodeOpcode, which acts only on opcodes 2 and 4 and
 * reads nothing for any other. compareWithFallback orders by a primary key and consults the
 * optional secondary key only on a tie.
 */
package unnamed;

public class SortKeyComparator extends ConfigBase implements ModelSource {

	void decode(ByteStream stream, short guard) {
		try {
			while(true) {
				// A zero opcode ends the record, so an empty record is a single zero byte.
				int opcode = stream.readUnsignedByte((byte) -1);
				if(opcode == 0) {
					return;
				}

				// Each call consumes its opcode's payload, so the next pass starts on the next
				// opcode byte.
				this.decodeOpcode(stream, opcode, (short) -23877);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "zo.t(" + ')');
		}
	}

	void decodeUnchecked(ByteStream stream) {
		while(true) {
			int opcode = stream.readUnsignedByte((byte) -1);
			if(opcode == 0) {
				return;
			}

			this.decodeOpcode(stream, opcode, (short) -20749);
		}
	}

	// opcode 2: a single value; opcode 4: a count followed by that many value pairs
	void decodeOpcode(ByteStream stream, int opcode, short guard) {

		try {
			if(2 == opcode) {
				// Opcode 2 sets value from one unsigned short; a repeat overwrites it.
				this.value = stream.readUnsignedShort(-1889040551) * 1976834817;
			} else if(4 == opcode) {
				// Opcode 4 replaces both arrays outright, so a repeated opcode 4 keeps only the
				// last list, and a zero count byte yields empty arrays.
				this.count = stream.readUnsignedByte((byte) -1) * -692035485;
				this.values = new int[-1977802421 * this.count];
				this.firstValues = new int[-1977802421 * this.count];

				for(int index = 0; index < -1977802421 * this.count; ++index) {
					// Pairs are interleaved: values[i] and firstValues[i] come from consecutive
					// unsigned shorts, e.g. bytes 00 05 00 07 give values[i] = 5 and
					// firstValues[i] = 7.
					this.values[index] = stream.readUnsignedShort(-1889040551);
					this.firstValues[index] = stream.readUnsignedShort(-1889040551);
				}
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "zo.b(" + ')');
		}
	}

	void decodeOpcodeUnchecked(ByteStream stream, int opcode) {
		if(2 == opcode) {
			this.value = stream.readUnsignedShort(-1889040551) * 1976834817;
		} else if(4 == opcode) {
			this.count = stream.readUnsignedByte((byte) -1) * -692035485;
			this.values = new int[-1977802421 * this.count];
			this.firstValues = new int[-1977802421 * this.count];

			for(int index = 0; index < -1977802421 * this.count; ++index) {
				this.values[index] = stream.readUnsignedShort(-1889040551);
				this.firstValues[index] = stream.readUnsignedShort(-1889040551);
			}
		}

	}

	void readOpcode(ByteStream stream, int opcode) {
		if(2 == opcode) {
			this.value = stream.readUnsignedShort(-1889040551) * 1976834817;
		} else if(4 == opcode) {
			this.count = stream.readUnsignedByte((byte) -1) * -692035485;
			this.values = new int[this.count * -1977802421];
			this.firstValues = new int[-1977802421 * this.count];

			for(int index = 0; index < -1977802421 * this.count; ++index) {
				this.values[index] = stream.readUnsignedShort(-1889040551);
				this.firstValues[index] = stream.readUnsignedShort(-1889040551);
			}
		}

	}
	public int value = 0;

	public int count;

	SortKeyComparator() {
		super();

		try {
			this.count = 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "zo.<init>(" + ')');
		}
	}

	/** compareWithFallback under the name that the first commit calls it by. */
	static int compareSigned(CacheItem first, CacheItem second, int primaryKey, boolean primaryDescending, int secondaryKey, boolean secondaryDescending, int guard) {
		return compareWithFallback(first, second, primaryKey, primaryDescending, secondaryKey, secondaryDescending, guard);
	}

	static int compareWithFallback(CacheItem first, CacheItem second, int primaryKey, boolean primaryDescending, int secondaryKey, boolean secondaryDescending, int guard) {

		try {
			// A nonzero primary result decides the order alone, with its sign flipped here when
			// primaryDescending is true.
			int primaryResult = ItemComparator.compare(first, second, primaryKey, primaryDescending, (byte) -4);
			if(0 != primaryResult) {
				if(primaryDescending) {
					return -primaryResult;
				}

				return primaryResult;
			}


			// A secondaryKey of -1 turns off the fallback, so primary ties compare equal.
			if(secondaryKey == -1) {
				return 0;
			} else {
				// The secondary result is returned even when zero, flipped when
				// secondaryDescending is true.
				int secondaryResult = ItemComparator.compare(first, second, secondaryKey, secondaryDescending, (byte) -38);
				if(secondaryDescending) {
					return -secondaryResult;
				}

				return secondaryResult;
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "zo.f(" + ')');
		}
	}

	/** compareWithFallback (zo.f) under the name that ActionSender's first-commit lines call. */
	static int compare(CacheItem first, CacheItem second, int primaryKey, boolean primaryDescending, int secondaryKey, boolean secondaryDescending, int guard) {
		return compareWithFallback(first, second, primaryKey, primaryDescending, secondaryKey, secondaryDescending, guard);
	}

	public static void releaseInstance(int guard) {
		try {
			if(ClientHolder.instance == null) {
				return;
			}

			try {
				// Any Throwable from quit is swallowed so the reference is still cleared below.
				ClientHolder.instance.quit();
			} catch (Throwable ignored) {
				;
			}

			ClientHolder.instance = null;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "zo.i(" + ')');
		}
	}

	static final void popLongToLocal(ScriptState3 state, byte guard) {

		try {
			// Pops the top of timeStack, moving longSp down, and stores it in longStack at the
			// slot that tmpInts holds for the current ip.
			state.longStack[state.tmpInts[1904061767 * state.ip]] = state.timeStack[156421861 * (state.longSp -= -1868611859)];
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "zo.ap(" + ')');
		}
	}

	/**
	 * Parallel arrays of equal length filled by opcode 4; null until that opcode is read.
	 */
	public int[] values;
	public int[] firstValues;
}
