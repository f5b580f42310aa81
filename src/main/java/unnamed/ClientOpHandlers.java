/*
 * Static handlers for client script operations plus one widget parameter lookup; constructing the
 * class always throws an Error, so only its static methods serve. The handlers take operands from
 * a ScriptState3's int stack, stepping intSp with fixed multipliers, and write results back there.
 * They call into client-wide objects such as the session state, the world view and the widget
 * action dispatch.
 */
package unnamed;

public class ClientOpHandlers {

   ClientOpHandlers() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "co.<init>(" + ')');
      }
   }

   static int getSettingValue(Actor widget, int index, int flags) {
      try {
         // Returns -1 when the config bit for index is clear and there is no opListener, and also
         // when paramValues is null or too short. A stored -1 therefore cannot be told apart from
         // these cases.
         if (!client.getWidgetConfig(widget).isBitSetOffset(index, -316489392)
            && null == widget.opListener) {
            return -1;
         } else {
            return null != widget.paramValues
                  && widget.paramValues.length > index
               ? widget.paramValues[index]
               : -1;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "co.mm(" + ')');
      }
   }

   static final void resetClientState(ScriptState3 frame, byte mode) {
      try {
         // Resets chat, flushes the map cache, clears the world view and stores session data in
         // that order, and clears clientInfoSent only after all four succeed.
         ChatHistory.resetClientState((byte) 68);
         MapLoader.flushCache(-824424696);
         client.worldView.clear(2138269196);
         ClientState2.storeSessionData((byte) 69);
         client.clientInfoSent = false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "co.asd(" + ')');
      }
   }

   static final void sendStringPacket(ScriptState3 frame, int i) {
      try {
         // Three consecutive ints are read from the adjusted intSp. The first two form the target
         // as (a << 16) | b, so 3 and 5 give 196613, and the third is passed on as is. A b wider
         // than 16 bits would overlap a's bits.
         frame.intSp -= 466065619;
         InterfaceHandler.openWidgetAction(
            8,
            frame.intStack[frame.intSp * 1459453457] << 16 | frame.intStack[1 + frame.intSp * 1459453457],
            frame.intStack[1459453457 * frame.intSp + 2],
            "",
            (byte) 78
         );
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "co.arn(" + ')');
      }
   }

   static final void pushMembershipState(ScriptState3 frame, int i) {
      try {
         int key = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
         // Pops a key and pushes 3 while the drawer is unavailable; otherwise it pushes
         // keybindQuaternary's canCombine result for that key.
         if (!ClientUtils.drawer.isAvailable()) {
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 3;
         } else {
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.keybindQuaternary.canCombine(key, -1820550317);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "co.ats(" + ')');
      }
   }

   static final void pushOptionalHandle(ScriptState3 frame, byte mode) {
      try {
         // A result of 1 means frame.compositor now holds the shared handle; on 0 the compositor
         // keeps its previous value.
         if (null != GameClient.sharedHandle) {
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 1;
            frame.compositor = GameClient.sharedHandle;
         } else {
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 0;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "co.zz(" + ')');
      }
   }
}
