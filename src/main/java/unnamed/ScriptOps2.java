/*
 * Pairs a name and a 16-bit code with the creation time in whole seconds. Static script ops each
 * pop an int from a frame's int stack and push their results back onto the frame.
 */
package unnamed;

public class ScriptOps2 extends LinkedBase {

   static RandomUtil handler;
   short code;
   int timeSeconds;
   String name;

   ScriptOps2(String name, int code) {
      try {
         this.timeSeconds = (int)(TimeUtil.nowAdjustedChecked(703813973) / 1000L) * -658100637;
         this.name = name;
         // The cast keeps only the low 16 bits, so 70000 becomes 4464.
         this.code = (short)code;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "afj.<init>(" + ')');
      }
   }

   static final void runLookupOp(ScriptState3 frame, int dummy) {
      try {
         int id = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
         // The high 16 bits of the popped id select the frameBuffers entry; for example, 0x30005
         // selects index 3.
         SlotAccessor.setLabelText(BitUtil.lookupEntry(id, -1785784529), LookupTables.frameBuffers[id >> 16], frame, (byte)54);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "afj.lu(" + ')');
      }
   }

   static final void copyValueOp(ScriptState3 frame, byte dummy) {
      try {
         // The three values copied from index 0 of the returned array start at the popped
         // argument's slot, and intSp is raised afterwards.
         ArrayUtil.copyRange(TaskQueue.getDateParts(frame.intStack[(frame.intSp -= -1276300559) * 1459453457], (byte) 28), 0, frame.intStack, 1459453457 * frame.intSp, 3);
         frame.intSp += 466065619;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "afj.aqp(" + ')');
      }
   }

   static final void pushNameOf(ScriptState3 frame, int dummy) {
      try {
         MapArea area = SceneMapRenderer.getAreaById(frame.intStack[(frame.intSp -= -1276300559) * 1459453457]);
         // Exactly one object is pushed either way: the area's label, or an empty string when the
         // area or its label is null.
         if(area != null && area.label != null) {
            frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = area.label;
         } else {
            frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = "";
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "afj.afs(" + ')');
      }
   }
}
