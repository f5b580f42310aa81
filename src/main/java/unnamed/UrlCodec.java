/*
 * Converts text to and from URL form-style encoding. ASCII letters, digits and the marks . - * _
 * pass through unchanged, and a space becomes '+'. Any other char becomes '%' plus two uppercase
 * hex digits of the byte that SceneObjectDefinitionLite.toCp1252Byte returns for it. Decoding
 * reverses this: it accepts either case of hex digit, maps bytes through
 * CharCodec.decodeLatin1Char, and drops bytes that are zero or that VersionFlags.isValidChar
 * rejects. The KeyA and KeyB variants repeat the same algorithms, passing different trailing
 * arguments to those helpers. The class also holds two small script-frame handlers.
 */
package unnamed;

public class UrlCodec {
   public static String urlEncode(CharSequence sequence) {
      int i = sequence.length();
      // The output is sized to the input length up front; escapes make it longer, and the builder
      // grows to fit.
      StringBuilder builder = new StringBuilder(i);

      for (int j = 0; j < i; j++) {
         char currentChar = sequence.charAt(j);
         // The tests are nested. A char outside a-z is checked against A-Z, then 0-9, then the
         // four punctuation marks, then space, and only a char that fails all of them is escaped.
         if (currentChar < 'a' || currentChar > 'z') {
            if (currentChar < 'A' || currentChar > 'Z') {
               if (currentChar < '0' || currentChar > '9') {
                  if (currentChar == '.' || currentChar == '-' || '*' == currentChar || currentChar == '_') {
                     builder.append(currentChar);
                  } else if (' ' == currentChar) {
                     builder.append('+');
                  } else {
                     byte encodedByte = SceneObjectDefinitionLite.toCp1252Byte(currentChar, (byte)40);
                     builder.append('%');
                     // The mask after the arithmetic shift discards the sign bits of a negative
                     // byte. For example, -23 (0xE9) gives (-23 >> 4) & 15 = 14, which becomes 'E'
                     // since 14 + 55 = 69. The low nibble 9 gives '9', so the escape is %E9.
                     int nibble = (encodedByte >> 4) & 15;
                     if (nibble >= 10) {
                        // Adding 55 maps 10..15 onto 'A'..'F', and adding 48 maps 0..9 onto
                        // '0'..'9'.
                        builder.append((char)(nibble + 55));
                     } else {
                        builder.append((char)(48 + nibble));
                     }

                     nibble = encodedByte & 15;
                     if (nibble >= 10) {
                        builder.append((char)(55 + nibble));
                     } else {
                        builder.append((char)(48 + nibble));
                     }
                  }
               } else {
                  builder.append(currentChar);
               }
            } else {
               builder.append(currentChar);
            }
         } else {
            builder.append(currentChar);
         }
      }

      return builder.toString();
   }

   /**
    * Scans left to right. A '%' counts as an escape only when two more chars follow it, so "a%4"
    * comes back unchanged.
    */
   public static String urlDecodeKeyA(String text) {
      StringBuilder result = new StringBuilder();
      int textLength = text.length();

      for (int i = 0; i < textLength; i++) {
         char currentChar = text.charAt(i);
         if (currentChar == '%' && textLength > 2 + i) {
            char hexChar1 = text.charAt(1 + i);
            int firstHexValue = 0;
            if (hexChar1 >= '0' && hexChar1 <= '9') {
               firstHexValue += hexChar1 - 48;
            } else if (hexChar1 >= 'a' && hexChar1 <= 'f') {
               firstHexValue += hexChar1 + 10 - 97;
            } else if (hexChar1 >= 'A' && hexChar1 <= 'F') {
               firstHexValue += hexChar1 + 10 - 65;
            } else {
               // A non-hex first digit emits the '%' alone and advances by one, so the chars after
               // it are decoded as ordinary text in later iterations.
               result.append('%');
               continue;
            }

            firstHexValue *= 16;
            char hexChar2 = text.charAt(i + 2);
            int secondHexValue;
            if (hexChar2 >= '0' && hexChar2 <= '9') {
               // The two digits combine as high*16 + low: "%41" gives 4*16 + 1 = 65.
               secondHexValue = firstHexValue + (hexChar2 - 48);
            } else if (hexChar2 >= 'a' && hexChar2 <= 'f') {
               secondHexValue = firstHexValue + (hexChar2 + 10 - 97);
            } else {
               if (hexChar2 < 'A' || hexChar2 > 'F') {
                  result.append('%');
                  continue;
               }

               secondHexValue = firstHexValue + (hexChar2 + 10 - 65);
            }

            // A zero byte, or one that isValidChar rejects, produces no output, though its three
            // chars are still consumed.
            if (0 != secondHexValue && VersionFlags.isValidChar((byte)secondHexValue, 1613540841)) {
               result.append(CharCodec.decodeLatin1Char((byte)secondHexValue, 1237823090));
            }

            // Skips the two hex digits; the loop's own increment then moves past the last of them.
            i += 2;
         } else if (currentChar == '+') {
            // '+' always decodes to a space, so a literal plus must arrive as an escape.
            result.append(' ');
         } else {
            result.append(currentChar);
         }
      }

      return result.toString();
   }

   /**
    * Same decoding as urlDecodeKeyA, differing only in the trailing int arguments to isValidChar
    * and decodeLatin1Char.
    */
   public static String urlDecodeKeyB(String text) {
      StringBuilder result = new StringBuilder();
      int textLength = text.length();

      for (int i = 0; i < textLength; i++) {
         char currentChar = text.charAt(i);
         if (currentChar == '%' && textLength > 2 + i) {
            char hexChar1 = text.charAt(1 + i);
            int firstHexValue = 0;
            if (hexChar1 >= '0' && hexChar1 <= '9') {
               firstHexValue += hexChar1 - 48;
            } else if (hexChar1 >= 'a' && hexChar1 <= 'f') {
               firstHexValue += hexChar1 + 10 - 97;
            } else if (hexChar1 >= 'A' && hexChar1 <= 'F') {
               firstHexValue += hexChar1 + 10 - 65;
            } else {
               result.append('%');
               continue;
            }

            firstHexValue *= 16;
            char hexChar2 = text.charAt(i + 2);
            int secondHexValue;
            if (hexChar2 >= '0' && hexChar2 <= '9') {
               secondHexValue = firstHexValue + (hexChar2 - 48);
            } else if (hexChar2 >= 'a' && hexChar2 <= 'f') {
               secondHexValue = firstHexValue + (hexChar2 + 10 - 97);
            } else {
               if (hexChar2 < 'A' || hexChar2 > 'F') {
                  result.append('%');
                  continue;
               }

               secondHexValue = firstHexValue + (hexChar2 + 10 - 65);
            }

            if (0 != secondHexValue && VersionFlags.isValidChar((byte)secondHexValue, 1315723755)) {
               result.append(CharCodec.decodeLatin1Char((byte)secondHexValue, -1077969135));
            }

            i += 2;
         } else if (currentChar == '+') {
            result.append(' ');
         } else {
            result.append(currentChar);
         }
      }

      return result.toString();
   }

   /**
    * Gives the same output as urlEncode but is written as a flat else-if chain; only the trailing
    * argument to toCp1252Byte differs.
    */
   public static String urlEncodeKeyA(CharSequence sequence) {
      int i = sequence.length();
      StringBuilder builder = new StringBuilder(i);

      for (int j = 0; j < i; j++) {
         char currentChar = sequence.charAt(j);
         if (currentChar >= 'a' && currentChar <= 'z') {
            builder.append(currentChar);
         } else if (currentChar >= 'A' && currentChar <= 'Z') {
            builder.append(currentChar);
         } else if (currentChar >= '0' && currentChar <= '9') {
            builder.append(currentChar);
         } else if (currentChar == '.' || currentChar == '-' || '*' == currentChar || currentChar == '_') {
            builder.append(currentChar);
         } else if (' ' == currentChar) {
            builder.append('+');
         } else {
            byte encodedByte = SceneObjectDefinitionLite.toCp1252Byte(currentChar, (byte)-1);
            builder.append('%');
            int nibble = (encodedByte >> 4) & 15;
            if (nibble >= 10) {
               builder.append((char)(nibble + 55));
            } else {
               builder.append((char)(48 + nibble));
            }

            nibble = encodedByte & 15;
            if (nibble >= 10) {
               builder.append((char)(nibble + 55));
            } else {
               builder.append((char)(48 + nibble));
            }
         }
      }

      return builder.toString();
   }

   /**
    * The same mapping again, with yet another trailing argument to toCp1252Byte.
    */
   public static String urlEncodeKeyB(CharSequence sequence) {
      int i = sequence.length();
      StringBuilder builder = new StringBuilder(i);

      for (int j = 0; j < i; j++) {
         char currentChar = sequence.charAt(j);
         if (currentChar >= 'a' && currentChar <= 'z') {
            builder.append(currentChar);
         } else if (currentChar >= 'A' && currentChar <= 'Z') {
            builder.append(currentChar);
         } else if (currentChar >= '0' && currentChar <= '9') {
            builder.append(currentChar);
         } else if (currentChar == '.' || currentChar == '-' || '*' == currentChar || currentChar == '_') {
            builder.append(currentChar);
         } else if (' ' == currentChar) {
            builder.append('+');
         } else {
            byte encodedByte = SceneObjectDefinitionLite.toCp1252Byte(currentChar, (byte)-14);
            builder.append('%');
            int nibble = (encodedByte >> 4) & 15;
            if (nibble >= 10) {
               builder.append((char)(nibble + 55));
            } else {
               builder.append((char)(48 + nibble));
            }

            nibble = encodedByte & 15;
            if (nibble >= 10) {
               builder.append((char)(nibble + 55));
            } else {
               builder.append((char)(48 + nibble));
            }
         }
      }

      return builder.toString();
   }

   // not meant to be instantiated
   UrlCodec() throws Throwable {
      // The thrown Error is not a RuntimeException, so the catch below never wraps it, and every
      // attempt to construct a UrlCodec fails with a plain Error.
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zh.<init>(").append(')').toString());
      }
   }

   /**
    * Clears the effects of MiscUtil.spriteCache (the camera). As elsewhere in these files, a
    * RuntimeException is rethrown through ErrorWrapper.wrapException with a fixed label string.
    */
   static final void pulseTick(ScriptState3 frame, short ignored) {
      try {
         // The frame argument is not read; the call acts only on the shared static cache.
         MiscUtil.spriteCache.clearEffects(-1499709214);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zh.akw(").append(')').toString());
      }
   }

   static final void drawSprite(ScriptState3 frame, int ignored) {
      try {
         // Picks the primary or secondary cursor according to frame.usePrimary and hands its node
         // and table, with the frame, to ItemDefinition.opSetupCall. The int argument is not read.
         NodeCursor base = frame.usePrimary ? frame.primary : frame.secondary;
         ItemDefinition.opSetupCall(base.node, base.table, frame, (byte)-45);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zh.bn(").append(')').toString());
      }
   }
}
