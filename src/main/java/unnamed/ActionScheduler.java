/*
 * Keeps a static list of page-reader handles, keyed by int, and drives them from calls made once
 * per pass. processAll and processQueued advance each reader, drop finished or failing ones, and
 * start each handle's audio queue once. The toggle methods flip a handle's isLoaded flag and pass
 * it to its reader. clearPendingFlags removes every handle whose ready flag was not set since the
 * last sweep; ResourceCache4.getModel sets that flag when it draws a video frame. The send methods
 * either write a short value packet to the server or apply the value locally, and resetCamera puts
 * a set of shared static camera and timer fields back to fixed or current values.
 */
package unnamed;

public class ActionScheduler {

   final static int BUFFER_SIZE = 4096;

   /**
    * Shared handle list: looked up by key through findWithRetry and walked in order through
    * firstNodeOf and nextNode by every loop below.
    */
   static ParamMap entryList = new ParamMap(4);
   /**
    * Single shared frame target; ResourceCache4.getModel sets its device just before each decode,
    * so callers on different devices reuse one object.
    */
   final static PixelProducer monitor = new PixelProducer();

   // Static-only holder; construction always fails
   ActionScheduler() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("vs.<init>(").append(')').toString());
      }
   }

   /**
    * With sendToServer set, builds a value packet on the client connection, writes value as a
    * reversed-order short and sends it; otherwise the value goes to DefinitionList.flushBuffer
    * under typeEighteen.
    */
   static void sendVisibility(int value, boolean sendToServer) {
      if(sendToServer) {
         OutgoingPacket packet = PacketFactory.createSession(DataType.valuePacket, client.connection.output, (byte) -10);
         packet.buffer.putShortReversed(value, 909582895);
         client.connection.send(packet, -1840248522);
      } else {
         DefinitionList.flushBuffer(ValueType2.typeEighteen, value, -1, -2126752142);
      }

   }

   /**
    * Same flow as sendVisibility; only the byte given to createSession differs (8 here, -10
    * there).
    */
   static void sendSetting(int value, boolean sendToServer) {
      if(sendToServer) {
         OutgoingPacket packet = PacketFactory.createSession(DataType.valuePacket, client.connection.output, (byte) 8);
         packet.buffer.putShortReversed(value, -543125951);
         client.connection.send(packet, -1149291138);
      } else {
         DefinitionList.flushBuffer(ValueType2.typeEighteen, value, -1, -664892941);
      }

   }

   /**
    * Same flow again, with byte 3 given to createSession.
    */
   static void sendSelection(int value, boolean sendToServer) {
      if(sendToServer) {
         OutgoingPacket packet = PacketFactory.createSession(DataType.valuePacket, client.connection.output, (byte) 3);
         packet.buffer.putShortReversed(value, 908578984);
         client.connection.send(packet, 35531543);
      } else {
         DefinitionList.flushBuffer(ValueType2.typeEighteen, value, -1, -1306723383);
      }

   }

   /**
    * Does nothing for an unknown key. Otherwise it stops the reader first, then sends a varp
    * carrying the handle's eager flag, and unlinks the handle last so it leaves entryList.
    */
   public static void closeEntry(int key) {
      PageReaderHandle handle = (PageReaderHandle)entryList.findWithRetry(key);
      if(handle != null) {
         handle.pageReader.stop(-1860471811);
         // The id is always read through the same multiplier used at every other call site in this
         // class; a new use must apply it as well.
         SoundSource.sendVarp(handle.id * -771092761, handle.eager, (byte) -49);
         handle.unlink((byte) 84);
      }

   }

   public static void removeAllLater() {
      // Passes each handle's id to PageRemover.remove; whether the handle leaves entryList is up
      // to that method.
      for(PageReaderHandle handle = (PageReaderHandle)entryList.firstNodeOf(-260859502); handle != null; handle = (PageReaderHandle)entryList.nextNode((byte) -71)) {
         PageRemover.remove(handle.id * -771092761, 1933912651);
      }

   }

   public static void removeAll() {
      for(PageReaderHandle handle = (PageReaderHandle)entryList.firstNodeOf(-2113119202); handle != null; handle = (PageReaderHandle)entryList.nextNode((byte) -32)) {
         PageRemover.remove(handle.id * -771092761, 1933912651);
      }

   }

   /**
    * A finished reader is removed without being updated. Any other reader is updated and then
    * processed, and an exception from process is reported under the id's decimal text before that
    * handle is removed.
    */
   public static void processAll() {
      for(PageReaderHandle handle = (PageReaderHandle)entryList.firstNodeOf(-460152445); null != handle; handle = (PageReaderHandle)entryList.nextNode((byte) -40)) {
         if(handle.pageReader.isFinished(-136047901)) {
            PageRemover.remove(-771092761 * handle.id, 1933912651);
         } else {
            handle.pageReader.update(-1652567553);

            try {
               handle.pageReader.process((byte) 120);
            } catch (Exception e) {
               PendingEntry.reportError("" + handle.id * -771092761, e, -407766007);
               PageRemover.remove(-771092761 * handle.id, 1933912651);
            }

            // Starts audio once per handle, and only while isLoaded is false. loading becomes true
            // only when both a decoder and a queue exist, so a handle whose decoder is not ready
            // yet is tried again on later passes.
            if(!handle.loading && !handle.isLoaded) {
               VorbisDecoder decoder = handle.pageReader.getAudioDecoder(-1166352857);
               if(null != decoder) {
                  SampleQueue queue = decoder.getBuffer((byte) 6);
                  if(null != queue) {
                     queue.onEvent(407997507 * handle.index, -869163256);
                     handle.loading = true;
                  }
               }
            }
         }
      }

   }

   /**
    * A missing key is ignored. The flipped isLoaded both goes to the reader and, while true, stops
    * processAll from starting audio for the handle.
    */
   public static void toggleSelected(int key) {
      PageReaderHandle handle = (PageReaderHandle)entryList.findWithRetry(key);
      if(handle != null) {
         handle.isLoaded = !handle.isLoaded;
         handle.pageReader.setLoaded(handle.isLoaded, -43795836);
      }

   }

   /**
    * Same flip-and-forward as toggleSelected.
    */
   public static void toggleLocked(int key) {
      PageReaderHandle handle = (PageReaderHandle)entryList.findWithRetry(key);
      if(handle != null) {
         handle.isLoaded = !handle.isLoaded;
         handle.pageReader.setLoaded(handle.isLoaded, -1765600200);
      }

   }

   /**
    * Mark-and-sweep over entryList: handles not marked ready since the last sweep are removed, and
    * marked ones are cleared so they must be marked again. For example, a handle drawn once and
    * then no more survives the next sweep and is removed on the one after.
    */
   public static void clearPendingFlags() {
      for(PageReaderHandle handle = (PageReaderHandle)entryList.firstNodeOf(965810056); handle != null; handle = (PageReaderHandle)entryList.nextNode((byte) -2)) {
         if(!handle.ready) {
            PageRemover.remove(-771092761 * handle.id, 1933912651);
         } else {
            handle.ready = false;
         }
      }

   }

   /**
    * Same sweep as clearPendingFlags.
    */
   public static void clearPendingFlagsAlt() {
      for(PageReaderHandle handle = (PageReaderHandle)entryList.firstNodeOf(-155134082); handle != null; handle = (PageReaderHandle)entryList.nextNode((byte) -9)) {
         if(!handle.ready) {
            PageRemover.remove(-771092761 * handle.id, 1933912651);
         } else {
            handle.ready = false;
         }
      }

   }

   /**
    * Same per-handle steps as processAll: remove when finished, otherwise update and process, and
    * start audio once.
    */
   public static void processQueued() {
      for(PageReaderHandle handle = (PageReaderHandle)entryList.firstNodeOf(1323666793); null != handle; handle = (PageReaderHandle)entryList.nextNode((byte) 4)) {
         if(handle.pageReader.isFinished(-1776770492)) {
            PageRemover.remove(-771092761 * handle.id, 1933912651);
         } else {
            handle.pageReader.update(-23445541);

            try {
               handle.pageReader.process((byte) 101);
            } catch (Exception e) {
               PendingEntry.reportError("" + handle.id * -771092761, e, -407766007);
               PageRemover.remove(-771092761 * handle.id, 1933912651);
            }

            if(!handle.loading && !handle.isLoaded) {
               VorbisDecoder decoder = handle.pageReader.getAudioDecoder(-708567556);
               if(null != decoder) {
                  SampleQueue queue = decoder.getBuffer((byte) 6);
                  if(null != queue) {
                     queue.onEvent(407997507 * handle.index, 2011975359);
                     handle.loading = true;
                  }
               }
            }
         }
      }

   }

   /**
    * Returns the comment track's text only while the reader's position lies in its start-to-end
    * range, both ends included. With a start of 2.0 and an end of 5.0, a position of 5.0 returns
    * the text and 5.1 returns null. Also null for an unknown key or when there is no track.
    */
   public static String getName(int key) {
      PageReaderHandle handle = (PageReaderHandle)entryList.findWithRetry(key);
      if(null != handle) {
         VorbisDecoder2 track = handle.pageReader.getCommentTrack(1776843124);
         if(null != track) {
            double position = handle.pageReader.getPosition(1273156872);
            if(track.getStartTimeFlagged((byte) 35) <= position && track.getEndTime(-1687221949) >= position) {
               return track.getComment((byte) 45);
            }
         }
      }

      return null;
   }

   /**
    * Same flip-and-forward as toggleSelected.
    */
   public static void toggleMuted(int key) {
      PageReaderHandle handle = (PageReaderHandle)entryList.findWithRetry(key);
      if(handle != null) {
         handle.isLoaded = !handle.isLoaded;
         handle.pageReader.setLoaded(handle.isLoaded, -895569921);
      }

   }

   /**
    * Same flip-and-forward as toggleSelected.
    */
   public static void toggleHidden(int key) {
      PageReaderHandle handle = (PageReaderHandle)entryList.findWithRetry(key);
      if(handle != null) {
         handle.isLoaded = !handle.isLoaded;
         handle.pageReader.setLoaded(handle.isLoaded, -769010713);
      }

   }

   /** resetCamera under the name that the camera reset op (PcmEncoder.resetVisuals) calls it by. */
   public static final void resetState(int dummy) {
      resetCamera(dummy);
   }

   // Restores the camera state to its defaults
   public static final void resetCamera(int dummy) {
      try {
         // Assumes shakeEnabled has at least five slots.
         for(int i = 0; i < 5; i++) {
            client.shakeEnabled[i] = false;
         }
         client.cameraPositionPath = -593634909;
         client.cameraTargetPath = -1573161015;
         IntArrayCondition.instanceCount = 0;
         PingWorker.sequence = 0;
         Input.sceneMode = -1114121467;
         // Only in layout mode 5 is the sprite cache refreshed around the focus entity. The tile
         // coordinates, after their multipliers, are shifted left by 9, i.e. scaled by 512, so a
         // tile value of 3 becomes 1536.
         if(RecordDefinition.getLayoutMode(1222069409) == 5) {
            TileCoord tile = client.focusEntity.getTile(-1993293571);
            int x = 1292907015 * tile.x << 9;
            int y = tile.y * -1426797015 << 9;
            // Integer milliseconds per tick: with perSecond at 50, rate is 20 and the update gets
            // 0.02F seconds. A perSecond of 0 throws ArithmeticException, which the catch wraps.
            int rate = 1000 / TimeUtil2.perSecond(93050126);
            MiscUtil.spriteCache.update(rate / 1000.0F, client.focusEntity.getMapData(-38862100).tileHeights, client.focusEntity.getLevel(804054311), x, y, 583812393);
         }
         // The rest set fields either to fixed values or to the current values of other counters,
         // each through its own multiplier.
         ArchiveIndex.instanceCount = 2089481311;
         Clock2.focusX = 1310499485;
         client.cameraDistance = client.cycle * 1379589427;
         CameraOrigin.tickCount = ReconnectTask.pendingCount * 959310579;
         Canvas2.instanceCount = ScriptOps5.tickCount * -701545049;
         SoundEffectTask.timer = 744525321 * ResourceCache4.frameCounter;
         DefinitionUtils.timer = -541728623 * EntityDefinition.instanceCount;
         GridPosition.teleportMarker = AppletBrowser.sessionFlag * 2128000407;
         SoundOp.lastTarget = -1789553997 * client.renderScale;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("vs.gz(").append(')').toString());
      }
   }

   static void queueTask(int first, int second, byte dummy) {
      try {
         // touch is called before amount and count are assigned.
         Effect task = Effects.getCachedAmp(14, 0L);
         task.submit(2097064053);
         task.amount = 1484570375 * first;
         task.count = second * 91073381;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("vs.bq(").append(')').toString());
      }
   }

   static final void runOnActiveComponent(ScriptState3 state, int dummy) {
      try {
         // usePrimary chooses which cursor's node and table the bound op runs against; the state
         // itself is passed through too.
         NodeCursor component = state.usePrimary ? state.primary : state.secondary;
         OrientationState.applyBoundOp(component.node, component.table, state, (short) -32038);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("vs.fr(").append(')').toString());
      }
   }
}
