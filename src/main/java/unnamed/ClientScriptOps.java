/*
 * Keeps a map of values seeded with one entry and a reference to its owner, and supplies static
 * script handlers that read operands from a ScriptState3 and either push strings or call into
 * client code. Every method rewraps a RuntimeException through ErrorWrapper with a short tag, so a
 * failure names the handler it came from.
 */
package unnamed;

import java.util.HashMap;

public class ClientScriptOps {
   public HashMap values;
   ScriptOps8 owner;

   /**
    * Discards any earlier map, so afterwards SoundId.MODE_ONE mapped to 50 is the only entry; the
    * byte argument is not read.
    */
   void initValues(byte dummy) {
      try {
         this.values = new HashMap();
         this.values.put(SoundId.MODE_ONE, 50);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ui.t(" + ')');
      }
   }

   public ClientScriptOps(ScriptOps8 owner) {
      try {
         // initValues runs before owner is assigned, so a failure there leaves owner unset and the
         // exception carries the constructor tag.
         this.initValues((byte)20);
         this.owner = owner;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ui.<init>(" + ')');
      }
   }

   static final void opGetChatName(ScriptState3 state, short dummy) {
      try {
         int index = state.intStack[(state.intSp -= -1276300559) * 1459453457];
         // Both branches write two strings, title then subtitle or "" when subtitle is null, or
         // two empty strings, so the script sees the same stack shape whether or not the entry can
         // be read.
         if (0 != 2032149745 * client.slotState && index < client.ignoreCount * -221079683) {
            ScriptOps6 entry = client.ignoreList[index];
            state.objStack[(state.objSp += 815084649) * -15492135 - 1] = entry.title;
            if (null != entry.subtitle) {
               state.objStack[(state.objSp += 815084649) * -15492135 - 1] = entry.subtitle;
            } else {
               state.objStack[(state.objSp += 815084649) * -15492135 - 1] = "";
            }
         } else {
            state.objStack[(state.objSp += 815084649) * -15492135 - 1] = "";
            state.objStack[(state.objSp += 815084649) * -15492135 - 1] = "";
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ui.yl(" + ')');
      }
   }

   static final void opRefreshAudio(ScriptState3 state, int dummy) {
      try {
         ModeTable.setCurrentLevel(1107223435 * CacheManager.baseLifetime, 1957808847);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ui.avh(" + ')');
      }
   }

   static final void opSetFlagOff(ScriptState3 state, byte dummy) {
      try {
         Disconnector.logout(false, 1618532805);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ui.ame(" + ')');
      }
   }
}
