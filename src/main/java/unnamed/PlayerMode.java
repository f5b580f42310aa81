/*
 * Defines a fixed set of PlayerMode constants, each holding a code, an ordinal index and a label,
 * and exposes the index through the Indexable methods. Both int fields are stored multiplied and
 * are read back through the matching multiplication in getOrdinalFor and getId. Two static helpers
 * sit alongside. One takes a packed position from a script stack and turns it into a focus point
 * clamped to the world area. The other refreshes a cached window by id.
 */
package unnamed;

public class PlayerMode implements Indexable {
   final int code;
   static final PlayerMode ALT_ONE;
   public static final PlayerMode NONE = new PlayerMode(3, 0, "", "");
   public static final PlayerMode ALT_TWO;
   static final PlayerMode ALT_THREE;
   public static final PlayerMode ALT_FOUR;
   public static final PlayerMode ALT_FIVE;
   public static final PlayerMode GROUP;
   static final PlayerMode ALT_SIX;
   /**
    * Read back only through the multiplication in getOrdinalFor and getId, which both return the
    * same value.
    */
   final int index;
   final String label;

   @Override
   public int getOrdinalFor(int ignored) {
      try {
         return -821553343 * index;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zj.b(").append(')').toString());
      }
   }

   /**
    * The hint argument is not stored; only code, ordinal and label are kept.
    */
   PlayerMode(int code, int ordinal, String hint, String label) {
      try {
         this.code = code * 1559157935;
         this.index = ordinal * 536901825;
         this.label = label;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zj.<init>(").append(')').toString());
      }
   }

   /**
    * Builds the same state as the four-argument constructor; displayNoValue and the typeNames
    * array are accepted but not stored.
    */
   PlayerMode(int code, int ordinal, String hint, String label, boolean displayNoValue, PlayerMode[] typeNames) {
      try {
         this.code = code * 1559157935;
         this.index = ordinal * 536901825;
         this.label = label;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zj.<init>(").append(')').toString());
      }
   }

   @Override
   public String toString() {
      try {
         return label;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zj.toString(").append(')').toString());
      }
   }

   @Override
   public int getId() {
      return -821553343 * index;
   }

   public String getName() {
      return label;
   }

   public String getLabel() {
      return label;
   }

   static final void applyRegionFocus(ScriptState3 frame, byte ignored) {
      try {
         // Takes one int from the frame's stack. A value of -1 clears the focus, and any other
         // value is a packed position.
         int focus = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
         if (focus != -1) {
            // packed position: x in bits 14-27, y in bits 0-13
            int segmentX = focus >> 14 & 16383;
            int segmentY = focus & 16383;
            TileCoord regionCoord = client.worldArea.getOrigin(-1372735625);
            // Offsets are measured from the world area origin. Results below 0 become 0, and
            // values at or past the width become the width itself.
            int relativeX = segmentX - regionCoord.x * 1292907015;
            if (relativeX < 0) {
               relativeX = 0;
            } else if (relativeX >= client.worldArea.getWidth(-557874954)) {
               relativeX = client.worldArea.getWidth(-523458704);
            }

            // Same clamp on the vertical axis, bounded by the area's height.
            int relativeY = segmentY - -1426797015 * regionCoord.y;
            if (relativeY < 0) {
               relativeY = 0;
            } else if (relativeY >= client.worldArea.getHeight(-664146868)) {
               relativeY = client.worldArea.getHeight(-664146868);
            }

            // Moves the offset to the middle of a 512-unit step: relativeX 3 gives (3 << 9) + 256
            // = 1792. The result is then stored multiplied, like the other encoded fields.
            Clock2.focusX = ((relativeX << 9) + 256) * -1310499485;
            ArchiveIndex.instanceCount = -2089481311 * (256 + (relativeY << 9));
         } else {
            // With no focus, both fields get fixed constants instead of a computed position.
            Clock2.focusX = 1310499485;
            ArchiveIndex.instanceCount = 2089481311;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zj.ajk(").append(')').toString());
      }

   }

   public static void openInterface(int windowId, int modalFlag) {
      try {
         // Refreshes whatever Effects.getCachedAmp returns for 21 and windowId; modalFlag is not
         // read.
         Effects.getCachedAmp(21, windowId).refresh(-1473396917);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zj.az(").append(')').toString());
      }
   }

   static {
      // This block runs after NONE's initializer because static initializers execute in textual
      // order. GROUP must come last: its array reads the constants assigned above it, and building
      // it earlier would put null into that array.
      ALT_ONE = new PlayerMode(4, 1, "", "");
      ALT_SIX = new PlayerMode(6, 2, "", "");
      ALT_TWO = new PlayerMode(7, 3, "", "");
      ALT_THREE = new PlayerMode(1, 4, "", "");
      ALT_FOUR = new PlayerMode(0, 5, "", "");
      ALT_FIVE = new PlayerMode(5, 6, "", "");
      // GROUP's ordinal is -1, which sets it apart from every constant above, and its array lists
      // five of the other modes.
      GROUP = new PlayerMode(2, -1, "", "", true, new PlayerMode[]{NONE, ALT_ONE, ALT_SIX, ALT_THREE, ALT_TWO});
   }
}
