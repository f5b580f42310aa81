/*
 * Holds static client helpers that work on shared client state. One eases the camera yaw speed
 * toward 24. Two are script ops that move state.intSp, read their arguments from state.intStack
 * and write a result back or attach a model. Each helper catches a RuntimeException and rethrows
 * it through ErrorWrapper.wrapException with a short tag.
 */
package unnamed;

public class ClientUtils2 {

   public static final int LIMIT = 8;


   /**
    * Always throws, so no instance is ever built; an Error is not a RuntimeException, so the catch
    * below never sees it.
    */
   ClientUtils2() throws Throwable {
      try {
         throw new Error();
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zg.<init>(").append(')').toString());
      }
   }

   /**
    * Moves the yaw turn speed halfway toward 24, e.g. 16 becomes 20, at most once a tick (HostPinger
    * clears cameraYawChanged, else halves the speed).
    */
   public static final void smoothZoom(int dummy) {
      try {
         if(client.cameraYawChanged) {
            return;
         }
         // Each step halves the gap to 24, so repeated steps approach 24 without reaching or
         // passing it: 20 becomes 22, then 23.
         client.cameraYawSpeed += (24.0F - client.cameraYawSpeed) / 2.0F;
         // Both flags are set only when the speed actually changed; the early return above leaves
         // them as they were.
         client.cameraMoved = true;
         client.cameraYawChanged = true;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zg.gq(").append(')').toString());
      }
   }

   static final void renderModelOp(ScriptState3 state, PlayerEntity player, int dummy) {
      try {
         // The stack pointer is moved once, then seven consecutive slots from the new position are
         // read: position x, y and z, pitch, yaw, an active flag and a setting.
         state.intSp -= -344169321;
         int posX = state.intStack[1459453457 * state.intSp];
         int posY = state.intStack[state.intSp * 1459453457 + 1];
         int posZ = state.intStack[2 + 1459453457 * state.intSp];
         int pitch = state.intStack[state.intSp * 1459453457 + 3];
         int yaw = state.intStack[state.intSp * 1459453457 + 4];
         // Only exactly 1 counts as active; 0, 2 or any other value gives false.
         boolean active = state.intStack[1459453457 * state.intSp + 5] == 1;
         int setting = state.intStack[6 + state.intSp * 1459453457];
         // The op works only when the sprite cache reports BASIC; any other type code throws, and
         // the catch below wraps the error.
         if(MiscUtil.spriteCache.getTypeCode((byte)11) != AccountType.BASIC) {
            throw new RuntimeException();
         } else {
            PathWalker walker = (PathWalker)MiscUtil.spriteCache.getActiveEntry(-1412003484);
            Quaternion rotation = new Quaternion();
            Quaternion pitchRotation = new Quaternion();
            // Angles use 16384 units per full turn: yaw 4096 gives 2π·4096/16384 = π/2 radians
            // about the y axis.
            rotation.setAxisAngle(0.0F, 1.0F, 0.0F, (float)(2.0D * (3.141592653589793D * (double)yaw) / 16384.0D));
            // The x axis is turned by the yaw and normalized, so the pitch below is applied about
            // the turned axis rather than the world x axis.
            Geometry axis = new Geometry(1.0F, 0.0F, 0.0F);
            axis.transformBy(rotation);
            axis.normalize();
            pitchRotation.setAxisAngleVec(axis, (float)(2.0D * (3.141592653589793D * (double)pitch) / 16384.0D));
            // After this, rotation holds the yaw combined with the pitch, and that combined value
            // is what attach receives.
            rotation.multiply(pitchRotation);
            TileCoord tile = client.scene.getLocalTile(4369725);
            // The scaled tile coordinates are shifted left 9 bits, which multiplies them by 512.
            int baseX = tile.x * 1292907015 << 9;
            int baseY = -1426797015 * tile.y << 9;
            // With no player nothing is attached, but the camera is still marked moved.
            if(player != null) {
               walker.attach(player, new Geometry(posX, posY, posZ), rotation, active, setting, client.scene.getRegion(-2140691117).tileHeights, client.scene.getMinimapPos(299009772), baseX, baseY, -16777216);
            }

            client.cameraMoved = true;
         }
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zg.aje(").append(')').toString());
      }
   }

   static final void countItemSlots(ScriptState3 state, int dummy) {
      try {
         // The adjusted stack slot holds the actor key; the count is written back into the slot
         // just below the pointer after its second move.
         Actor actor = BitUtil.lookupEntry(state.intStack[(state.intSp -= -1276300559) * 1459453457], -1901342980);
         if(null == actor.slotEntries) {
            // An actor with no slot array counts as having zero slots.
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;
         } else {
            // The count is the index of the first null entry, or the full length when there is
            // none: entries [a, b, null, c] give 2, and c is not counted.
            int count = actor.slotEntries.length;

            for(int i = 0; i < actor.slotEntries.length; ++i) {
               if(actor.slotEntries[i] == null) {
                  count = i;
                  break;
               }
            }

            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = count;
         }
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zg.su(").append(')').toString());
      }
   }
}
