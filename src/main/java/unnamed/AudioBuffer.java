/*
 * Stores a two-dimensional short array with a double scale as a cache node, and holds a script op
 * that pops three ints into a Geometry and submits it to the shared sprite cache.
 */
package unnamed;

public class AudioBuffer extends CacheNode {

   /**
    * Kept by reference, so later writes to the caller's array show up here.
    */
   final short[][] heights;
   double scale;

   // Pops three ints from the script stack and submits them as a coordinate.
   static final void pushCoord(ScriptState3 state, int dummy) throws EmptyException {
      try {
         state.intSp -= 466065619;
         Geometry coord = Geometry.fromCoords(state.intStack[state.intSp * 1459453457], state.intStack[state.intSp * 1459453457 + 1], state.intStack[2 + 1459453457 * state.intSp]);
         MiscUtil.spriteCache.submit(coord, -1620995341);
         coord.recycle();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "agu.akc(" + ')');
      }
   }

   AudioBuffer(short[][] heights, double scale) {
      try {
         this.heights = heights;
         this.scale = scale;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "agu.<init>(" + ')');
      }
   }
}
