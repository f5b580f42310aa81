package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * The Windows-1252 characters of the bytes 128 to 159 (0 where the code page leaves a byte
 * undefined), used to turn text bytes into chars and back; and the private chat mode last chosen.
 */
public class CharTable {
   public static final char[] cp1252Chars = decodeHighBytes();
   static CodeEnum selectionMode;
   static int entryCount;

   static char[] decodeHighBytes() {
      byte[] bytes = new byte[32];
      for (int i = 0; i < bytes.length; i++) {
         bytes[i] = (byte) (128 + i);
      }
      char[] chars = Charset.forName("windows-1252").decode(ByteBuffer.wrap(bytes)).array();
      char[] table = new char[32];
      for (int i = 0; i < table.length; i++) {
         table[i] = chars[i] == '\ufffd' ? 0 : chars[i];
      }
      return table;
   }
}
