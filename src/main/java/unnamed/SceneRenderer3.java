/*
 * Keeps a projectile in a node list, and through renderRegion advances one player entity per
 * cycle. renderRegion picks a movement source by comparing the entity's timers with client.cycle.
 * If the entity has left the map's inner bounds, it is pulled back onto its first path tile. It
 * then runs interaction, facing, click, motion and actor-sync steps in a fixed order, and finally
 * applies a rotation built from the entity's three speed angles.
 */
package unnamed;

public class SceneRenderer3 extends ConfigBase {
   /**
    * The projectile this list entry stands for; set once by the constructor.
    */
   Projectile region;

   public SceneRenderer3(Projectile region) {
      try {
         this.region = region;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ama.<init>(" + ')');
      }
   }

   /** Takes this entry out of client.projectiles (a NodeList, linked by prev/next) once its projectile has run out (ServerConfig): the byte-guarded unlink, CacheNode.unlinkSafe. */
   void release(byte guard) {
      this.unlinkSafe(guard);
   }

   static final void renderRegion(PlayerEntity entity, boolean flag, byte garbage) {
      try {
         // Mode and step stay at NONE and 0 unless the third branch below runs; only that branch
         // reads them from the movement state.
         int mode = MovementType.NONE.id;
         int step = 0;
         // Priority order: the moveDeltaZ timer is checked first, then animationId. Each is
         // multiplied into its real value and compared with client.cycle, and only when both have
         // passed does the entity move toward its target.
         if (-1040287705 * entity.moveDeltaZ > client.cycle) {
            DateFormatter.scrollToTarget(entity, (byte) -4);
         } else if (1323168759 * entity.animationId >= client.cycle) {
            ActionDispatcher.updateCameraFollow(entity, 1684024635);
         } else {
            DisplayMode.moveNpcTowardTarget(entity, flag, -2129188008);
            mode = 2137832503 * MovementState.speedMode;
            step = ClientVars.moveDirections * -803312479;
         }

         Geometry position = entity.getTransform().position;
         // outside the playable area: snap back to the first path tile
         if ((int) position.x < 512 || (int) position.z < 512 || (int) position.x >= (client.mapRegion.getWidth(-887574556) - 1) * 512
               || (int) position.z >= (client.mapRegion.getLength(-664146868) - 1) * 512) {
            entity.walker.setAnimation(-1, 999746064);

            for (int part = 0; part < entity.bodyParts.length; ++part) {
               entity.bodyParts[part].state = 2134958731;
               entity.bodyParts[part].connection.setAnimation(-1, 1083873027);
            }

            entity.hitStamps = null;
            entity.moveDeltaZ = 0;
            entity.animationId = 0;
            mode = MovementType.NONE.id;
            step = 0;
            // The reset point is the corner of the first path tile plus getViewRadius(...) * 256,
            // so a radius of 1 adds 256, half a tile, on each axis; y is kept.
            entity.setPosition(512 * entity.pathX[0] + entity.getViewRadius((short) 128) * 256, position.y,
                  512 * entity.pathY[0] + entity.getViewRadius((short) 128) * 256);
            // Runs after setPosition, so the tick reset applies to the moved entity.
            entity.resetTicks((byte) 5);
         }

         // Only the local player gets a margin of 12 tiles (6144 = 12 * 512) on each side; it
         // receives the same reset as above, and both checks read the position fetched before any
         // reset.
         if (entity == ClientState.localPlayer && ((int) position.x < 6144 || (int) position.z < 6144
               || (int) position.x >= (client.mapRegion.getWidth(-2002969438) - 12) * 512
               || (int) position.z >= (client.mapRegion.getLength(-664146868) - 12) * 512)) {
            entity.walker.setAnimation(-1, 479729980);

            for (int part = 0; part < entity.bodyParts.length; ++part) {
               entity.bodyParts[part].state = 2134958731;
               entity.bodyParts[part].connection.setAnimation(-1, 959920376);
            }

            entity.hitStamps = null;
            entity.moveDeltaZ = 0;
            entity.animationId = 0;
            mode = MovementType.NONE.id;
            step = 0;
            entity.setPosition(entity.pathX[0] * 512 + entity.getViewRadius((short) 128) * 256, position.y,
                  512 * entity.pathY[0] + entity.getViewRadius((short) 128) * 256);
            entity.resetTicks((byte) 5);
         }

         // These steps always run, using the mode and step chosen above, or NONE and 0 after a
         // reset.
         int interaction = PlayerInteraction.resolveInteraction(entity, -356258925);
         ScriptOps5.faceTargets(entity, (byte) 59);
         ActionSender.handleClickAction(entity, mode, step, interaction, (short) 5126);
         LobbyState.applyMotion(entity, mode, -622465458);
         SceneSyncState.updateActors(entity, (short) 25428);
         // The quaternion comes from a pool. It is filled from the wrapped X, Z and Y speed angles
         // in that order, applied, and then released, so it must not be kept after release.
         Quaternion rotation = Quaternion.poolDefault();
         rotation.setRotation(SineTables.angleToRadians(entity.speedX.getWrapped(-2064940077)), SineTables.angleToRadians(entity.speedZ.getWrapped(-2064940077)), SineTables.angleToRadians(entity.speedY.getWrapped(-2064940077)));
         entity.applyRotation(rotation);
         rotation.release();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ama.hf(" + ')');
      }
   }
}
