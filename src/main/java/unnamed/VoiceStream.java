/*
 * Copies byte data into a fixed ring buffer two bytes at a time, advancing a stored write position
 * that wraps on the buffer length and updating bitCount once per pair. Several write methods share
 * one loop body, and several getters return the same scaled bitCount. feedData and getPosition
 * forward to the wrapped variants. The constructor sizes the buffer and a flags array and zeroes
 * every position field. The two static script helpers write to or read from ScriptState3 stacks
 * and rethrow failures through ErrorWrapper.
 */
package unnamed;

public class VoiceStream {

	int offset;
	byte[] buffer;
	byte[] flags;
	final float scale;
	int writePos;
	int bitCount;
	int readPos;
	final int capacity;
	Channel channel;
	final int limit;
	final SoundEngine soundEngine;
	static int frameCount;
	public static int defaultSize = 0;

	int getBitCount() {
		return bitCount * -1769834849;
	}

	void writeStereoPairs(byte[] data, int start, int length, int unused) {
		try {
			int pos = start;

			// The loop advances pos by 2 from start until it reaches start+length, copying
			// data[pos] and data[pos+1] to the decoded write index and the slot after it; the
			// modulo on buffer.length then wraps the stored position back into the buffer, and
			// bitCount changes by a fixed step for each pair.
			while (pos < length + start) {
				this.buffer[1636831407 * this.writePos] = data[pos];
				this.buffer[1636831407 * this.writePos + 1] = data[pos + 1];
				pos += 2;
				this.writePos += 1089113246;
				this.writePos = this.writePos * 1636831407 % this.buffer.length * 544556623;
				this.bitCount -= -371307842;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qm.t(" + ')');
		}
	}

	/** writeStereoPairs (qm.t) under the name that SoundEngine's first-commit lines call it by. */
	void feedData(byte[] data, int start, int length, int unused) {
		// Any RuntimeException reaches the caller already wrapped with the qm.t tag.
		this.writeStereoPairs(data, start, length, unused);
	}

	void writeStereoPairsA(byte[] data, int start, int length) {
		// writeStereoPairsA through D repeat writeStereoPairs step for step, but let a
		// RuntimeException propagate without ErrorWrapper.
		int pos = start;

		while (pos < length + start) {
			this.buffer[1636831407 * this.writePos] = data[pos];
			this.buffer[1636831407 * this.writePos + 1] = data[pos + 1];
			pos += 2;
			this.writePos += 1089113246;
			this.writePos = this.writePos * 1636831407 % this.buffer.length * 544556623;
			this.bitCount -= -371307842;
		}

	}

	void writeStereoPairsB(byte[] data, int start, int length) {
		int pos = start;

		while (pos < length + start) {
			this.buffer[1636831407 * this.writePos] = data[pos];
			this.buffer[1636831407 * this.writePos + 1] = data[pos + 1];
			pos += 2;
			this.writePos += 1089113246;
			this.writePos = this.writePos * 1636831407 % this.buffer.length * 544556623;
			this.bitCount -= -371307842;
		}

	}

	void writeStereoPairsC(byte[] data, int start, int length) {
		int pos = start;

		while (pos < length + start) {
			this.buffer[1636831407 * this.writePos] = data[pos];
			this.buffer[1636831407 * this.writePos + 1] = data[pos + 1];
			pos += 2;
			this.writePos += 1089113246;
			this.writePos = this.writePos * 1636831407 % this.buffer.length * 544556623;
			this.bitCount -= -371307842;
		}

	}

	int getBitCountValue() {
		return bitCount * -1769834849;
	}

	void writeStereoPairsD(byte[] data, int start, int length) {
		int pos = start;

		while (pos < length + start) {
			this.buffer[1636831407 * this.writePos] = data[pos];
			this.buffer[1636831407 * this.writePos + 1] = data[pos + 1];
			pos += 2;
			this.writePos += 1089113246;
			this.writePos = this.writePos * 1636831407 % this.buffer.length * 544556623;
			this.bitCount -= -371307842;
		}

	}

	int getBitCountSnapshot() {
		return bitCount * -1769834849;
	}

	VoiceStream(SoundEngine soundEngine, Channel source, int bufferSize, float scale, int capacity, int limit, boolean unused, boolean unusedFlag) {
		try {
			this.soundEngine = soundEngine;
			this.channel = source;
			this.buffer = new byte[bufferSize];
			// flags gets one bit per unit of capacity, so a capacity of 20 gives 2 bytes and
			// anything below 8 gives an empty array; a negative capacity throws and is rethrown
			// through ErrorWrapper.
			this.flags = new byte[capacity / 8];
			// bitCount starts from the buffer length and is later changed only by the write loops.
			this.bitCount = -185653921 * this.buffer.length;
			this.scale = scale;
			this.capacity = capacity * 857623687;
			this.limit = limit * 1861464183;
			this.writePos = 0;
			this.offset = 0;
			this.readPos = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qm.<init>(" + ')');
		}
	}

	int getBitCountByte(byte unused) {
		try {
			// getBitCount, getBitCountValue, getBitCountSnapshot and getBitCountRaw return this
			// same expression; only this version wraps a failure, tagged qm.b.
			return bitCount * -1769834849;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qm.b(" + ')');
		}
	}

	/** getBitCountByte (qm.b) under the name that SoundEngine's first-commit lines call it by. */
	int getPosition(byte unused) {
		return this.getBitCountByte(unused);
	}

	int getBitCountRaw() {
		return bitCount * -1769834849;
	}

	static final void pushCurrentEntry(ScriptState3 state, int unused) {
		try {
			ScriptOps3 entry = ScriptHandler.findNextEntry(-137285261);
			if (entry == null) {
				// With no entry, two -1 values are written in place of the id and the packed word,
				// so the caller sees the same number of results either way.
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = -1;
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = -1;
			} else {
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = -1972582227 * entry.id;
				// packs value, x and y into a single coordinate int
				int packed = -555022477 * entry.value << 28 | 1955107699 * entry.height +SceneMapRenderer.cameraX << 14 | SceneMapRenderer.cameraY + entry.opacity * 510423393;
				// In the packed word, the value term sits above bit 28, height plus cameraX is
				// shifted left by 14, and cameraY plus opacity fills the low bits, with no
				// masking. Terms of 1, 2 and 3 give 268435456 + 32768 + 3 = 268468227, and a
				// middle term of 16384 or more spills into the top field.
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = packed;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qm.agd(" + ')');
		}
	}

	static final void invokeStringOp(ScriptState3 state, short unused) {
		try {
			// Arguments are evaluated left to right, so intSp moves before objSp. A non-String
			// object on objStack fails the cast with a ClassCastException, which is rethrown
			// tagged qm.tv.
			WidgetScrollbar.queueMessage(state.intStack[(state.intSp -= -1276300559) * 1459453457],
					(String)state.objStack[(state.objSp -= 815084649) * -15492135], 1472991729);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qm.tv(" + ')');
		}
	}
}
