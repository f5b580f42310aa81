/*
 * Describes one server endpoint (an id, a host name and two ports) and opens a socket to it in the
 * current connection mode. useDefault picks between port and altPort. secure picks between a plain
 * java.net.Socket and a socket opened through HashUtil.create. cycleMode and its two copies move
 * these flags through a fixed three-state loop. Endpoint equality compares only the id and the
 * host, ignoring ports and mode. Two static helpers that set scene and view state are kept here
 * too.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

public class SessionInfo {

   /**
    * Every read of a port multiplies it by a fixed constant, so the stored field is not itself the
    * port number; the same holds for id.
    */
   public int altPort = 1147680254;
   public int id;
   public String host;
   public int port = -2119947855;
   /**
    * The fields start in the default-port, plain-socket state; cycleMode gives the order of the
    * other states.
    */
   boolean useDefault = true;
   boolean secure = false;
   /**
    * The members of the clan channel the player is in, sorted by sortKey; BitFlag.serialCounter
    * holds how many of the slots are used, and null means no channel. (CacheHolder's first-commit
    * lines call it ClanList.members.)
    */
   public static ConfigEntry[] pendingBuffers;


   public int activePort() {
      // Returns the scaled port for the current mode: port when useDefault is set, otherwise
      // altPort.
      return this.useDefault?-1627631317 * this.port:606323675 * this.altPort;
   }

   public Socket openSocketWithTimeout(int flag) throws IOException {
      try {
         // Plain mode resolves host with InetAddress.getByName and connects directly, which throws
         // IOException for an unknown host or a refused connection. Secure mode uses the same host
         // and port through HashUtil.create(...).open.
         return !this.secure?new Socket(InetAddress.getByName(this.host), this.useDefault?-1627631317 * this.port:606323675 * this.altPort):HashUtil.create(this.host, this.useDefault?-1627631317 * this.port:606323675 * this.altPort, -1393993571).open(-2140477271);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "xz.t(" + ')');
      }
   }

   public int selectedPort(int flag) {
      try {
         return this.useDefault?-1627631317 * this.port:606323675 * this.altPort;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "xz.b(" + ')');
      }
   }

   public Socket openSocket() throws IOException {
      return !this.secure?new Socket(InetAddress.getByName(this.host), this.useDefault?-1627631317 * this.port:606323675 * this.altPort):HashUtil.create(this.host, this.useDefault?-1627631317 * this.port:606323675 * this.altPort, -1527875049).open(-2136029419);
   }

   public boolean sameEndpoint(SessionInfo other, byte flag) {
      try {
         // A null other is never equal. Otherwise the ids, scaled alike on both sides, and the
         // host strings must match. A null host on this side throws NullPointerException, which
         // the catch wraps.
         return null == other?false:1478639053 * this.id == other.id * 1478639053 && this.host.equals(other.host);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "xz.o(" + ')');
      }
   }

   // Steps through the connection modes: alternate port, default port secure, default port plain.
   public void cycleMode() {
      // Starting from the initial default-port plain state, successive calls move to the alternate
      // port, then to the default port secure, then back to the default port plain.
      if(!this.useDefault) {
         this.useDefault = true;
         this.secure = true;
      } else if(this.secure) {
         this.secure = false;
      } else {
         this.useDefault = false;
      }

   }

   public void cycleModeNoCheck(byte flag) {
      try {
         if(!this.useDefault) {
            this.useDefault = true;
            this.secure = true;
         } else if(this.secure) {
            this.secure = false;
         } else {
            this.useDefault = false;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "xz.g(" + ')');
      }
   }

   public void cycleModeAlt() {
      if(!this.useDefault) {
         this.useDefault = true;
         this.secure = true;
      } else if(this.secure) {
         this.secure = false;
      } else {
         this.useDefault = false;
      }

   }

   public boolean sameAs(SessionInfo other) {
      // This is the same test as sameEndpoint, without error wrapping.
      return null == other?false:1478639053 * this.id == other.id * 1478639053 && this.host.equals(other.host);
   }

   /** sameAs in the form that the login's world check (PathWalker) calls, with its trailing guard. */
   public boolean sameAs(SessionInfo other, byte guard) {
      return this.sameEndpoint(other, guard);
   }

   public boolean matches(SessionInfo other) {
      return null == other?false:1478639053 * this.id == other.id * 1478639053 && this.host.equals(other.host);
   }

   static final void updateAim(ScriptState3 state, int flag) {
      try {
         // usePrimary picks which NodeCursor supplies the node and table handed with the state to
         // Clock.updateFrameState.
         NodeCursor cursor = state.usePrimary?state.primary:state.secondary;
         Clock.updateFrameState(cursor.node, cursor.table, state, (byte)11);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "xz.cu(" + ')');
      }
   }

   public static final void resetViewport(int x, int y, int heightOffset, int speed, int speedScale, byte flag) {
      try {
         // The five arguments are stored into static fields, each multiplied by a fixed constant.
         SceneSyncState.activeCount = x * 2134636091;
         FrameBuffer.focusZ = 798084627 * y;
         ConfigEntry.tickCount = 1244369447 * heightOffset;
         IntArrayCondition.instanceCount = -408168983 * speed;
         PingWorker.sequence = speedScale * 1004275121;
         // When sceneMode reads 5, camera offsets are reset before anything else.
         if(5 == -1887752857 * Input.sceneMode) {
            RecordDefinition.resetCameraOffsets((byte)1);
         }

         // The angles below are recomputed only when the stored speedScale reads at least 100;
         // otherwise they keep their earlier values.
         if(2081104721 * PingWorker.sequence >= 100) {
            // The target point is derived from the stored x and y with 256 added, and its height
            // is the value getSceneTile returns there minus the stored heightOffset.
            int sceneX = -1159338496 * SceneSyncState.activeCount + 256;
            int sceneY = FrameBuffer.focusZ * -128436736 + 256;
            int targetHeight = PlayerEntity.getSceneTile(sceneX, sceneY, EntryDecoder2.counter * -1017543949, (byte)4) - ConfigEntry.tickCount * -315966057;
            // Differences are taken between the target and the current position held in three
            // other static fields.
            int deltaX = sceneX - -1212265291 * ReconnectTask.pendingCount;
            int deltaHeight = targetHeight - ScriptOps5.tickCount * 1459163269;
            int deltaY = sceneY - ResourceCache4.frameCounter * -192478175;
            // Angles are in 16384ths of a full turn (radians * 2607.59...).
            EntityDefinition.instanceCount = (int)(Math.atan2((double)deltaHeight, (double)((int)Math.sqrt((double)(deltaX * deltaX + deltaY * deltaY)))) * 2607.5945876176133D) & 16383;
            EntityDefinition.instanceCount *= -1940940349;
            // The vertical angle comes from the height difference over the horizontal distance,
            // and the horizontal angle from atan2 of deltaX over deltaY, negated. Masking with
            // 16383 wraps each into 0..16383. For example, a height difference equal to the
            // horizontal distance gives atan2 of pi/4, and 0.785 * 2607.59 gives about 2048.
            AppletBrowser.sessionFlag = (int)(Math.atan2((double)deltaX, (double)deltaY) * -2607.5945876176133D) & 16383;
            AppletBrowser.sessionFlag *= -255459469;
            BuildConfig2.counter = 0;
            // A vertical angle below 1024 or above 3072 is replaced with a fixed stored value.
            if(-303882517 * EntityDefinition.instanceCount < 1024) {
               EntityDefinition.instanceCount = 1046940672;
            }

            if(EntityDefinition.instanceCount * -303882517 > 3072) {
               EntityDefinition.instanceCount = -1154145280;
            }
         }

         // Whichever branch ran, scene mode and two other fields end set to fixed stored values.
         Input.sceneMode = 1060281943;
         ArchiveIndex.instanceCount = 2089481311;
         Clock2.focusX = 1310499485;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "xz.gb(" + ')');
      }
   }
}
