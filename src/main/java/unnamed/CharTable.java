package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * The Windows-1252 characters of the bytes 128 to 159 (0 where the code page leaves a byte
 * undefined), used to turn text bytes into chars and back; the private chat mode last chosen; and
 * the location re-placement that the location ops call by this class's name.
 */
public class CharTable {
   public static final char[] cp1252Chars = decodeHighBytes();
   static CodeEnum selectionMode;

   /**
    * Places a location again on its tile (SceneLocation.addObjectToScene, which nothing else calls):
    * the plane, layer and tile, the location id, rotation and shape, then the animation and its
    * argument. The location ops (ScriptOps9.placeLocation) re-place by it the entities that can't
    * take the animation in place.
    */
   static void placeTile(int plane, int layer, int x, int y, int locId, int rotation, int shape, int animationId, int animationArg, byte dummy) {
      SceneLocation.addObjectToScene(plane, layer, x, y, locId, rotation, shape, animationId, animationArg);
   }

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
