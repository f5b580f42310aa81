/*
 * Static helpers for scripts and client state: they fill an actor's slot cache, send a state
 * packet, pick an int for an item definition, close a shared output stream, and pop script stack
 * values into an actor's name or a suppression flag. Each method rethrows any RuntimeException
 * through ErrorWrapper with its own tag.
 */
package unnamed;

import java.io.IOException;

public class ScriptOps8 {
   public static final ScriptOps8 SHARED = new ScriptOps8();
   public static final ScriptOps8 OTHER = new ScriptOps8();

   ScriptOps8() {
      try {
         ;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "jp.<init>(" + ')');
      }
   }

   /**
    * Creates the five 11-slot arrays only when the first non-null data arrives, so clearing an
    * actor that never had entries returns at once. Slot must be 0 to 10. Storing null recomputes
    * hasCacheEntries by scanning for any remaining entry or positive count. The extra value is
    * stored in either case.
    */
   static final void setCacheEntry(Actor actor, int slot, byte[] data, byte[] extra, ScriptState3 frame, byte guard) {
      try {
         if(null == actor.cacheEntries) {
            if(null == data) {
               return;
            }

            actor.cacheEntries = new byte[11][];
            actor.cacheExtras = new byte[11][];
            actor.cacheOffsets = new int[11];
            actor.cacheIds = new int[11];
            actor.cacheCounts = new int[11];
         }

         actor.cacheEntries[slot] = data;
         if(null == data) {
            actor.hasCacheEntries = false;

            for(int i = 0; i < actor.cacheEntries.length; ++i) {
               if(actor.cacheEntries[i] != null || actor.cacheCounts[i] > 0) {
                  actor.hasCacheEntries = true;
                  break;
               }
            }
         } else {
            actor.hasCacheEntries = true;
         }

         actor.cacheExtras[slot] = extra;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "jp.kp(" + ')');
      }
   }

   static final void handleClientState(ScriptState3 frame, byte guard) {
      try {
         // Sends only when the scaled gameState equals 16; otherwise it returns without building a
         // packet.
         if(16 != 999126357 * client.gameState) {
            return;
         }

         OutgoingPacket packet = PacketFactory.createSession(DataType.STATE_PACKET, client.connection.output, (byte)-108);
         client.connection.send(packet, -211034529);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "jp.amj(" + ')');
      }
   }

   static final int resolveTarget(RenderDevice device, ItemDefinition definition, int guard) {
      try {
         // The method falls back in order. It uses sizeY if that is set. Otherwise it uses the
         // looked-up state's averageColor, when scale is set and that state is not disabled.
         // Otherwise it uses nameId. A value of -1 marks a field as unset.
         if(-1 != definition.sizeY * -1117923583) {
            return -1117923583 * definition.sizeY;
         } else {
            int result;
            if(definition.scale * -2108398753 != -1) {
               ScriptState2 state = device.context.lookup(definition.scale * -2108398753, -241989648);
               if(!state.disabled) {
                  result = state.averageColor;
                  return result;
               }
            }

            result = 231599053 * definition.nameId;
            return result;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "jp.m(" + ')');
      }
   }

   static void closeStream(int guard) {
      try {
         if(null != StreamHolder.output) {
            try {
               StreamHolder.output.close();
            } catch (IOException ignored) {
               ;
            }
         }

         // This line is reached even when close throws an IOException, so the field is cleared and
         // a later call skips the close.
         StreamHolder.output = null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "jp.v(" + ')');
      }
   }

   static final void readName(Actor actor, Flags flags, ScriptState3 frame, int guard) {
      try {
         // Pops the top of the object stack; if the value there is not a String, the
         // ClassCastException is wrapped.
         actor.name = (String)frame.objStack[(frame.objSp -= 815084649) * -15492135];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "jp.jz(" + ')');
      }
   }

   static final void readFlag(ScriptState3 frame, short guard) {
      try {
         // Pops an int; only exactly 1 sets suppressed, and any other value clears it.
         CacheManager.suppressed = frame.intStack[(frame.intSp -= -1276300559) * 1459453457] == 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "jp.agk(" + ')');
      }
   }
}
