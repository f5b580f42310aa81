/*
 * Holds a world tile, a layer slot and an expected id, and finds the scene object on that tile in
 * that layer, returning it only if its id matches. The slot goes through client.layerForType to
 * pick one of four lookups on the scene's tile grid. The tile is made scene-local by subtracting
 * the scene base, and a tile outside the scene or a missing grid gives null. Static helpers also
 * blend two animations into a model, restart a login with the session token, draw blinking
 * hint-arrow sprites and set a look-at point from script arguments.
 */
package unnamed;

public class ObjectLocator {
   final TileCoord origin;
   final int targetId;
   final int offset;

   public ObjectLocator(TileCoord origin, int offset, int unused, int targetId) {
      try {
         this.origin = origin;
         this.offset = 61254819 * offset;
         this.targetId = -1581989359 * targetId;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "va.<init>(" + ')');
      }
   }

   /**
    * Looks up the object exactly as findObject does, without the exception wrapping.
    */
   Actionable findObjectDirect() {
      int plane = -951761597 * this.origin.plane;
      TileCoord base = client.scene.getBase(1295522830);
      int localX = this.origin.x * 1292907015 - base.x * 1292907015;
      int localY = -1426797015 * this.origin.y - base.y * -1426797015;
      if (localX >= 0 && localY >= 0 && localX < client.scene.getSizeX(-1396795334) && localY < client.scene.getSizeY(-664146868) && client.scene.getTileGrid(1292618190) != null) {
         switch(this.getObjectType((byte)0)) {
         case 0:
            return (Actionable)client.scene.getTileGrid(1818751181).getUnderlay(plane, localX, localY, 1556613175);
         case 1:
            return (Actionable)client.scene.getTileGrid(950110985).getTileObject(plane, localX, localY, 2058671093);
         case 2:
            return (Actionable)client.scene.getTileGrid(595400319).findLocation(plane, localX, localY, client.objectFilter, (byte)6);
         case 3:
            return (Actionable)client.scene.getTileGrid(1887088522).getFloorDecor(plane, localX, localY, (byte)-31);
         default:
            return null;
         }
      } else {
         return null;
      }
   }

   public Actionable getMatchingObject(byte dummy) {
      try {
         Actionable found = this.findObject((byte)44);
         if(found == null) {
            return null;
         } else {
            // A missing object or a different id both give null.
            return found.getId(363504030) != -263033103 * this.targetId?null:found;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "va.b(" + ')');
      }
   }

   Actionable findObject(byte dummy) {
      try {
         int plane = -951761597 * this.origin.plane;
         TileCoord base = client.scene.getBase(996562601);
         int localX = this.origin.x * 1292907015 - base.x * 1292907015;
         int localY = -1426797015 * this.origin.y - base.y * -1426797015;
         // The bounds check keeps the local coordinates inside the scene before any grid access.
         if(localX >= 0 && localY >= 0 && localX < client.scene.getSizeX(-1828201280) && localY < client.scene.getSizeY(-664146868) && client.scene.getTileGrid(711860235) != null) {
            // Type 0 reads the underlay, 1 the tile object, 2 a location filtered by
            // client.objectFilter and 3 the floor decoration, and any other value gives null.
            switch(this.getObjectType((byte)0)) {
            case 0:
               return (Actionable)client.scene.getTileGrid(1568482573).getUnderlay(plane, localX, localY, 1501651599);
            case 1:
               return (Actionable)client.scene.getTileGrid(602569100).getTileObject(plane, localX, localY, -2002712326);
            case 2:
               return (Actionable)client.scene.getTileGrid(569913029).findLocation(plane, localX, localY, client.objectFilter, (byte)6);
            case 3:
               return (Actionable)client.scene.getTileGrid(1346411308).getFloorDecor(plane, localX, localY, (byte)-40);
            default:
               return null;
            }
         } else {
            return null;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "va.g(" + ')');
      }
   }

   /**
    * Reads the same table entry as getObjectType, without the wrapper.
    */
   int getTypeIndex() {
      return client.layerForType[-1557436661 * this.offset];
   }

   /**
    * Applies the same id check as getMatchingObject.
    */
   public Actionable findMatch() {
      Actionable found = this.findObject((byte)69);
      if(found == null) {
         return null;
      } else {
         return found.getId(-1406187693) != -263033103 * this.targetId?null:found;
      }
   }

   /**
    * Applies the same id check as getMatchingObject.
    */
   public Actionable findMatchAlt() {
      Actionable found = this.findObject((byte)-56);
      if(found == null) {
         return null;
      } else {
         return found.getId(557533805) != -263033103 * this.targetId?null:found;
      }
   }

   int getObjectType(byte dummy) {
      try {
         return client.layerForType[-1557436661 * this.offset];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "va.t(" + ')');
      }
   }

   /**
    * Looks up the object exactly as findObject does.
    */
   Actionable findObjectFar() {
      int plane = -951761597 * this.origin.plane;
      TileCoord base = client.scene.getBase(-491424497);
      int localX = this.origin.x * 1292907015 - base.x * 1292907015;
      int localY = -1426797015 * this.origin.y - base.y * -1426797015;
      if(localX >= 0 && localY >= 0 && localX < client.scene.getSizeX(-311166138) && localY < client.scene.getSizeY(-664146868) && client.scene.getTileGrid(746281089) != null) {
         switch(this.getObjectType((byte)0)) {
         case 0:
            return (Actionable)client.scene.getTileGrid(2003621115).getUnderlay(plane, localX, localY, 1981836758);
         case 1:
            return (Actionable)client.scene.getTileGrid(1373904345).getTileObject(plane, localX, localY, 234077418);
         case 2:
            return (Actionable)client.scene.getTileGrid(1024085212).findLocation(plane, localX, localY, client.objectFilter, (byte)6);
         case 3:
            return (Actionable)client.scene.getTileGrid(1600946409).getFloorDecor(plane, localX, localY, (byte)-1);
         default:
            return null;
         }
      } else {
         return null;
      }
   }

   public static final void appendPair(Model2 target, SpriteAnimator first, SpriteAnimator second, byte dummy) {
      try {
         // Only when both animators report a ready frame does it pass each one's current and next
         // frame, elapsed ticks and current frame length. It also passes the first sequence's
         // animation flags, or null, and the OR of both blend flags.
         if(first.isFrameReady((byte)87) && second.isFrameReady((byte)90)) {
            ObjectDef firstDef = first.sequence;
            ObjectDef secondDef = second.sequence;
            target.animateBlended(first.primaryLayer.frameSet, -781312927 * first.primaryLayer.frame, first.primaryLayer.nextFrameSet, 1396902703 * first.primaryLayer.nextFrame, first.frameTicks * -623482869, firstDef.frameLengths[-320984831 * first.frameIndex], second.primaryLayer.frameSet, second.primaryLayer.frame * -781312927, second.primaryLayer.nextFrameSet, second.primaryLayer.nextFrame * 1396902703, second.frameTicks * -623482869, secondDef.frameLengths[-320984831 * second.frameIndex], firstDef.animation != null?firstDef.animation.flags:null, firstDef.blendFlags | secondDef.blendFlags);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "va.s(" + ')');
      }
   }

   static boolean restartRequest(int dummy) {
      try {
         NameHash.counter = -1448412425;
         LoginManager.connection = client.connection;
         // The first flag is true only when the session token is -1.
         return SoundController.applyLoginSettings(LoginManager.sessionToken * 2477959605532527037L == -1L, true, "", "", LoginManager.sessionToken * 2477959605532527037L);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "va.d(" + ')');
      }
   }

   /**
    * For each hint arrow of type 2, it calls drawCameraTile on the arrow's tile and then reads
    * client.projectedPoint. When the first coordinate is above -1, it draws the arrow's sprite 12
    * left and 28 above that point, offset by offsetX and offsetY.
    */
   static final void drawHitMarkers(int offsetX, int offsetY, int width, int height, int mouseX, int mouseY, byte dummy) {
      try {
         ModelLoader2[] slots = client.hintArrows;

         for(int index = 0; index < slots.length; ++index) {
            ModelLoader2 slot = slots[index];
            if(null != slot && 2 == slot.type * -487810925) {
               SceneObjectDef.drawCameraTile(177355239 * slot.plane, slot.sceneX * 1547170587, -477535969 * slot.sceneY, 0, 952400478 * slot.height, false, false, 2146335272);
               // Blink: visible for the first half of every 20 cycles
               if(client.projectedPoint[0] > -1.0F && client.cycle % 20 < 10) {
                  CanvasMode.cache[slot.spriteId * -633091745].draw((int)((float)offsetX + client.projectedPoint[0] - 12.0F), (int)((float)offsetY + client.projectedPoint[1] - 28.0F));
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "va.im(" + ')');
      }
   }

   static final void applyEffectPoint(ScriptState3 state, int dummy) throws EmptyException {
      try {
         // The stack pointer drops first, so the four values are read upward from the new top.
         state.intSp -= -810234940;
         int x = state.intStack[state.intSp * 1459453457];
         int y = state.intStack[1 + state.intSp * 1459453457];
         int z = state.intStack[2 + state.intSp * 1459453457];
         int duration = state.intStack[state.intSp * 1459453457 + 3];
         Geometry point = Geometry.create(x, y, z);
         // -1 in a coordinate means unbounded
         if(point.x == -1.0F) {
            point.x = Float.POSITIVE_INFINITY;
         }

         if(point.y == -1.0F) {
            point.y = Float.POSITIVE_INFINITY;
         }

         if(-1.0F == point.z) {
            point.z = Float.POSITIVE_INFINITY;
         }

         MiscUtil.spriteCache.setLookPos(point, 645678609);
         // The duration is divided by 1000, so 500 becomes 0.5.
         MiscUtil.spriteCache.setSmoothingChecked((float)duration / 1000.0F, 1678508118);
         // The point is released only after both camera calls have used it.
         point.release();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "va.akt(" + ')');
      }
   }
}
