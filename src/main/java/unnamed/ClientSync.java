/*
 * Batches client input and sends the per-tick sync packets over client.connection.
 * flushInputPackets, and its twin syncClientState, first drain pending clicks and flush both sync
 * buffers. They then write a click-events packet, a rate-limited camera-rotation packet, a
 * logging-state packet only when the flag changed, and a one-time client-info packet. eventQueue
 * is shared with dispatchPendingEvents and drainQueue, which take its lock and either route
 * actions into secondSyncBuffer or invoke them. The reset methods clear both buffers and restore
 * timeNow and lastLoggingEnabled to their start values.
 */
package unnamed;

import java.awt.Point;
import java.util.LinkedList;
import java.util.Queue;

public class ClientSync {

   /**
    * Logging flag last sent in a LOGGING_STATE packet; each flush compares
    * ResourceCache2.loggingEnabled with it and sends a packet only when they differ.
    */
   static boolean lastLoggingEnabled;
   /**
    * Time of the last click sent. Each click's delta is taken from it, and then it moves to that
    * click's time, so deltas are gaps between consecutive clicks; the first click after a reset is
    * measured from this start value.
    */
   static long timeNow = 6923613475801349657L;
   /**
    * Countdown between camera-rotation packets. Each flush lowers it while it is above zero, a
    * camera packet may go out only once it has reached zero, and sending one sets it again.
    */
   static int cameraSyncCooldown = 0;
   /**
    * Takes StreamOpcode parsers through enqueueParser and submitParser, and is flushed at the
    * start of each sync.
    */
   static final ViewportUpdater firstSyncBuffer;
   /**
    * Receives filtered canvas actions from dispatchPendingEvents and is flushed right after
    * firstSyncBuffer in each sync.
    */
   static final OutboundPacketQueue secondSyncBuffer;
   /**
    * Pending ActionEntry objects; every poll in this class holds the queue's own lock.
    */
   static Queue eventQueue;
   static SyncEntry pendingEntry;
   /** The world-map area under the local player; the map follows it when it changes (CacheManager.refreshMapLayer). */
   static MapArea activeSource;

   static {
      // Starting at true means a false logging flag is sent on the first flush.
      lastLoggingEnabled = true;
      firstSyncBuffer = new ViewportUpdater();
      secondSyncBuffer = new OutboundPacketQueue();
      eventQueue = new LinkedList();
   }

   /**
    * Empties both sync buffers and puts timeNow and lastLoggingEnabled back to their start values;
    * resetState, resetBuffers, clearState and resetTiming run the same steps.
    */
   public static void reset() {
      firstSyncBuffer.clear(1069282972);
      secondSyncBuffer.clear(-712523785);
      // The next click's delta is measured from this start value again.
      timeNow = 6923613475801349657L;
      // A reset sets the last-sent logging flag to true, so a false ResourceCache2.loggingEnabled is
      // sent again on the next flush.
      lastLoggingEnabled = true;
   }

   /**
    * Adds an InputEventSink listener only when ScriptOpcodes.newMusicTrack2 returns true;
    * otherwise nothing is registered.
    */
   public static void registerInputSink() {
      if(ScriptOpcodes.newMusicTrack2((byte)11)) {
         Archive.addListener(new InputEventSink(), 1657439008);
      }

   }

   /**
    * registerInputSink under the names that the library step's first-commit lines call it by
    * (BaseTable's LibraryCache.clear, ProgressTracker's EndIndexHolder.initNative): the one start
    * of the native service, with its listener.
    */
   static void registerInputSink(byte guard) {
      registerInputSink();
   }

   public static void resetState() {
      firstSyncBuffer.clear(1102342274);
      secondSyncBuffer.clear(-1358547607);
      timeNow = 6923613475801349657L;
      lastLoggingEnabled = true;
   }

   /**
    * Stops the audio thread through Language; postItemEntityEvent makes the same call.
    */
   public static void stopAudio() {
      Language.stopAudioThread(-845713158);
   }

   public static void resetBuffers() {
      firstSyncBuffer.clear(1817061196);
      secondSyncBuffer.clear(-516574191);
      timeNow = 6923613475801349657L;
      lastLoggingEnabled = true;
   }

   public static void clearState() {
      firstSyncBuffer.clear(-1036913210);
      secondSyncBuffer.clear(1296517991);
      timeNow = 6923613475801349657L;
      lastLoggingEnabled = true;
   }

   public static void resetTiming() {
      firstSyncBuffer.clear(446214771);
      secondSyncBuffer.clear(1012465914);
      timeNow = 6923613475801349657L;
      lastLoggingEnabled = true;
   }

   public static void postItemEntityEvent() {
      Language.stopAudioThread(1904523491);
   }

   /**
    * Queues parser into firstSyncBuffer only while client.gameState passes NetChecker.isValidType;
    * otherwise the parser is discarded. submitParser is identical.
    */
   public static void enqueueParser(StreamOpcode parser) {
      if(!NetChecker.isValidType(999126357 * client.gameState, 2099285616)) {
         parser.discard((byte)-67);
      } else {
         firstSyncBuffer.enqueue(parser, -190608486);
      }
   }

   public static void submitParser(StreamOpcode parser) {
      if(!NetChecker.isValidType(999126357 * client.gameState, 1666051021)) {
         parser.discard((byte)-80);
      } else {
         firstSyncBuffer.enqueue(parser, -190608486);
      }
   }

   /**
    * Sends one tick of client state. Clicks are drained and both buffers flushed before the
    * packets below are built, so buffered input goes out ahead of them. syncClientState runs the
    * same steps.
    */
   public static void flushInputPackets() {
      SceneSyncState.drainPendingClicks((byte)10);
      firstSyncBuffer.flush((short)19063);
      secondSyncBuffer.flush((short)3055);
      // The packet holds a short header built from clickCount, then one byte from each event
      // followed by its 24-bit time gap.
      if(client.clickCount * -97439791 > 0) {
         OutgoingPacket packet = PacketFactory.createSession(DataType.CLICK_EVENTS, client.connection.output, (byte)-45);
         packet.buffer.putShortReversed(client.clickCount * -389759164, -652202508);

         for(int index = 0; index < -97439791 * client.clickCount; ++index) {
            DisplayState event = client.keyEvents[index];
            // time since the previous click, capped to fit a medium
            long delta = event.readLongFlag((byte)36) - timeNow * 5719468319483019735L;
            // A gap of 20,000,000 is sent as 16,777,215, the largest value three bytes hold.
            if(delta > 16777215L) {
               delta = 16777215L;
            }

            // timeNow moves to this click, so the next delta is measured from it.
            timeNow = event.readLongFlag((byte)100) * -6923613475801349657L;
            packet.buffer.putByte(event.readIntIndexed(-757095093), 1640250735);
            packet.buffer.putMedium4((int)delta, 1391006108);
         }

         client.connection.send(packet, -1163503975);
      }

      // The cooldown counts down on every flush, even when the camera has not moved.
      if(-125676153 * cameraSyncCooldown > 0) {
         cameraSyncCooldown -= 1072390199;
      }

      // Camera changes are coalesced: cameraMoved stays set until the cooldown runs out, and one
      // packet then carries the latest angles.
      if(client.cameraMoved && -125676153 * cameraSyncCooldown <= 0) {
         cameraSyncCooldown = -27032500;
         client.cameraMoved = false;
         int pitch;
         int yaw;
         // Scene mode 5 takes angles from the sprite cache's attached PathWalker when its subject
         // type is BASIC and sends 0 and 0 for any other subject. Other modes send the client
         // camera angles shifted right by 3, that is, divided by 8.
         if(5 == Input.sceneMode * -1887752857) {
            if(MiscUtil.spriteCache.getSubjectType((byte)46) == AccountType.BASIC) {
               PathWalker target = (PathWalker)MiscUtil.spriteCache.getAttachment(-1412003484);
               pitch = ColorLayers.toAngleIndex(target.orientation, (byte)12) >> 3;
               int halfTurn = 1024;
               // Computes (3 × 1024 − angle) mod 2048: a shifted angle of 512 gives 2560 % 2048 =
               // 512, and 1024 gives 2048 % 2048 = 0.
               yaw = (3 * halfTurn - (PacketCode.computeAngle(target.orientation, (short)9728) >> 3)) % (halfTurn * 2);
            } else {
               pitch = 0;
               yaw = 0;
            }
         } else {
            pitch = (int)client.cameraPitch >> 3;
            yaw = (int)client.cameraYaw >> 3;
         }

         OutgoingPacket cameraPacket = PacketFactory.createSession(DataType.CAMERA_ROTATION, client.connection.output, (byte)-10);
         cameraPacket.buffer.putShortReversed(pitch, -617075192);
         cameraPacket.buffer.putShortPlus(yaw, (byte)-1);
         client.connection.send(cameraPacket, -1654687232);
      }

      if(ResourceCache2.loggingEnabled != lastLoggingEnabled) {
         lastLoggingEnabled = ResourceCache2.loggingEnabled;
         OutgoingPacket statePacket = PacketFactory.createSession(DataType.LOGGING_STATE, client.connection.output, (byte)19);
         // One byte: 1 when logging is enabled, 0 when it is not.
         statePacket.buffer.putByte(ResourceCache2.loggingEnabled?1:0, 1321837088);
         client.connection.send(statePacket, 2037723187);
      }

      // Client info goes out once; clientInfoSent keeps later flushes from resending it.
      if(!client.clientInfoSent) {
         OutgoingPacket infoPacket = PacketFactory.createSession(DataType.CLIENT_INFO, client.connection.output, (byte)-97);
         infoPacket.buffer.putByte(0, 913545119);
         // start is the position right after the reserved zero byte, so the value written back is
         // exactly the encoded length, for example 40 when 40 bytes are appended.
         int start = infoPacket.buffer.position * -1100769151;
         ByteStream encoded = InterfaceHandler.sessionState.encode((byte)0);
         infoPacket.buffer.putBytes(encoded.data, 0, encoded.position * -1100769151, -128138656);
         // size byte written back at the start of the payload
         infoPacket.buffer.putByteAt(-1100769151 * infoPacket.buffer.position - start, (byte)39);
         client.connection.send(infoPacket, 597591286);
         client.clientInfoSent = true;
      }

   }

   /**
    * The same sequence as flushInputPackets, step for step, with only the guard arguments
    * differing.
    */
   public static void syncClientState() {
      SceneSyncState.drainPendingClicks((byte)21);
      firstSyncBuffer.flush((short)-12254);
      secondSyncBuffer.flush((short)-15758);
      if(client.clickCount * -97439791 > 0) {
         OutgoingPacket packet = PacketFactory.createSession(DataType.CLICK_EVENTS, client.connection.output, (byte)68);
         packet.buffer.putShortReversed(client.clickCount * -389759164, -1494814424);

         for(int index = 0; index < -97439791 * client.clickCount; ++index) {
            DisplayState event = client.keyEvents[index];
            // time since the previous click, capped to fit a medium
            long delta = event.readLongFlag((byte)62) - timeNow * 5719468319483019735L;
            if(delta > 16777215L) {
               delta = 16777215L;
            }

            timeNow = event.readLongFlag((byte)35) * -6923613475801349657L;
            packet.buffer.putByte(event.readIntIndexed(-1420833532), 1290149144);
            packet.buffer.putMedium4((int)delta, -1117006494);
         }

         client.connection.send(packet, -1965178016);
      }

      if(-125676153 * cameraSyncCooldown > 0) {
         cameraSyncCooldown -= 1072390199;
      }

      if(client.cameraMoved && -125676153 * cameraSyncCooldown <= 0) {
         cameraSyncCooldown = -27032500;
         client.cameraMoved = false;
         int pitch;
         int yaw;
         if(5 == Input.sceneMode * -1887752857) {
            if(MiscUtil.spriteCache.getSubjectType((byte)98) == AccountType.BASIC) {
               PathWalker target = (PathWalker)MiscUtil.spriteCache.getAttachment(-1412003484);
               pitch = ColorLayers.toAngleIndex(target.orientation, (byte)6) >> 3;
               int halfTurn = 1024;
               yaw = (3 * halfTurn - (PacketCode.computeAngle(target.orientation, (short)9728) >> 3)) % (halfTurn * 2);
            } else {
               pitch = 0;
               yaw = 0;
            }
         } else {
            pitch = (int)client.cameraPitch >> 3;
            yaw = (int)client.cameraYaw >> 3;
         }

         OutgoingPacket cameraPacket = PacketFactory.createSession(DataType.CAMERA_ROTATION, client.connection.output, (byte)-21);
         cameraPacket.buffer.putShortReversed(pitch, -1961986535);
         cameraPacket.buffer.putShortPlus(yaw, (byte)-1);
         client.connection.send(cameraPacket, -400992563);
      }

      if(ResourceCache2.loggingEnabled != lastLoggingEnabled) {
         lastLoggingEnabled = ResourceCache2.loggingEnabled;
         OutgoingPacket statePacket = PacketFactory.createSession(DataType.LOGGING_STATE, client.connection.output, (byte)45);
         statePacket.buffer.putByte(ResourceCache2.loggingEnabled?1:0, 194375748);
         client.connection.send(statePacket, -2109105114);
      }

      if(!client.clientInfoSent) {
         OutgoingPacket infoPacket = PacketFactory.createSession(DataType.CLIENT_INFO, client.connection.output, (byte)25);
         infoPacket.buffer.putByte(0, 1242433977);
         int start = infoPacket.buffer.position * -1100769151;
         ByteStream encoded = InterfaceHandler.sessionState.encode((byte)118);
         infoPacket.buffer.putBytes(encoded.data, 0, encoded.position * -1100769151, 363367253);
         // size byte written back at the start of the payload
         infoPacket.buffer.putByteAt(-1100769151 * infoPacket.buffer.position - start, (byte)38);
         client.connection.send(infoPacket, 1688243616);
         client.clientInfoSent = true;
      }

   }

   /**
    * Runs every queued action in order under the queue's lock until poll returns null, without the
    * canvas filtering that dispatchPendingEvents applies.
    */
   public static void drainQueue() {
      synchronized(eventQueue) {
         while(true) {
            ActionEntry action = (ActionEntry)eventQueue.poll();
            if(null == action) {
               return;
            }

            action.invoke((byte)-99);
         }

      }
   }

   static void dispatchPendingEvents() {
      synchronized(eventQueue) {
         Point locationOnScreen;
         // The canvas screen position is read once per call and used to shift every action drained
         // in this call.
         if(SoundController.drawCanvas.isShowing()) {
            locationOnScreen = SoundController.drawCanvas.getLocationOnScreen();
         } else {
            locationOnScreen = null;
         }

         while(true) {
            ActionEntry action = (ActionEntry)eventQueue.poll();
            if(null == action) {
               return;
            }

            // Filtering and buffering apply only while the canvas is showing at this moment and
            // logging is enabled; otherwise each action is invoked at once.
            if(null != locationOnScreen && SoundController.drawCanvas.isShowing() && ResourceCache2.loggingEnabled) {
               // Shifts the action by the canvas screen location before its coordinates are
               // checked.
               action.offsetBy(locationOnScreen, -1126932731);
               // drop touch events and anything outside the canvas
               if(action.isActionTypeChecked(1459453457) || action.readTypeB(-542821863) >= -529003061 * ScaleFloatSource.pendingCount || action.readTypeC(-1831942481) >= RecordDefinition.counter * -1486327045 || action.readTypeB(1933762793) < 0 || action.readTypeC(1188602351) < 0) {
                  continue;
               }

               int type = action.readTypeA(-1446588175);
               // Type -1 is pushed without filtering. Any other type is buffered only if
               // it is a valid index type, and rejected actions are dropped.
               if(action.readTypeA(-1446588175) == -1) {
                  secondSyncBuffer.push(action, -190608486);
               } else if(CacheIndex2.isValidIndexType(type, (byte)-72)) {
                  secondSyncBuffer.enqueue(action, -1375861755);
               }
            } else {
               action.invoke((byte)-113);
            }
         }

      }
   }

   /**
    * Construction always ends in an Error, which the RuntimeException handler does not catch.
    */
   ClientSync() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("ul.<init>(").append(')').toString());
      }
   }

   /**
    * Writes the current map area's id into the int stack, or -1 when CacheManager.currentArea is
    * null.
    */
   static final void pushSelectedId(ScriptState3 state, int guard) {
      try {
         state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = CacheManager.currentArea != null ? CacheManager.currentArea.id * 902381231 : -1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("ul.ahp(").append(')').toString());
      }
   }

   /**
    * Pushes a display name onto the object stack. The pushed value is never null, since a failed
    * transform and a null name both become the empty string.
    */
   static final void pushActorName(ScriptState3 state, byte guard) {
      try {
         NpcEntity actor = (NpcEntity)state.watcher;
         String name = actor.name;
         MenuWidget definition = actor.definition;
         // a definition with transforms shows the name of its current form
         if(null != definition.transformIds) {
            MenuWidget transformed = definition.transform(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -2091642777);
            if(null == transformed) {
               name = "";
            } else {
               name = transformed.name;
            }
         }

         if(null == name) {
            name = "";
         }

         state.objStack[(state.objSp += 815084649) * -15492135 - 1] = name;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("ul.auh(").append(')').toString());
      }
   }

   /**
    * Loads group id once: DefinitionCache3.flags[id] marks success, so later calls return true at
    * once. The previous buffer is passed to PlayerSlot.loadGroup and replaced by its result. A
    * null result returns false and leaves the flag clear, so a later call tries again.
    */
   public static boolean ensureLoaded(int id, int[] keys, int guard) {
      try {
         if(DefinitionCache3.flags[id]) {
            return true;
         }

         LookupTables.frameBuffers[id] = PlayerSlot.loadGroup(id, keys, LookupTables.frameBuffers[id], false, -2003800445);
         if(null == LookupTables.frameBuffers[id]) {
            return false;
         }

         DefinitionCache3.flags[id] = true;
         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("ul.v(").append(')').toString());
      }
   }

   /** ensureLoaded (ul.v) under the name that Definition3's first-commit lines call. */
   public static boolean load(int id, int[] keys, int guard) {
      return ensureLoaded(id, keys, guard);
   }

   /**
    * Clears both client.pendingTarget and client.selectedAction.
    */
   static final void clearSelection(ScriptState3 state, int guard) {
      try {
         client.pendingTarget = null;
         client.selectedAction = null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("ul.arw(").append(')').toString());
      }
   }

   /**
    * drawMinimapLabel under the name the map's element labels call (ViewportConfig: the same
    * component, mask, origin, tile offset, lift above the icon, name, font, metrics and colour).
    */
   static void drawLabel(Actor bounds, ScriptOps5 clip, int originX, int originY, int dx, int dy, int yOffset, String text, Canvas3 renderer, ViewMetrics metrics, int color, int guard) {
      drawMinimapLabel(bounds, clip, originX, originY, dx, dy, yOffset, text, renderer, metrics, color, guard);
   }

   /**
    * Draws text at offset (dx, dy) turned by the current view angle and scaled by zoom. Labels
    * beyond the cull radius, or whose rotated position falls outside the component, are skipped
    * without drawing.
    */
   static void drawMinimapLabel(Actor bounds, ScriptOps5 clip, int originX, int originY, int dx, int dy, int yOffset, String text, Canvas3 renderer, ViewMetrics metrics, int color, int guard) {
      try {
         int angle;
         // Mode 5 uses the sprite cache's yaw plus minimapAngle, mode 4 the camera yaw alone, and
         // any other mode the camera yaw plus minimapAngle; & 0x3fff keeps the index in 0..16383
         // for the sine tables.
         if(Input.sceneMode * -1887752857 == 5) {
            angle = (int)(MiscUtil.spriteCache.getYaw(1285871812) * 2607.5945876176133) + 695784791 * client.minimapAngle & 0x3fff;
         } else if(4 == Input.sceneMode * -1887752857) {
            angle = (int)client.cameraYaw & 0x3fff;
         } else {
            angle = (int)client.cameraYaw + client.minimapAngle * 695784791 & 0x3fff;
         }

         // The cull radius is half the larger side plus 10. For sides 100 and 60 it is 60, so an
         // offset of (30, 40), with 900 + 1600 = 2500 ≤ 3600, is kept.
         int radius = Math.max(-1840493209 * bounds.width / 2, 849069019 * bounds.height / 2) + 10;
         if(dx * dx + dy * dy > radius * radius) {
            return;
         }

         int sin = SineTables.SIN_TABLE[angle];
         int cos = SineTables.COS_TABLE[angle];
         // Outside mode 4 the zoom scales the offsets by 256 / (zoom + 256): zoom 0 leaves them as
         // they are, and zoom 256 halves them.
         if(4 != -1887752857 * Input.sceneMode) {
            sin = 256 * sin / (client.minimapZoom * -622240591 + 256);
            cos = 256 * cos / (client.minimapZoom * -622240591 + 256);
         }

         // rotate the offset into minimap space
         int rotatedX = sin * dy + dx * cos >> 14;
         // Each product is divided by 16384 through the >> 14.
         int rotatedY = cos * dy - sin * dx >> 14;
         int textWidth = metrics.textWidth(text, 100, null, -176151192);
         int textHeight = metrics.textHeight(text, 100, 0, null, 1605690164);
         // Centres the text horizontally on the rotated point.
         int left = rotatedX - textWidth / 2;
         // The left edge must lie within plus or minus the component's width, and the rotated y
         // within plus or minus its height.
         if(left >= -(-1840493209 * bounds.width) && left <= -1840493209 * bounds.width && rotatedY >= -(bounds.height * 849069019) && rotatedY <= bounds.height * 849069019) {
            // Screen y subtracts rotatedY, so a larger rotatedY draws higher; yOffset and
            // textHeight move the label further up so its bottom sits above the point.
            renderer.drawText(text, originX + left + -1840493209 * bounds.width / 2, 849069019 * bounds.height / 2 + originY - rotatedY - yOffset - textHeight, textWidth, 50, color, 0, 1, 0, 0, null, null, clip, originX, originY, (byte)24);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("ul.n(").append(')').toString());
      }
   }

}
