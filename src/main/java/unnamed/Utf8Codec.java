/*
 * Converts between Java strings and UTF-8 bytes. decodeUtf8 turns a byte range into a String and
 * puts U+FFFD in place of bad or disallowed input. The size methods and the write methods share
 * the same per-char rule of one to three bytes, so a count can size the array a write will fill.
 * The class also holds ScriptState3 steps and a level comparison built on ByteBuffer2.isSpecialOp.
 */
package unnamed;

public final class Utf8Codec
{

	/**
	 * Each input byte starts or continues at most one char, so length2 chars always suffice and n
	 * ends as the real count. The bytes from offset up to offset + length2 - 1 must all exist.
	 */
	public static String decodeUtf8(final byte[] bytes, int offset, int length2) {
	    final char[] chars = new char[length2];
	    int n = 0;
	    for (int i = offset, end = offset + length2; i < end;) {
	      int n2 = 0xFF & bytes[i++];
	      int value = 0;
	      decodeChar: {
	        if (n2 < 128) {
	          // A zero byte decodes to U+FFFD rather than U+0000.
	          if (0 == n2) {
	            value = '\uFFFD';
	            break decodeChar;
	          }
	          value = n2;
	          break decodeChar;
	        }
	        else if (n2 < 192) {
	          // Bytes 0x80 to 0xBF can only continue a sequence, so one met here is replaced and
	          // only that byte is consumed.
	          value = '\uFFFD';
	          break decodeChar;
	        }
	        else if (n2 < 224) {
	          // A two-byte lead needs a continuation of the form 10xxxxxx inside the range, else
	          // only the lead is consumed. C3 A9 gives (3 << 6) | 0x29 = 233, which is 'é'.
	          if (i < end && 0x80 == (bytes[i] & 0xC0)) {
	            value = (n2 & 0x1F) << 6 | (bytes[i++] & 0x3F);
	            // Values below 128 are overlong, for example C0 80 gives 0, and they become
	            // U+FFFD.
	            if (value < 128) {
	              value = 65533;
	            }
	            break decodeChar;
	          }
	          value = '\uFFFD';
	          break decodeChar;
	        }
	        else if (n2 < 240) {
	          // A three-byte lead needs two continuations. E2 82 AC gives (2 << 12) | (2 << 6) |
	          // 0x2C = 8364, the euro sign. A result below 2048 is overlong and is replaced.
	          if (i + 1 < end && (bytes[i] & 0xC0) == 0x80 && (bytes[i + 1] & 0xC0) == 0x80) {
	            value = (n2 & 0xF) << 12 | (bytes[i++] & 0x3F) << 6 | (bytes[i++] & 0x3F);
	            if (value < 2048) {
	              value = 65533;
	            }
	            break decodeChar;
	          }
	          value = '\uFFFD';
	          break decodeChar;
	        }
	        else if (n2 >= 248) {
	          // Leads from 0xF8 upward are never valid and are replaced on their own.
	          value = '\uFFFD';
	          break decodeChar;
	        }
	        if (2 + i < end && (bytes[i] & 0xC0) == 0x80 && (bytes[i + 1] & 0xC0) == 0x80 && (bytes[i + 2] & 0xC0) == 0x80) {
	          final int value2 = (n2 & 0x7) << 18 | (bytes[i++] & 0x3F) << 12 | (bytes[i++] & 0x3F) << 6 | (bytes[i++] & 0x3F);
	          if (value2 >= 65536) {
	            if (0 + value2 > 1114111) {
	              value = 65533;
	              break decodeChar;
	            }
	          }
	          value = '\uFFFD';
	          break decodeChar;
	        }
	        // A four-byte lead without three continuations inside the range consumes only itself.
	        value = '\uFFFD';
	      }
	      // Every value that reaches this cast fits in one char.
	      chars[n++] = (char)value;
	    }
	    return new String(chars, 0, n);
	  }
	
	 /**
	  * Counts one byte per char up to 0x7F, two up to 0x7FF and three otherwise. A surrogate pair
	  * therefore counts 6, matching what the write methods emit. "aé€" counts 1 + 2 + 3 = 6.
	  */
	 public static int utf8Size(final CharSequence charSequence) {
		    int n = 0;
		    for (int length = charSequence.length(), i = 0; i < length; ++i) {
		      final char char1 = charSequence.charAt(i);
		      if (char1 <= '\u007f') {
		        ++n;
		      }
		      else if (char1 <= '\u07ff') {
		        n += 2;
		      }
		      else {
		        n += 3;
		      }
		    }
		    return n;
		  }

	
    /**
     * This always throws Error, which the RuntimeException catch lets through, so the class is
     * only used statically.
     */
    Utf8Codec() throws Throwable {
        try {
            throw new Error();
        }
        catch (RuntimeException fs) {
            throw ErrorWrapper.wrap(fs, "ut.<init>(" + ')');
        }
    }
    
    /**
     * Same per-char counting as utf8Size.
     */
    public static int utf8Count(final CharSequence charSequence) {
        int count = 0;
        for (int length = charSequence.length(), i = 0; i < length; ++i) {
            final char char1 = charSequence.charAt(i);
            if (char1 <= '\u007f') {
                ++count;
            }
            else if (char1 <= '\u07ff') {
                count += 2;
            }
            else {
                count += 3;
            }
        }
        return count;
    }
    
    /**
     * Writes from destOffset and returns the number of bytes written. dest needs room for utf8Size
     * of the text; otherwise an ArrayIndexOutOfBoundsException is thrown partway, after the
     * earlier bytes are already written. For 'é' (0xE9) it writes 0xC3, then 0xA9.
     */
    public static int writeUtf8(final byte[] dest, final int destOffset, final CharSequence charSequence) {
        final int length = charSequence.length();
        int count = destOffset;
        for (int i = 0; i < length; ++i) {
            final char char1 = charSequence.charAt(i);
            if (char1 <= '\u007f') {
                dest[count++] = (byte)char1;
            }
            else if (char1 <= '\u07ff') {
                dest[count++] = (byte)(0xC0 | char1 >> 6);
                // '?' is 0x3F, the six payload bits of a continuation byte.
                dest[count++] = (byte)(0x80 | (char1 & '?'));
            }
            else {
                // char1 >> 12 is at most 0xF, so the lead byte keeps the 1110xxxx form.
                dest[count++] = (byte)(0xE0 | char1 >> 12);
                dest[count++] = (byte)(0x80 | (char1 >> 6 & 0x3F));
                dest[count++] = (byte)(0x80 | (char1 & '?'));
            }
        }
        return count - destOffset;
    }
    
    /**
     * Same encoding and return value as writeUtf8.
     */
    public static int writeUtf8Into(final byte[] dest, final int destOffset, final CharSequence charSequence) {
        final int length = charSequence.length();
        int count = destOffset;
        for (int i = 0; i < length; ++i) {
            final char char1 = charSequence.charAt(i);
            if (char1 <= '\u007f') {
                dest[count++] = (byte)char1;
            }
            else if (char1 <= '\u07ff') {
                dest[count++] = (byte)(0xC0 | char1 >> 6);
                dest[count++] = (byte)(0x80 | (char1 & '?'));
            }
            else {
                dest[count++] = (byte)(0xE0 | char1 >> 12);
                dest[count++] = (byte)(0x80 | (char1 >> 6 & 0x3F));
                dest[count++] = (byte)(0x80 | (char1 & '?'));
            }
        }
        return count - destOffset;
    }

    
    /**
     * Encodes exactly like writeUtf8, writing each surrogate on its own as three bytes.
     */
    public static int writeUtf8Alt(final byte[] dest, final int destOffset, final CharSequence charSequence) {
        final int length = charSequence.length();
        int count = destOffset;
        for (int i = 0; i < length; ++i) {
            final char char1 = charSequence.charAt(i);
            if (char1 <= '\u007f') {
                dest[count++] = (byte)char1;
            }
            else if (char1 <= '\u07ff') {
                dest[count++] = (byte)(0xC0 | char1 >> 6);
                dest[count++] = (byte)(0x80 | (char1 & '?'));
            }
            else {
                dest[count++] = (byte)(0xE0 | char1 >> 12);
                dest[count++] = (byte)(0x80 | (char1 >> 6 & 0x3F));
                dest[count++] = (byte)(0x80 | (char1 & '?'));
            }
        }
        return count - destOffset;
    }
    
    /**
     * Counts by the same rules as utf8Size, so its result sizes the buffer for any write method
     * here.
     */
    public static int utf8Length(final CharSequence charSequence) {
        int length = 0;
        for (int stringLength = charSequence.length(), i = 0; i < stringLength; ++i) {
            final char char1 = charSequence.charAt(i);
            if (char1 <= '\u007f') {
                ++length;
            }
            else if (char1 <= '\u07ff') {
                length += 2;
            }
            else {
                length += 3;
            }
        }
        return length;
    }
    
    /**
     * Same output as writeUtf8; pos ends one past the last byte written.
     */
    public static int writeUtf8Bytes(final byte[] dest, final int destOffset, final CharSequence charSequence) {
        final int length = charSequence.length();
        int pos = destOffset;
        for (int i = 0; i < length; ++i) {
            final char char1 = charSequence.charAt(i);
            if (char1 <= '\u007f') {
                dest[pos++] = (byte)char1;
            }
            else if (char1 <= '\u07ff') {
                dest[pos++] = (byte)(0xC0 | char1 >> 6);
                dest[pos++] = (byte)(0x80 | (char1 & '?'));
            }
            else {
                dest[pos++] = (byte)(0xE0 | char1 >> 12);
                dest[pos++] = (byte)(0x80 | (char1 >> 6 & 0x3F));
                dest[pos++] = (byte)(0x80 | (char1 & '?'));
            }
        }
        return pos - destOffset;
    }

    
    static void evaluateCondition(final ScriptState3 state, final int dummy) {
        try {
            // Works in place on the slot just below intSp * 1459453457 and does not move the
            // pointer. That slot's id is looked up in OpFlags.renderer, and the slot is replaced
            // by 1 when the entry accepts ResourceDownloader.defaultLoader, or by 0 otherwise.
            state.intStack[-1 + 1459453457 * state.intSp] = (OpFlags.renderer.lookup(state.intStack[state.intSp * 1459453457 - 1], (byte)(-36)).accepts(ResourceDownloader.defaultLoader, 1199801541) ? 1 : 0);
        }
        catch (RuntimeException fs) {
            throw ErrorWrapper.wrap(fs, "ut.n(" + ')');
        }
    }
    
    static final void runScriptOp(final ScriptState3 state, final int n) {
        try {
            // The primary cursor is used when usePrimary is set, else the secondary;
            // clampScrollPosition gets its node and table together with the state.
            final NodeCursor activeScript = state.usePrimary ? state.primary : state.secondary;
            CachedSceneTile.clampScrollPosition(activeScript.node, activeScript.table, state, (short)9164);
        }
        catch (RuntimeException fs) {
            throw ErrorWrapper.wrap(fs, "ut.ch(" + ')');
        }
    }
    
    static final void runScriptOpCc(final ScriptState3 state, final int n) {
        try {
            // Pops one int; its high 16 bits index LookupTables.frameBuffers.
            final int descriptor = state.intStack[(state.intSp -= -1276300559) * 1459453457];
            PacketSender.applyMovement(BitUtil.lookupEntry(descriptor, -1705479142), LookupTables.frameBuffers[descriptor >> 16], state, -2012968223);
        }
        catch (RuntimeException fs) {
            throw ErrorWrapper.wrap(fs, "ut.cc(" + ')');
        }
    }
    
    static final void runScriptOpHp(final ScriptState3 state, final byte b) {
        try {
            final int n2 = state.intStack[(state.intSp -= -1276300559) * 1459453457];
            // As in runScriptOpCc, BitUtil.lookupEntry resolves the whole popped value while its
            // high 16 bits pick the frame buffer.
            BoundsRecord.readStackInto(BitUtil.lookupEntry(n2, -1900050287), LookupTables.frameBuffers[n2 >> 16], state, 1074491769);
        }
        catch (RuntimeException fs) {
            throw ErrorWrapper.wrap(fs, "ut.hp(" + ')');
        }
    }
    
    static final void resetCounter(final ScriptState3 state, final int n) {
        try {
            // The script state is ignored; only the client's idle counter is cleared.
            client.idleCycles = 0;
        }
        catch (RuntimeException fs) {
            throw ErrorWrapper.wrap(fs, "ut.ady(" + ')');
        }
    }
    
    /**
     * Levels of 1000 or more are ranked apart: (5, 1500) gives true, (1500, 5) gives false, and
     * two levels both at least 1000 give true. When both are under 1000, a special first level
     * gives true; otherwise a special second level gives false; otherwise the result is true. So
     * (5, 2) gives false and (2, 5) gives true.
     */
    static boolean compareLevels(final int combatLevel1, final int combatLevel2, final int offset) {
        try {
            if (combatLevel2 >= 1000 && combatLevel1 < 1000) {
                return true;
            }
            if (combatLevel2 < 1000 && combatLevel1 < 1000) {
                if (ByteBuffer2.isSpecialOp(combatLevel1, -944738503)) {
                    return true;
                }
                if (ByteBuffer2.isSpecialOp(combatLevel2, -82272144)) {
                    return false;
                }
                return true;
            }
            else {
                if (combatLevel2 < 1000 || combatLevel1 < 1000) {
                    return false;
                }
                return true;
            }
        }
        catch (RuntimeException fs) {
            throw ErrorWrapper.wrap(fs, "ut.be(" + ')');
        }
    }
}
