/*
 * Matches only when a graphics backend reports a flag for every key in a small key list. The three
 * match variants ignore the opcode, states and count they receive, and differ only in the constant
 * passed to hasFlag. readFrom builds a matcher from a stream. The class also carries unrelated
 * static helpers: a ClientMode lookup by id, URL form encoding, and a script op that finds a
 * substring.
 */
package unnamed;

public class TableMatcher implements Matcher {

   final int[] keys;
   static ViewMetrics cacheLoader;

   @Override
   public boolean matchSimple(StreamOpcode opcode, DisplayState[] states, int count, GraphicsBackend backend) {
      // Stops at the first missing flag; an empty key array matches every backend.
      int[] keys = this.keys;

      for (int index = 0; index < keys.length; index++) {
         int key = keys[index];
         if (!backend.hasFlag(key, 592208904)) {
            return false;
         }
      }

      return true;
   }

   TableMatcher(int[] keys) {
      try {
         // The array is kept by reference, so any change the caller makes to it after construction
         // alters what the matcher tests.
         this.keys = keys;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("sn.<init>(").append(')').toString());
      }
   }

   @Override
   public boolean matchLimited(StreamOpcode opcode, DisplayState[] states, int count, GraphicsBackend backend, int unused) {
      try {
         int[] keys = this.keys;

         for (int index = 0; index < keys.length; index++) {
            int key = keys[index];
            if (!backend.hasFlag(key, -1862205406)) {
               return false;
            }
         }

         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("sn.t(").append(')').toString());
      }
   }

   @Override
   public boolean matchAlt(StreamOpcode opcode, DisplayState[] states, int count, GraphicsBackend backend) {
      int[] keys = this.keys;

      for (int index = 0; index < keys.length; index++) {
         int key = keys[index];
         if (!backend.hasFlag(key, -1866267085)) {
            return false;
         }
      }

      return true;
   }

   public static TableMatcher readFrom(ByteStream stream) {
      // The layout is one unsigned count byte followed by that many unsigned key bytes. A matcher
      // read this way therefore holds at most 255 keys, each from 0 to 255.
      int count = stream.readUnsignedByte((byte)-1);
      int[] keys = new int[count];

      for (int index = 0; index < count; index++) {
         keys[index] = stream.readUnsignedByte((byte)-1);
      }

      return new TableMatcher(keys);
   }

   public static ClientMode findByOpcode(int opcode, int unused) {
      try {
         ClientMode[] modes = ClientMode.listAll(273873494);

         // A linear scan returning the first mode whose scaled id equals the opcode, or null when
         // none does.
         for (int index = 0; index < modes.length; index++) {
            ClientMode mode = modes[index];
            if (-1880068777 * mode.id == opcode) {
               return mode;
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("sn.b(").append(')').toString());
      }
   }

   public static String urlEncode(CharSequence text, int unused) {
      try {
         int length = text.length();
         StringBuilder builder = new StringBuilder(length);

         for (int index = 0; index < length; index++) {
            char current = text.charAt(index);
            // Letters, digits and the characters . - * _ pass through unchanged, a space becomes
            // '+', and every other character is percent-encoded.
            if ((current < 'a' || current > 'z') && (current < 'A' || current > 'Z') && (current < '0' || current > '9') && '.' != current && '-' != current && '*' != current && '_' != current) {
               if (' ' == current) {
                  builder.append('+');
               } else {
                  // percent-encode the CP1252 byte as two uppercase hex digits
                  byte encoded = SceneObjectDefinitionLite.toCp1252Byte(current, (byte)-37);
                  builder.append('%');
                  // The & 15 after the shift keeps the high nibble in 0 to 15 even for negative
                  // bytes. A byte of -3 (0xFD) gives nibbles 15 and 13, which +55 turns into 'F'
                  // and 'D', so the output is %FD; nibbles 0 to 9 use +48 for '0' to '9'.
                  int nibble = encoded >> 4 & 15;
                  if (nibble >= 10) {
                     builder.append((char)(nibble + 55));
                  } else {
                     builder.append((char)(nibble + 48));
                  }

                  nibble = encoded & 15;
                  if (nibble >= 10) {
                     builder.append((char)(nibble + 55));
                  } else {
                     builder.append((char)(nibble + 48));
                  }
               }
            } else {
               builder.append(current);
            }
         }

         return builder.toString();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("sn.b(").append(')').toString());
      }
   }

   static final void indexOfString(ScriptState3 state, byte unused) {
      try {
         // Lowers objSp and reads the two strings at the new top, haystack below needle, then
         // takes the start index from the int stack.
         state.objSp -= 1630169298;
         String haystack = (String)state.objStack[state.objSp * -15492135];
         String needle = (String)state.objStack[state.objSp * -15492135 + 1];
         int start = state.intStack[(state.intSp -= -1276300559) * 1459453457];
         // Writes the indexOf result back to the int stack; it is -1 when the needle does not
         // occur from start onward.
         state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = haystack.indexOf(needle, start);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("sn.ach(").append(')').toString());
      }
   }
}
