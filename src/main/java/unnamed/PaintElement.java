/*
 * Base for elements drawn by a SplashRenderer. Subclasses supply border, content, overlay and
 * foreground painting, and each element keeps its outer renderer and an x and y offset. The class
 * also holds two static script handlers that move values between a ScriptState3 stack and client
 * state.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.datatransfer.Clipboard;

public abstract class PaintElement {

   abstract void paintBorder(Graphics graphics);

   /** paintContent under the name that SplashRenderer's draw passes call. */
   void paint(Graphics graphics, byte control) {
      this.paintContent(graphics, control);
   }

   abstract void paintContent(Graphics graphics, byte control);

   abstract void paintOverlay(Graphics graphics);

   int offsetY;
   public static Clipboard clipboard;
   final SplashRenderer outer;
   int offsetX;

   abstract void paintForeground(Graphics graphics);

   /**
    * Pushes the text of the actor node chosen by usePrimary (primary or secondary) onto the object
    * stack, which grows by one.
    */
   static final void pushFieldValue(ScriptState3 state, int control) {
      try {
         Actor target = (state.usePrimary?state.primary:state.secondary).node;
         state.objStack[(state.objSp += 815084649) * -15492135 - 1] = target.text;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("he.pw(").append(')').toString());
      }
   }

   /**
    * x and y are stored in offsetX and offsetY in scaled form.
    */
   PaintElement(SplashRenderer outer, int x, int y) {
      try {
         this.outer = outer;
         this.offsetX = -837972753 * x;
         this.offsetY = y * -278284643;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("he.<init>(").append(')').toString());
      }
   }

   /**
    * Pops one key and passes the whole key to BitUtil.lookupEntry. A key whose upper bits fall
    * outside frameBuffers throws, and ErrorWrapper rethrows that like any other RuntimeException.
    */
   static final void invokeScriptCall(ScriptState3 state, int control) {
      try {
         int key = state.intStack[(state.intSp -= -1276300559) * 1459453457];
         // The upper 16 bits of the key select the group.
         ParamDefinition.setFlagFromStack(BitUtil.lookupEntry(key, -1589190154), LookupTables.frameBuffers[key >> 16], state, (short) 691);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("he.cd(").append(')').toString());
      }
   }
}
