/*
 * Reads and writes strings on a ByteStream through one shared BitUtil codec, and also holds a few
 * script ops that work on a ScriptState3's stacks. The four writers turn text into bytes with
 * Counter.encodeString, request room in the stream, pass the bytes through codec.encodeChecked
 * into stream.data and move position by what it returns. The four length-read readers take a
 * varint length, clamp it, decode that many bytes through codec.decodeLimited and build a String.
 * setByteCodec has to run first: with codec still null the writers throw and those readers fall
 * back to their fixed string. The other three readers hand off to ConfigTable.readUtf8String with
 * a 32767 cap.
 */
package unnamed;

public class ByteStringIo {
   /**
    * Shared by every writer and every varint-length reader in this class. It changes only through
    * setByteCodec, so one call switches all of them at once.
    */
   static BitUtil codec;

   /**
    * Returns the change in the derived position across the write. start and the final value both
    * come from position through the same multiplier, so no separate counter is needed. No length
    * is written ahead of the text; the output is only what encodeChecked puts into stream.data.
    */
   public static int writeStringPrefixed(ByteStream stream, String text) {
      int start = stream.position * -1100769151;
      byte[] bytes = Counter.encodeString(text, 764972890);
      // Requests room for bytes.length before the codec writes into stream.data at the current
      // position, which the next line passes in.
      stream.ensureCapacity(bytes.length, -2145050479);
      // position moves by the codec's reported result, not by bytes.length, so the step follows
      // whatever encodeChecked says it produced.
      stream.position += codec.encodeChecked(bytes, 0, bytes.length, stream.data, stream.position * -1100769151, (byte)-51) * -1923831935;
      int written = -1100769151 * stream.position - start;
      return written;
   }

   /**
    * Construction always fails. Error is not a RuntimeException, so the catch never matches and
    * the Error propagates without being wrapped.
    */
   ByteStringIo() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gh.<init>(" + ')');
      }
   }

   /**
    * readJstring, readStringLong and readCstring all cap at 32767 and differ only in the final
    * byte they pass to readUtf8String.
    */
   public static String readJstring(ByteStream stream) {
      return ConfigTable.readUtf8String(stream, 32767, (byte) -18);
   }

   /**
    * Same steps and return value as writeStringPrefixed. Only the constants given to encodeString,
    * ensureCapacity and encodeChecked differ.
    */
   public static int writeStringRaw(ByteStream stream, String text) {
      int start = stream.position * -1100769151;
      byte[] bytes = Counter.encodeString(text, 1697081998);
      stream.ensureCapacity(bytes.length, -2042272596);
      stream.position += codec.encodeChecked(bytes, 0, bytes.length, stream.data, stream.position * -1100769151, (byte)-78) * -1923831935;
      int written = -1100769151 * stream.position - start;
      return written;
   }

   /**
    * Also identical in flow to writeStringPrefixed. No terminator byte is appended here beyond
    * what encodeChecked produces.
    */
   public static int writeStringTerminated(ByteStream stream, String text) {
      int start = stream.position * -1100769151;
      byte[] bytes = Counter.encodeString(text, -461437854);
      stream.ensureCapacity(bytes.length, -2038985365);
      stream.position += codec.encodeChecked(bytes, 0, bytes.length, stream.data, stream.position * -1100769151, (byte)-74) * -1923831935;
      int written = -1100769151 * stream.position - start;
      return written;
   }

   /**
    * Each call replaces the codec used by every writer and varint-length reader in this class.
    */
   public static void setByteCodec(BitUtil newCodec) {
      codec = newCodec;
   }

   /**
    * Writes the encoded text itself, not a length, and returns the position change the same way as
    * the other writers.
    */
   public static int writeStringLength(ByteStream stream, String text) {
      int start = stream.position * -1100769151;
      byte[] bytes = Counter.encodeString(text, -595920248);
      stream.ensureCapacity(bytes.length, -2115008009);
      stream.position += codec.encodeChecked(bytes, 0, bytes.length, stream.data, stream.position * -1100769151, (byte)-28) * -1923831935;
      int written = -1100769151 * stream.position - start;
      return written;
   }

   public static String readStringLong(ByteStream stream) {
      return ConfigTable.readUtf8String(stream, 32767, (byte) -12);
   }

   public static String readCstring(ByteStream stream) {
      return ConfigTable.readUtf8String(stream, 32767, (byte) 19);
   }

   /**
    * Reads a varint length and clamps it to maxLength. For example, a length of 40 with maxLength
    * 10 allocates 10 bytes and asks decodeLimited for only those 10. position then moves by
    * decodeLimited's result, not by 40. Any exception returns the fixed string Cabbage instead of
    * propagating. That covers a negative length failing the array allocation and a null codec.
    */
   static String readPrefixedString(ByteStream stream, int maxLength) {
      try {
         int length = stream.readVarInt(1794660728);
         if (length > maxLength) {
            length = maxLength;
         }

         byte[] bytes = new byte[length];
         stream.position += codec.decodeLimited(stream.data, stream.position * -1100769151, bytes, 0, length, (byte)-58) * -1923831935;
         String result = LightingData.decodeString(bytes, 0, length, (short)-15733);
         return result;
      } catch (Exception e) {
         return "Cabbage";
      }
   }

   /**
    * Same flow as readPrefixedString, including the Cabbage fallback. Only the constants passed to
    * readVarInt, decodeLimited and decodeString differ.
    */
   static String readCappedString(ByteStream stream, int maxLength) {
      try {
         int length = stream.readVarInt(2088744761);
         if (length > maxLength) {
            length = maxLength;
         }

         byte[] bytes = new byte[length];
         stream.position += codec.decodeLimited(stream.data, stream.position * -1100769151, bytes, 0, length, (byte)-16) * -1923831935;
         String result = LightingData.decodeString(bytes, 0, length, (short)2237);
         return result;
      } catch (Exception e) {
         return "Cabbage";
      }
   }

   /**
    * Same clamp-then-decode steps as readPrefixedString, with its own constants.
    */
   static String readLimitedString(ByteStream stream, int maxLength) {
      try {
         int length = stream.readVarInt(1892990223);
         if (length > maxLength) {
            length = maxLength;
         }

         byte[] bytes = new byte[length];
         stream.position += codec.decodeLimited(stream.data, stream.position * -1100769151, bytes, 0, length, (byte)-57) * -1923831935;
         String result = LightingData.decodeString(bytes, 0, length, (short)6108);
         return result;
      } catch (Exception e) {
         return "Cabbage";
      }
   }

   /**
    * Same clamp-then-decode steps as readPrefixedString. A length of 0 gives an empty byte array
    * to decode.
    */
   static String readBoundedString(ByteStream stream, int maxLength) {
      try {
         int length = stream.readVarInt(2144351865);
         if (length > maxLength) {
            length = maxLength;
         }

         byte[] bytes = new byte[length];
         stream.position += codec.decodeLimited(stream.data, stream.position * -1100769151, bytes, 0, length, (byte)-127) * -1923831935;
         String result = LightingData.decodeString(bytes, 0, length, (short)19516);
         return result;
      } catch (Exception e) {
         return "Cabbage";
      }
   }

   /**
    * Walks Flags2.entityList from pollFirstNode through pollNext until it yields null. It returns
    * true at the first Listener whose derived counter passes LookupTables.isControlKey and whose
    * derived long timestamp equals id widened to long. An empty list or no match gives false.
    */
   public static boolean hasPendingEntry(int id, byte dummy) {
      try {
         Listener listener;
         for(listener = (Listener)Flags2.entityList.pollFirstNode((byte) 45); null != listener; listener = (Listener)Flags2.entityList.pollNext((byte) 83)) {
            if (LookupTables.isControlKey(192094903 * listener.counter, 1811023177) && id == 440034446461557551L * listener.timestamp) {
               return true;
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gh.p(" + ')');
      }
   }

   /**
    * Pops one object and pushes its String length, or 0 for null. A non-String object throws
    * ClassCastException, which is wrapped and rethrown.
    */
   static final void pushStringLength(ScriptState3 state, byte dummy) {
      try {
         String text = (String)state.objStack[(state.objSp -= 815084649) * -15492135];
         if (null != text) {
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = text.length();
         } else {
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gh.acb(" + ')');
      }
   }

   /**
    * Reaches the level through InterfaceHandler.sessionState. A null sessionState or emoteSettings
    * throws NullPointerException, which is wrapped.
    */
   static final void pushLoggedIn(ScriptState3 state, short dummy) {
      try {
         // Pushes 1 only when emoteSettings' level is 2, and 0 otherwise.
         state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.emoteSettings.getLevel((byte)120) == 2 ? 1 : 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gh.aoc(" + ')');
      }
   }

   /**
    * Pops a child index and fetches that child from the watcher's sequenceModel. Both cached
    * fields are cleared before Dispatcher2.refresh, so refresh sees them empty. A null child
    * throws on the first assignment, and the exception is wrapped.
    */
   static final void resetComponent(ScriptState3 state, int dummy) {
      try {
         Actor actor = state.watcher.sequenceModel.getChild(state.intStack[(state.intSp -= -1276300559) * 1459453457], 1881950345);
         actor.cachedA = null;
         actor.cachedB = null;
         Dispatcher2.refresh(actor, (byte)-6);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gh.auy(" + ')');
      }
   }
}
