package unnamed;

/**
 * Byte buffer whose reads subtract, and whose writes add, values taken from source. It also keeps
 * a separate bit cursor for bit-packed reads.
 */
public class BitStream extends ByteStream {
    IsaacRandom source;
    int bitPosition;
    /**
     * BIT_MASKS[n] has the low n bits set, for n from 0 to 32. For example, BIT_MASKS[3] is 7 and
     * BIT_MASKS[32] is -1.
     */
    static final int[] BIT_MASKS = new int[] { 0, 1, 3, 7, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383,
            32767, 65535, 131071, 262143, 524287, 1048575, 2097151, 4194303, 8388607, 16777215, 33554431, 67108863,
            134217727, 268435455, 536870911, 1073741823, Integer.MAX_VALUE, -1 };

    // Reads a cipher-masked value of one byte, or two bytes when the first is 128 or more.
    public int readVarInt3() {
        // Each byte takes one source.nextUnsigned value, so bytes must be read in the order they
        // were written. The mask keeps the result in 0 to 255.
        int v = data[(position -= 1923831935) * -1100769151 - 1]
                - source.nextUnsigned((byte) -32) & 0xFF;
        if (v < 128)
            return v;
        // In the two-byte form, the first byte minus 128 is the high byte. Bytes 0x85 then 0x10
        // give 5 * 256 + 16 = 1296, and the largest value is 32767.
        return (v - 128 << 8)
                + (data[(position -= 1923831935) * -1100769151 - 1]
                        - source.nextUnsigned((byte) -24) & 0xFF);
    }

    public void setSource(IsaacRandom source, byte i) {
        try {
            this.source = source;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "anw.jp(" + ')');
        }
    }

    public void writeByte(int value, int unused) {
        try {
            // Adding the source value undoes the subtraction done on reads. The cast keeps only
            // the low 8 bits.
            data[(position -= 1923831935) * -1100769151 - 1] = (byte) (value
                    + source.nextUnsigned((byte) -104));
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "anw.jq(" + ')');
        }
    }

    /**
     * putShortPlus (ahh.by) under the name that the menu copy's first-commit lines (Flags2's walk and
     * selected-item packets) call with the byte guard -1: the tagged ResourceCache2.createPacket writes the
     * same walk coordinates by putShortPlus(.., (byte) -1), as ClientTask writes the player index.
     */
    public void writeByte(int value, byte dummy) {
        putShortPlus(value, dummy);
    }

    public boolean hasNextByte(short i) {
        try {
            // Uses peekAt and leaves position unchanged. It is true when the next decoded byte is
            // 128 or more, which is the byte that starts the two-byte form.
            if ((data[-1100769151 * position]
                    - source.peekAt(-910646242) & 0xFF) < 128)
                return false;
            return true;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "anw.jv(" + ')');
        }
    }

    /** hasNextByte (anw.jv) under the name that CacheHolder's first-commit lines call. */
    public boolean isLargeOpcode(short i) {
        return this.hasNextByte(i);
    }

    public int readVarIntSized(int unused) {
        try {
            int first = data[(position -= 1923831935) * -1100769151 - 1]
                    - source.nextUnsigned((byte) -39) & 0xFF;
            if (first < 128)
                return first;
            return (first - 128 << 8)
                    + (data[(position -= 1923831935) * -1100769151 - 1]
                            - source.nextUnsigned((byte) 7) & 0xFF);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "anw.jc(" + ')');
        }
    }

    /** readVarIntSized (anw.jc) under the name that CacheHolder's first-commit lines call. */
    public int readOpcode(int unused) {
        return this.readVarIntSized(unused);
    }

    public void readBytes(byte[] dest, int offset, int length, byte unused) {
        try {
            // dest must have room for offset + length bytes. A length of zero or less reads
            // nothing and takes no source values.
            for (int index = 0; index < length; index++)
                dest[offset + index]
                    = (byte) (data[(position -= 1923831935) * -1100769151 - 1]
                              - source.nextUnsigned((byte) -26));
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "anw.ju(" + ')');
        }
    }

    public void syncBitPosition() {
        // Call this before bit reads so that they start at the byte where the byte reads stopped.
        bitPosition = position * -1089660568;
    }

    // Reads the given number of bits, most significant first, from the current bit position.
    public int readBits(int count, byte unused) {
        try {
            // bitsLeft counts the unread bits in the current byte, from 1 to 8.
            int byteIndex = 1999695653 * bitPosition >> 3;
            int bitsLeft = 8 - (bitPosition * 1999695653 & 7);
            int value = 0;
            // The cursor is advanced up front, because the loop below uses up count.
            bitPosition += 770282669 * count;
            // Whole remainders of bytes are taken first and shifted above the bits still to come.
            while (count > bitsLeft) {
                value += (data[byteIndex++] & BIT_MASKS[bitsLeft]) << count - bitsLeft;
                count -= bitsLeft;
                bitsLeft = 8;
            }
            // The last byte is shifted right to drop the bits that stay unread. At bit 5, reading
            // 6 bits takes the low 3 bits of byte 0 shifted left 3, then data[1] >> 5 & 7. count
            // may be 0 to 32, and 0 returns 0.
            if (bitsLeft == count)
                value += data[byteIndex] & BIT_MASKS[bitsLeft];
            else
                value += data[byteIndex] >> bitsLeft - count & BIT_MASKS[count];
            return value;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "anw.kt(" + ')');
        }
    }

    public void alignToByte(int i) {
        try {
            // Rounds the bit cursor up to whole bytes, so 13 bits gives (13 + 7) / 8 = 2.
            position = (-1923831935
                        * ((1999695653 * bitPosition + 7) / 8));
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "anw.kc(" + ')');
        }
    }

    public int readShortVar() {
        int v = data[(position -= 1923831935) * -1100769151 - 1]
                - source.nextUnsigned((byte) -66) & 0xFF;
        if (v < 128)
            return v;
        return (v - 128 << 8)
                + (data[(position -= 1923831935) * -1100769151 - 1]
                        - source.nextUnsigned((byte) -30) & 0xFF);
    }

    public void writeOpcode(int value) {
        data[(position -= 1923831935) * -1100769151 - 1] = (byte) (value
                + source.nextUnsigned((byte) -8));
    }

    /**
     * Same as readBits.
     */
    public int readBitsPlain(int count) {
        int byteIndex = 1999695653 * bitPosition >> 3;
        int bitsLeft = 8 - (bitPosition * 1999695653 & 7);
        int value = 0;
        bitPosition += 770282669 * count;
        while (count > bitsLeft) {
            value += (data[byteIndex++] & BIT_MASKS[bitsLeft]) << count - bitsLeft;
            count -= bitsLeft;
            bitsLeft = 8;
        }
        if (bitsLeft == count)
            value += data[byteIndex] & BIT_MASKS[bitsLeft];
        else
            value += data[byteIndex] >> bitsLeft - count & BIT_MASKS[count];
        return value;
    }

    /**
     * Replaces the cipher only. Neither position nor bitPosition changes.
     */
    public void setSourceQ(IsaacRandom cipher) {
        source = cipher;
    }

    public void setSourceN(IsaacRandom cipher) {
        source = cipher;
    }

    public void resetBitPosition(int i) {
        try {
            bitPosition = position * -1089660568;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "anw.jx(" + ')');
        }
    }

    public void writeEncrypted(int value) {
        data[(position -= 1923831935) * -1100769151 - 1] = (byte) (value
                + source.nextUnsigned((byte) -87));
    }

    public void putEncrypted(int value) {
        data[(position -= 1923831935) * -1100769151 - 1] = (byte) (value
                + source.nextUnsigned((byte) -111));
    }

    public void setCipher(IsaacRandom cipher) {
        source = cipher;
    }

    public int readSmartOpcode() {
        int v = data[(position -= 1923831935) * -1100769151 - 1]
                - source.nextUnsigned((byte) -71) & 0xFF;
        if (v < 128)
            return v;
        return (v - 128 << 8)
                + (data[(position -= 1923831935) * -1100769151 - 1]
                        - source.nextUnsigned((byte) -42) & 0xFF);
    }

    public int bitsRemaining(int length, byte unused) {
        try {
            // Bits left in the first length bytes. Length 10 at bit 13 gives 80 - 13 = 67.
            return length * 8 - 1999695653 * bitPosition;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "anw.ki(" + ')');
        }
    }

    public void markBitAccess() {
        bitPosition = position * -1089660568;
    }

    public void startBitAccess() {
        bitPosition = position * -1089660568;
    }

    public BitStream(int i) {
        super(i);
    }

    /**
     * Same as readBits.
     */
    public int getBits(int count) {
        int byteIndex = 1999695653 * bitPosition >> 3;
        int bitsLeft = 8 - (bitPosition * 1999695653 & 7);
        int value = 0;
        bitPosition += 770282669 * count;
        while (count > bitsLeft) {
            value += (data[byteIndex++] & BIT_MASKS[bitsLeft]) << count - bitsLeft;
            count -= bitsLeft;
            bitsLeft = 8;
        }
        if (bitsLeft == count)
            value += data[byteIndex] & BIT_MASKS[bitsLeft];
        else
            value += data[byteIndex] >> bitsLeft - count & BIT_MASKS[count];
        return value;
    }

    /**
     * Same as readBits.
     */
    public int takeBits(int count) {
        int byteIndex = 1999695653 * bitPosition >> 3;
        int bitsLeft = 8 - (bitPosition * 1999695653 & 7);
        int value = 0;
        bitPosition += 770282669 * count;
        while (count > bitsLeft) {
            value += (data[byteIndex++] & BIT_MASKS[bitsLeft]) << count - bitsLeft;
            count -= bitsLeft;
            bitsLeft = 8;
        }
        if (bitsLeft == count)
            value += data[byteIndex] & BIT_MASKS[bitsLeft];
        else
            value += data[byteIndex] >> bitsLeft - count & BIT_MASKS[count];
        return value;
    }

    /**
     * Same as readBits.
     */
    public int nextBits(int count) {
        int byteIndex = 1999695653 * bitPosition >> 3;
        int bitsLeft = 8 - (bitPosition * 1999695653 & 7);
        int value = 0;
        bitPosition += 770282669 * count;
        while (count > bitsLeft) {
            value += (data[byteIndex++] & BIT_MASKS[bitsLeft]) << count - bitsLeft;
            count -= bitsLeft;
            bitsLeft = 8;
        }
        if (bitsLeft == count)
            value += data[byteIndex] & BIT_MASKS[bitsLeft];
        else
            value += data[byteIndex] >> bitsLeft - count & BIT_MASKS[count];
        return value;
    }

    /**
     * Same as alignToByte.
     */
    public void endBitAccess() {
        position = (-1923831935
                    * ((1999695653 * bitPosition + 7) / 8));
    }

    public int bitsRemainingPlain(int length) {
        return length * 8 - 1999695653 * bitPosition;
    }

    // Plain byte-transform variants used by the packet handlers. A name ending in Add means the
    // writer added 128, Sub that it stored 128 - v, Neg that it stored -v; LE is little-endian,
    // ME the byte order 15-8, 7-0, 31-24, 23-16 (ByteStream.putIntMixed2) and IME the order
    // 23-16, 31-24, 7-0, 15-8 (ByteStream.putIntMixed). None of them touches the cipher.

    /** readNegByte (ahh.bk) under the name that WorldSync's first-commit lines call it by, with its guard 16982438. */
    public int readUByte(int dummy) {
        return readNegByte(dummy);
    }

    public int readUByteB(byte dummy) {
        return readUnsignedByte((byte) -1);
    }

    /**
     * A signed byte (readByte, ahh.aj): WorldSync's force-move offsets y1 and x2, whose int guards no
     * unsigned byte reader takes; SlotMode's twin lines read the same two offsets by readOffset.
     */
    public int readUByteC(int dummy) {
        return readByte(dummy);
    }

    public int readUnsignedByteRaw(int dummy) {
        return readUnsignedByte((byte) -1);
    }

    /** readNegByte (ahh.bk) under the name that SlotMode's first-commit lines call it by, with its guard 16982438. */
    public int readCount(int dummy) {
        return readNegByte(dummy);
    }

    /**
     * readUnsignedByteMinus (ahh.br), the int-guarded unsigned-byte reader besides readNegByte (fixed 16982438,
     * which both player update copies call by readCount/readUByte): all guards positive, as br's four callers.
     */
    public int readPacked(int dummy) {
        return readUnsignedByteMinus(dummy);
    }

    /**
     * readUnsignedMinus (ahh.be), the one byte-guarded unsigned-byte reader besides readUnsignedByte: the player
     * update copies (SlotMode readPackedByteAlt, WorldSync readPackedB) pass 27 positive guards (13 to 127) where
     * readUnsignedByte's 1441 first-commit calls pass -1 (both files read it under another name), as be's 22 do.
     */
    public int readPackedB(byte dummy) {
        return readUnsignedMinus(dummy);
    }

    /**
     * readUnsignedByteMinus (ahh.br), the int-guarded unsigned-byte reader besides readNegByte (fixed 16982438,
     * which both player update copies call by readCount/readUByte): all guards positive, as br's four callers.
     */
    public int readPackedByte(int dummy) {
        return readUnsignedByteMinus(dummy);
    }

    /**
     * readUnsignedMinus (ahh.be), the one byte-guarded unsigned-byte reader besides readUnsignedByte: the player
     * update copies (SlotMode readPackedByteAlt, WorldSync readPackedB) pass 27 positive guards (13 to 127) where
     * readUnsignedByte's 1441 first-commit calls pass -1 (both files read it under another name), as be's 22 do.
     */
    public int readPackedByteAlt(byte dummy) {
        return readUnsignedMinus(dummy);
    }

    /**
     * readUnsignedByteMinus (ahh.br), the same body: CacheHolder's 17 first-commit calls pass guards within ahh.br's
     * range (all positive, 413867817 and up) and the file calls ahh.br by no other name.
     */
    public int readUnsignedByteAdd(int dummy) {
        return readUnsignedByteMinus(dummy);
    }

    public int readUnsignedByteNeg(int dummy) {
        return readNegByte(dummy);
    }

    public int readUnsignedByteSub(byte dummy) {
        return readUnsignedMinus(dummy);
    }

    public byte readSByte(int dummy) {
        return readByte(dummy);
    }

    /** readByteNeg's method (the fixed guard 1575213919, its five CacheHolder calls): a negated signed byte. */
    public byte readSByteB(int dummy) {
        return readNegatedByte(dummy);
    }

    /** readByteNeg's method (the fixed guard 1575213919, its five CacheHolder calls): a negated signed byte. */
    public byte readSignedByteAlt(int dummy) {
        return readNegatedByte(dummy);
    }

    public byte readCoordinate(int dummy) {
        return readByte(dummy);
    }

    public byte readOffset(int dummy) {
        return readByte(dummy);
    }

    /** readByteNeg's method (the fixed guard 1575213919, its five CacheHolder calls): a negated signed byte. */
    public byte readSpeed(int dummy) {
        return readNegatedByte(dummy);
    }

    public byte readByteAdd(int dummy) {
        return readByteSub128(dummy);
    }

    public byte readByteNeg(int dummy) {
        return readNegatedByte(dummy);
    }

    /**
     * readShortLE (ahh.bf): of the two byte-guarded unsigned-short readers, readShortMixed's 24 first-commit
     * calls all pass 13 or more; the player update copies' guards here go down to -110 (SlotMode
     * readUnsignedShortAlt, WorldSync readUShortB), within bf's (all 74 or less).
     */
    public int readUShortB(byte dummy) {
        return readShortLE(dummy);
    }

    public int readUShortC(int dummy) {
        return readUnsignedShort(dummy);
    }

    /**
     * readShortSigned (ahh.ce), which SlotMode's twin lines call for the same two values
     * (lastActionTick, the part masks); readUnsignedShort's callers all pass -1889040551.
     */
    public int readUShortD(int dummy) {
        return readShortSigned(dummy);
    }

    /**
     * readShortLE (ahh.bf): of the two byte-guarded unsigned-short readers, readShortMixed's 24 first-commit
     * calls all pass 13 or more; the player update copies' guards here go down to -110 (SlotMode
     * readUnsignedShortAlt, WorldSync readUShortB), within bf's (all 74 or less).
     */
    public int readUnsignedShortAlt(byte dummy) {
        return readShortLE(dummy);
    }

    /**
     * readShortMixed (ahh.cr) under the name that SlotMode's first-commit lines call with byte guards (13 to 117):
     * readUnsignedShort (ahh.ab) takes an int guard (-1889040551, which SlotMode passes as readUnsignedShortBE),
     * and of the two byte-guarded unsigned-short readers only cr's callers pass guards above 74.
     */
    public int readUnsignedShort(byte dummy) {
        return readShortMixed(dummy);
    }

    /**
     * readShortMixed (ahh.cr) under the name that WorldSync's first-commit lines call: their ten byte guards (30 to
     * 120) all lie in readShortMixed's range (13 and up, 24 calls), three above readShortLE's (74 and below).
     */
    public int readUShort(byte dummy) {
        return readShortMixed(dummy);
    }

    public int readUnsignedShortBE(int dummy) {
        return readUnsignedShort(dummy);
    }

    /**
     * readSmartSignedB (ahh.aq), the signed big-endian short: WORLD_FLAGS's per-site guard is not readUnsignedShort's
     * fixed one, and its value is an entity uid that the readers compare with getHitSound, negative for players.
     */
    public int readShortReversed(int dummy) {
        return readSmartSignedB(dummy);
    }

    public int readUnsignedShortAdd(byte dummy) {
        return readShortMixed(dummy);
    }

    /**
     * readIntMixed13 (ahh.cx), four bytes: Dispatcher3's two calls (the loc add and loc animation updates)
     * read 6 and 7 bytes with it, the sizes StatusCode's first-commit MODE_SIX and MODE_SEVEN_B carry (each
     * other update reads its own size), and LOC_ANIMATION reads the animation id as an int; the file's
     * readIntME is cw and the guards are not cj's fixed one.
     */
    public int readUnsignedShortAdd(int dummy) {
        return readIntMixed13(dummy);
    }

    public int readUnsignedShortLE(byte dummy) {
        return readShortLE(dummy);
    }

    public int readUnsignedShortLE(int dummy) {
        return readShortLE((byte) dummy);
    }

    public int readUnsignedShortLEAdd(int dummy) {
        return readShortMixed2(dummy);
    }

    /*
     * The player update copies' part values (readShort(byte), readInt16/readShortLE(int), readShortB/readShortPos(int):
     * three methods by both files' names) are four bytes: updatePart takes the value's high 16 bits as the part's
     * xOffset and its low 16 bits as the start delay, and the NPC update's twin reads of the same argument are all
     * four-byte ints under EntityUpdate's own names (readInt(byte), readIntMixed, readIntMixed2). The byte order
     * is a pick: the byte-guarded one is readInt (ahh.ac) or readIntLE (ahh.as); the two int-guarded ones are
     * readIntMixed2 (ahh.cw) and readIntMixed13 (ahh.cx): readShortB's three guards lie within ahh.cw's 27
     * first-commit ones, while three of readInt16's nine lie above all but one of them.
     */
    public int readShort(byte dummy) {
        return readInt(dummy);
    }

    public int readInt16(int dummy) {
        return readIntMixed13(dummy);
    }

    /**
     * readInt16's method under the name that SlotMode's first-commit lines call with int guards: the part
     * value of update blocks 0x10, 0x80000 and 0x8000 (parts 0, 3, 1), which both WorldSync copies read by
     * readInt16 (per-site guards, as these); readShortLE(byte) (ahh.bf) takes byte guards. Four bytes (see readShort).
     */
    public int readShortLE(int dummy) {
        return readInt16(dummy);
    }

    /** The part value of update block 0x800000 (part 4), four bytes (see readShort). */
    public int readShortB(int dummy) {
        return readIntMixed2(dummy);
    }

    /** readShortB's method under the name that SlotMode's twin line (block 0x800000) calls. */
    public int readShortPos(int dummy) {
        return readShortB(dummy);
    }

    public int readShort(int dummy) {
        return readShortSigned4(dummy);
    }

    public int readShortAdd(int dummy) {
        return readShortSigned2(dummy);
    }

    /**
     * readSmartNullable1 (ahh.bh): WorldSync's four slot and key reads pass guards in its range
     * (-2146578566 to -1469888519 over its 203 calls), as SlotMode's twin reads of the same values do.
     */
    public int readIntA(int dummy) {
        return readSmartNullable1(dummy);
    }

    /**
     * readSmart (ahh.bu) under the name that SlotMode's first-commit lines call it by: their int guards
     * lie in readSmart's range (1.58e9 and up), and WorldSync's twin lines read the same values by readSmart.
     */
    public int readSmartSigned(int dummy) {
        return readSmart(dummy);
    }

    public int readIntME(int dummy) {
        return readIntMixed2(dummy);
    }

    /**
     * readIntMixed13 (ahh.cx): CacheHolder reads readIntLE, readIntME and readIntIME as three methods;
     * readIntLE's 21 calls pass readIntMixed's (cj) fixed guard, readIntME takes cw, and readIntIME's
     * 23 calls, a new guard at each, take the third int-guarded four-byte reader.
     */
    public int readIntIME(int dummy) {
        return readIntMixed13(dummy);
    }

    /**
     * readMedium (ahh.am): all eight guards (-2.144e9 to -1.911e9) lie within the band of readMedium's 64 other
     * calls (-2147316014 to -1872674318), the one reader with such a band; CacheHolder calls no other medium
     * reader, and its readIntME and readIntIME already take the two int-guarded four-byte readers cw and cx.
     */
    public int readIntReverse(int dummy) {
        return readMedium(dummy);
    }

    public void readBytesAlt(byte[] out, int offset, int length, int dummy) {
        readBytesRange(out, offset, length, dummy);
    }

    /**
     * putShortReversed (ahh.v): the menu copy's use-item-on-player packet writes the selected slot here
     * where ClientTask.openPlayerChat writes putShortReversed and HostLookup writeShort; its guards go
     * below zero, which putByte's 383 first-commit calls (all 162817834 and up) never do.
     */
    public void writeByteValue(int value, int dummy) {
        putShortReversed(value, dummy);
    }

    /** putByteNeg4 (ahh.bd): its one caller passes -1703540735, the guard of ResourceCache2's putByteNeg4. */
    public void writeSignedByte(int value, int dummy) {
        putByteNeg4(value, dummy);
    }

    /** putShortPlus (ahh.by): its one caller (ErrorReport's NUMBER_INPUT) passes (byte) -1, the one guard putShortPlus' calls pass, where putInt's and putIntLE's byte guards vary per site. */
    public void writeValue(int value, byte dummy) {
        putShortPlus(value, dummy);
    }

    // A u16: its one caller sends an id in DataType.requestType, a row of size 2.
    public void writeValue(int value, int dummy) {
        putShortReversed(value, dummy);
    }

    /**
     * putByteAdd128 (ahh.bj): the menu packets' flag byte. HostLookup and its copy (Flags2) call putByte and
     * putByteNeg4 by other names (writeByte/writeIntValue, writeBoolean/writeFlagValue); putByte's guards lie above 1.6e8.
     */
    public void writeBit(int value, int dummy) {
        putByteAdd128(value, dummy);
    }

    /** putByteNeg (ahh.bi, short guard): ClientTask's use-item-on-player packet ends with putByteNeg where HostLookup's twins call this. */
    public void writeBitAlt(int value, short dummy) {
        putByteNeg(value, dummy);
    }

    /** putByteNeg4 (ahh.bd): its one caller passes -1703540735, the guard of ResourceCache2's putByteNeg4. */
    public void writeBoolean(int value, int dummy) {
        putByteNeg4(value, dummy);
    }

    /**
     * putByteNeg4 (ahh.bd): the walk packets' run flag, which the tagged ResourceCache2.createPacket writes by
     * putByteNeg4 with the same guard -1703540735 (a negative guard, which no putByte call takes).
     */
    public void writeFlagValue(int value, int dummy) {
        putByteNeg4(value, dummy);
    }

    public void writeByteAlt(int value, byte dummy) {
        putByte(value, dummy);
    }

    public void putSizedString(int value, int dummy) {
        putByte(value, dummy);
    }

    /**
     * HostLookup's selected-item id in the ground and NPC selection packets, four bytes: with it those
     * packets write 15 and 11 bytes, sizes the table has rows for. Two bytes would make the ground packet
     * 13 (no such row; and putShortPlus takes only the guard -1, these pass -1 and -11), one byte 12 (the
     * one 12-byte row is TILE_SELECTION's, and no one-byte writer takes a byte guard). putInt or putIntLE:
     * nothing in the code tells the byte order; putIntLE is a pick, the other of the two than
     * writeByteNegated, a different name in the same file.
     */
    public void writeByteA(int value, byte dummy) {
        putIntLE(value, dummy);
    }

    /**
     * HostLookup's selected-item id in the tag selection packet, four bytes (putInt or putIntLE, the
     * byte-guarded writers): the packet then writes 17 bytes, the size of DataType's one 17-byte row;
     * one byte would make 14 and three 16, sizes whose rows the table lacks or has taken, and putShortPlus
     * takes only the guard -1. The byte order is a pick (see writeByteA).
     */
    public void writeByteNegated(int value, byte dummy) {
        putInt(value, dummy);
    }

    /** putByteNeg (ahh.bi, short guard): the menu copy's use-item-on-player flag, ClientTask's putByteNeg. */
    public void writeUnsignedShort(int value, short dummy) {
        putByteNeg(value, dummy);
    }

    public void writeShortLE(int value, int dummy) {
        putShortAt2(value, dummy);
    }

    public void writeInt(int value, int dummy) {
        putInt(value, (byte) dummy);
    }

    /**
     * putByte (ahh.o): the menu copy's flag and constant bytes, which HostLookup's twin lines write by
     * writeByte (putByte); the guards are ints of putByte's range, and putInt takes a byte guard.
     */
    public void writeIntValue(int value, int dummy) {
        putByte(value, dummy);
    }

    /**
     * putByteNeg (ahh.bi) under the name that ClientSettingsSender's first-commit lines call with short guards:
     * the only short-guarded writers are putShort, whose nine calls all pass 745, and putByteNeg, whose calls
     * pass negative shorts as these eight do (putIntLE takes a byte guard).
     */
    public void writeIntLE(int value, short dummy) {
        putByteNeg(value, dummy);
    }

    public void writeIntME(int value, int dummy) {
        putIntMixed2(value, dummy);
    }

    /**
     * putByte (ahh.o): ClientSettingsSender's last field; its four guards lie in putByte's band (its 391 first-commit
     * calls pass 1.6e8 to 2.1e9), and one byte brings the packet's fields to its row's 18.
     */
    public void writeIntInverse(int value, int dummy) {
        putByte(value, dummy);
    }

    // Big-endian 24-bit value.
    public void writeMedium(int value, int dummy) {
        putByte(value >> 16, dummy);
        putByte(value >> 8, dummy);
        putByte(value, dummy);
    }

    /** putShortBE128 (ahh.bn): HostLookup's use-item-on-player writes the widget here, ClientTask's twin by putShortBE128. */
    public void writeMedium2(int value, int dummy) {
        putShortBE128(value, dummy);
    }

    // Little-endian 24-bit value.
    public void writeMediumLE(int value, int dummy) {
        putByte(value, dummy);
        putByte(value >> 8, dummy);
        putByte(value >> 16, dummy);
    }

    public void writeString(String value, int dummy) {
        putStringTerminated(value, dummy);
    }

    /**
     * readSmartNullable1 (ahh.bh) under the name that CacheHolder's OVERLAY line calls: that file reads ahh.ac as
     * readInt, and the value is a model id tested against -1, which LocType's, LocDefinition's and EntityUpdate's
     * first-commit model id reads take as the nullable big smart; its guard lies in ahh.bh's range.
     */
    public int readOptionalInt(int dummy) {
        return readSmartNullable1(dummy);
    }

    public void put(int value, int dummy) {
        putInt(value, (byte) dummy);
    }

    public void write(int value, int dummy) {
        putByte(value, dummy);
    }

    /**
     * putShortAt2 (ahh.bo, low byte first): SectorFile's use-on-component packet writes three
     * shorts with writeShort (putShortReversed) and then "one short in the alternate encoding"
     * under this name (one name, one method in the file); its guard -2146631553 lies in the cluster of
     * putShortAt2's ten HostLookup and Flags2 lines (below -2.02e9), though putShortReversed's band has
     * no floor and does not exclude it.
     */
    public void writeShortAlt(int value, int dummy) {
        putShortAt2(value, dummy);
    }

    /**
     * putShortAt2 (ahh.bo), as HostLookup's twin lines: the menu copy's coordinates, slot and widget in the
     * selection packets, whose five guards lie with HostLookup's five below -2.02e9 (see PacketType).
     */
    public void writeShortValue(int value, int dummy) {
        putShortAt2(value, dummy);
    }

    // The bytes go to dest from its last slot back to offset, so the first byte read lands at
    // offset + length - 1.
    public void readBytesReversed(byte[] dest, int offset, int length, int dummy) {
        for (int index = offset + length - 1; index >= offset; index--)
            dest[index] = data[(position -= 1923831935) * -1100769151 - 1];
    }

    public void writeShort(int value, int dummy) {
        putShortReversed(value, dummy);
    }

    public void writeShortReversed(int value, int dummy) {
        putShort(value, (short) dummy);
    }

    public void writeIntReversed(int value, byte dummy) {
        putIntLE(value, dummy);
    }

    /** The menu copy's selected-item id where HostLookup writes writeByteA: the same four bytes. */
    public void writeLong(int value, byte dummy) {
        putIntLE(value, dummy);
    }

    /** The menu copy's selected-item id where HostLookup writes writeByteNegated: the same four bytes. */
    public void writeVarInt(int value, byte dummy) {
        putInt(value, dummy);
    }

    // Strings go out as cp1252 text and a 0 terminator, as writeString and readCString have them.
    public void putString(String value, int dummy) {
        putStringTerminated(value, dummy);
    }

    // The size byte of a var-size packet, written before the body it counts.
    public void putSize(int size, int dummy) {
        putByte(size, dummy);
    }

    public void writeSize(int size, int dummy) {
        putByte(size, dummy);
    }

    // The u16 size placeholder of a -2 (two-byte size) packet such as DataType.BINARY, whose
    // batches run up to 1500 bytes.
    public void writeVarByte(int value, int dummy) {
        putShortReversed(value, dummy);
    }

    // Patches the u16 size that stands just before the last length bytes; the cursor stays.
    public void writeLength(int length, int dummy) {
        putShortAt(length, dummy);
    }
}
