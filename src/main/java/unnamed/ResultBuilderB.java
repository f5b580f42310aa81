/*
 * Decodes an opcode stream into a 400-entry flag table and holds small static helpers for
 * priorities, byte pairs and script-stack values. decodeOpcodes reads opcodes until a zero byte
 * and hands each to readOpcode; decodeOpcode applies the same rules without exception wrapping.
 */
package unnamed;

public class ResultBuilderB {

	ResultBuilderB() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rh.<init>()");
		}
	}

	public boolean[] flags;

	void decodeOpcodes(ByteStream stream, byte b) {
		try {
			while (true) {
				// A zero opcode ends the block and any other value is passed on, so the data must
				// end with a 0 byte.
				int opcode = stream.readUnsignedByte((byte)-1);
				if (0 == opcode) {
					return;
				}

				this.readOpcode(stream, opcode, 53783339);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rh.t()");
		}
	}

	void readOpcode(ByteStream stream, int opcode, int b) {
		try {
			if (2 == opcode) {
				// Each opcode 2 replaces the flag table, so only the last one counts; an index
				// outside 0–399 throws out of bounds.
				this.flags = new boolean[400];
				int count = stream.readSmart(1808826657);

				for (int i = 0; i < count; ++i) {
					int index = stream.readSmart(2065790610);
					this.flags[index] = true;
				}
			} else if (3 == opcode) {
				// Opcode 3 is read and discarded: one byte, a count, then that many pairs of a
				// smart and a byte, keeping the stream aligned for the next opcode.
				stream.readUnsignedByte((byte)-1);
				int count = stream.readSmart(1921092788);

				for (int i = 0; i < count; ++i) {
					stream.readSmart(1859393545);
					stream.readUnsignedByte((byte)-1);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rh.b()");
		}
	}

	void decodeOpcode(ByteStream stream, int opcode) {
		if (2 == opcode) {
			this.flags = new boolean[400];
			int count = stream.readSmart(1694998891);

			for (int i = 0; i < count; ++i) {
				this.flags[stream.readSmart(2101929761)] = true;
			}
		} else if (3 == opcode) {
			stream.readUnsignedByte((byte)-1);
			int count = stream.readSmart(1690478744);

			for (int i = 0; i < count; ++i) {
				stream.readSmart(1630909443);
				stream.readUnsignedByte((byte)-1);
			}
		}
	}

	public static Priority[] getDefaultModes(int b) {
		try {
			// A new array is built on every call, in the order HIGH, LOW, MEDIUM.
			return new Priority[]{Priority.HIGH, Priority.LOW, Priority.MEDIUM};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rh.t()");
		}
	}

	static IdPairMatcher readIntPair(ByteStream stream, int arg) {
		try {
			int first = stream.readUnsignedByte((byte)-1);
			int second = stream.readUnsignedByte((byte)-1);
			return new IdPairMatcher(first, second);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rh.o()");
		}
	}

	static final void setFieldFromStack(Actor subject, Flags flags, ScriptState3 state, int arg) {
		try {
			subject.cursor = state.intStack[(state.intSp -= -1276300559) * 1459453457] * 1410676015;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rh.jt()");
		}
	}

	public static Archive sharedCache;

	static final void uppercaseStackTop(ScriptState3 state, int arg) {
		try {
			int value = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			// The value is cut to a char before uppercasing, so 97 ('a') becomes 65 ('A'), and the
			// result is written back onto the stack.
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = Character.toUpperCase((char)value);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rh.ace()");
		}
	}
}
