/*
 * Queues bounds records for actors whose overlay lookup misses, then draws and drains that queue.
 * addOverlay appends to the shared overlays list. drawMarkers, drawTiles and drawLabels share one
 * body: with toolkit setting 0 they draw on the caller's device and then clear the list, otherwise
 * they draw through a small offscreen device that is built on first use and kept in static fields.
 * disposeCanvas and disposeSprites release that device. The other methods are script ops and a
 * session reset.
 */
package unnamed;

import java.awt.Canvas;

public class OverlayRenderer {

   /**
    * The offscreen device used when the toolkit setting is not 0; it is null until the first such
    * draw and again after either dispose method runs.
    */
   static RenderDevice device;
   /**
    * Created from device and always set or cleared together with it.
    */
   static Canvas3 overlayTarget;
   /**
    * Pending records in insertion order: addOverlay appends at the tail and the draw loops poll
    * from the head.
    */
   static NodeList overlays = new NodeList();
   static String statusText;

   /**
    * Does nothing when the queue is empty. With toolkit setting 0, each record is drawn straight
    * onto renderDevice and the queue is then cleared. Otherwise records are drawn through the
    * shared device and overlayTarget, and this branch does not call clearOverlays.
    */
   static void drawMarkers(RenderDevice renderDevice) {
      if(overlays.countNodes(-1705225940) == 0) {
         return;
      }
      if(InterfaceHandler.sessionState.defaultWorldSettings.getState((byte) -8) == 0) {
         for(BoundsRecord record = (BoundsRecord) overlays.pollFirstNode((byte) 45); record != null; record = (BoundsRecord) overlays.pollNext((byte) 126)) {
            // record.loop decides whether the local player's definition is passed; when it is
            // false, null is passed.
            CollisionCache.objectLoader.drawOverlayBox(renderDevice, renderDevice, record.minX * 1781509485, record.minY * 658255503, record.maxX * -1656479263, record.maxY * -1357424251, false, false, record.delay * 261449155, Display.eventTarget, record.loop ? ClientState.localPlayer.definition: null, ObjectLevelResolver.cacheSlot, 2142658656);
            // Each record is unlinked after it has been drawn, never before.
            record.tick((byte) 6);
         }
         ClientCleanup.clearOverlays((byte) 100);
      } else {
         if(null == device) {
            Canvas canvas = new Canvas();
            // The device is built once on a 36×32 AWT canvas and is reused by every later draw
            // until a dispose method clears it.
            canvas.setSize(36, 32);
            device = RenderDevice.createDevice(0, canvas, DisplayMode4.cachedWidget, PooledLoader.sharedDecoder, RequestDispatcher.sharedSlot, 0);
            overlayTarget = device.createCanvas(ModelLoader.loadArchive(ResourceCache.sharedModel, UiHandler.p11Id * 2135312879, 0, (short) 16384), SpriteDecoder2.loadSprites(DisplayMode.cacheSource, 2135312879 * UiHandler.p11Id, 0), true);
         }
         for(BoundsRecord record = (BoundsRecord) overlays.pollFirstNode((byte) 45); null != record; record = (BoundsRecord) overlays.pollNext((byte) 32)) {
            // Here the offscreen device is the first argument and the caller's device the second,
            // while the setting-0 branch passes renderDevice for both.
            CollisionCache.objectLoader.drawOverlayBox(device, renderDevice, record.minX * 1781509485, record.minY * 658255503, record.maxX * -1656479263, record.maxY * -1357424251, false, false, record.delay * 261449155, overlayTarget, record.loop ? ClientState.localPlayer.definition: null, ObjectLevelResolver.cacheSlot, 2118807704);
            record.tick((byte) -78);
         }
      }
   }

   /**
    * Always throws, so no instance is ever built; an Error is not a RuntimeException and is not
    * wrapped.
    */
   OverlayRenderer() throws Throwable {
      try {
         throw new Error();
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("z.<init>(").append(')').toString());
      }
   }

   static void addOverlay(RenderDevice renderDevice, Actor actor) {
      // A record is queued only when lookup returns null. The same six values go to lookup and to
      // the new record, so a later draw asks for exactly what missed.
      if((CollisionCache.objectLoader.lookup(renderDevice, actor.itemId * 139389809, actor.itemQuantity * -2118983745, actor.modelZoom * 1160289223, -16777216 | actor.boundsMaxY * 1883146263, actor.boundsDelay * 1997530145, actor.useLocalAppearance?ClientState.localPlayer.definition: null, 2128877757) == null?1: 0) != 0) {
         overlays.insertAtTail(new BoundsRecord(actor.itemId * 139389809, actor.itemQuantity * -2118983745, actor.modelZoom * 1160289223, -16777216 | actor.boundsMaxY * 1883146263, actor.boundsDelay * 1997530145, actor.useLocalAppearance), 2059796123);
         // The actor is marked dirty only when a record was queued.
         Dispatcher2.markDirty(actor, (byte) -47);
      }
   }

   static void drawTiles(RenderDevice renderDevice) {
      // When the list is empty, this returns before the setting is read and before any device is
      // created.
      if(overlays.countNodes(-1600970946) == 0) {
         return;
      }
      // Setting 0 draws straight to renderDevice and clears the list afterwards; any other value
      // draws through the shared offscreen device.
      if(InterfaceHandler.sessionState.defaultWorldSettings.getState((byte) 119) == 0) {
         for(BoundsRecord record = (BoundsRecord) overlays.pollFirstNode((byte) 45); record != null; record = (BoundsRecord) overlays.pollNext((byte) 76)) {
            CollisionCache.objectLoader.drawOverlayBox(renderDevice, renderDevice, record.minX * 1781509485, record.minY * 658255503, record.maxX * -1656479263, record.maxY * -1357424251, false, false, record.delay * 261449155, Display.eventTarget, record.loop ? ClientState.localPlayer.definition: null, ObjectLevelResolver.cacheSlot, 2107923934);
            // Each record is ticked after it has been drawn, as in drawMarkers.
            record.tick((byte) 57);
         }
         ClientCleanup.clearOverlays((byte) 22);
      } else {
         // drawMarkers and drawLabels fill the same static fields, so whichever of the three runs
         // first builds the device and the others reuse it.
         if(null == device) {
            Canvas canvas = new Canvas();
            canvas.setSize(36, 32);
            device = RenderDevice.createDevice(0, canvas, DisplayMode4.cachedWidget, PooledLoader.sharedDecoder, RequestDispatcher.sharedSlot, 0);
            overlayTarget = device.createCanvas(ModelLoader.loadArchive(ResourceCache.sharedModel, UiHandler.p11Id * 2135312879, 0, (short) 16384), SpriteDecoder2.loadSprites(DisplayMode.cacheSource, 2135312879 * UiHandler.p11Id, 0), true);
         }
         for(BoundsRecord record = (BoundsRecord) overlays.pollFirstNode((byte) 45); null != record; record = (BoundsRecord) overlays.pollNext((byte) 49)) {
            // The offscreen device is passed first and the caller's device second, unlike the
            // setting-0 loop above.
            CollisionCache.objectLoader.drawOverlayBox(device, renderDevice, record.minX * 1781509485, record.minY * 658255503, record.maxX * -1656479263, record.maxY * -1357424251, false, false, record.delay * 261449155, overlayTarget, record.loop ? ClientState.localPlayer.definition: null, ObjectLevelResolver.cacheSlot, 2144180743);
            record.tick((byte) 65);
         }
      }
   }

   static void drawLabels(RenderDevice renderDevice) {
      if(overlays.countNodes(-965145145) == 0) {
         return;
      }
      // This branch matches drawTiles and drawMarkers: draw on the caller's device, then clear the
      // list.
      if(InterfaceHandler.sessionState.defaultWorldSettings.getState((byte) 59) == 0) {
         for(BoundsRecord record = (BoundsRecord) overlays.pollFirstNode((byte) 45); record != null; record = (BoundsRecord) overlays.pollNext((byte) 121)) {
            CollisionCache.objectLoader.drawOverlayBox(renderDevice, renderDevice, record.minX * 1781509485, record.minY * 658255503, record.maxX * -1656479263, record.maxY * -1357424251, false, false, record.delay * 261449155, Display.eventTarget, record.loop ? ClientState.localPlayer.definition: null, ObjectLevelResolver.cacheSlot, 2113721896);
            record.tick((byte) 35);
         }
         ClientCleanup.clearOverlays((byte) 57);
      } else {
         // Shares the lazily built device with the other two draw methods.
         if(null == device) {
            Canvas canvas = new Canvas();
            canvas.setSize(36, 32);
            device = RenderDevice.createDevice(0, canvas, DisplayMode4.cachedWidget, PooledLoader.sharedDecoder, RequestDispatcher.sharedSlot, 0);
            overlayTarget = device.createCanvas(ModelLoader.loadArchive(ResourceCache.sharedModel, UiHandler.p11Id * 2135312879, 0, (short) 16384), SpriteDecoder2.loadSprites(DisplayMode.cacheSource, 2135312879 * UiHandler.p11Id, 0), true);
         }
         for(BoundsRecord record = (BoundsRecord) overlays.pollFirstNode((byte) 45); null != record; record = (BoundsRecord) overlays.pollNext((byte) 112)) {
            CollisionCache.objectLoader.drawOverlayBox(device, renderDevice, record.minX * 1781509485, record.minY * 658255503, record.maxX * -1656479263, record.maxY * -1357424251, false, false, record.delay * 261449155, overlayTarget, record.loop ? ClientState.localPlayer.definition: null, ObjectLevelResolver.cacheSlot, 2123921754);
            record.tick((byte) 51);
         }
      }
   }

   static void disposeCanvas() {
      // The guard makes a repeated call, or a call before any device exists, do nothing.
      if(null != device) {
         device.dispose((byte) 86);
         // Both fields are nulled together, so the next draw with a non-zero setting rebuilds the
         // device and its canvas as a pair.
         device = null;
         overlayTarget = null;
      }
   }

   static void disposeSprites() {
      // Same steps as disposeCanvas.
      if(null != device) {
         device.dispose((byte) 60);
         device = null;
         overlayTarget = null;
      }
   }

   static final void storeArrayElement(Actor actor, ScriptState3 state, byte dummy) {
      try {
         // The colour is popped first, then the one-based index, which is made zero-based: index 1
         // addresses slot 0.
         int colorValue = state.intStack[(state.intSp -= -1276300559) * 1459453457];
         int index = state.intStack[(state.intSp -= -1276300559) * 1459453457] - 1;
         int slot = index;
         // Only model types 6 and 2 accept a recolour; any other type throws.
         if(actor.modelType * 1042642995 != 6 && 2 != actor.modelType * 1042642995) {
            throw new RuntimeException("");
         }
         MenuWidget widget = ClientHooksAlt.sharedCache.getWidget(actor.modelId * -1021538189, (byte) -101);
         // ModelData is created on first use; the flag passed to it is whether the model type is
         // 6.
         if(actor.modelData == null) {
            actor.modelData = new ModelData(widget, actor.modelType * 1042642995 == 6);
         }
         ModelData modelData = actor.modelData;
         // hash is replaced before the slot checks, so it changes even when the call then throws.
         modelData.hash = EntryComparator.pushMaxLong(-680781335) * -7738552005560000063L;
         // When the widget has an index map, the index is translated through it: index 0 with
         // indices [3, 5] writes slot 3. Without a map, the zero-based index is the slot.
         if(null != widget.recolourSlotIndices) {
            if(index < 0 || index >= widget.recolourSlotIndices.length) {
               throw new RuntimeException("");
            }
            slot = widget.recolourSlotIndices[index];
         }
         // The slot must fall inside recolourFrom. The value is cut to a short, so 0x12345 is
         // stored as 0x2345.
         if(null != widget.recolourFrom && slot >= 0 && slot < widget.recolourFrom.length) {
            modelData.recolours[slot] = (short)colorValue;
            // The actor is marked dirty only after a store that succeeded.
            Dispatcher2.markDirty(actor, (byte) -121);
         } else {
            throw new RuntimeException("");
         }
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("z.rb(").append(')').toString());
      }
   }

   /**
    * The by-id form of the component op whose cursor form is TextureFormat.runSwitch: both hand the
    * component to storeArrayElement.
    */
   static final void runForComponent(Actor actor, ScriptState3 state, byte dummy) {
      storeArrayElement(actor, state, dummy);
   }

   public static void resetSession(int dummy) {
      try {
         // Acts only when the scaled game state is 0; in any other state it returns with nothing
         // sent.
         if(999126357 * client.gameState != 0) {
            return;
         }
         // The handshake packet is built on the main connection's output and queued, and only then
         // are the login state and Display.LABEL reset.
         OutgoingPacket packet = PacketFactory.createSession(DataType.handshake, client.mainConnection.output, (byte) -83);
         client.mainConnection.enqueue(packet, 952487544);
         SessionManager.loginState = SignedKind.MINUS_THREE;
         Display.LABEL = null;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("z.h(").append(')').toString());
      }
   }

   static final void pushMembershipState(ScriptState3 state, byte dummy) {
      try {
         // Pushes 1 when the tab setting's state is 1, and 0 for any other value.
         state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.tabSettings.getState(-1517463408) == 1?1:0;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("z.aox(").append(')').toString());
      }
   }

   /**
    * Draws the hint markers on a minimap component: the same step as KindValue.drawMinimapMarkers,
    * which does the work.
    */
   static void draw(int baseX, int baseY, Actor actor, TimeUtil2 timer, int centerX, int centerY, int dummy) {
      KindValue.drawMinimapMarkers(baseX, baseY, actor, timer, centerX, centerY, dummy);
   }
}
