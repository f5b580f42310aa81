/*
 * Builds two 64-symbol Base64 alphabets and one shared reverse table at class load, then encodes
 * byte slices into padded text and decodes text back into byte arrays. The standard alphabet ends
 * in '+' and '/', and the variant ends in '*' and '-'. The 128-entry decode table maps both pairs
 * to 62 and 63. decode works out the output size from the text length and its trailing symbols,
 * then passes the filling to another class. The class also paints black letterbox bars around the
 * game area of the window.
 */
package unnamed;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;

public class Base64Codec {
   /**
    * Indexed by character code below 128, it holds the 6-bit value of a symbol, or -1 for any
    * character in neither alphabet.
    */
   static int[] decodeTable;
   static char[] encodeTableUrl;
   static char[] encodeTable = new char[64];

   static {
      int index;
      for(index = 0; index < 26; ++index) {
         // Indices 0-25 become 'A'-'Z', because 65 is 'A'; the next loops give 'a'-'z' for 26-51
         // and '0'-'9' for 52-61.
         encodeTable[index] = (char)(index + 65);
      }

      for(index = 26; index < 52; ++index) {
         encodeTable[index] = (char)(97 + index - 26);
      }

      for(index = 52; index < 62; ++index) {
         encodeTable[index] = (char)(48 + index - 52);
      }

      // 43 is '+' and 47 is '/'.
      encodeTable[62] = 43;
      encodeTable[63] = 47;
      // Variant alphabet using '*' and '-' for the last two symbols
      encodeTableUrl = new char[64];

      for(index = 0; index < 26; ++index) {
         encodeTableUrl[index] = (char)(65 + index);
      }

      for(index = 26; index < 52; ++index) {
         encodeTableUrl[index] = (char)(index + 97 - 26);
      }

      for(index = 52; index < 62; ++index) {
         encodeTableUrl[index] = (char)(48 + index - 52);
      }

      encodeTableUrl[62] = 42;
      encodeTableUrl[63] = 45;
      decodeTable = new int[128];

      // Every entry starts at -1, so '=' and all other unlisted characters read as invalid.
      for(index = 0; index < decodeTable.length; ++index) {
         decodeTable[index] = -1;
      }

      for(index = 65; index <= 90; ++index) {
         decodeTable[index] = index - 65;
      }

      for(index = 97; index <= 122; ++index) {
         decodeTable[index] = index - 97 + 26;
      }

      for(index = 48; index <= 57; ++index) {
         decodeTable[index] = index - 48 + 52;
      }

      // Both alphabets decode through the same table
      decodeTable[43] = 62;
      decodeTable[42] = 62;
      decodeTable[47] = 63;
      decodeTable[45] = 63;
   }

   public static String toBase64(byte[] data) {
      return ActionOp.encodeBase64(data, 0, data.length, -1913721134);
   }

   static int decodeChar(char c) {
      // A character code of 128 or more would index past the table, so it returns -1 instead.
      return c >= 0 && c < decodeTable.length?decodeTable[c]:-1;
   }

   static int lookupDecode(char c) {
      return c >= 0 && c < decodeTable.length?decodeTable[c]:-1;
   }

   public static String toBase64Alt(byte[] data) {
      return ActionOp.encodeBase64(data, 0, data.length, -2047594259);
   }

   public static String toBase64Url(byte[] data) {
      return ActionOp.encodeBase64(data, 0, data.length, -1898196345);
   }

   /**
    * Construction always throws, because the Error is not a RuntimeException and passes the catch
    * unchanged.
    */
   Base64Codec() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vc.<init>(" + ')');
      }
   }

   /**
    * Padding checks compare pos with start + length, the end of the slice. Example: 4 bytes give
    * "AAAA" plus a 2-char group with "==".
    */
   static String encodeBlock(byte[] data, int start, int length) {
      StringBuilder builder = new StringBuilder();

      for(int pos = start; pos < start + length; pos += 3) {
         int first = data[pos] & 255;
         // The top six bits of the first byte form the first symbol.
         builder.append(encodeTable[first >>> 2]);
         int second;
         // A second byte exists only while pos is at least two before the slice end.
         if(pos < start + length - 1) {
            second = data[pos + 1] & 255;
            builder.append(encodeTable[(first & 3) << 4 | second >>> 4]);
            if(pos < start + length - 2) {
               int third = data[pos + 2] & 255;
               builder.append(encodeTable[(second & 15) << 2 | third >>> 6]).append(encodeTable[third & 63]);
            } else {
               // With two bytes left, the third symbol holds only the second byte's low four bits
               // shifted up. Example: 0xFF 0xFF gives 63, 63, 60, which is "//8=".
               builder.append(encodeTable[(second & 15) << 2]).append('=');
            }
         } else {
            // With one byte left, its low two bits fill the second symbol and "==" pads the group.
            // Example: 0xFF gives 63 and 48, which is "/w==".
            builder.append(encodeTable[(first & 3) << 4]).append('=').append('=');
         }
      }

      return builder.toString();
   }

   /**
    * Reads 4-character groups and writes up to 3 bytes each into out from pos, and returns the
    * count written. The loop stops after 1 or 2 bytes of a group once the third or fourth value is
    * -1, which always happens past the end of the text.
    */
   static int decodeInto(String text, byte[] out, int pos) {
      int start = pos;
      int length = text.length();

      for(int index = 0; index < length; index += 4) {
         int first = ClientConfig2.charToIndex(text.charAt(index), 1186989838);
         int second = index + 1 < length?ClientConfig2.charToIndex(text.charAt(index + 1), 622484286):-1;
         int third = index + 2 < length?ClientConfig2.charToIndex(text.charAt(index + 2), 1698901782):-1;
         int fourth = index + 3 < length?ClientConfig2.charToIndex(text.charAt(3 + index), 1406791495):-1;
         out[pos++] = (byte)(first << 2 | second >>> 4);
         if(third == -1) {
            break;
         }

         out[pos++] = (byte)((second & 15) << 4 | third >>> 2);
         if(fourth == -1) {
            break;
         }

         out[pos++] = (byte)((third & 3) << 6 | fourth);
      }

      return pos - start;
   }

   /**
    * Decodes step for step like decodeInto; only the extra argument passed to the symbol lookup
    * differs.
    */
   static int decodeIntoAlt(String text, byte[] out, int pos) {
      int start = pos;
      int length = text.length();

      for(int index = 0; index < length; index += 4) {
         int first = ClientConfig2.charToIndex(text.charAt(index), 847259996);
         int second = index + 1 < length?ClientConfig2.charToIndex(text.charAt(index + 1), 1228255661):-1;
         int third = index + 2 < length?ClientConfig2.charToIndex(text.charAt(index + 2), 1132389985):-1;
         int fourth = index + 3 < length?ClientConfig2.charToIndex(text.charAt(index + 3), 2138763993):-1;
         out[pos++] = (byte)(first << 2 | second >>> 4);
         if(third == -1) {
            break;
         }

         out[pos++] = (byte)((second & 15) << 4 | third >>> 2);
         if(fourth == -1) {
            break;
         }

         out[pos++] = (byte)((third & 3) << 6 | fourth);
      }

      return pos - start;
   }

   public static byte[] decode(String text) {
      int length = text.length();
      if(length == 0) {
         return new byte[0];
      } else {
         // Round up to whole 4-char groups, then drop bytes for missing or padded symbols
         int padded = length + 3 & -4;
         int size = 3 * (padded / 4);
         // Example: "QQ" has padded 4 and size 3, and index 2 is past the end, so size drops to 1.
         // "QUE" keeps index 2 but lacks index 3, so size becomes 2.
         if(padded - 2 >= length || ClientConfig2.charToIndex(text.charAt(padded - 2), 369355698) == -1) {
            size -= 2;
         } else if(padded - 1 >= length || ClientConfig2.charToIndex(text.charAt(padded - 1), 1052482024) == -1) {
            --size;
         }

         byte[] result = new byte[size];
         SessionInfo2.decodeBase64(text, result, 0, 2142140340);
         return result;
      }
   }

   /**
    * Fills black bars over any positive margin around the game area and shifts them by the frame
    * insets when the container is Display.frame. It returns early when ZoomState.appFrame is set.
    * Exceptions while painting are swallowed, so a failed paint does not reach the caller.
    */
   public static void drawLetterbox(int dummy) {
      try {
         if(ZoomState.appFrame != null) {
            return;
         }

         int left = client.viewportX * -1664107235;
         int top = 729462337 * client.offsetY;
         // right is the width term also used for the top bar, less another extent and the left
         // margin, and bottom is built the same way from the height term; a positive value means a
         // gap on that side.
         int right = 1522695717 * CacheRecord.sharedOffset - ScaleFloatSource.pendingCount * -529003061 - left;
         int bottom = 1924378007 * DisplayMode.counter - -1486327045 * RecordDefinition.counter - top;
         if(left > 0 || right > 0 || top > 0 || bottom > 0) {
            try {
               Container container = RootContainer.get((byte)45);
               int insetLeft = 0;
               int insetTop = 0;
               if(Display.frame == container) {
                  Insets insets = Display.frame.getInsets();
                  insetLeft += insets.left;
                  insetTop += insets.top;
               }

               Graphics graphics = container.getGraphics();
               graphics.setColor(Color.black);
               if(left > 0) {
                  graphics.fillRect(insetLeft, insetTop, left, DisplayMode.counter * 1924378007);
               }

               if(top > 0) {
                  graphics.fillRect(insetLeft, insetTop, 1522695717 * CacheRecord.sharedOffset, top);
               }

               if(right > 0) {
                  // The right bar begins its own width back from the right edge.
                  graphics.fillRect(insetLeft + 1522695717 * CacheRecord.sharedOffset - right, insetTop, right, DisplayMode.counter * 1924378007);
               }

               if(bottom > 0) {
                  graphics.fillRect(insetLeft, insetTop + DisplayMode.counter * 1924378007 - bottom, 1522695717 * CacheRecord.sharedOffset, bottom);
               }

               // The Graphics from getGraphics is disposed after all bars are drawn.
               graphics.dispose();
            } catch (Exception e) {
               ;
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vc.fh(" + ')');
      }
   }
}
