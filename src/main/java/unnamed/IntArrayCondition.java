/*
 * A condition read from a byte stream as a kind, a level and a list of ids, which tests an opcode
 * and a graphics backend. Two readers build it from the same layout, and three match methods apply
 * the same test, one inside the error wrapper. Static script, packet and op-test helpers sit
 * beside it.
 */
package unnamed;

public class IntArrayCondition implements Matcher {

	final int kind;

	final int level;

	final int[] ids;

	static int instanceCount;

	/**
	 * Layout is kind, level and count as unsigned bytes, then count ids of one unsigned byte each,
	 * so there are at most 255 ids, each from 0 to 255. decodeFromBuffer reads the same layout.
	 */
	static IntArrayCondition readFromBuffer(ByteStream buffer) {
		int kind = buffer.readUnsignedByte((byte) -1);
		int level = buffer.readUnsignedByte((byte) -1);
		int count = buffer.readUnsignedByte((byte) -1);
		int[] ids = new int[count];
		for (int i = 0; i < count; i++) {
			ids[i] = buffer.readUnsignedByte((byte) -1);
		}
		return new IntArrayCondition(kind, level, ids);
	}

	static IntArrayCondition decodeFromBuffer(ByteStream buffer) {
		int kind = buffer.readUnsignedByte((byte) -1);
		int level = buffer.readUnsignedByte((byte) -1);
		int count = buffer.readUnsignedByte((byte) -1);
		int[] ids = new int[count];
		for (int i = 0; i < count; i++) {
			ids[i] = buffer.readUnsignedByte((byte) -1);
		}
		return new IntArrayCondition(kind, level, ids);
	}

	@Override
	public boolean matchSimple(StreamOpcode opcode, DisplayState[] states, int index, GraphicsBackend backend) {
		// With no opcode, only a kind of -1 matches. Otherwise kind must equal readTypeA, level
		// must not exceed readTypeD, and the backend must report the flag of every id; an empty
		// list passes that last test. For example, level 3 against a readTypeD of 2 fails.
		if (opcode == null) {
			if (-1 != kind * -2075381711) {
				return false;
			}
		} else {
			if (-2075381711 * kind != opcode.readTypeA(-1446588175)) {
				return false;
			}
			if (-1069480147 * level > opcode.readTypeD(876572426)) {
				return false;
			}
			int[] ids = this.ids;
			for (int n = 0; n < ids.length; n++) {
				int id = ids[n];
				if (!backend.hasFlag(id, 1386323014)) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public boolean matchAlt(StreamOpcode opcode, DisplayState[] states, int index, GraphicsBackend backend) {
		// Same test as matchSimple.
		if (opcode == null) {
			if (-1 != kind * -2075381711) {
				return false;
			}
		} else {
			if (-2075381711 * kind != opcode.readTypeA(-1446588175)) {
				return false;
			}
			if (-1069480147 * level > opcode.readTypeD(1423939613)) {
				return false;
			}
			int[] ids = this.ids;
			for (int n = 0; n < ids.length; n++) {
				int id = ids[n];
				if (!backend.hasFlag(id, -223450230)) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public boolean matchLimited(StreamOpcode opcode, DisplayState[] states, int index, GraphicsBackend backend, int unused) {
		try {
			// Same test again, inside the error wrapper.
			if (opcode == null) {
				if (-1 != kind * -2075381711) {
					return false;
				}
			} else {
				if (-2075381711 * kind != opcode.readTypeA(-1446588175)) {
					return false;
				}
				if (-1069480147 * level > opcode.readTypeD(1595438375)) {
					return false;
				}
				int[] ids = this.ids;
				for (int n = 0; n < ids.length; n++) {
					int id = ids[n];
					if (!backend.hasFlag(id, 1188024156)) {
						return false;
					}
				}
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "sv.t(" + ')');
		}
	}

	IntArrayCondition(int kind, int level, int[] ids) {
		try {
			// values are kept multiplied and restored by the matching factor on read
			this.kind = -162191151 * kind;
			this.level = -261365595 * level;
			// The array is kept as passed, not copied, so later changes by the caller show up in
			// matching.
			this.ids = ids;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "sv.<init>(" + ')');
		}
	}

	static final void getArrayLength(ScriptState3 state, byte unused) {
		try {
			int arrayId = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			// The popped id selects an entry from OpFlags.textureCache; a null values array pushes
			// 0 instead of a length.
			ModelData2 array = OpFlags.textureCache.get(arrayId, (short) 13064);
			if (null == array.values) {
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;
			} else {
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = array.values.length;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "sv.aea(" + ')');
		}
	}

	public static final void sendInterfaceState(int index, boolean visible, byte unused) {
		try {
			// With no shared handle, or with an index outside 0 to count-1, nothing is sent.
			if (GameClient.sharedHandle == null) {
				return;
			}
			if (index >= 0 && index < GameClient.sharedHandle.count * 1081072991) {
				ScriptOps7 state = GameClient.sharedHandle.entries[index];
				Session session = Sessions.getActiveTab((byte) 2);
				OutgoingPacket packet = PacketFactory.createSession(DataType.INTERFACE_STATE, session.output, (byte) -39);
				// The leading byte is the payload size: 2 for the reversed short index, 1 for the
				// visible flag, plus the label's size with its terminator. For example, it is 9
				// when that size is 6.
				packet.buffer.putByte(3 + Flags2.sizeWithTerminator(state.label, -1907387879), 596597709);
				packet.buffer.putShortReversed(index, -599861484);
				packet.buffer.putByte(visible ? 1 : 0, 268347508);
				packet.buffer.putJstr4(state.label, -1779601760);
				// The packet is queued on the active tab's session.
				session.enqueue(packet, 1093148779);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "sv.le(" + ')');
		}
	}

	static boolean isSpecialOp(int op, int unused) {
		try {
			return 57 == op || op == 58 || op == 1007 || 25 == op || 30 == op;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "sv.bv(" + ')');
		}
	}

	/** isSpecialOp (sv.bv) under the name that Timer's first-commit lines call it by. */
	static boolean test(int op, int unused) {
		return isSpecialOp(op, unused);
	}
}
