/*
 * Defines ten fixed ServerType instances, each carrying a code stored in scaled form that other
 * code uses as a lookup key, such as SceneObjectDef's archive group. Also holds static script
 * handlers that pop values from a ScriptState3 int stack, a builder for a server address string,
 * and a fixed list of TypeKind values.
 */
package unnamed;

public class ServerType {
   /**
    * Stored as the given value times -1220022663, never as the plain number; SceneObjectDef reads
    * it multiplied by 1637293001.
    */
   public final int code;
   public static final ServerType KIND_1;
   static final ServerType KIND_2;
   static final ServerType KIND_3;
   public static final ServerType KIND_4;
   static final ServerType KIND_5;
   static final ServerType KIND_6;
   static final ServerType KIND_7;
   static final ServerType KIND_8;
   static final ServerType KIND_9;
   static final ServerType KIND_10;

   static {
      // Each KIND_n is built from n, so all ten codes differ and each one can serve as a distinct
      // key.
      KIND_1 = new ServerType(1);
      KIND_2 = new ServerType(2);
      KIND_3 = new ServerType(3);
      KIND_4 = new ServerType(4);
      KIND_5 = new ServerType(5);
      KIND_6 = new ServerType(6);
      KIND_7 = new ServerType(7);
      KIND_8 = new ServerType(8);
      KIND_9 = new ServerType(9);
      KIND_10 = new ServerType(10);
   }

   ServerType(int value) {
      try {
         this.code = value * -1220022663;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tc.<init>(" + ')');
      }
   }

   static final void dispatchOpcodeA(ScriptState3 frame, int unused) {
      try {
         // Uses the same unpacking as SceneObjectDef.invokeHandler: packedId >> 16 picks the frame
         // buffer, and the whole id goes to BitUtil.lookupEntry.
         int packedId = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
         CharCodec.setEntityId(BitUtil.lookupEntry(packedId, -1601092407), LookupTables.frameBuffers[packedId >> 16], frame, (byte)111);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tc.ic(" + ')');
      }
   }

   static final void dispatchOpcodeB(ScriptState3 frame, int unused) {
      try {
         int packedId = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
         ClientFlags.parseAndStoreText(BitUtil.lookupEntry(packedId, -1918446664), LookupTables.frameBuffers[packedId >> 16], frame, -1944702735);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tc.od(" + ')');
      }
   }

   /**
    * Assembles, in order, the scheme, the host with a suffix chosen by VersionFlags.config, a dot,
    * the game name plus .com, an /l= segment from the shared pool id, an /a= segment from
    * launchToken, an optional /p= token and a closing slash.
    */
   static String buildServerUrl(String host, boolean secure, int unused) {
      try {
         String scheme = secure ? "https://" : "http://";
         if (BuildConfig2.CHECKED == VersionFlags.config) {
            host = host + "-wtrc";
         } else if (BuildConfig2.DOTTED == VersionFlags.config) {
            host = host + "-wtqa";
         } else if (BuildConfig2.PLAIN == VersionFlags.config) {
            host = host + "-wtwip";
         } else if (VersionFlags.config == BuildConfig2.OUTLINED) {
            host = host + "-wti";
         } else if (BuildConfig2.GRADIENT == VersionFlags.config) {
            host = host + "-demo";
         } else if (VersionFlags.config == BuildConfig2.NONE) {
            // Under NONE the given host is replaced entirely by local instead of getting a suffix,
            // and a config that matches no branch keeps the host unchanged.
            host = "local";
         }

         // This stays empty while client.pathToken is null, so the /p= segment only appears once a
         // token has been set.
         String proxySuffix = "";
         if (null != client.pathToken) {
            proxySuffix = "/p=" + client.pathToken;
         }

         String domain = client.game.name + ".com";
         return scheme + host + "." + domain + "/l=" + 1251989519 * TypeKind.sharedPool.id + "/a=" + -585124271 * client.launchToken + proxySuffix + "/";
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "tc.mp(" + ')');
      }
   }

   static final void applyClipArea(ScriptState3 frame, int unused) {
      try {
         // Drops intSp by a two-value step, then reads x at the new top and y just above it, so
         // the values must have been pushed in x, y order.
         frame.intSp -= 1742366178;
         int x = frame.intStack[1459453457 * frame.intSp];
         int y = frame.intStack[1 + 1459453457 * frame.intSp];
         SoundTrack.beginSelection((frame.usePrimary ? frame.primary : frame.secondary).node, x, y, -144414965);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tc.to(" + ')');
      }
   }

   static final void setViewportSize(ScriptState3 frame, int unused) {
      try {
         frame.intSp -= 1742366178;
         client.zoomLow = (short)frame.intStack[1459453457 * frame.intSp];
         // The value is cast to short before this check, so 40000 wraps to -25536 and falls back
         // to 256, while 70000 wraps to 4464 and is kept.
         if(client.zoomLow <= 0) {
            client.zoomLow = 256;
         }

         client.zoomHigh = (short)frame.intStack[1 + frame.intSp * 1459453457];
         if(client.zoomHigh <= 0) {
            // A zero or negative value falls back to 205.
            client.zoomHigh = 205;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tc.apn(" + ')');
      }
   }

   public static TypeKind[] getAll(int unused) {
      try {
         // Returns a new array on each call holding 19 kinds in this fixed, non-numeric order; any
         // code that indexes into the array depends on that order.
         return new TypeKind[]{TypeKind.THIRTY_THREE, TypeKind.FIVE, TypeKind.THIRTY, TypeKind.TWENTY_ONE, TypeKind.THIRTY_TWO, TypeKind.NINE, TypeKind.THIRTY_EIGHT, TypeKind.THIRTY_FOUR_X, TypeKind.MINUS_THREE, TypeKind.EIGHT, TypeKind.TWENTY, TypeKind.MINUS_TWO, TypeKind.SEVEN, TypeKind.THIRTY_ONE, TypeKind.SIX, TypeKind.TWO, TypeKind.FOUR, TypeKind.THREE, TypeKind.TEN};
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tc.t(" + ')');
      }
   }
}
