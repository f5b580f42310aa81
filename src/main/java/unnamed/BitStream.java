package unnamed;

/**
 * Byte buffer whose reads subtract, and whose writes add, values taken from source. It also keeps
 * a separate bit cursor for bit-packed reads.
 */
public class BitStream extends ByteBuffer2 {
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
}
