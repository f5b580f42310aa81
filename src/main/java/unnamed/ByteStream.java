/*
 * Holds a byte array and one cursor that both the writers and the readers move forward, so a
 * message is built with put calls and later parsed with the matching reads in the same order. The
 * cursor is stored encoded. Each access first adds a fixed encoded step to it, one, two, three or
 * four bytes as the indexes show, and then touches the bytes just passed. Many methods share one
 * wire layout: big-endian, little-endian and mixed byte orders, bytes offset by 128 or negated,
 * smart and varint integers, and zero-terminated or length-prefixed strings. A value reads back
 * correctly only through the reader whose layout matches its writer. The XTEA, RSA and CRC helpers
 * work in place on the bytes from offset 0, or a given start, up to the cursor, so they run after
 * the payload is written; arrays come from ByteArrayPool and go back to it on release.
 */
package unnamed;

import java.math.BigInteger;

public class ByteStream extends CacheNode {

	public static final int SMALL_LIMIT = 100;
	public static final int LARGE_LIMIT = 5000;
	public byte[] data;
	/**
	 * A 256-entry table built in the static block from CRC64_POLY, one entry per byte value, by
	 * the same right-shifting method as CRC32_TABLE.
	 */
	public static long[] CRC64_TABLE;
	/**
	 * Filled in the static block; crc32Static and crc32Static2 index it with the low eight bits of
	 * the running crc xored with the next input byte.
	 */
	static int[] CRC32_TABLE;
	static final long CRC64_POLY = -3932672073523589310L;
	/**
	 * As an unsigned value this is 0xEDB88320, the reflected CRC-32 polynomial; the table builder
	 * xors it in whenever the bit shifted out is 1.
	 */
	static final int CRC32_POLY = -306674912;
	// stored encoded; the real offset is position * -1100769151
	public int position;

	/**
	 * Moves the cursor forward three bytes (the -1476528509 step, as the -3, -2 and -1 indexes
	 * show) and returns them as a big-endian unsigned 24-bit value: 01 02 03 gives 0x010203, which
	 * is 66051.
	 */
	public int peekMedium1() {
		this.position -= 1476528509;
		return ((this.data[-1100769151 * this.position - 2] & 255) << 8) + ((this.data[this.position * -1100769151 - 3] & 255) << 16) + (this.data[this.position * -1100769151 - 1] & 255);
	}

	/**
	 * Takes its array from ByteArrayPool.obtainBuffer; position keeps the int default 0, so the
	 * first write or read is at offset 0.
	 */
	public ByteStream(final int i, final boolean bool) {
		try {
			this.data = ByteArrayPool.obtainBuffer(i, bool, 315013914);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.<init>(" + ')');
		}
	}

	/**
	 * Wraps the caller's array as it is, with no copy, so writes land directly in it and reads
	 * start at offset 0.
	 */
	public ByteStream(final byte[] data) {
		try {
			this.data = data;
			this.position = 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.<init>(" + ')');
		}
	}

	/**
	 * Stores into an earlier byte without moving the cursor, counting back from the current
	 * offset: with the real offset at 10 and i = 3, byte 6 is written.
	 */
	public void putByteBehind(final int i) {
		this.data[this.position * -1100769151 - i - 1] = (byte) i;
	}

	/**
	 * Single-byte write: the encoded step advances the real offset by one and the byte goes into
	 * the slot just passed, which is the old offset. Values outside 0..255 keep their low eight
	 * bits, so 300 is stored as 44.
	 */
	public void putByte(final int b, final int dummy) {
		try {
			// A write past data.length throws ArrayIndexOutOfBoundsException after the cursor has
			// already moved; the catch rethrows it wrapped with this method's tag.
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) b;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.o(" + ')');
		}
	}

	/** putByte (ahh.o) under the name that DirtyEntryTracker's first-commit lines call. */
	public void writeTag(final int b, final int dummy) {
		this.putByte(b, dummy);
	}

	/**
	 * Decodes the same way as readCString: it scans forward from the cursor to a zero byte,
	 * consumes that byte, and decodes the bytes before it with LightingData.decodeString. If no
	 * zero comes before the array end, it throws.
	 */
	public String readCStringBehind() {
		int offStart = -1100769151 * this.position;
		do {
			// empty
		} while (this.data[(this.position -= 1923831935) * -1100769151 - 1] != 0);
		// The count leaves out the terminator: a string "ab" starting at offset 10 leaves the
		// cursor at 13, and 13 - 10 - 1 = 2.
		int offEnd = this.position * -1100769151 - offStart - 1;
		return offEnd == 0 ? "" : LightingData.decodeString(this.data, offStart, offEnd, (short) 8977);
	}

	/**
	 * Little-endian 16-bit write, low byte first: 0x1234 is stored as 34 12. Bits above 15 are
	 * dropped, and readShortLE reads this layout back.
	 */
	public void putShort(final int s, final short dummy) {
		try {
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) s;
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (s >> 8);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.h(" + ')');
		}
	}

	/** putShort (ahh.h) under the name that LightingMesh's first-commit lines call. */
	public void putShortLittleEndian(final int s, final short dummy) {
		this.putShort(s, dummy);
	}

	/**
	 * Copies len bytes, from data[offset] onward, to the cursor one step at a time. A len of 0
	 * writes nothing. A bad source range or a full buffer throws partway through, and the bytes
	 * already copied stay in place.
	 */
	public void putBytesRange(final byte[] data, final int offset, final int len) {
		for (int i = offset; i < offset + len; i++) {
			this.data[(
					this.position -= 1923831935) * -1100769151 - 1] = data[i];
		}
	}

	/**
	 * Big-endian 32-bit write, most significant byte first: 0x01020304 is stored as 01 02 03 04,
	 * the layout readInt(byte) reads back.
	 */
	public void putInt(final int i, final byte dummy) {
		try {
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 24);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 16);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) i;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.i(" + ')');
		}
	}

	/**
	 * Peeks at the byte under the cursor without consuming it. If its high bit is set (negative as
	 * a Java byte), the value is a four-byte big-endian int with the top bit masked off. Otherwise
	 * it is an unsigned short, with 32767 standing for -1. So 7F FF reads -1, and 80 00 01 00
	 * reads 256.
	 */
	public int readSmartNullable1(final int dummy) {
		try {
			// Indexing at the real offset itself, not offset - 1, reads the next byte without
			// advancing; at the end of the array this throws.
			if (this.data[-1100769151 * this.position] < 0) {
				return this.readInt((byte) 10) & Integer.MAX_VALUE;
			}
			int value = this.readUnsignedShort(-1889040551);
			return value == 32767 ? -1 : value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.bh(" + ')');
		}
	}

	/**
	 * Writes the low i bytes of l big-endian. Because i is decremented first, the accepted counts
	 * are 1 to 8; any other count throws IllegalArgumentException before a byte is written. With i
	 * = 3 and l = 0x010203 the bytes are 01 02 03.
	 */
	public void putLongN1(final long l, int i) {
		if (--i < 0 || i > 7) {
			throw new IllegalArgumentException();
		} else {
			// The first shift is 8 * (i - 1), so the highest requested byte goes out first and the
			// loop ends with shift 0.
			for (int shift = 8 * i; shift >= 0; shift -= 8) {
				this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> shift);
			}
		}
	}

	/**
	 * Stores b + 128 truncated to a byte, so 5 becomes 0x85; readUnsignedByteMinus and
	 * readUByteSub subtract 128 and mask, which gives 5 back.
	 */
	public void putByteOffset(final int b) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (128 + b);
	}

	/**
	 * Big-endian write of all eight bytes of l; readLongBE reads it back as two big-endian ints,
	 * high half first.
	 */
	public void putLong(final long l) {
		try {
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 56);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 48);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 40);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 32);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 24);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 16);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 8);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) l;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.f(" + ')');
		}
	}

	/**
	 * Big-endian 16-bit write, high byte first: 300 (0x012C) is stored as 01 2C. readUnsignedShort
	 * reads this layout back, and putSmart and encryptRsa use it for their two-byte fields.
	 */
	public void putShortReversed(final int s, final int dummy) {
		try {
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (s >> 8);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) s;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.v(" + ')');
		}
	}

	/** putShortReversed (ahh.v) under the name that LightingMesh's first-commit lines call. */
	public void putShortBigEndian(final int s, final int dummy) {
		this.putShortReversed(s, dummy);
	}

	/**
	 * putShortReversed (ahh.v) under the name that PathWalker's first-commit line calls it by;
	 * BitStream's writeShort does the same.
	 */
	public void writeShort(final int s, final int dummy) {
		this.putShortReversed(s, dummy);
	}

	/** putInt (ahh.i) under the name that PathWalker's first-commit line calls it by; BitStream's writeInt does the same. */
	public void writeInt(final int i, final int dummy) {
		this.putInt(i, (byte) dummy);
	}

	/**
	 * Writes a length-prefixed string: a zero marker byte, the UTF-8 byte count as a putVarInt
	 * varint, then the bytes SessionManager.writeUtf8 places at the cursor. readJstr expects
	 * exactly this layout. The prefix comes from LogoutState.utf8Length, so the reader gets the
	 * right bytes only when that count equals what writeUtf8 writes.
	 */
	public void putJstrWithLength(final CharSequence sequence) {
		int utf8Length = LogoutState.utf8Length(sequence, -879636861);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = 0;
		putVarInt(utf8Length, -97604811);
		// writeUtf8 writes at the decoded offset and returns a count. That count is multiplied by
		// -1923831935, the encoding of a one-byte step, so the cursor advances by exactly that
		// many bytes.
		this.position += SessionManager.writeUtf8(this.data, this.position * -1100769151, sequence, -2105919366) * -1923831935;
	}

	/**
	 * Writes the low 48 bits of l big-endian in six bytes, bits 40 to 47 first; the two top bytes
	 * of l are dropped.
	 */
	public void putLong40(final long l) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 40);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 32);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 24);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 16);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 8);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) l;
	}

	/**
	 * Same layout as putJstrWithLength (zero marker, varint UTF-8 length, UTF-8 bytes), read back
	 * by readJstr or readJstrChecked; failures are wrapped with this method's tag.
	 */
	public void putCStringChars(final CharSequence sequence, final int dummy) {
		try {
			int utf8Length = LogoutState.utf8Length(sequence, -879636861);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = 0;
			putVarInt(utf8Length, -164149077);
			this.position += SessionManager.writeUtf8(this.data, this.position * -1100769151, sequence, -2043293624) * -1923831935;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.ah(" + ')');
		}
	}

	/**
	 * Copies data[offset] up to data[offset + len] to the cursor. putBuffer and encryptRsa append
	 * through this method, and an overrun is wrapped with this method's tag.
	 */
	public void putBytes(final byte[] data, final int offset, final int len, final int dummy) {
		try {
			for (int i = offset; i < offset + len; i++) {
				this.data[(this.position -= 1923831935) * -1100769151 - 1] = data[i];
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.ao(" + ')');
		}
	}

	/** putBytes (ahh.ao) under the name that ActionSender's first-commit lines call. */
	public void write(final byte[] data, final int offset, final int len, final int dummy) {
		this.putBytes(data, offset, len, dummy);
	}

	/** putBytes under the name that the texture-pack packet handler calls (CacheHolder). */
	public void writeBytes(final byte[] data, final int offset, final int len, final int dummy) {
		this.putBytes(data, offset, len, dummy);
	}

	/**
	 * Reads a putVarInt value. Each byte with its high bit set adds its low seven bits, and the
	 * running total is then shifted left by seven. The first byte with the high bit clear ends the
	 * value, so 82 2C gives (2 << 7) | 44 = 300.
	 */
	int readVarInt() {
		byte unsignedByte = this.data[(this.position -= 1923831935) * -1100769151 - 1];
		int value = 0;
		while (unsignedByte < 0) {
			// The shift comes after each continuation byte is ORed in, so the final byte's seven
			// bits land in the low bits unshifted.
			value = (value | (unsignedByte & 127)) << 7;
			unsignedByte = this.data[(this.position -= 1923831935) * -1100769151 - 1];
		}
		return value | unsignedByte;
	}

	public void patchShortLength(final int index, final int value) {
		this.putShortAt(index, value);
	}

	/** putShortAt (ahh.az) under the name that PathWalker's first-commit lines call it by. */
	public void writeSizeShort(final int index, final int value) {
		this.putShortAt(index, value);
	}

	/**
	 * Writes two earlier bytes without moving the cursor, counting back from it: with the real
	 * offset at 20 and index 5, bytes 13 and 14 are written, and the earlier one takes the higher
	 * bits.
	 */
	public void putShortAt(final int index, final int value) {
		try {
			this.data[this.position * -1100769151 - index - 2] = (byte) (index >> 8);
			this.data[this.position * -1100769151 - index - 1] = (byte) index;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.az(" + ')');
		}
	}

	/**
	 * Writes one earlier byte without moving the cursor: with the real offset at 20 and index 5,
	 * byte 14 is written.
	 */
	public void putByteAt(final int index, final byte valueB) {
		try {
			this.data[this.position * -1100769151 - index - 1] = (byte) index;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.ak(" + ')');
		}
	}

	/** putByteAt (ahh.ak) under the name that Alignment's and ErrorReport's first-commit lines call. */
	public void writeLength(final int index, final byte valueB) {
		this.putByteAt(index, valueB);
	}

	/** putByteAt (ahh.ak) under the name that HostPinger's first-commit lines call. */
	public void writeSizeByte(final int index, final byte valueB) {
		this.putByteAt(index, valueB);
	}

	/** putByteAt (ahh.ak) under the name that PooledNode's first-commit line calls it by. */
	public void writeLengthByte(final int index, final byte valueB) {
		this.putByteAt(index, valueB);
	}

	/**
	 * Encodes 0..127 as one byte and 128..32767 as a big-endian short with 32768 added, so the
	 * high bit of the first byte tells readSmart which form follows; 300 becomes 81 2C. Negative
	 * values and values of 32768 or more throw IllegalArgumentException, which the catch wraps.
	 */
	public void putSmart(final int value, final int dummy) {
		try {
			if (value < 0 || value >= 128) {
				// Reached only for values outside 0..127, so this test rejects exactly the values
				// that do not fit the two-byte form.
				if (value < 0 || value >= 32768) {
					throw new IllegalArgumentException();
				}
				putShortReversed(32768 + value, -1944363617);
			} else {
				putByte(value, 1771444605);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.av(" + ')');
		}
	}

	/**
	 * Writes value in seven-bit groups, most significant first, and sets the high bit on each byte
	 * except the last. The nested masks choose one to five bytes according to the highest set bit:
	 * 127 is one byte, 128 is 81 00, and 300 is 82 2C. A negative value passes every mask and
	 * takes five bytes.
	 */
	void putVarInt(final int value, final int dummy) {
		try {
			if ((value & -128) != 0) {
				if ((value & -16384) != 0) {
					if ((value & -2097152) != 0) {
						if ((value & -268435456) != 0) {
							// The (byte) cast in putByte keeps only the low eight bits, so each
							// call stores seven value bits plus the continuation flag.
							putByte(value >>> 28 | 128, 1410595770);
						}
						putByte(value >>> 21 | 128, 233787146);
					}
					putByte(value >>> 14 | 128, 495555129);
				}
				putByte(value >>> 7 | 128, 223166072);
			}
			// The last group has no flag, and that is how readVarInt knows where to stop.
			putByte(value & 127, 972504807);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.ag(" + ')');
		}
	}

	/** The short names under which the decoders call the readers below. */
	public int g1(byte dummy) {
		return this.readUnsignedByte(dummy);
	}

	/**
	 * Returns the byte as signed, -128..127; g1 gives the same byte masked to 0..255.
	 */
	public byte g1s(final int dummy) {
		return this.readByte(dummy);
	}

	public int g2(final int dummy) {
		return this.readUnsignedShort(dummy);
	}

	/** readNullableString2 (ahh.al) under the name that NameSpec's first-commit lines call it by. */
	public String readNullableString(final int dummy) {
		return this.readNullableString2(dummy);
	}

	/** readUnsignedShort (ahh.ab) under the name that ModeTable's first-commit lines call it by. */
	public int readUShort(final int dummy) {
		return this.readUnsignedShort(dummy);
	}

	/** readMedium (ahh.am) under the name that MenuWidget's first-commit lines call it by. */
	public int g3(final int dummy) {
		return this.readMedium(dummy);
	}

	/**
	 * readSmartMinus (ahh.bq) under the name that MenuWidget's two first-commit head-icon lines call: EntityUpdate's
	 * twin read of the same values (NpcEntity.cachedOverlay.values, which PartMapper takes in place of
	 * headIconSpriteIds) is (short) readSmartMinus, and neither guard lies in readSmart's range (1.58e9 and up).
	 */
	public int gSmart(final int dummy) {
		return this.readSmartMinus(dummy);
	}

	/**
	 * Reads a big smart with the 7F FF means -1 rule, through readSmartNullable1.
	 */
	public int gBigSmart(final int dummy) {
		return this.readSmartNullable1(dummy);
	}

	/** readSmartNullable1 (ahh.bh) under the name that PageDefinition's first-commit lines call it by. */
	public int readIndex(final int dummy) {
		return this.readSmartNullable1(dummy);
	}

	/**
	 * readShortSigned4 under the name that PartMapper's first-commit line calls with the fixed guard 861955327 of
	 * 149 first-commit signed-short reads; readSmartNullable1's 218 calls all pass guards below -1.47e9.
	 */
	public int readNullableSmart(final int dummy) {
		return this.readShortSigned4(dummy);
	}

	/**
	 * Signed smart of -64..63 in one byte or -16384..16383 in two, through readSmartSigned.
	 */
	public int gSmartSigned(final short dummy) {
		return this.readSmartSigned(dummy);
	}

	public int readSignedValue(final short dummy) {
		return this.readSmartSigned(dummy);
	}

	public int readUnsignedSmart(final int dummy) {
		return this.readSmart(dummy);
	}

	public int readUByte(byte dummy) {
		return this.readUnsignedByte(dummy);
	}

	/**
	 * readUnsignedShort (ahh.ab) under the name that ActorUpdate's first-commit lines call with ahh.ab's own int
	 * guard -1889040551 (898 first-commit readUnsignedShort calls): its flags value carries BitFlag's bits up to 16384.
	 */
	public int readUnsignedByte(final int dummy) {
		return this.readUnsignedShort(dummy);
	}

	/**
	 * Reads one byte and masks it to 0..255, so 0xFF reads 255 rather than -1. The static type of
	 * the argument chooses the overload: a byte selects this one-byte read, and an int selects the
	 * two-byte read above.
	 */
	public int readUnsignedByte(byte dummy) {
		try {
			return this.data[(this.position -= 1923831935) * -1100769151 - 1] & 255;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.ad(" + ')');
		}
	}

	/** readUnsignedByte (ahh.ad) under the name that IdPairMatcher's first-commit lines call. */
	public int readValue(byte dummy) {
		return this.readUnsignedByte(dummy);
	}

	/** readUnsignedByte (ahh.ad) under the name that DirtyEntryTracker's first-commit lines call. */
	public int readFlag(byte dummy) {
		return this.readUnsignedByte(dummy);
	}

	/**
	 * Returns the byte as signed, -128..127; the step moves the cursor by one.
	 */
	public byte readByte(final int dummy) {
		try {
			return this.data[(this.position -= 1923831935) * -1100769151 - 1];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.aj(" + ')');
		}
	}

	/** readByte (ahh.aj) under the name that Dispatcher3's first-commit lines call. */
	public byte readSignedByte(final int dummy) {
		return this.readByte(dummy);
	}

	/**
	 * Advances two bytes and reads them big-endian from the two slots just passed, so 01 2C gives
	 * 300; putShortReversed writes this layout.
	 */
	public int readUnsignedShort(final int dummy) {
		try {
			this.position += 447303426;
			return ((this.data[-1100769151 * this.position - 2] & 255) << 8) + (this.data[this.position * -1100769151 - 1] & 255);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.ab(" + ')');
		}
	}

	/** readUnsignedShort (ahh.ab) under the name that RequestWorker's first-commit lines call it by. */
	public int readBits(final int dummy) {
		return this.readUnsignedShort(dummy);
	}

	/**
	 * readUnsignedShort (ahh.ab) under the name that TimedAction's first-commit lines call, with its fixed guard
	 * -1889040551. LocObject's one line of this name (guard -1920564760, in readSmartNullable1's range) reads
	 * the NPC key as a big smart and calls readSmartNullable1 itself.
	 */
	public int readValue(final int dummy) {
		return this.readUnsignedShort(dummy);
	}

	/**
	 * Same encoding and the same range check as putSmart, but any exception goes to the caller
	 * unwrapped.
	 */
	public void putSmart2(int i) {
		if (i < 0 || i >= 128) {
			if (i < 0 || i >= 32768) {
				throw new IllegalArgumentException();
			}
			putShortReversed(32768 + i, -1805927537);
		} else {
			putByte(i, 1967680508);
		}
	}

	/**
	 * Big-endian unsigned 24-bit read: after the three-byte step, the byte at -3 supplies bits
	 * 16-23 and the byte at -1 supplies bits 0-7.
	 */
	public int readMedium(final int dummy) {
		try {
			this.position -= 1476528509;
			return ((this.data[-1100769151 * this.position - 2] & 255) << 8) + ((this.data[this.position * -1100769151 - 3] & 255) << 16) + (this.data[this.position * -1100769151 - 1] & 255);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.am(" + ')');
		}
	}

	/**
	 * Passes 0 and offset to ModeTable.crc32 in the same order that putCrc passes its start and
	 * the current offset, so offset marks the end of the checked range, not its start.
	 */
	public static int crc32Range(final byte[] data, final int offset) {
		return ModeTable.crc32(data, 0, offset, -1593832338);
	}

	/**
	 * readUnsignedShort (ahh.ab) under the name that six definition decoders' first-commit lines (MapArea,
	 * ReconnectTask, PageDefinition, CharKeyTable, EntryDecoder, DefinitionList) call with ahh.ab's own int
	 * guard -1889040551, which 898 first-commit readUnsignedShort calls pass and no 4-byte reader takes.
	 */
	public int readInt(final int dummy) {
		return this.readUnsignedShort(dummy);
	}

	/**
	 * Four-byte big-endian read: 01 02 03 04 gives 0x01020304. A byte argument selects this
	 * overload, while an int argument selects the two-byte read above. readFloat, readLongBE and
	 * the XTEA loops read through this method.
	 */
	public int readInt(final byte dummy) {
		try {
			this.position += 894606852;
			return (this.data[-1100769151 * this.position - 1] & 255) + ((this.data[-1100769151 * this.position - 4] & 255) << 24) + ((this.data[-1100769151 * this.position - 3] & 255) << 16) + ((this.data[this.position * -1100769151
					- 2] & 255) << 8);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.ac(" + ')');
		}
	}

	/**
	 * readInt (ahh.ac) under the name that ObjectDefinition6's first-commit lines call: their integer param values,
	 * which every twin decoder (ObjectDef, ObjectDefinition4, DigestUtils) reads by readInt(byte).
	 */
	public int readUByteAlt(byte dummy) {
		return this.readInt(dummy);
	}

	/**
	 * readIntMixed (ahh.cj) under the name that CacheHolder's first-commit packet lines call with the fixed int
	 * guard 1116358681 (21 calls); EntityUpdate's first-commit readIntMixed call passes the same guard.
	 */
	public int readIntLE(final int dummy) {
		return this.readIntMixed(dummy);
	}

	/**
	 * Little-endian 32-bit read: the byte at the lowest offset supplies bits 0-7, so 04 03 02 01
	 * gives 0x01020304, the layout putIntLE writes. An int argument selects the other overload,
	 * which reads readIntMixed's order.
	 */
	public int readIntLE(byte dummy) {
		try {
			this.position += 894606852;
			return ((this.data[this.position * -1100769151 - 1] & 255) << 24) + ((this.data[this.position * -1100769151 - 2] & 255) << 16) + ((this.data[-1100769151 * this.position - 3] & 255) << 8) + (this.data[-1100769151 * this.position
					- 4] & 255);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.as(" + ')');
		}
	}

	/**
	 * Reads one unsigned byte and then a big-endian int, and joins them into a 40-bit value with
	 * the byte on top: 01 00 00 00 02 gives 4294967298. This is the layout putLongMedium writes.
	 */
	public long readUnsignedLongInt(final int dummy) {
		try {
			long u32Hi = (long) readUnsignedByte((byte) -1) & 0xffffffffL;
			// The 0xffffffff mask stops an int with its top bit set from sign-extending into the
			// bits that hold the leading byte.
			long u32Lo = (long) readInt((byte) 44) & 0xffffffffL;
			return (u32Hi << 32) + u32Lo;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.au(" + ')');
		}
	}

	/**
	 * Writes a zero byte, then the string through ClientTask.encodeCp1252, then a zero terminator,
	 * giving 00, bytes, 00. readCStringStrict and its twins check the leading zero and read up to
	 * the terminator. A string containing char 0 is refused before anything is written, because
	 * that zero would end the string early when read.
	 */
	public void putCString(final String str) {
		if (str.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		} else {
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = 0;
			// encodeCp1252 writes at the decoded offset and returns its byte count, which is
			// encoded with -1923831935 before it is added to the cursor.
			this.position += ClientTask.encodeCp1252(str, 0, str.length(), this.data, this.position * -1100769151, -324966938) * -1923831935;
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = 0;
		}
	}

	/**
	 * Little-endian 64-bit read made of two little-endian ints, the first supplying the low 32
	 * bits: 01 00 00 00 02 00 00 00 gives (2 << 32) + 1. Both halves are masked so a negative int
	 * does not sign-extend over the other half.
	 */
	public long readLong(final int dummy) {
		try {
			long intHi = (long) this.readIntLE((byte) -21) & 4294967295L;
			long intLo = (long) this.readIntLE((byte) 21) & 4294967295L;
			return (intLo << 32) + intHi;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.an(" + ')');
		}
	}

	/**
	 * Reads i bytes big-endian into the low bits of a long. Because i is decremented first, counts
	 * 1 to 8 pass, and others throw before any byte is consumed. With i = 3, bytes 01 02 03 give
	 * 0x010203.
	 */
	public long readLongN(int i, final short dummy) {
		try {
			if (--i < 0 || i > 7) {
				throw new IllegalArgumentException();
			}
			long l = 0L;
			for (int shift = 8 * i; shift >= 0; shift -= 8) {
				l |= ((long) this.data[(this.position -= 1923831935) * -1100769151 - 1] & 255L) << shift;
			}
			return l;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.ai(" + ')');
		}
	}

	/**
	 * Reads a big-endian int and reinterprets its bits as an IEEE 754 float, so 3F 80 00 00 gives
	 * 1.0f.
	 */
	public float readFloat(final byte dummy) {
		try {
			return Float.intBitsToFloat(this.readInt((byte) 84));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.at(" + ')');
		}
	}

	/**
	 * Same eight big-endian bytes as putLong, without the exception wrapping.
	 */
	public void putLongBE(final long l) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 56);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 48);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 40);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 32);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 24);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 16);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 8);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) l;
	}

	/**
	 * Computes ModeTable.crc32 over the bytes from offset up to the cursor, appends it as a
	 * big-endian int and returns it. The CRC is taken before the append, so it never covers its
	 * own four bytes; checkChecksum verifies this trailer when offset was 0.
	 */
	public int putCrc(final int offset, final int dummy) {
		try {
			int crc32 = ModeTable.crc32(this.data, offset, this.position * -1100769151, -2092696753);
			this.putInt(crc32, (byte) -55);
			return crc32;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.bx(" + ')');
		}
	}

	/**
	 * Fills out backwards, from out[offset + len - 1] down to out[offset], subtracting 128 from
	 * each byte. Stream bytes A B C therefore land as C-128, B-128, A-128 from out[offset] up. A
	 * len of 0 copies nothing.
	 */
	public void readBytesNegated(final byte[] out, final int offset, final int len, final int dummy) {
		try {
			for (int i = offset + len - 1; i >= offset; i--) {
				out[i] = (byte) (this.data[(this.position -= 1923831935) * -1100769151 - 1] - 128);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.cs(" + ')');
		}
	}

	/**
	 * Reads putJstrWithLength's layout. The first byte must be zero, otherwise it throws
	 * IllegalStateException. Next comes a varint byte count, which must stay inside the array, and
	 * then that many bytes decoded by ActorModelHolder.decodeUtf8. When a check fails, the cursor
	 * has already moved past what was read.
	 */
	public String readJstr(byte dummy) {
		try {
			if (this.data[(this.position -= 1923831935) * -1100769151 - 1] != 0) {
				throw new IllegalStateException("");
			} else {
				int utf8Length = this.readVarInt2(-1824322272);
				// The limit is the array length, not the written size: a count of 5 at offset 98
				// in a 100-byte array fails because 103 > 100, while the same count at offset 95
				// passes.
				if (-1100769151 * this.position + utf8Length > this.data.length) {
					throw new IllegalStateException("");
				} else {
					String str = ActorModelHolder.decodeUtf8(this.data, this.position * -1100769151, utf8Length, 256090535);
					// Advances by the byte count, not by the decoded string's length, because
					// multi-byte UTF-8 sequences make the two differ.
					this.position += utf8Length * -1923831935;
					return str;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.ay(" + ')');
		}
	}

	/**
	 * Copies len bytes from the cursor into out[offset] onward, in order; encryptRsa pulls the
	 * whole payload through this method.
	 */
	public void readBytesRange(final byte[] out, final int offset, final int len, final int dummy) {
		try {
			for (int i = offset; i < len + offset; i++) {
				out[i] = this.data[(this.position -= 1923831935) * -1100769151 - 1];
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.ax(" + ')');
		}
	}

	/** readBytesRange under the name and int guard that the extended-info readers call. */
	public void readBytes(final byte[] out, final int offset, final int len, final int dummy) {
		readBytesRange(out, offset, len, dummy);
	}

	/**
	 * Signed smart: a peeked byte below 128 is one byte minus 64, giving -64..63. Otherwise it is
	 * a big-endian short minus 49152, giving -16384..16383. So 3F reads -1 and C0 00 reads 0.
	 */
	public int readSmartSigned(final short dummy) {
		try {
			return (this.data[-1100769151 * this.position] & 255) < 128 ? this.readUnsignedByte((byte) -1) - 64 : this.readUnsignedShort(-1889040551) - 49152;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.ar(" + ')');
		}
	}

	/**
	 * Inverse of putSmart: a peeked byte below 128 is the value itself; otherwise the big-endian
	 * short minus 32768. 81 2C reads 300, and the result lies in 0..32767.
	 */
	public int readSmart(final int dummy) {
		try {
			return (this.data[-1100769151 * this.position] & 255) < 128 ? this.readUnsignedByte((byte) -1) : this.readUnsignedShort(-1889040551) - 32768;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.bu(" + ')');
		}
	}

	/**
	 * Mixed-order int read: in stream order the four bytes supply bits 16-23, 24-31, 0-7 and 8-15,
	 * the order putIntMixed writes, so 0x01020304 travels as 02 01 04 03.
	 */
	public int readIntMixed(final int dummy) {
		try {
			this.position += 894606852;
			return ((this.data[-1100769151 * this.position - 4] & 255) << 16) + ((this.data[-1100769151 * this.position - 3] & 255) << 24) + ((this.data[-1100769151 * this.position - 1] & 255) << 8) + (this.data[-1100769151 * this.position
					- 2] & 255);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.cj(" + ')');
		}
	}

	public int readExtendedSmart(final int dummy) {
		return this.readBigSmartLength(dummy);
	}

	/**
	 * Adds 32767 for each readSmart result equal to 32767, then adds the first smaller one. Values
	 * beyond one smart's range are thus split into 32767-sized pieces: 40000 is stored as smarts
	 * 32767 and 7233, and exactly 32767 needs a trailing 0.
	 */
	public int readBigSmartLength(final int dummy) {
		try {
			int len = 0;
			int i;
			for (i = this.readSmart(1806363936); 32767 == i; i = this.readSmart(1744009839)) {
				len += 32767;
			}
			
			len += i;
			return len;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.bm(" + ')');
		}
	}

	/** readBigSmartLength (ahh.bm) under the name that SteeringHandler's first-commit lines call it by. */
	public int readBigSmart(final int dummy) {
		return this.readBigSmartLength(dummy);
	}

	/**
	 * Runs XTEA's encryption rounds in place over the bytes before the cursor, with the sum
	 * climbing from zero by the delta. There are offset / 8 blocks, the cursor is reset to 0, and
	 * each 8-byte block is read as two big-endian ints and overwritten. Bytes past the last whole
	 * block stay as they are, and the cursor ends at blocks * 8: an offset of 21 processes 16
	 * bytes and leaves the cursor at 16.
	 */
	public void decipherXtea(final int[] keys) {
		int blocks = -1100769151 * this.position / 8;
		this.position = 0;
		for (int blk = 0; blk < blocks; blk++) {
			int v0 = this.readInt((byte) 86);
			int v1 = this.readInt((byte) 72);
			int sum = 0;
			// -1640531527 is XTEA's delta, 0x9E3779B9, as a signed int.
			int key = -1640531527;
			int rounds = 32;
			while (rounds-- > 0) {
				// Java binds + tighter than ^, so this is ((v1 << 4 ^ v1 >>> 5) + v1) ^ (keys[sum
				// & 3] + sum); keys must hold at least four ints.
				v0 += (v1 << 4 ^ v1 >>> 5) + v1 ^ keys[sum & 3] + sum;
				sum += key;
				v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + keys[sum >>> 11 & 3];
			}
			// Steps the cursor back eight bytes over the two ints just read, so the two putInt
			// calls overwrite the same block.
			this.position -= 1789213704;
			this.putInt(v0, (byte) -17);
			this.putInt(v1, (byte) 14);
		}
	}

	/**
	 * Reads putCString's layout. The first byte must be zero, otherwise it throws
	 * IllegalStateException with the cursor already past that byte. Bytes up to and including the
	 * next zero are then consumed, and the terminator is left out of the decode; two zeros in a
	 * row read as "".
	 */
	public String readCStringStrict() {
		if (0 != this.data[(this.position -= 1923831935) * -1100769151 - 1]) {
			throw new IllegalStateException("");
		} else {
			int offStart = this.position * -1100769151;
			do {
				// empty
			} while (this.data[(this.position -= 1923831935) * -1100769151 - 1] != 0);
			int offEnd = -1100769151 * this.position - offStart - 1;
			return 0 == offEnd ? "" : LightingData.decodeString(this.data, offStart, offEnd, (short) -11204);
		}
	}

	/**
	 * Little-endian 32-bit write, low byte first: 0x01020304 is stored as 04 03 02 01, which
	 * readIntLE(byte) reads back.
	 */
	public void putIntLE(final int i, final byte dummy) {
		try {
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) i;
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 16);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 24);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.ca(" + ')');
		}
	}

	/**
	 * readSmart shifted down by one: a one-byte 0 reads -1, 127 reads 126, and the two-byte form
	 * subtracts 32769, so results lie in -1..32766.
	 */
	public int readSmartMinus(final int dummy) {
		try {
			return (this.data[-1100769151 * this.position] & 255) < 128 ? this.readUnsignedByte((byte) -1) - 1 : this.readUnsignedShort(-1889040551) - 32769;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.bq(" + ')');
		}
	}

	/**
	 * Runs XTEA's decryption rounds in place over the bytes before the cursor. The sum starts at
	 * -957401312, which is 32 times the delta modulo 2^32, and falls by the delta each round; this
	 * undoes decipherXtea's rounds under the same keys. Blocking, trailing bytes and the final
	 * cursor work as in decipherXtea.
	 */
	public void encipherXtea(final int[] keys, final byte dummy) {
		try {
			int blocks = this.position * -1100769151 / 8;
			this.position = 0;
			for (int blk = 0; blk < blocks; blk++) {
				int v0 = this.readInt((byte) 68);
				int v1 = this.readInt((byte) 67);
				int sum = -957401312;
				int dept = -1640531527;
				int rounds = 32;
				while (rounds-- > 0) {
					// v1 is undone before v0, the reverse of the encryption order, and its key
					// index uses the sum before it is lowered.
					v1 -= (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + keys[sum >>> 11 & 3];
					sum -= dept;
					v0 -= (v1 << 4 ^ v1 >>> 5) + v1 ^ keys[sum & 3] + sum;
				}
				this.position -= 1789213704;
				this.putInt(v0, (byte) 89);
				this.putInt(v1, (byte) -94);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.bv(" + ')');
		}
	}

	/**
	 * Runs the encryption rounds in place on whole 8-byte blocks from start toward end; (end -
	 * start) / 8 drops a partial block at the end. The cursor is saved and restored afterwards, so
	 * writing can continue after a section is encrypted. If the method throws, the cursor stays
	 * inside the range.
	 */
	public void encipherXteaRange(final int[] keys, final int start,
			final int end, final int dummy) {
		try {
			int originalPosition = -1100769151 * this.position;
			// Multiplying by -1923831935 encodes the real offset start as the cursor value.
			this.position = start * -1923831935;
			int blocks = (end - start) / 8;
			for (int blk = 0; blk < blocks; blk++) {
				int v0 = this.readInt((byte) 63);
				int v1 = this.readInt((byte) 108);
				int sum = 0;
				int delta = -1640531527;
				int rounds = 32;
				while (rounds-- > 0) {
					v0 += (v1 << 4 ^ v1 >>> 5) + v1 ^ sum + keys[sum & 3];
					sum += delta;
					v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ keys[sum >>> 11 & 3]
							+ sum;
				}
				this.position -= 1789213704;
				this.putInt(v0, (byte) -31);
				this.putInt(v1, (byte) -13);
			}
			this.position = -1923831935 * originalPosition;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.bz(" + ')');
		}
	}

	/** encipherXteaRange (ahh.bz) under the name that Alignment's first-commit lines call. */
	public void encodeBytes(final int[] keys, final int start,
			final int end, final int dummy) {
		this.encipherXteaRange(keys, start, end, dummy);
	}

	/**
	 * Same 00, bytes, 00 layout as putCString, without the exception wrapping.
	 */
	public void putJstrPlain(final String s) {
		if (s.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		} else {
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = 0;
			this.position += ClientTask.encodeCp1252(s, 0, s.length(), this.data, this.position * -1100769151, -915365412) * -1923831935;
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = 0;
		}
	}

	/**
	 * Treats the last four bytes before the cursor as a big-endian CRC trailer. It steps back four
	 * bytes, computes ModeTable.crc32 from offset 0 up to that point, then reads the trailer,
	 * which returns the cursor to where it began. With ten bytes written, bytes 0-5 are checked
	 * against bytes 6-9.
	 */
	public boolean checkChecksum(final byte dummy) {
		try {
			this.position -= 894606852;
			int crc32 = ModeTable.crc32(this.data, 0, this.position * -1100769151, -1907470411);
			return this.readInt((byte) 39) == crc32;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.bt(" + ')');
		}
	}

	/** checkChecksum (ahh.bt) under the name that CacheHolder's first-commit lines call. */
	public boolean checkCrc(final byte dummy) {
		return this.checkChecksum(dummy);
	}

	public void putLong6b(final long l) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 40);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 32);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 24);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 16);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 8);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) l;
	}

	/**
	 * Writes bits 16-23, 24-31, 0-7 and 8-15 in that order; readIntMixed and readIntMixed5 read it
	 * back.
	 */
	public void putIntMixed(final int i, final int dummy) {
		try {
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 16);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 24);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) i;
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.cl(" + ')');
		}
	}

	/**
	 * Same +128 byte as putByteOffset; readUnsignedByteMinus reverses it.
	 */
	public void putByteAdd128(final int b, final int dummy) {
		try {
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (128 + b);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.bj(" + ')');
		}
	}

	/**
	 * Big-endian 64-bit read made of two big-endian ints, the first being the high half. Each is
	 * masked to 32 bits so a negative low half does not reduce the high half.
	 */
	public long readLongBE(final int dummy) {
		try {
			long l = (long) this.readInt((byte) 78) & 4294967295L;
			long low = (long) this.readInt((byte) 76) & 4294967295L;
			return (l << 32) + low;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.ae(" + ')');
		}
	}

	/**
	 * Same 1-to-8 big-endian byte read as readLongN, without the exception wrapping.
	 */
	public long readLongRangeN(int i) {
		if (--i < 0 || i > 7) {
			throw new IllegalArgumentException();
		} else {
			long l = 0L;
			for (int shift = 8 * i; shift >= 0; shift -= 8) {
				l |= ((long) this.data[(this.position -= 1923831935) * -1100769151 - 1] & 255L) << shift;
			}
			return l;
		}
	}

	/**
	 * Writes a 24-bit value as bits 16-23, then 0-7, then 8-15, so 0x010203 is stored as 01 03 02.
	 */
	public void putMedium(final int i) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 16);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) i;
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
	}

	/**
	 * Reads a byte that was stored as 0 - value and masks the negation to 0..255: a stored FB
	 * reads 5. putByteNeg4 and putByteNeg3 write this form.
	 */
	public int readNegByte(final int dummy) {
		try {
			return 0 - this.data[(this.position -= 1923831935) * -1100769151 - 1] & 255;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.bk(" + ')');
		}
	}

	/**
	 * Reads a byte that was stored as 128 - value: a stored 7B (123) reads 128 - 123 = 5, the form
	 * putByteNeg and putByte128 write.
	 */
	public int readUnsignedMinus(final byte dummy) {
		try {
			return 128 - this.data[(this.position -= 1923831935) * -1100769151 - 1] & 255;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.be(" + ')');
		}
	}

	/**
	 * Signed result of the stored byte minus 128: a stored 0x85 gives (byte) (-123 - 128) = 5.
	 */
	public byte readByteSub128(final int dummy) {
		try {
			return (byte) (this.data[(this.position -= 1923831935) * -1100769151 - 1] - 128);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.bg(" + ')');
		}
	}

	/**
	 * Signed negation of the stored byte: a stored FB gives 5, and a stored 0x80 stays -128 after
	 * the cast.
	 */
	public byte readNegatedByte(final int dummy) {
		try {
			return (byte) (0 - this.data[(this.position -= 1923831935) * -1100769151 - 1]);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.bw(" + ')');
		}
	}

	/**
	 * 24-bit read whose stream order is bits 8-15, 16-23, 0-7, the layout putMediumMixed writes:
	 * 0x010203 travels as 02 01 03.
	 */
	public int readMediumLE() {
		this.position -= 1476528509;
		return ((this.data[-1100769151 * this.position - 2] & 255) << 16) + ((this.data[this.position * -1100769151 - 3] & 255) << 8) + (this.data[-1100769151 * this.position - 1] & 255);
	}

	public int readUnsignedNeg() {
		return 0 - this.data[(this.position -= 1923831935) * -1100769151 - 1] & 255;
	}

	/**
	 * Big-endian short whose low byte has 128 added: 300 (0x012C) is stored as 01 AC, and
	 * readShortMixed undoes it.
	 */
	public void putShortPlus(final int s, final byte dummy) {
		try {
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (s >> 8);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (s + 128);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.by(" + ')');
		}
	}

	/**
	 * Returns data to ByteArrayPool and sets the field to null, so a second call does nothing and
	 * later reads or writes throw NullPointerException, which is wrapped where a method catches.
	 */
	public void release(final byte dummy) {
		try {
			if (null != this.data) {
				ByteArrayPool.releaseBuffer(this.data, (byte) 48);
			}
			this.data = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.g(" + ')');
		}
	}

	/**
	 * Little-endian unsigned short: 2C 01 reads 300, the layout putShort writes.
	 */
	public int readShortLE(final byte dummy) {
		try {
			this.position += 447303426;
			return (this.data[this.position * -1100769151 - 2] & 255) + ((this.data[-1100769151 * this.position - 1] & 255) << 8);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.bf(" + ')');
		}
	}

	/**
	 * Big-endian unsigned short whose second byte had 128 added: 01 AC reads 300, the inverse of
	 * putShortPlus.
	 */
	public int readShortMixed(final byte dummy) {
		try {
			this.position += 447303426;
			return (this.data[this.position * -1100769151 - 1] - 128 & 255) + ((this.data[-1100769151 * this.position - 2] & 255) << 8);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.cr(" + ')');
		}
	}

	/**
	 * Little-endian unsigned short whose first, low byte had 128 added, the layout putShortBE128
	 * writes: AC 01 reads 300.
	 */
	public int readShortMixed2(final int dummy) {
		try {
			this.position += 447303426;
			return ((this.data[this.position * -1100769151 - 1] & 255) << 8) + (this.data[-1100769151 * this.position - 2] - 128 & 255);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.ct(" + ')');
		}
	}

	/**
	 * Little-endian short made signed: results above 32767 have 65536 subtracted, so FF FF reads
	 * -1 and 00 80 reads -32768.
	 */
	public int readShortSigned(final int dummy) {
		try {
			this.position += 447303426;
			int signedShort = (this.data[-1100769151 * this.position - 2] & 255) + ((this.data[this.position * -1100769151 - 1] & 255) << 8);
			if (signedShort > 32767) {
				signedShort -= 65536;
			}
			return signedShort;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.ce(" + ')');
		}
	}

	/**
	 * Signed form of readShortMixed's layout: big-endian with 128 added to the second byte, then
	 * values above 32767 have 65536 subtracted.
	 */
	public int readShortSigned2(final int dummy) {
		try {
			this.position += 447303426;
			int signedShort = ((this.data[this.position * -1100769151 - 2] & 255) << 8) + (this.data[-1100769151 * this.position - 1] - 128 & 255);
			if (signedShort > 32767) {
				signedShort -= 65536;
			}
			return signedShort;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.cz(" + ')');
		}
	}

	/**
	 * Signed form of readShortMixed2's layout: little-endian with 128 added to the low byte.
	 */
	public int readShortSigned3(final int dummy) {
		try {
			this.position += 447303426;
			int signedShort = ((this.data[-1100769151 * this.position - 1] & 255) << 8) + (this.data[this.position * -1100769151 - 2] - 128 & 255);
			if (signedShort > 32767) {
				signedShort -= 65536;
			}
			return signedShort;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.cu(" + ')');
		}
	}

	/**
	 * Writes the low 40 bits of l big-endian in five bytes, the layout readUnsignedLongInt reads.
	 */
	public void putLongMedium(final long l) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 32);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 24);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 16);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 8);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) l;
	}

	/**
	 * Writes bits 16-23, then 0-7, then 8-15, the same order as putMedium.
	 */
	public void putMediumLE(final int i, final int dummy) {
		try {
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 16);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) i;
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.cm(" + ')');
		}
	}

	/**
	 * Writes bits 8-15, then 16-23, then 0-7; readMediumLE and readMediumLE2 read this layout.
	 */
	public void putMediumMixed(final int i, final int dummy) {
		try {
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 16);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) i;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.cn(" + ')');
		}
	}

	/**
	 * Same byte order as readMediumLE (bits 8-15, 16-23, 0-7), with failures wrapped.
	 */
	public int readMediumLE2(final int dummy) {
		try {
			this.position -= 1476528509;
			return ((this.data[-1100769151 * this.position - 2] & 255) << 16) + ((this.data[this.position * -1100769151 - 3] & 255) << 8) + (this.data[-1100769151 * this.position - 1] & 255);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.cq(" + ')');
		}
	}

	/**
	 * Stream order bits 8-15, 0-7, 24-31, 16-23, the layout putIntMixed2 writes: 0x01020304
	 * travels as 03 04 01 02.
	 */
	public int readIntMixed2(final int dummy) {
		try {
			this.position += 894606852;
			return ((this.data[this.position * -1100769151 - 4] & 255) << 8)
					+ ((this.data[this.position * -1100769151 - 1] & 255) << 16)
					+ ((this.data[this.position * -1100769151 - 2] & 255) << 24)
					+ (this.data[-1100769151 * this.position - 3] & 255);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.cw(" + ')');
		}
	}

	public void putIntMixed2(final int i, final int dummy) {
		try {
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) i;
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 24);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 16);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.ch(" + ')');
		}
	}

	/**
	 * Same layout as readShortMixed2: little-endian with 128 added to the low byte.
	 */
	public int readShortMixed4() {
		this.position += 447303426;
		return ((this.data[this.position * -1100769151 - 1] & 255) << 8)
				+ (this.data[-1100769151 * this.position - 2] - 128 & 255);
	}

	/**
	 * readSmartNullable1's layout without the -1 rule, so a two-byte 7F FF reads 32767.
	 */
	public int readSmartSecond(final int dummy) {
		try {
			return this.data[this.position * -1100769151] < 0 ? this.readInt((byte) 74) & Integer.MAX_VALUE : this.readUnsignedShort(-1889040551);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.bp(" + ')');
		}
	}

	/**
	 * Same layout as readShortMixed: big-endian with 128 added to the second byte.
	 */
	public int readShortMixed3() {
		this.position += 447303426;
		return (this.data[this.position * -1100769151 - 1] - 128 & 255)
				+ ((this.data[-1100769151 * this.position - 2] & 255) << 8);
	}

	/**
	 * Plain little-endian int, the same bytes as readIntLE(byte).
	 */
	public int readIntMixed3() {
		this.position += 894606852;
		return ((this.data[-1100769151 * this.position - 3] & 255) << 8)
				+ ((this.data[this.position * -1100769151 - 1] & 255) << 24)
				+ ((this.data[this.position * -1100769151 - 2] & 255) << 16)
				+ (this.data[-1100769151 * this.position - 4] & 255);
	}

	/**
	 * Moves bytes from the stream into out, not the other way: len bytes from the cursor go into
	 * out[offset] onward in order, each with 128 subtracted.
	 */
	public void putBytesSub(final byte[] out, final int offset, final int len, final int dummy) {
		try {
			for (int i = offset; i < len + offset; i++) {
				out[i] = (byte) (this.data[(
						this.position -= 1923831935) * -1100769151 - 1]
						- 128);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.cd(" + ')');
		}
	}

	/**
	 * The same encryption rounds, blocking and final cursor as decipherXtea, with failures
	 * wrapped.
	 */
	public void decipherXteaAll(final int[] keys, final int dummy) {
		try {
			int blocks = -1100769151 * this.position / 8;
			this.position = 0;
			for (int blk = 0; blk < blocks; blk++) {
				int v0 = this.readInt((byte) 98);
				int v1 = this.readInt((byte) 3);
				int sum = 0;
				int dept = -1640531527;
				int rounds = 32;
				while (rounds-- > 0) {
					v0 += (v1 << 4 ^ v1 >>> 5) + v1 ^ keys[sum & 3] + sum;
					sum += dept;
					v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + keys[sum >>> 11 & 3];
				}
				this.position -= 1789213704;
				this.putInt(v0, (byte) -57);
				this.putInt(v1, (byte) 29);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.bl(" + ')');
		}
	}

	/**
	 * Little-endian short with 128 added to the low byte, which is written first: 300 is stored as
	 * AC 01.
	 */
	public void putShortBE128(final int i, final int dummy) {
		try {
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (128 + i);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.bn(" + ')');
		}
	}

	/**
	 * Writes the low 24 bits little-endian in three bytes: 0x010203 is stored as 03 02 01.
	 */
	public void putShortLE5(final int i) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) i;
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 16);
	}

	/**
	 * Table-driven CRC-32 from data[offeset] up to, but not including, data[len], so len works as
	 * an end index. The register starts at -1 and is inverted at the end, which makes an empty
	 * range return 0.
	 */
	static int crc32Static(byte[] data, int offeset, int len) {
		int crc = -1;
		for (int i = offeset; i < len; i++) {
			// Sign extension of the byte does no harm, since only the low eight bits of the xor
			// are used as the index.
			int index = (crc ^ data[i]) & 255;
			int entry = CRC32_TABLE[index];
			crc = entry ^ crc >>> 8;
		}
		crc ^= -1;
		return crc;
	}

	/**
	 * The same in-place encryption rounds over whole blocks of start..end as encipherXteaRange,
	 * restoring the cursor afterwards.
	 */
	public void decipherXteaRange4(final int[] keys, final int start,
			final int end) {
		int originalPosition = -1100769151 * this.position;
		this.position = start * -1923831935;
		int blocks = (end - start) / 8;
		for (int blk = 0; blk < blocks; blk++) {
			int v0 = this.readInt((byte) 8);
			int v1 = this.readInt((byte) 58);
			int sum = 0;
			int key = -1640531527;
			int rounds = 32;
			while (rounds-- > 0) {
				v0 += (v1 << 4 ^ v1 >>> 5) + v1 ^ keys[sum & 3] + sum;
				sum += key;
				v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + keys[sum >>> 11 & 3];
			}
			this.position -= 1789213704;
			this.putInt(v0, (byte) -49);
			this.putInt(v1, (byte) -22);
		}
		this.position = -1923831935 * originalPosition;
	}

	/**
	 * Same checks and layout as readJstr (zero marker, varint length, bounds check, UTF-8 bytes),
	 * without the exception wrapping.
	 */
	public String readJstrChecked() {
		if (0 != this.data[(this.position -= 1923831935) * -1100769151 - 1]) {
			throw new IllegalStateException("");
		} else {
			int strLen = this.readVarInt2(7171318);
			if (-1100769151 * this.position + strLen > this.data.length) {
				throw new IllegalStateException("");
			} else {
				String str = ActorModelHolder.decodeUtf8(this.data, this.position * -1100769151, strLen, -126117275);
				this.position += strLen * -1923831935;
				return str;
			}
		}
	}

	/**
	 * The same decryption rounds as encipherXtea over the bytes before the cursor, without the
	 * exception wrapping.
	 */
	public void encipherXtea2(final int[] keys) {
		int blocks = this.position * -1100769151 / 8;
		this.position = 0;
		for (int blk = 0; blk < blocks; blk++) {
			int v0 = this.readInt((byte) 78);
			int v1 = this.readInt((byte) 12);
			int sum = -957401312;
			int key = -1640531527;
			int rounds = 32;
			while (rounds-- > 0) {
				v1 -= (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + keys[sum >>> 11 & 3];
				sum -= key;
				v0 -= (v1 << 4 ^ v1 >>> 5) + v1 ^ keys[sum & 3] + sum;
			}
			this.position -= 1789213704;
			this.putInt(v0, (byte) 34);
			this.putInt(v1, (byte) 116);
		}
	}

	/**
	 * Same release as release: the array goes back to the pool once and the field becomes null.
	 */
	public void release2() {
		if (null != this.data) {
			ByteArrayPool.releaseBuffer(this.data, (byte) 94);
		}
		this.data = null;
	}

	public void putByte2(final int b) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) b;
	}

	public void putByte3(final int b) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) b;
	}

	/**
	 * Big-endian short, high byte first, the same bytes as putShortReversed.
	 */
	public void putShort3(final int s) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (s >> 8);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) s;
	}

	public void putShortBE2(final int i) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) i;
	}

	/**
	 * Little-endian short, low byte first, the same bytes as putShort.
	 */
	public void putShortLE2(final int i) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) i;
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
	}

	public void putShortLE3(final int i) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) i;
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
	}

	public void putShortLE4(final int i) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) i;
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
	}

	/**
	 * Plain big-endian 24-bit write, high byte first, the layout readMedium reads.
	 */
	public void putMedium2(final int i) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 16);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) i;
	}

	/**
	 * Inverse of putByteAdd128: subtracts 128 and masks, so a stored 0x85 reads 5.
	 */
	public int readUnsignedByteMinus(final int dummy) {
		try {
			return this.data[(this.position -= 1923831935) * -1100769151 - 1] - 128 & 255;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.br(" + ')');
		}
	}

	/**
	 * Same 128 - value decode as readUnsignedMinus.
	 */
	public int readUnsignedNeg2() {
		return 128 - this.data[(this.position -= 1923831935) * -1100769151 - 1] & 255;
	}

	/**
	 * Big-endian int, high byte first, the same bytes as putInt.
	 */
	public void putIntBE(final int i) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 24);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 16);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) i;
	}

	public void putIntBE2(final int i) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 24);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 16);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) i;
	}

	/**
	 * Little-endian int, low byte first, the same bytes as putIntLE.
	 */
	public void putIntLE2a(final int i) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) i;
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 16);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 24);
	}

	public void putIntLE2b(final int i) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) i;
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 16);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 24);
	}

	/**
	 * Low 40 bits of l, big-endian, in five bytes.
	 */
	public void putLong5(final long l) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 32);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 24);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 16);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 8);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) l;
	}

	/**
	 * readCString takes bytes up to the first zero and does not expect a leading marker. Applied
	 * to putCString's layout, it returns "" at the marker and leaves the string body for the next
	 * read.
	 */
	public String gjstr(final int dummy) {
		return this.readCString(dummy);
	}

	public String readString(final int dummy) {
		return this.readCString(dummy);
	}

	/** readCString (ahh.aa) under the name that PathWalker's first-commit line calls it by. */
	public String readText(final int dummy) {
		return this.readCString(dummy);
	}

	/**
	 * Reads a zero-terminated string that starts at the cursor: it consumes bytes up to and
	 * including the first zero and decodes those before it with LightingData.decodeString. A zero
	 * right at the cursor gives "" without calling the decoder. With no terminator, the scan runs
	 * off the array and throws, wrapped with this method's tag.
	 */
	public String readCString(final int dummy) {
		try {
			int offStart = -1100769151 * this.position;
			do {
				// empty
			} while (this.data[(this.position -= 1923831935) * -1100769151 - 1] != 0);
			// The count leaves out the terminator: "ab" at offset 10 ends with the cursor at 13,
			// giving 13 - 10 - 1 = 2.
			int offEnd = this.position * -1100769151 - offStart - 1;
			return offEnd == 0 ? "" : LightingData.decodeString(this.data, offStart, offEnd, (short) 11931);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.aa(" + ')');
		}
	}

	/** readCString (ahh.aa) under the name that LocObject's first-commit lines call. */
	public String finish(final int dummy) {
		return this.readCString(dummy);
	}

	/**
	 * Replaces the bytes before the cursor with their RSA form. It reads them from offset 0 as a
	 * signed big-endian BigInteger and raises that to exponent mod modulus. It then rewrites, from
	 * offset 0, a big-endian two-byte length followed by the bytes of result.toByteArray(). The
	 * cursor ends just past the result, and a first byte with its high bit set makes the input
	 * negative.
	 */
	public void encryptRsa(final BigInteger exponent,
			final BigInteger modulus, final int dummy) {
		try {
			int length = this.position * -1100769151;
			this.position = 0;
			byte[] bytes = new byte[length];
			this.readBytesRange(bytes, 0, length, -463878290);
			// An empty payload throws NumberFormatException here, because BigInteger rejects a
			// zero-length array; the catch wraps it.
			BigInteger value = new BigInteger(bytes);
			BigInteger result = value.modPow(exponent,
					modulus);
			// toByteArray gives minimal two's complement, so the result can be a byte longer than
			// the modulus when its top bit is set, or shorter when it has leading zero bytes; the
			// length prefix records the real size.
			byte[] bytes2 = result.toByteArray();
			// Rewrites from offset 0 over the input, so the prefix plus the result must fit in
			// data.
			this.position = 0;
			this.putShortReversed(bytes2.length, -1367382541);
			this.putBytes(bytes2, 0, bytes2.length, -348235087);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.ba(" + ')');
		}
	}

	public void putLong5b(final long l) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 32);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 24);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 16);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 8);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) l;
	}

	/**
	 * Little-endian short made signed, the same bytes and result as readShortSigned.
	 */
	public int readSmartNullable3() {
		this.position += 447303426;
		int signedShort = (this.data[-1100769151 * this.position - 2] & 255)
				+ ((this.data[this.position * -1100769151 - 1] & 255) << 8);
		if (signedShort > 32767) {
			signedShort -= 65536;
		}
		return signedShort;
	}

	public void putLong5c(final long l) {
		try {
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 32);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 24);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 16);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 8);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) l;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.x(" + ')');
		}
	}

	/**
	 * Same layout as readShortMixed2: little-endian with 128 added to the low byte, unsigned.
	 */
	public int readShortMixed6() {
		this.position += 447303426;
		return ((this.data[this.position * -1100769151 - 1] & 255) << 8)
				+ (this.data[-1100769151 * this.position - 2] - 128 & 255);
	}

	/**
	 * All eight bytes of l, big-endian.
	 */
	public void putLong8b(final long l) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 56);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 48);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 40);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 32);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 24);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 16);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 8);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) l;
	}

	public void putLong8(final long l) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 56);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 48);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 40);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 32);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 24);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 16);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 8);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) l;
	}

	/**
	 * Copies len bytes from the cursor into out in order, subtracting 128 from each.
	 */
	public void readBytesSubC(final byte[] out, final int offset, final int len) {
		for (int i = offset; i < len + offset; i++) {
			out[i] = (byte) (this.data[(this.position -= 1923831935) * -1100769151 - 1] - 128);
		}
	}

	/**
	 * Same 1-to-8 byte big-endian write and range check as putLongN1.
	 */
	public void putLongN2(final long l, int i) {
		if (--i < 0 || i > 7) {
			throw new IllegalArgumentException();
		} else {
			for (int shift = 8 * i; shift >= 0; shift -= 8) {
				this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> shift);
			}
		}
	}

	/**
	 * Same bytes as putShortBE128: the low byte plus 128 first, then the high byte.
	 */
	public void putShortBE128b(final int i) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (128 + i);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
	}

	public void putLongN4(final long l, int i) {
		if (--i < 0 || i > 7) {
			throw new IllegalArgumentException();
		} else {
			for (int shift = 8 * i; shift >= 0; shift -= 8) {
				this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> shift);
			}
		}
	}

	public void putLongN3(final long l, int i) {
		if (--i < 0 || i > 7) {
			throw new IllegalArgumentException();
		} else {
			for (int shift = 8 * i; shift >= 0; shift -= 8) {
				this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> shift);
			}
		}
	}

	/**
	 * Big-endian 24-bit read, sign-extended from bit 23: results above 8388607 have 16777216
	 * subtracted, so FF FF FF reads -1 and 80 00 00 reads -8388608.
	 */
	public int readSignedMedium(final int dummy) {
		try {
			this.position -= 1476528509;
			int i = (this.data[this.position * -1100769151 - 1] & 255)
					+ ((this.data[this.position * -1100769151 - 3] & 255) << 16)
					+ ((this.data[this.position * -1100769151 - 2] & 255) << 8);
			if (i > 8388607) {
				i -= 16777216;
			}
			return i;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.aw(" + ')');
		}
	}

	/** readSignedMedium (ahh.aw) under the name that SpawnNpc's first-commit lines call it by. */
	public int readMedium24Signed(final int dummy) {
		return this.readSignedMedium(dummy);
	}

	/**
	 * Counts chars plus one for the terminator, which equals putStringTerminated's byte count only
	 * when each char encodes to a single byte.
	 */
	public static int cStringSize(String s) {
		return s.length() + 1;
	}

	/**
	 * Counts chars plus two, for putCString's leading marker and terminator, under the same
	 * one-byte-per-char condition.
	 */
	public static int jstrSize(String s) {
		return s.length() + 2;
	}

	/**
	 * Same order as readIntMixed2: bits 8-15, 0-7, 24-31, 16-23 in stream order.
	 */
	public int readIntMixed6() {
		this.position += 894606852;
		return ((this.data[this.position * -1100769151 - 4] & 255) << 8)
				+ ((this.data[this.position * -1100769151 - 1] & 255) << 16)
				+ ((this.data[this.position * -1100769151 - 2] & 255) << 24)
				+ (this.data[-1100769151 * this.position - 3] & 255);
	}

	/**
	 * Big-endian unsigned short, the same as readUnsignedShort.
	 */
	public int readUShort1() {
		this.position += 447303426;
		return ((this.data[-1100769151 * this.position - 2] & 255) << 8)
				+ (this.data[this.position * -1100769151 - 1] & 255);
	}

	/**
	 * Same bytes as putShortPlus: the high byte, then the low byte plus 128.
	 */
	public void putShortMixed2(final int s) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (s >> 8);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (s + 128);
	}

	/**
	 * Same bit order as putMedium: 16-23, 0-7, 8-15.
	 */
	public void putMedium10(final int m) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (m >> 16);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) m;
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (m >> 8);
	}

	public void putShortMixed(final int s) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (s >> 8);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (s + 128);
	}

	/**
	 * Big-endian short made signed: 80 00 reads -32768 and 7F FF reads 32767.
	 */
	public int readShortSmart() {
		this.position += 447303426;
		int smart = ((this.data[-1100769151 * this.position - 2] & 255) << 8)
				+ (this.data[this.position * -1100769151 - 1] & 255);
		if (smart > 32767) {
			smart -= 65536;
		}
		return smart;
	}

	/**
	 * Same 1-to-8 byte big-endian write as putLongN1, with failures wrapped.
	 */
	public void putLongN5(final long l, int i, final short dummy) {
		try {
			if (--i < 0 || i > 7) {
				throw new IllegalArgumentException();
			}
			for (int shift = 8 * i; shift >= 0; shift -= 8) {
				this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> shift);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.n(" + ')');
		}
	}

	/**
	 * Big-endian signed short, the same as readShortSmart.
	 */
	public int readSignedShort5() {
		this.position += 447303426;
		int smart = ((this.data[this.position * -1100769151 - 2] & 255) << 8)
				+ (this.data[this.position * -1100769151 - 1] & 255);
		if (smart > 32767) {
			smart -= 65536;
		}
		return smart;
	}

	/**
	 * putCString's 00, bytes, 00 layout, with failures wrapped with this method's tag.
	 */
	public void putJstr5(final String s, final int dummy) {
		try {
			if (s.indexOf(0) >= 0) {
				throw new IllegalArgumentException("");
			} else {
				this.data[(this.position -= 1923831935) * -1100769151 - 1] = 0;
				this.position += ClientTask.encodeCp1252(s, 0, s.length(), this.data, this.position * -1100769151, -1362795013) * -1923831935;
				this.data[(this.position -= 1923831935) * -1100769151 - 1] = 0;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.y(" + ')');
		}
	}

	/**
	 * The same encryption rounds over the bytes before the cursor as decipherXtea.
	 */
	public void encipherXteaA(final int[] keys) {
		int blocks = -1100769151 * this.position / 8;
		this.position = 0;
		for (int blk = 0; blk < blocks; blk++) {
			int v0 = this.readInt((byte) 118);
			int v1 = this.readInt((byte) 63);
			int sum = 0;
			int dept = -1640531527;
			int rounds = 32;
			while (rounds-- > 0) {
				v0 += (v1 << 4 ^ v1 >>> 5) + v1 ^ keys[sum & 3] + sum;
				sum += dept;
				v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + keys[sum >>> 11 & 3];
			}
			this.position -= 1789213704;
			this.putInt(v0, (byte) -69);
			this.putInt(v1, (byte) 27);
		}
	}

	/**
	 * Same backward addressing as putByteBehind: with the real offset at 10 and i = 3, byte 6 is
	 * written and the cursor stays put.
	 */
	public void putByteSimple(int i) {
		this.data[this.position * -1100769151 - i - 1] = (byte) i;
	}

	/**
	 * The same decryption rounds as encipherXtea over the bytes before the cursor.
	 */
	public void encipherXteaB(final int[] keys) {
		int blocks = this.position * -1100769151 / 8;
		this.position = 0;
		for (int blk = 0; blk < blocks; blk++) {
			int v0 = this.readInt((byte) 99);
			int v1 = this.readInt((byte) 55);
			int sum = -957401312;
			int delta = -1640531527;
			int rounds = 32;
			while (rounds-- > 0) {
				v1 -= (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + keys[sum >>> 11 & 3];
				sum -= delta;
				v0 -= (v1 << 4 ^ v1 >>> 5) + v1 ^ keys[sum & 3] + sum;
			}
			this.position -= 1789213704;
			this.putInt(v0, (byte) -6);
			this.putInt(v1, (byte) -41);
		}
	}

	public void encipherXteaC(final int[] keys) {
		int blocks = this.position * -1100769151 / 8;
		this.position = 0;
		for (int blk = 0; blk < blocks; blk++) {
			int v0 = this.readInt((byte) 34);
			int v1 = this.readInt((byte) 114);
			int sum = -957401312;
			int dept = -1640531527;
			int rounds = 32;
			while (rounds-- > 0) {
				v1 -= (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + keys[sum >>> 11 & 3];
				sum -= dept;
				v0 -= (v1 << 4 ^ v1 >>> 5) + v1 ^ keys[sum & 3] + sum;
			}
			this.position -= 1789213704;
			this.putInt(v0, (byte) 25);
			this.putInt(v1, (byte) -69);
		}
	}

	/**
	 * Same single-shot release as release.
	 */
	public void release3() {
		if (null != this.data) {
			ByteArrayPool.releaseBuffer(this.data, (byte) 4);
		}
		this.data = null;
	}

	/**
	 * The same in-place encryption rounds over whole blocks of start..end as encipherXteaRange,
	 * with the cursor restored.
	 */
	public void encipherXteaRange2(final int[] keys, final int start,
			final int end) {
		int originalPosition = -1100769151 * this.position;
		this.position = start * -1923831935;
		int blocks = (end - start) / 8;
		for (int blk = 0; blk < blocks; blk++) {
			int v0 = this.readInt((byte) 8);
			int v1 = this.readInt((byte) 62);
			int sum = 0;
			int key = -1640531527;
			int rounds = 32;
			while (rounds-- > 0) {
				v0 += (v1 << 4 ^ v1 >>> 5) + v1 ^ keys[sum & 3] + sum;
				sum += key;
				v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + keys[sum >>> 11 & 3];
			}
			this.position -= 1789213704;
			this.putInt(v0, (byte) 39);
			this.putInt(v1, (byte) -36);
		}
		this.position = -1923831935 * originalPosition;
	}

	/**
	 * The same encryption rounds over a range as encipherXteaRange; the rounds add the delta, so
	 * this call does not undo them.
	 */
	public void decipherXteaRange2(final int[] keys, final int start,
			final int end) {
		int originalPosition = -1100769151 * this.position;
		this.position = start * -1923831935;
		int blocks = (end - start) / 8;
		for (int blk = 0; blk < blocks; blk++) {
			int v0 = this.readInt((byte) 47);
			int v1 = this.readInt((byte) 89);
			int sum = 0;
			int delta = -1640531527;
			int rounds = 32;
			while (rounds-- > 0) {
				v0 += (v1 << 4 ^ v1 >>> 5) + v1 ^ keys[sum & 3] + sum;
				sum += delta;
				v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + keys[sum >>> 11 & 3];
			}
			this.position -= 1789213704;
			this.putInt(v0, (byte) -35);
			this.putInt(v1, (byte) -5);
		}
		this.position = -1923831935 * originalPosition;
	}

	/**
	 * The same encryption rounds over whole blocks of start..end, restoring the cursor afterwards.
	 */
	public void decipherXteaRange3(final int[] keys, final int start,
			final int end) {
		int originalPosition = -1100769151 * this.position;
		this.position = start * -1923831935;
		int blocks = (end - start) / 8;
		for (int blk = 0; blk < blocks; blk++) {
			int v0 = this.readInt((byte) 25);
			int v1 = this.readInt((byte) 115);
			int sum = 0;
			int delta = -1640531527;
			int rounds = 32;
			while (rounds-- > 0) {
				v0 += (v1 << 4 ^ v1 >>> 5) + v1 ^ keys[sum & 3] + sum;
				sum += delta;
				v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + keys[sum >>> 11 & 3];
			}
			this.position -= 1789213704;
			this.putInt(v0, (byte) 55);
			this.putInt(v1, (byte) -18);
		}
		this.position = -1923831935 * originalPosition;
	}

	/**
	 * The same encryption rounds over whole blocks of start..end, restoring the cursor afterwards.
	 */
	public void decipherXteaRange5(final int[] keys, final int start,
			final int end) {
		int originalPosition = -1100769151 * this.position;
		this.position = start * -1923831935;
		int blocks = (end - start) / 8;
		for (int blk = 0; blk < blocks; blk++) {
			int v0 = this.readInt((byte) 102);
			int v1 = this.readInt((byte) 39);
			int sum = 0;
			int key = -1640531527;
			int rounds = 32;
			while (rounds-- > 0) {
				v0 += (v1 << 4 ^ v1 >>> 5) + v1 ^ keys[sum & 3] + sum;
				sum += key;
				v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + keys[sum >>> 11 & 3];
			}
			this.position -= 1789213704;
			this.putInt(v0, (byte) 34);
			this.putInt(v1, (byte) 37);
		}
		this.position = -1923831935 * originalPosition;
	}

	/**
	 * The same encryption rounds over whole blocks of start..end, restoring the cursor afterwards.
	 */
	public void decipherXteaRange4b(final int[] keys, final int start,
			final int end) {
		int originalPosition = -1100769151 * this.position;
		this.position = start * -1923831935;
		int blocks = (end - start) / 8;
		for (int blk = 0; blk < blocks; blk++) {
			int v0 = this.readInt((byte) 104);
			int v1 = this.readInt((byte) 85);
			int sum = 0;
			int dept = -1640531527;
			int rounds = 32;
			while (rounds-- > 0) {
				v0 += (v1 << 4 ^ v1 >>> 5) + v1 ^ keys[sum & 3] + sum;
				sum += dept;
				v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + keys[sum >>> 11 & 3];
			}
			this.position -= 1789213704;
			this.putInt(v0, (byte) -1);
			this.putInt(v1, (byte) 105);
		}
		this.position = -1923831935 * originalPosition;
	}

	/**
	 * Same as putCrc: the CRC of offset..cursor is appended big-endian and returned.
	 */
	public int putCrc2(final int offset) {
		int crc32 = ModeTable.crc32(this.data, offset, this.position * -1100769151, -2063005740);
		this.putInt(crc32, (byte) 79);
		return crc32;
	}

	public int putCrc3(final int offset) {
		int crc32 = ModeTable.crc32(this.data, offset, this.position * -1100769151, -1810793961);
		this.putInt(crc32, (byte) 66);
		return crc32;
	}

	/**
	 * Writes a little-endian short at the cursor, the same bytes as putShort; nothing is written
	 * behind the cursor.
	 */
	public void putShortAt2(final int s, final int dummy) {
		try {
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) s;
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (s >> 8);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.bo(" + ')');
		}
	}

	/**
	 * Plain little-endian int: bytes at -4 through -1 supply bits 0-7 through 24-31.
	 */
	public int readIntMixed13(final int dummy) {
		try {
			this.position += 894606852;
			return (this.data[this.position * -1100769151 - 4] & 255) + ((this.data[this.position * -1100769151 - 1] & 255) << 24) + ((this.data[this.position * -1100769151 - 2] & 255) << 16) + ((this.data[-1100769151 * this.position - 3] & 255) << 8);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.cx(" + ')');
		}
	}

	/**
	 * Stores 128 - i, so 5 becomes 7B; readUnsignedMinus and readUByte128 reverse it.
	 */
	public void putByte128(final int i) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (128 - i);
	}

	/**
	 * Inverse of the +128 byte: 0x85 reads 5.
	 */
	public int readUByteSub() {
		return this.data[(this.position -= 1923831935) * -1100769151 - 1] - 128 & 255;
	}

	/**
	 * Writes high byte first, the same big-endian bytes as putInt.
	 */
	public void putIntLE4(final int i) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 24);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 16);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) i;
	}

	/**
	 * Inverse of the negated byte: a stored FB reads 5.
	 */
	public int readUByteNeg() {
		return 0 - this.data[(this.position -= 1923831935) * -1100769151 - 1] & 255;
	}

	public int readUByteNeg2() {
		return 0 - this.data[(this.position -= 1923831935) * -1100769151 - 1] & 255;
	}

	/**
	 * Stores 0 - i truncated to a byte, so 5 becomes FB; readNegByte reverses it.
	 */
	public void putByteNeg4(final int i, final int dummy) {
		try {
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (0 - i);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.bd(" + ')');
		}
	}

	/**
	 * Same 128 - value decode as readUnsignedMinus.
	 */
	public int readUByte128() {
		return 128 - this.data[(this.position -= 1923831935) * -1100769151 - 1] & 255;
	}

	public int readUByte128b() {
		return 128 - this.data[(this.position -= 1923831935) * -1100769151 - 1] & 255;
	}

	public int readUByte128c() {
		return 128 - this.data[(this.position -= 1923831935) * -1100769151 - 1] & 255;
	}

	public int readUByte128d() {
		return 128 - this.data[(this.position -= 1923831935) * -1100769151 - 1] & 255;
	}

	/**
	 * Signed result of the stored byte minus 128.
	 */
	public byte readByteSubA() {
		return (byte) (this.data[(this.position -= 1923831935) * -1100769151 - 1] - 128);
	}

	/**
	 * Writes the low 24 bits little-endian, the same bytes as putShortLE5; no string is involved.
	 */
	public void putCStringHelper(final int i, final int dummy) {
		try {
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) i;
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 16);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.cp(" + ')');
		}
	}

	/**
	 * Signed result of 128 minus the stored byte: a stored 7B gives 5.
	 */
	public byte readByteNeg2() {
		return (byte) (128 - this.data[(this.position -= 1923831935) * -1100769151 - 1]);
	}

	public byte readByteNeg3() {
		return (byte) (128 - this.data[(this.position -= 1923831935) * -1100769151 - 1]);
	}

	public byte readByteNeg4() {
		return (byte) (128 - this.data[(this.position -= 1923831935) * -1100769151 - 1]);
	}

	public void putShortLE6(final int i) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) i;
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
	}

	public void putShortLE7(final int i) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) i;
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
	}

	public void putShortMixed3(final int s) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (s >> 8);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (s + 128);
	}

	/**
	 * Reads one byte masked to 0..255.
	 */
	public int readUnsignedByte6() {
		return this.data[(this.position -= 1923831935) * -1100769151 - 1] & 255;
	}

	/**
	 * True little-endian 24-bit write: 0x010203 is stored as 03 02 01.
	 */
	public void putMediumLE2(final int i) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) i;
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 16);
	}

	/**
	 * Signed form of readShortMixed2's layout: little-endian with 128 added to the low byte.
	 */
	public int readSignedShort3() {
		this.position += 447303426;
		int smart = ((this.data[-1100769151 * this.position - 1] & 255) << 8)
				+ (this.data[this.position * -1100769151 - 2] - 128 & 255);
		if (smart > 32767) {
			smart -= 65536;
		}
		return smart;
	}

	/**
	 * Unsigned little-endian short with 128 added to the low byte, the layout putShortBE128
	 * writes.
	 */
	public int readUnsignedShortMixed() {
		this.position += 447303426;
		return ((this.data[this.position * -1100769151 - 1] & 255) << 8)
				+ (this.data[-1100769151 * this.position - 2] - 128 & 255);
	}

	/**
	 * Unsigned little-endian short, the same bytes as readShortLE.
	 */
	public int readUnsignedShortMixed2() {
		this.position += 447303426;
		return (this.data[this.position * -1100769151 - 2] & 255)
				+ ((this.data[-1100769151 * this.position - 1] & 255) << 8);
	}

	public int readSignedShort4() {
		this.position += 447303426;
		int smart = ((this.data[-1100769151 * this.position - 1] & 255) << 8)
				+ (this.data[this.position * -1100769151 - 2] - 128 & 255);
		if (smart > 32767) {
			smart -= 65536;
		}
		return smart;
	}

	/**
	 * Same layout as readShortMixed: big-endian with 128 added to the second byte.
	 */
	public int readShortMixed5() {
		this.position += 447303426;
		return (this.data[this.position * -1100769151 - 1] - 128 & 255)
				+ ((this.data[-1100769151 * this.position - 2] & 255) << 8);
	}

	public void release4() {
		if (null != this.data) {
			ByteArrayPool.releaseBuffer(this.data, (byte) 112);
		}
		this.data = null;
	}

	/**
	 * Same check as readCStringStrict: a leading zero is required, then the string runs to the
	 * next zero; failures are wrapped with this method's tag.
	 */
	public String readCStringStrict3(final byte dummy) {
		try {
			if (0 != this.data[(this.position -= 1923831935) * -1100769151 - 1]) {
				throw new IllegalStateException("");
			} else {
				int offStart = this.position * -1100769151;
				do {
					// empty
				} while (this.data[(this.position -= 1923831935) * -1100769151 - 1] != 0);
				int offEnd = -1100769151 * this.position - offStart - 1;
				return 0 == offEnd ? "" : LightingData.decodeString(this.data, offStart, offEnd, (short) -24348);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.ap(" + ')');
		}
	}

	/**
	 * Of the range methods in this class, only this one runs the decryption rounds, with the sum
	 * falling from -957401312. It undoes the encryption of the same whole blocks of start..end and
	 * keys, then restores the cursor; an exception leaves the cursor inside the range.
	 */
	public void decipherXteaRange(final int[] keys, final int start,
			final int end, final int dummy) {
		try {
			int originalPosition = -1100769151 * this.position;
			this.position = start * -1923831935;
			int blocks = (end - start) / 8;
			for (int blk = 0; blk < blocks; blk++) {
				int v0 = this.readInt((byte) 81);
				int v1 = this.readInt((byte) 59);
				int sum = -957401312;
				int delta = -1640531527;
				int rounds = 32;
				while (rounds-- > 0) {
					v1 -= (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + keys[sum >>> 11 & 3];
					sum -= delta;
					v0 -= (v1 << 4 ^ v1 >>> 5) + v1 ^ keys[sum & 3] + sum;
				}
				this.position -= 1789213704;
				this.putInt(v0, (byte) -72);
				this.putInt(v1, (byte) 76);
			}
			this.position = originalPosition * -1923831935;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.bb(" + ')');
		}
	}

	/** decipherXteaRange (ahh.bb) under the name that Archive's first-commit lines call. */
	public void decrypt(final int[] keys, final int start,
			final int end, final int dummy) {
		this.decipherXteaRange(keys, start, end, dummy);
	}

	/**
	 * readShortSigned4() under the name and the fixed guard 861955327 that its callers pass (83 first-commit
	 * calls by this name, EntityUpdate's among them, whose names are all this class's own). readShortSigned
	 * (ahh.ce), the same little-endian body, is another method: its own-name callers (SlotMode, and WorldSync's
	 * twin readUShortD lines) pass per-site guards.
	 */
	public int readShortSigned4(int guard) {
		return this.readShortSigned4();
	}

	/**
	 * readShortSigned4 under the name that ParticleConfig's first-commit tint lines call with the same fixed int
	 * guard 861955327 (149 first-commit calls under six per-file names pass it; the file's 4-byte ints are readInt(byte)).
	 */
	public int g4s(int guard) {
		return this.readShortSigned4(guard);
	}

	/**
	 * Little-endian signed short, the same bytes and result as readShortSigned: 00 80 reads
	 * -32768.
	 */
	public int readShortSigned4() {
		this.position += 447303426;
		int signedShort = (this.data[-1100769151 * this.position - 2] & 255)
				+ ((this.data[this.position * -1100769151 - 1] & 255) << 8);
		if (signedShort > 32767) {
			signedShort -= 65536;
		}
		return signedShort;
	}

	/**
	 * A zero under the cursor is consumed and read as null; any other byte goes to readCString. An
	 * empty string written by putStringTerminated is a single zero byte, so it reads back as null
	 * rather than "".
	 */
	public String readNullableString2(final int dummy) {
		try {
			if (0 == this.data[-1100769151 * this.position]) {
				this.position -= 1923831935;
				return null;
			} else {
				return this.readCString(840934856);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.al(" + ')');
		}
	}

	/**
	 * Copies len bytes from the cursor into out in order, subtracting 128 from each.
	 */
	public void readBytesSubD(final byte[] out, final int offset, final int len) {
		for (int i = offset; i < len + offset; i++) {
			out[i] = (byte) (this.data[(this.position -= 1923831935) * -1100769151 - 1] - 128);
		}
	}

	/**
	 * Big-endian 24-bit read, sign-extended like readSignedMedium.
	 */
	public int readMedium8() {
		this.position -= 1476528509;
		int i = (this.data[this.position * -1100769151 - 1] & 255)
				+ ((this.data[this.position * -1100769151 - 3] & 255) << 16)
				+ ((this.data[this.position * -1100769151 - 2] & 255) << 8);
		if (i > 8388607) {
			i -= 16777216;
		}
		return i;
	}

	public void putIntBE3(final int i) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 24);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 16);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) i;
	}

	/**
	 * Writes four bytes, not two, in putIntMixed2's order (bits 8-15, 0-7, 24-31, 16-23);
	 * readIntMixed2 reads them back.
	 */
	public void putShortMixed5(final int s) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (s >> 8);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) s;
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (s >> 24);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (s >> 16);
	}

	/**
	 * Same order as putIntMixed2, the layout readIntMixed2, 4, 6 and 12 read.
	 */
	public void putIntMixed3(final int i) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) i;
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 24);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 16);
	}

	/**
	 * Same bit order as putMedium: 16-23, 0-7, 8-15.
	 */
	public void putMedium11(final int i) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 16);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) i;
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
	}

	public void putIntLE3(final int i) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) i;
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 16);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 24);
	}

	/**
	 * Plain little-endian int, the same as readIntLE(byte).
	 */
	public int readIntMixed10() {
		this.position += 894606852;
		return (this.data[this.position * -1100769151 - 4] & 255)
				+ ((this.data[this.position * -1100769151 - 1] & 255) << 24)
				+ ((this.data[this.position * -1100769151 - 2] & 255) << 16)
				+ ((this.data[-1100769151 * this.position - 3] & 255) << 8);
	}

	public int readIntMixed11() {
		this.position += 894606852;
		return (this.data[this.position * -1100769151 - 4] & 255)
				+ ((this.data[this.position * -1100769151 - 1] & 255) << 24)
				+ ((this.data[this.position * -1100769151 - 2] & 255) << 16)
				+ ((this.data[-1100769151 * this.position - 3] & 255) << 8);
	}

	/**
	 * Same order as readIntMixed2: bits 8-15, 0-7, 24-31, 16-23 in stream order.
	 */
	public int readIntMixed12() {
		this.position += 894606852;
		return ((this.data[this.position * -1100769151 - 4] & 255) << 8)
				+ ((this.data[this.position * -1100769151 - 1] & 255) << 16)
				+ ((this.data[this.position * -1100769151 - 2] & 255) << 24)
				+ (this.data[-1100769151 * this.position - 3] & 255);
	}

	/**
	 * Same order as putMediumMixed (bits 8-15, 16-23, 0-7), read back by readMediumLE.
	 */
	public void putMedium9(final int i) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 16);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) i;
	}

	public void putMedium8(final int i) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 16);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) i;
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
	}

	/**
	 * Same order as readIntMixed: bits 16-23, 24-31, 0-7, 8-15 in stream order.
	 */
	public int readIntMixed5() {
		this.position += 894606852;
		return ((this.data[-1100769151 * this.position - 4] & 255) << 16)
				+ ((this.data[-1100769151 * this.position - 3] & 255) << 24)
				+ ((this.data[-1100769151 * this.position - 1] & 255) << 8)
				+ (this.data[-1100769151 * this.position - 2] & 255);
	}

	public int readIntMixed4() {
		this.position += 894606852;
		return ((this.data[this.position * -1100769151 - 4] & 255) << 8)
				+ ((this.data[this.position * -1100769151 - 1] & 255) << 16)
				+ ((this.data[this.position * -1100769151 - 2] & 255) << 24)
				+ (this.data[-1100769151 * this.position - 3] & 255);
	}

	/**
	 * Plain big-endian 24-bit write, with failures wrapped.
	 */
	public void putMedium4(final int i, final int dummy) {
		try {
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 16);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) i;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.a(" + ')');
		}
	}

	/**
	 * Big-endian 64-bit read, high int first, the same as readLongBE.
	 */
	public long readLongA() {
		long l = (long) this.readInt((byte) 24) & 4294967295L;
		long low = (long) this.readInt((byte) 51) & 4294967295L;
		return (l << 32) + low;
	}

	public long readLongB() {
		long l = (long) this.readInt((byte) 74) & 4294967295L;
		long low = (long) this.readInt((byte) 89) & 4294967295L;
		return (l << 32) + low;
	}

	public long readLongC() {
		long l = (long) this.readInt((byte) 28) & 4294967295L;
		long low = (long) this.readInt((byte) 88) & 4294967295L;
		return (l << 32) + low;
	}

	public long readLongF() {
		long l = (long) this.readInt((byte) 71) & 4294967295L;
		long low = (long) this.readInt((byte) 63) & 4294967295L;
		return (l << 32) + low;
	}

	public int readUShort3() {
		this.position += 447303426;
		return ((this.data[-1100769151 * this.position - 2] & 255) << 8)
				+ (this.data[this.position * -1100769151 - 1] & 255);
	}

	/**
	 * Little-endian 64-bit read, low int first, the same as readLong: 01 00 00 00 02 00 00 00
	 * gives (2 << 32) + 1.
	 */
	public long readLongD() {
		long l = (long) this.readIntLE((byte) 40) & 4294967295L;
		long high = (long) this.readIntLE((byte) 30) & 4294967295L;
		return (high << 32) + l;
	}

	public long readLongE() {
		long l = (long) this.readIntLE((byte) -18) & 4294967295L;
		long high = (long) this.readIntLE((byte) 21) & 4294967295L;
		return (high << 32) + l;
	}

	/**
	 * Same 1-to-8 big-endian byte read and range check as readLongN.
	 */
	public long readLongN2(int i) {
		if (--i < 0 || i > 7) {
			throw new IllegalArgumentException();
		} else {
			long l = 0L;
			for (int shift = 8 * i; shift >= 0; shift -= 8) {
				l |= ((long) this.data[(this.position -= 1923831935) * -1100769151 - 1] & 255L) << shift;
			}
			return l;
		}
	}

	public long readLongN3(int i) {
		if (--i < 0 || i > 7) {
			throw new IllegalArgumentException();
		} else {
			long l = 0L;
			for (int shift = 8 * i; shift >= 0; shift -= 8) {
				l |= ((long) this.data[(this.position -= 1923831935) * -1100769151 - 1] & 255L) << shift;
			}
			return l;
		}
	}

	public long readLongN4(int i) {
		if (--i < 0 || i > 7) {
			throw new IllegalArgumentException();
		} else {
			long l = 0L;
			for (int shift = 8 * i; shift >= 0; shift -= 8) {
				l |= ((long) this.data[(this.position -= 1923831935) * -1100769151 - 1] & 255L) << shift;
			}
			return l;
		}
	}

	/**
	 * Signed result of 128 minus the stored byte, with failures wrapped.
	 */
	public byte readByteSub(final int dummy) {
		try {
			return (byte) (128 - this.data[(this.position -= 1923831935) * -1100769151 - 1]);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.bs(" + ')');
		}
	}

	/**
	 * Big-endian int bits read as a float, the same as readFloat.
	 */
	public float readFloat2() {
		return Float.intBitsToFloat(this.readInt((byte) 123));
	}

	public float readFloat3() {
		return Float.intBitsToFloat(this.readInt((byte) 67));
	}

	/**
	 * Same null rule as readNullableString2: a single zero byte reads as null and is consumed.
	 */
	public String readNullableString() {
		if (0 == this.data[-1100769151 * this.position]) {
			this.position -= 1923831935;
			return null;
		} else {
			return this.readCString(840934856);
		}
	}

	/**
	 * Same unchecked zero-terminated read as readCString, starting directly at the cursor.
	 */
	public String readCString3() {
		int offStart = -1100769151 * this.position;
		do {
			// empty
		} while (this.data[(this.position -= 1923831935) * -1100769151 - 1] != 0);
		int offEnd = this.position * -1100769151 - offStart - 1;
		return offEnd == 0 ? "" : LightingData.decodeString(this.data, offStart, offEnd, (short) -9112);
	}

	/**
	 * Signed result of the stored byte minus 128.
	 */
	public byte readByte2() {
		return (byte) (this.data[(this.position -= 1923831935) * -1100769151 - 1] - 128);
	}

	public String readCString4() {
		int offStart = -1100769151 * this.position;
		do {
			// empty
		} while (this.data[(this.position -= 1923831935) * -1100769151 - 1] != 0);
		int offEnd = this.position * -1100769151 - offStart - 1;
		return offEnd == 0 ? "" : LightingData.decodeString(this.data, offStart, offEnd, (short) -18278);
	}

	/**
	 * Big-endian 24-bit read, sign-extended from bit 23.
	 */
	public int readMedium7() {
		this.position -= 1476528509;
		int i = (this.data[this.position * -1100769151 - 1] & 255)
				+ ((this.data[this.position * -1100769151 - 3] & 255) << 16)
				+ ((this.data[this.position * -1100769151 - 2] & 255) << 8);
		if (i > 8388607) {
			i -= 16777216;
		}
		return i;
	}

	/**
	 * Requires putCString's leading zero before reading to the terminator, like readCStringStrict.
	 */
	public String readCString5() {
		if (0 != this.data[(this.position -= 1923831935) * -1100769151 - 1]) {
			throw new IllegalStateException("");
		} else {
			int offStart = this.position * -1100769151;
			do {
				// empty
			} while (this.data[(this.position -= 1923831935) * -1100769151 - 1] != 0);
			int offEnd = -1100769151 * this.position - offStart - 1;
			return 0 == offEnd ? "" : LightingData.decodeString(this.data, offStart, offEnd, (short) 8888);
		}
	}

	public static int cStringSize2(String s) {
		return s.length() + 1;
	}

	public String readCString6() {
		if (0 != this.data[(this.position -= 1923831935) * -1100769151 - 1]) {
			throw new IllegalStateException("");
		} else {
			int offStart = this.position * -1100769151;
			do {
				// empty
			} while (this.data[(this.position -= 1923831935) * -1100769151 - 1] != 0);
			int offEnd = -1100769151 * this.position - offStart - 1;
			return 0 == offEnd ? "" : LightingData.decodeString(this.data, offStart, offEnd, (short) 8330);
		}
	}

	/**
	 * Stores 0 - i, the form readNegByte reverses.
	 */
	public void putByteNeg3(final int i) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (0 - i);
	}

	/**
	 * Plain copy of len bytes from the cursor into out[offset] onward.
	 */
	public void readBytesA(final byte[] out, final int offset, final int len) {
		for (int i = offset; i < len + offset; i++) {
			out[i] = this.data[(this.position -= 1923831935) * -1100769151 - 1];
		}
	}

	public void readBytesB(final byte[] out, final int offset, final int len) {
		for (int i = offset; i < len + offset; i++) {
			out[i] = this.data[(this.position -= 1923831935) * -1100769151 - 1];
		}
	}

	public void readBytesC(final byte[] out, final int offset, final int len) {
		for (int i = offset; i < len + offset; i++) {
			out[i] = this.data[(this.position -= 1923831935) * -1100769151 - 1];
		}
	}

	public void readBytesD(final byte[] out, final int offset, final int len) {
		for (int i = offset; i < len + offset; i++) {
			out[i] = this.data[(this.position -= 1923831935) * -1100769151 - 1];
		}
	}

	/**
	 * Same signed smart as readSmartSigned: -64..63 in one byte, -16384..16383 in two.
	 */
	public int readSmartSignedA() {
		return (this.data[-1100769151 * this.position] & 255) < 128 ? this.readUnsignedByte((byte) -1) - 64 : this.readUnsignedShort(-1889040551) - 49152;
	}

	/**
	 * Same decode as readSmart: one byte below 128, otherwise the short minus 32768.
	 */
	public int readSmartA() {
		return (this.data[-1100769151 * this.position] & 255) < 128 ? this.readUnsignedByte((byte) -1) : this.readUnsignedShort(-1889040551) - 32768;
	}

	public int readSmartB() {
		return (this.data[-1100769151 * this.position] & 255) < 128 ? this.readUnsignedByte((byte) -1) : this.readUnsignedShort(-1889040551) - 32768;
	}

	/**
	 * Same running sum as readBigSmartLength: each 32767 adds a full piece, and the first smaller
	 * smart ends it.
	 */
	public int readBigSmartA() {
		int len = 0;
		int i;
		for (i = this.readSmart(1601139882); 32767 == i; i = this.readSmart(1670238452)) {
			len += 32767;
		}
		
		len += i;
		return len;
	}

	public int readBigSmartB() {
		int len = 0;
		int i;
		for (i = this.readSmart(1961293740); 32767 == i; i = this.readSmart(1592422866)) {
			len += 32767;
		}
		len += i;
		return len;
	}

	public int readBigSmartC() {
		int len = 0;
		int i;
		for (i = this.readSmart(2134910854); 32767 == i; i = this.readSmart(1998243698)) {
			len += 32767;
		}
		len += i;
		return len;
	}

	/**
	 * Big smart without the -1 rule, the same as readSmartSecond.
	 */
	public int readSmartC() {
		return this.data[this.position * -1100769151] < 0 ? this.readInt((byte) 93) & 2147483647 : this.readUnsignedShort(-1889040551);
	}

	public int readSmartD() {
		return this.data[this.position * -1100769151] < 0 ? this.readInt((byte) 29) & 2147483647 : this.readUnsignedShort(-1889040551);
	}

	/**
	 * Unlike the one-argument putLong(long), this overload writes only the low 48 bits, big-endian
	 * in six bytes.
	 */
	public void putLong(final long l, final int dummy) {
		try {
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 40);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 32);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 24);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 16);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 8);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) l;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.j(" + ')');
		}
	}

	/**
	 * Same decode as readSmartNullable1, where a two-byte 7F FF reads -1.
	 */
	public int readSmartNullable4() {
		if (this.data[-1100769151 * this.position] < 0) {
			return this.readInt((byte) 5) & Integer.MAX_VALUE;
		}
		int value = this.readUnsignedShort(-1889040551);
		return value == 32767 ? -1 : value;
	}

	public int readSmartNullable2() {
		if (this.data[-1100769151 * this.position] < 0) {
			return this.readInt((byte) 98) & Integer.MAX_VALUE;
		}
		int value = this.readUnsignedShort(-1889040551);
		return value == 32767 ? -1 : value;
	}

	/**
	 * Big smart without the -1 rule: a high bit gives a masked four-byte int, otherwise an
	 * unsigned short.
	 */
	public int readSmartNullable5() {
		return this.data[this.position * -1100769151] < 0 ? this.readInt((byte) 92) & Integer.MAX_VALUE : this.readUnsignedShort(-1889040551);
	}

	/**
	 * Low 40 bits of l, big-endian, in five bytes.
	 */
	public void putLongD(long l) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 32);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 24);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 16);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 8);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l);
	}

	/**
	 * Low 48 bits of l, big-endian, in six bytes.
	 */
	public void putLongF(long l) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 40);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 32);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 24);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 16);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l >> 8);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (l);
	}

	/**
	 * Appends what another stream has written so far, from its offset 0 up to its cursor; the
	 * other stream's cursor does not move.
	 */
	public void putBuffer(ByteStream buffer) {
		this.putBytes(buffer.data, 0, -1100769151 * buffer.position, -1430623373);
	}

	public void putBuffer(ByteStream buffer, final int dummy) {
		try {
			this.putBytes(buffer.data, 0, -1100769151 * buffer.position, 76759603);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.af(" + ')');
		}
	}

	/** putBuffer (ahh.af) under the name that SoundSource's first-commit lines call it by. */
	public void putBuffer2(ByteStream buffer, final int dummy) {
		this.putBuffer(buffer, dummy);
	}

	/**
	 * Same backward two-byte addressing as putShortAt, with the cursor left unchanged.
	 */
	public void putShortAt4(int index) {
		this.data[this.position * -1100769151 - index - 2] = (byte) (index >> 8);
		this.data[this.position * -1100769151 - index - 1] = (byte) index;
	}

	public void putShortAt3(int index) {
		this.data[this.position * -1100769151 - index - 2] = (byte) (index >> 8);
		this.data[this.position * -1100769151 - index - 1] = (byte) index;
	}

	public void putShortAt5(int index) {
		this.data[this.position * -1100769151 - index - 2] = (byte) (index >> 8);
		this.data[this.position * -1100769151 - index - 1] = (byte) index;
	}

	/**
	 * Big-endian signed short: bytes FF FE read -2.
	 */
	public int readSmartSignedB(final int dummy) {
		try {
			this.position += 447303426;
			int smart = ((this.data[this.position * -1100769151 - 2] & 0xFF) << 8)
					+ (this.data[this.position * -1100769151 - 1] & 0xFF);
			if (smart > 32767) {
				smart -= 65536;
			}
			return smart;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"ahh.aq(" + ')');
		}
	}

	/** readSmartSignedB (ahh.aq) under the name that ParticleConfig's first-commit lines call it by. */
	public int readSignedShort(int guard) {
		return this.readSmartSignedB(guard);
	}

	/** readShortSigned4: SkinPose's and CacheHolder's first-commit lines pass its fixed guard 861955327. */
	public int readShort(int guard) {
		return this.readShortSigned4(guard);
	}

	/**
	 * Signed form of readShortMixed2's layout: little-endian with 128 added to the low byte.
	 */
	public int readShortMixed7() {
		this.position += 447303426;
		int smart = ((this.data[-1100769151 * this.position - 1] & 0xFF) << 8)
				+ (this.data[this.position * -1100769151 - 2] - 128 & 0xFF);
		if (smart > 32767) {
			smart -= 65536;
		}
		return smart;
	}

	/**
	 * Same smart encoding and range check as putSmart, unwrapped.
	 */
	public void putSmart3(int i) {
		if (i < 0 || i >= 128) {
			if (i < 0 || i >= 32768) {
				throw new IllegalArgumentException();
			}
			putShortReversed(32768 + i, -771680605);
		} else {
			putByte(i, 283868823);
		}
	}

	/**
	 * Stores 128 - b, so 5 becomes 7B; readUnsignedMinus reverses it.
	 */
	public void putByteNeg(final int b, final short dummy) {
		try {
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (128 - b);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.bi(" + ')');
		}
	}

	public int readUnsignedByte2() {
		return this.data[(this.position -= 1923831935) * -1100769151 - 1] & 255;
	}

	public int readUnsignedByte3() {
		return this.data[(this.position -= 1923831935) * -1100769151 - 1] & 255;
	}

	/**
	 * Little-endian int, low byte first.
	 */
	public void putIntLE5(final int i) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) i;
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 16);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 24);
	}

	public int readUnsignedByte4() {
		return this.data[(this.position -= 1923831935) * -1100769151 - 1] & 255;
	}

	public int readUnsignedByte5() {
		return this.data[(this.position -= 1923831935) * -1100769151 - 1] & 255;
	}

	public byte readByte3() {
		return this.data[(this.position -= 1923831935) * -1100769151 - 1];
	}

	/**
	 * Same decode as readSmartNullable1, where 7F FF reads -1.
	 */
	public int readSmartNullable1b() {
		if (this.data[-1100769151 * this.position] < 0) {
			return this.readInt((byte) 101) & Integer.MAX_VALUE;
		}
		int value = this.readUnsignedShort(-1889040551);
		return value == 32767 ? -1 : value;
	}

	public int readUShort2() {
		this.position += 447303426;
		return ((this.data[-1100769151 * this.position - 2] & 255) << 8)
				+ (this.data[this.position * -1100769151 - 1] & 255);
	}

	/**
	 * True little-endian 24-bit write, the same bytes as putMediumLE2.
	 */
	public void putMedium3b(final int i) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) i;
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 16);
	}

	/**
	 * Requires the leading zero, then reads to the terminator, like readCStringStrict.
	 */
	public String readCStringStrict2() {
		if (0 != this.data[(this.position -= 1923831935) * -1100769151 - 1]) {
			throw new IllegalStateException("");
		} else {
			int offStart = this.position * -1100769151;
			do {
				// empty
			} while (this.data[(this.position -= 1923831935) * -1100769151 - 1] != 0);
			int offEnd = -1100769151 * this.position - offStart - 1;
			return 0 == offEnd ? "" : LightingData.decodeString(this.data, offStart, offEnd, (short) -18473);
		}
	}

	/**
	 * Big-endian 24-bit read, sign-extended from bit 23.
	 */
	public int readMedium4() {
		this.position -= 1476528509;
		int i = (this.data[this.position * -1100769151 - 1] & 255)
				+ ((this.data[this.position * -1100769151 - 3] & 255) << 16)
				+ ((this.data[this.position * -1100769151 - 2] & 255) << 8);
		if (i > 8388607) {
			i -= 16777216;
		}
		return i;
	}

	public void putJstr4(final String s, final int dummy) {
		this.putStringTerminated(s, dummy);
	}

	/**
	 * Writes the encoded string and one zero terminator with no leading marker, the layout
	 * readCString reads. A string containing char 0 is refused before anything is written; other
	 * failures are wrapped with this method's tag.
	 */
	public void putStringTerminated(final String s, final int dummy) {
		try {
			if (s.indexOf(0) >= 0) {
				throw new IllegalArgumentException("");
			}
			this.position += ClientTask.encodeCp1252(s, 0, s.length(), this.data, this.position * -1100769151, 499415273) * -1923831935;
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.z(" + ')');
		}
	}

	/**
	 * Same order as readMediumLE: bits 8-15, 16-23, 0-7 in stream order.
	 */
	public int readMedium5() {
		this.position -= 1476528509;
		return ((this.data[-1100769151 * this.position - 2] & 255) << 16)
				+ ((this.data[this.position * -1100769151 - 3] & 255) << 8)
				+ (this.data[-1100769151 * this.position - 1] & 255);
	}

	/**
	 * Big-endian 24-bit read, sign-extended from bit 23.
	 */
	public int readMedium6() {
		this.position -= 1476528509;
		int i = (this.data[this.position * -1100769151 - 1] & 255)
				+ ((this.data[this.position * -1100769151 - 3] & 255) << 16)
				+ ((this.data[this.position * -1100769151 - 2] & 255) << 8);
		if (i > 8388607) {
			i -= 16777216;
		}
		return i;
	}

	/**
	 * Plain big-endian int, the same as readInt(byte).
	 */
	public int readInt2() {
		this.position += 894606852;
		return (this.data[-1100769151 * this.position - 1] & 255) + ((this.data[-1100769151 * this.position - 4] & 255) << 24) + ((this.data[-1100769151 * this.position - 3] & 255) << 16) + ((this.data[this.position * -1100769151
				- 2] & 255) << 8);
	}

	/**
	 * Plain little-endian int, the same as readIntLE(byte).
	 */
	public int readIntLE2() {
		this.position += 894606852;
		return ((this.data[-1100769151 * this.position - 3] & 255) << 8)
				+ ((this.data[this.position * -1100769151 - 1] & 255) << 24)
				+ ((this.data[this.position * -1100769151 - 2] & 255) << 16)
				+ (this.data[-1100769151 * this.position - 4] & 255);
	}

	public int readIntLE3() {
		this.position += 894606852;
		return ((this.data[-1100769151 * this.position - 3] & 255) << 8)
				+ ((this.data[this.position * -1100769151 - 1] & 255) << 24)
				+ ((this.data[this.position * -1100769151 - 2] & 255) << 16)
				+ (this.data[-1100769151 * this.position - 4] & 255);
	}

	/**
	 * Takes its array from ByteArrayPool.getBufferB, passing i, and sets the cursor to offset 0; a
	 * zero offset encodes as 0.
	 */
	public ByteStream(final int i) {
		try {
			this.data = ByteArrayPool.getBufferB(i, -59077807);
			this.position = 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.<init>(" + ')');
		}
	}

	/**
	 * Same table-driven CRC-32 as crc32Static: from offset up to, but not including, end, with an
	 * empty range giving 0.
	 */
	static int crc32Static2(byte[] bytes, int offset, int end) {
		int crc = -1;
		for (int i = offset; i < end; i++) {
			int index = (crc ^ bytes[i]) & 255;
			int entry = CRC32_TABLE[index];
			crc = entry ^ crc >>> 8;
		}
		crc ^= -1;
		return crc;
	}

	/**
	 * Same order as putMediumMixed: bits 8-15, 16-23, 0-7.
	 */
	public void putMedium13(final int i) {
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 16);
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) i;
	}

	public void putIntLE6(final int i, final int dummy) {
		try {
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) i;
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 8);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 16);
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = (byte) (i >> 24);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.l(" + ')');
		}
	}

	/**
	 * Same layout as putStringTerminated (encoded bytes, then one zero), without the exception
	 * wrapping.
	 */
	public void putJstrWithLen(String string) {
		if (string.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		}
		this.position += ClientTask.encodeCp1252(string, 0, string.length(), this.data, this.position * -1100769151, 134731300) * -1923831935;
		this.data[(this.position -= 1923831935) * -1100769151 - 1] = 0;
	}

	/**
	 * Same 00, bytes, 00 layout as putCString.
	 */
	public void putJstrPlain2(String s) {
		if (s.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		} else {
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = 0;
			this.position += ClientTask.encodeCp1252(s, 0, s.length(), this.data, this.position * -1100769151, 351588931) * -1923831935;
			this.data[(this.position -= 1923831935) * -1100769151 - 1] = 0;
		}
	}

	/** readVarInt2 under the name (with its guard) that ByteStringIo reads its string lengths by. */
	int readVarInt(int guard) {
		return readVarInt2(guard);
	}

	/** readVarInt2 (ahh.bc) under the name that ConfigTable.readUtf8String reads its length by. */
	int readLength(int guard) {
		return readVarInt2(guard);
	}

	/**
	 * readSmart (ahh.bu) under the name that ArchiveLoader's first-commit lines read counts by: their 15
	 * guards (1619530728 to 2144473287) lie in readSmart's range, where readUnsignedShort takes only -1889040551.
	 */
	public int readSize(int guard) {
		return this.readSmart(guard);
	}

	/**
	 * Same decoding as readVarInt, with failures wrapped; readJstr and readJstrChecked read their
	 * byte counts through it.
	 */
	int readVarInt2(final int dummy) {
		try {
			byte unsignedByte = this.data[(this.position -= 1923831935) * -1100769151 - 1];
			int value = 0;
			while (unsignedByte < 0) {
				value = (value | (unsignedByte & 127)) << 7;
				unsignedByte = this.data[(this.position -= 1923831935) * -1100769151 - 1];
			}
			return value | unsignedByte;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.bc(" + ')');
		}
	}

	/**
	 * Copies len bytes from the cursor into out in order, subtracting 128 from each.
	 */
	public void readBytesSubE(final byte[] out, final int offset, final int len) {
		for (int i = offset; i < len + offset; i++) {
			out[i] = (byte) (this.data[(this.position -= 1923831935) * -1100769151 - 1] - 128);
		}
	}

	/**
	 * Backward fill with 128 subtracted, the same as readBytesNegated: the first byte read lands
	 * at out[offset + len - 1].
	 */
	public void readBytesNegated2(final byte[] out, final int offset, final int len) {
		for (int i = offset + len - 1; i >= offset; i--) {
			out[i] = (byte) (this.data[(this.position -= 1923831935) * -1100769151 - 1] - 128);
		}
	}

	/**
	 * Moves script's int stack pointer and stores the entry it then points at into sessionState's
	 * valueSlot. clientInfoSent is cleared only after storeSessionData returns, so an exception from
	 * it leaves the flag set.
	 */
	static final void resetClientState(ScriptState3 script, int dummy) {
		try {
			InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.cacheSettings, script.intStack[(script.intSp -= -1276300559) * 1459453457], -2107924438);
			ClientState2.storeSessionData((byte) 40);
			client.clientInfoSent = false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ahh.amm(" + ')');
		}
	}

	/**
	 * The length prefix of an encoded string, under the name ByteStringIo's writers call: putVarInt,
	 * as their twin ScriptState2.writeStringToBuffer writes it and readPrefixedString reads it back.
	 */
	public void ensureCapacity(final int count, final int dummy) {
		putVarInt(count, dummy);
	}

	static {
		// Builds each CRC32_TABLE entry by shifting the byte value right eight times, xoring
		// CRC32_POLY in when the bit shifted out is 1; this reflected form suits crc32Static's
		// right-shifting update.
		CRC32_TABLE = new int[256];
		for (int n = 0; n < 256; n++) {
			int c = n;
			for (int k = 0; k < 8; k++) {
				if (1 == (c & 1)) {
					c = c >>> 1 ^ CRC32_POLY;
				} else {
					c >>>= 1;
				}
			}
			CRC32_TABLE[n] = c;
		}
		// Builds CRC64_TABLE by the same eight-step right-shift method, using the 64-bit
		// CRC64_POLY and long arithmetic so that no bits are lost.
		CRC64_TABLE = new long[256];
		for (int n = 0; n < 256; n++) {
			long c = (long) n;
			for (int k = 0; k < 8; k++) {
				if ((c & 1L) == 1L) {
					c = c >>> 1 ^ CRC64_POLY;
				} else {
					c >>>= 1;
				}
			}
			CRC64_TABLE[n] = c;
		}
	}
}
