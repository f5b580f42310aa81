package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

public class CharCodec {
   final int code;
   static final CharCodec BETA;
   static final CharCodec ALPHA;
   static final CharCodec GAMMA;

   static {
      BETA = new CharCodec(0);
      ALPHA = new CharCodec(1);
      GAMMA = new CharCodec(2);
   }

   static CharCodec findById(int id) {
      CharCodec[] codecs = InteractionOverlay.getDefaultModes(2066094818);

      for (int index = 0; index < codecs.length; index++) {
         CharCodec codec = codecs[index];
         if (id == codec.code * 1583565437) {
            return codec;
         }
      }

      return null;
   }

   static CharCodec[] values() {
      return new CharCodec[]{GAMMA, BETA, ALPHA};
   }

   CharCodec(int code) {
      try {
         this.code = -1621623083 * code;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("sk.<init>(").append(')').toString());
      }
   }

   static CharCodec findByValue(int id) {
      CharCodec[] codecs = InteractionOverlay.getDefaultModes(723557129);

      for (int index = 0; index < codecs.length; index++) {
         CharCodec codec = codecs[index];
         if (id == codec.code * 1583565437) {
            return codec;
         }
      }

      return null;
   }

   static CharCodec findByTag(int id) {
      CharCodec[] codecs = InteractionOverlay.getDefaultModes(1470086774);

      for (int index = 0; index < codecs.length; index++) {
         CharCodec codec = codecs[index];
         if (id == codec.code * 1583565437) {
            return codec;
         }
      }

      return null;
   }

   static final void logoutAndReset(ScriptState3 state, int unused) {
      try {
         InterfaceHandler.sessionState.update(InterfaceHandler.sessionState.scrollSettings, state.intStack[(state.intSp -= -1276300559) * 1459453457], -2107924438);
         client.world.refresh(-934818684);
         ClientState2.storeSessionData((byte)13);
         client.clientInfoSent = false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("sk.amd(").append(')').toString());
      }
   }

   public static char decodeLatin1Char(byte value, int unused) {
      try {
         char decoded = (char)(value & 255);
         if (decoded == 0) {
            throw new IllegalArgumentException("" + Integer.toString(decoded, 16));
         } else {
            // bytes 128..159 map through the CP1252 table
            if (decoded >= 128 && decoded < 160) {
               char mapped = CharTable.cp1252Chars[decoded - 128];
               if ('\u0000' == mapped) {
                  mapped = '?';
               }

               decoded = mapped;
            }

            return decoded;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("sk.o(").append(')').toString());
      }
   }

   /** decodeLatin1Char (sk.o) under the name that CharKeyTable's first-commit lines call. */
   public static char decode(byte value, int unused) {
      return decodeLatin1Char(value, unused);
   }

   static final void setEntityId(Actor actor, Flags flags, ScriptState3 state, byte unused) {
      try {
         actor.dragDelay = state.intStack[(state.intSp -= -1276300559) * 1459453457] * 782412385;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("sk.ix(").append(')').toString());
      }
   }

   static boolean isValidUrl(String url, int unused) {
      try {
         if (url == null) {
            return false;
         } else {
            try {
               new URL(url);
               return true;
            } catch (MalformedURLException malformed) {
               return false;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("sk.g(").append(')').toString());
      }
   }

   static final void runActiveFrameScript(ScriptState3 state, int unused) {
      try {
         NodeCursor cursor = state.usePrimary ? state.primary : state.secondary;
         IntHashTable.clearSelection(cursor.node, cursor.table, state, 1055970731);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("sk.eq(").append(')').toString());
      }
   }
}
