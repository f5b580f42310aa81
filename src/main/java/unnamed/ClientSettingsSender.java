/*
 * Collects client settings values in fields inherited from HashedKeyBase and sends them as one
 * CLIENT_SETTINGS packet. Each setter stores its value multiplied by one constant, and each send
 * method multiplies by a second constant per field before writing, so a setter and its matching
 * write must change together. The kind-routed setters clamp a value and store it in one of four
 * fields, chosen by kind 0, 1, 3 or 5. Flags build up in seedF by OR. The four send methods write
 * the same eight fields in the same order and differ only in the constant arguments they pass;
 * sendTimed also wraps runtime exceptions. Two static script ops work on a ScriptState3 int stack,
 * and getCharCode maps a character to an int code.
 */
package unnamed;

public class ClientSettingsSender extends HashedKeyBase implements Handler {

	public void setSecondaryChecked(int primary, int unused) {
		try {
			// The key is stored scaled by one constant and written by the send methods after
			// multiplying by another, so both constants change as a pair.
			this.key = primary * 2046308643;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ahj.l(" + ')');
		}
	}

	public void setPrimary(int primary) {
		this.seedG = 1760590343 * primary;
	}

	public void mergeFlags(int a) {
		// Unscales the current flags, ORs in the new bits and scales the result again; no method
		// here clears a bit, so a merged flag stays set.
		this.seedF = -588200099 * (this.seedF * -540621579 | a);
	}

	public void addFlag(int a, int dummy) {
		this.mergeFlagsChecked(a, dummy);
	}

	public void mergeFlagsChecked(int a, int dummy) {
		try {
			this.seedF = -588200099 * (this.seedF * -540621579 | a);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ahj.x(" + ')');
		}
	}

	/** setPrimaryChecked and setSecondaryChecked under the names that ClientStateHelper's benchmark reports call. */
	public void setChoice(int a, int dummy) {
		this.setPrimaryChecked(a, dummy);
	}

	public void setTier(int primary, int unused) {
		this.setSecondaryChecked(primary, unused);
	}

	public void setPrimaryChecked(int a, int dummy) {
		try {
			this.seedG = 1760590343 * a;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ahj.j(" + ')');
		}
	}

	@Override
	public void sendTimed(int key) {
		try {
			// Field order fixes the packet bytes: int LE, medium, medium, short, int, medium LE,
			// int LE, inverse-order int. Reordering any write changes what is sent, and the other
			// send methods must match.
			OutgoingPacket packet = PacketFactory.createSession(PacketType.CLIENT_SETTINGS, client.connection.output, (byte) -8);
			packet.buffer.writeIntLE(1058263991 * this.seedG, (short) -10815);
			packet.buffer.writeMedium(this.seedE * -1359665611, -1057724163);
			packet.buffer.writeMedium(this.seedD * 1816789097, -1889507876);
			packet.buffer.writeShort(184332605 * this.seedA, -357216537);
			// seedF goes out as the OR of every flag merged so far.
			packet.buffer.writeInt(this.seedF * -540621579, -788005869);
			packet.buffer.writeMediumLE(this.seedC * 1836957795, -1873180336);
			packet.buffer.writeIntLE(this.key * 1513588363, (short) -15564);
			packet.buffer.writeIntInverse(1764745527 * this.seedB, 895953738);
			client.connection.enqueue(packet, 839274326);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ahj.t(" + ')');
		}
	}

	@Override
	public void sendBatch() {
		OutgoingPacket packet = PacketFactory.createSession(PacketType.CLIENT_SETTINGS, client.connection.output, (byte) 11);
		packet.buffer.writeIntLE(1058263991 * this.seedG, (short) -28252);
		packet.buffer.writeMedium(this.seedE * -1359665611, -182869504);
		packet.buffer.writeMedium(this.seedD * 1816789097, -829611807);
		packet.buffer.writeShort(184332605 * this.seedA, -2008040908);
		packet.buffer.writeInt(this.seedF * -540621579, -1177819678);
		packet.buffer.writeMediumLE(this.seedC * 1836957795, -1637448402);
		packet.buffer.writeIntLE(this.key * 1513588363, (short) -16191);
		packet.buffer.writeIntInverse(1764745527 * this.seedB, 1553539176);
		client.connection.enqueue(packet, -713571523);
	}

	@Override
	public void sendExtended() {
		OutgoingPacket packet = PacketFactory.createSession(PacketType.CLIENT_SETTINGS, client.connection.output, (byte) 82);
		packet.buffer.writeIntLE(1058263991 * this.seedG, (short) -32764);
		packet.buffer.writeMedium(this.seedE * -1359665611, -124458187);
		packet.buffer.writeMedium(this.seedD * 1816789097, -751394126);
		packet.buffer.writeShort(184332605 * this.seedA, -1340994998);
		packet.buffer.writeInt(this.seedF * -540621579, -1773964503);
		packet.buffer.writeMediumLE(this.seedC * 1836957795, -1532050290);
		packet.buffer.writeIntLE(this.key * 1513588363, (short) -13758);
		packet.buffer.writeIntInverse(1764745527 * this.seedB, 1579981708);
		client.connection.enqueue(packet, -1770675228);
	}

	/** applyIndexedValueChecked under the name that ClientStateHelper's report steps call. */
	public void putValue(int kind, int value, int unused) {
		this.applyIndexedValueChecked(kind, value, unused);
	}

	public void applyIndexedValueChecked(int kind, int value, int unused) {
		try {
			// Kind 0 is clamped to 32767, matching the writeShort used for seedA; every other kind
			// is clamped to 8388607, the largest signed 24-bit value, matching the medium writes.
			// For example, kind 0 with 40000 becomes 32767, and kind 3 with 9000000 becomes
			// 8388607. Only the upper bound is checked, so negative values pass through unchanged.
			if (0 == kind && value > Short.MAX_VALUE) {
				value = Short.MAX_VALUE;
			} else if (value > 8388607) {
				value = 8388607;
			}
			// Kinds other than 0, 1, 3 and 5 are clamped and then fall through the switch, so no
			// field changes.
			switch (kind) {
				case 0: {
					this.seedA = 1290186261 * value;
					break;
				}
				case 1: {
					this.seedC = 1892335947 * value;
					break;
				}
				case 3: {
					this.seedD = value * 894668761;
					break;
				}
				case 5: {
					this.seedE = value * 1140161565;
					break;
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception,
					"ahj.f(" + ')');
		}
	}

	/** applyIndexedValueChecked under the name of the capability probe, which sets the measured rates of kinds 3, 1 and 5. */
	public void setIndexedValue(int kind, int value, int unused) {
		this.applyIndexedValueChecked(kind, value, unused);
	}

	/** applyIndexedValueChecked under the name of the benchmark's report, which sets the score as kind 0. */
	public void putScore(int kind, int value, int unused) {
		this.applyIndexedValueChecked(kind, value, unused);
	}

	/** mergeFlagsChecked under the name of the benchmark's report (flag 64: low memory, no benchmark run). */
	public void putFlags(int a, int dummy) {
		this.mergeFlagsChecked(a, dummy);
	}

	/** setPrimaryChecked under the name that the benchmark's report opens with: the toolkit index it reports. */
	public void begin(int a, int dummy) {
		this.setPrimaryChecked(a, dummy);
	}

	/** setSecondaryChecked under the name that the benchmark's report ends with: the preset level, set last as the other tier reports do. */
	public void commit(int level, int dummy) {
		this.setSecondaryChecked(level, dummy);
	}

	/** getFlags under the name that ClientStateHelper's report readers call. */
	public int readValue(short dummy) {
		return this.getFlags(dummy);
	}

	/**
	 * getKeyChecked (yt.v, the one int getter with a short guard in this class and its base) under the
	 * name that ArchiveLoader2.readVersion's first-commit line calls: the preset level that the probe
	 * sets last (commit, setSecondaryChecked), which op 332 pushes beside the toolkit in effect.
	 */
	public int getFlags(short dummy) {
		return this.getKeyChecked(dummy);
	}

	public void mergeFlagsUnchecked(int a) {
		this.seedF = -588200099 * (this.seedF * -540621579 | a);
	}

	public void setPrimaryUnchecked(int primary) {
		this.seedG = 1760590343 * primary;
	}

	@Override
	public void sendNormal() {
		OutgoingPacket packet = PacketFactory.createSession(PacketType.CLIENT_SETTINGS, client.connection.output, (byte) -18);
		packet.buffer.writeIntLE(1058263991 * this.seedG, (short) -20455);
		packet.buffer.writeMedium(this.seedE * -1359665611, 178884413);
		packet.buffer.writeMedium(this.seedD * 1816789097, -1352510891);
		packet.buffer.writeShort(184332605 * this.seedA, 397036921);
		packet.buffer.writeInt(this.seedF * -540621579, 899999437);
		packet.buffer.writeMediumLE(this.seedC * 1836957795, -1513796607);
		packet.buffer.writeIntLE(this.key * 1513588363, (short) -18121);
		packet.buffer.writeIntInverse(1764745527 * this.seedB, 1120117611);
		client.connection.enqueue(packet, 1450974038);
	}

	/**
	 * Same clamp and kind routing as applyIndexedValueChecked, without the exception wrap; the
	 * Unchecked variant below is identical.
	 */
	public void applyIndexedValue(int kind, int value) {
		if (0 == kind && value > Short.MAX_VALUE) {
			value = Short.MAX_VALUE;
		} else if (value > 8388607) {
			value = 8388607;
		}
		switch (kind) {
			case 0: {
				this.seedA = 1290186261 * value;
				break;
			}
			case 1: {
				this.seedC = 1892335947 * value;
				break;
			}
			case 3: {
				this.seedD = value * 894668761;
				break;
			}
			case 5: {
				this.seedE = value * 1140161565;
				break;
			}
		}
	}

	public void applyIndexedValueUnchecked(int kind, int value) {
		if (0 == kind && value > Short.MAX_VALUE) {
			value = Short.MAX_VALUE;
		} else if (value > 8388607) {
			value = 8388607;
		}
		switch (kind) {
			case 0: {
				this.seedA = 1290186261 * value;
				break;
			}
			case 1: {
				this.seedC = 1892335947 * value;
				break;
			}
			case 3: {
				this.seedD = value * 894668761;
				break;
			}
			case 5: {
				this.seedE = value * 1140161565;
				break;
			}
		}
	}

	// Pops kind, id and index; pushes the length of the helper's index array (0 if none).
	static final void pushTableLength(ScriptState3 frame, byte unused) {
		try {
			// The stack pointer is kept scaled and unscaled at each index; kind, id and index are
			// read from three consecutive slots starting at the lowered pointer.
			frame.intSp -= 466065619;
			int kind = frame.intStack[1459453457 * frame.intSp];
			int id = frame.intStack[1 + 1459453457 * frame.intSp];
			int index = frame.intStack[2 + 1459453457 * frame.intSp];
			// An id of -1, or a loaded entry whose nameCode differs from the popped kind, aborts
			// the op with a RuntimeException that the catch wraps.
			if (-1 == id) {
				throw new RuntimeException();
			} else {
				ConfigTable viewport = SizedTile.sharedContext.loadEntry(id, -1838824579);
				if (viewport.nameCode != kind) {
					throw new RuntimeException();
				} else {
					int[] keys = viewport.getIndices(index, (byte) 47);
					int length = 0;
					// getIndices may return null; that case pushes 0 instead of failing.
					if (null != keys) {
						length = keys.length;
					}
					// Raises intSp and writes the length into the slot just below the new pointer,
					// which is the new top of the stack.
					frame.intStack[-1 + 1459453457 * (frame.intSp -= 1276300559)] = length;
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ahj.wv(" + ')');
		}
	}

	static int getCharCode(char c, ClientConfig3 context, int unused) {
		try {
			// The code is the char shifted left four bits, plus one if it was upper or title case,
			// so a letter and its lowercase form get adjacent codes: 'a' (97) gives 1552, and 'A'
			// is lowered to 'a' and gives 1553.
			int res = c << 4;
			if (Character.isUpperCase(c) || Character.isTitleCase(c)) {
				c = Character.toLowerCase(c);
				res = 1 + (c << 4);
			}
			// Under SPANISH, ñ (or Ñ after lowering) gets 1762, which is 'n' << 4 plus 2, right
			// after 'n' (1760) and 'N' (1761). Other configs keep 0xF1 << 4 = 3856.
			if (c == '\u00f1' && context == ClientConfig3.SPANISH) {
				res = 1762;
			}
			return res;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ahj.o(" + ')');
		}
	}

	static final void pushStoredOp(ScriptState3 frame, byte unused) {
		try {
			// Pushes the unscaled NodeList.replyShort without popping anything.
			frame.intStack[-1 + 1459453457 * (frame.intSp -= 1276300559)] = NodeList.replyShort * -650782187;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ahj.arq(" + ')');
		}
	}
}
