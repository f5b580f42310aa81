/*
 * Holds a short value as a cache node and hosts two script handlers that read their arguments from
 * the int stack of a ScriptState3 and write one result back to it. Each handler rethrows any
 * RuntimeException wrapped with a fixed tag through ErrorWrapper.
 */
package unnamed;

public class CacheEntry extends CacheNode {
   public short value;

   public CacheEntry(short value) {
      try {
         this.value = value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "agy.<init>(" + ')');
      }
   }

   static final void pushTextureEntry(ScriptState3 frame, int dummy) {
      try {
         frame.intSp -= 1742366178;
         // Reads a texture id and, from the next slot up, an index. An index outside the texture's
         // values array throws, and the exception is wrapped below.
         int textureId = frame.intStack[frame.intSp * 1459453457];
         int index = frame.intStack[frame.intSp * 1459453457 + 1];
         frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = OpFlags.textureCache.lookupTexture(textureId, (short) 3022).values[index];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "agy.aes(" + ')');
      }
   }

   /**
    * Replaces the entry index on top of the int stack with that entry's slot, so the stack depth is
    * unchanged.
    */
   static final void pushCount(ScriptState3 frame, int dummy) {
      try {
         int index = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
         frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = frame.compositor.entries[index].slot * -330565009;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "agy.za(" + ')');
      }
   }
}
