/*
 * A checked exception that holds an int value, read back multiplied by -1159735591, alongside
 * static helpers. recolorComponent applies a colour change taken from three script stack ints to
 * an actor, and drawFrame draws a frame made of three rectangles.
 */
package unnamed;

public class StateException extends Exception {
   int value;

   static int nextId;

   public int readValue(int unused) {
      try {
         return -1159735591 * this.value;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajw.t(" + ')');
      }
   }

   StateException() throws Throwable {
      super();

      try {
         throw new Error();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajw.<init>(" + ')');
      }
   }

   public int getValue() {
      return -1159735591 * this.value;
   }

   /** recolorComponent (ajw.gm) under the name that NodeCursor's first-commit line calls it by. */
   static final void executeOpcode(Actor actor, Flags flags, ScriptState3 state, byte unused) {
      recolorComponent(actor, flags, state, unused);
   }

   static final void recolorComponent(Actor actor, Flags flags, ScriptState3 state, byte unused) {
      try {
         // The scaled stack pointer moves once, and then the slot, the from colour and the to
         // colour are read as three consecutive entries from that point; both colours are cut to
         // short.
         state.intSp -= 466065619;
         int slot = state.intStack[state.intSp * 1459453457];
         short from = (short)state.intStack[1459453457 * state.intSp + 1];
         short to = (short)state.intStack[2 + state.intSp * 1459453457];
         // Only slots 0 to 4 are applied; any other slot is dropped without an error, and nothing
         // is marked dirty.
         if(slot >= 0 && slot < 5) {
            actor.setColor(slot, from, to, -1089564255);
            Dispatcher2.markDirty(actor, (byte)-46);
            if(-1 == -908986573 * actor.childIndex && !flags.dynamic) {
               EntryCache.sendWidgetAction(-1301034373 * actor.id, slot, -1617525660);
            }

         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajw.gm(" + ')');
      }
   }

   static void drawFrame(RenderDevice device, int x, int y, int width, int height, int outerColor, int innerColor, int unused) {
      try {
         device.drawRectChecked(x, y, width, height, outerColor, -1276300559);
         // A 16-pixel band inset 1 pixel on each side starts just below the top edge. For height
         // 100 at y 0 it covers rows 1 to 16, and the outline below it spans rows 18 to 98,
         // leaving row 17 between them.
         device.drawRectChecked(1 + x, y + 1, width - 2, 16, innerColor, -1276300559);
         device.outlineRect(1 + x, 18 + y, width - 2, height - 19, innerColor, 1097499540);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajw.al(" + ')');
      }
   }
}
