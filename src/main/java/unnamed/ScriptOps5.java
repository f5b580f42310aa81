/*
 * Static script operations that read operands from a ScriptState3's int stack and write results to
 * its int or object stack, plus one routine that turns a player's parts toward their targets. The
 * stack pointers intSp and objSp are moved by fixed constants and multiplied by another constant
 * before indexing, so every stack access must use the same factor. Every method catches
 * RuntimeException and rethrows it through ErrorWrapper.wrapException, tagged with a short method
 * label.
 */
package unnamed;

public abstract class ScriptOps5 implements VertexData {

   static int tickCount;

   ScriptOps5() {
      try {
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cv.<init>(" + ')');
      }
   }

   static final void resetState(ScriptState3 frame, short ignored) {
      try {
         // Sends an empty packet built from this constant; the frame argument is not used.
         EntityResolver.sendEmptyPacket((short) 10497);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cv.yd(" + ')');
      }
   }

   static final void pushStatDelta(ScriptState3 frame, int ignored) {
      try {
         // Stores one int, computed from two scaled client counters, in the slot just below the
         // adjusted intSp.
         frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 570614575
               * client.sceneOffset - -1102671419 * client.baseCounter;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cv.ajy(" + ')');
      }
   }

   static final void pushRegionLookup(ScriptState3 frame, int ignored) {
      try {
         // Moves intSp back before reading the two operands, id and key, from consecutive slots.
         frame.intSp -= 1742366178;
         int id = frame.intStack[1459453457 * frame.intSp];
         int key = frame.intStack[frame.intSp * 1459453457 + 1];
         ValueNode entry = EntityDefinition.sharedBuffer.getOrLoad(key, (byte) 72);
         // A string-typed entry puts the definition's string result on the object stack. Any other
         // entry puts the int result on the int stack, looked up with the entry's scaled value.
         if(entry.testStringType((byte) 125)) {
            frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = CollisionCache.objectLoader.loadDefinition(id, 2092655193).readValue(key, entry.text, (byte) -96);
         } else {
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = CollisionCache.objectLoader.loadDefinition(id, 1830514569).fieldAt(key, -1065631195 * entry.value, 957028593);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cv.adn(" + ')');
      }
   }

   static final void faceTargets(PlayerEntity entity, byte ignored) {
      try {
         // There is nothing to do when neither per-part array exists.
         if (entity.partMask == null && null == entity.partAngles) {
            return;
         }

         // Stays 1 only if every slot has no target and turnTowards returns true for it; only then
         // are both arrays cleared at the end.
         int finished = 1;
         TileCoord base = client.mapRegion.getBaseCoord(2063690067);

         // The slot count comes from partMask when it is present. Otherwise it comes from
         // partAngles, and every slot then takes the no-target path.
         for (int slot = 0; slot < (null != entity.partMask ? entity.partMask.length : entity.partAngles.length); ++slot) {
            int target = -1;
            if (null != entity.partMask) {
               target = entity.partMask[slot];
            }

            if (-1 == target) {
               if (!entity.turnTowards(slot, -1, 1893409971)) {
                  finished = 0;
               }
            } else {
               finished = 0;
               int ignoredX = 0;
               int ignoredZ = 0;
               Geometry origin = entity.getTransform().position;
               int deltaX;
               int deltaZ;
               // top two bits set: the target is a packed tile position
               if (-1073741824 == (target & -1073741824)) {
                  // The low 28 bits hold the tile, with x in bits 14 and up and z in the low 14
                  // bits. A tile spans 512 units and 256 is its centre, so a tile 3 past the
                  // scaled base x sits at 256 + 3*512 = 1792.
                  int packed = target & 268435455;
                  int tileX = packed >> 14;
                  int tileZ = packed & 16383;
                  deltaX = (int) origin.x
                        - (256 + (tileX - base.x * 1292907015) * 512);
                  deltaZ = (int) origin.z
                        - (512 * (tileZ - base.y * -1426797015) + 256);
               } else if ((target & 32768) != 0) {
                  // Bit 15 marks an actor, and the low 15 bits index client.actors. A missing
                  // actor clears that slot's turn and skips the slot; finished was already set to
                  // 0.
                  ActorEntity actor = client.actors[target & 32767];
                  if (null == actor) {
                     entity.turnTowards(slot, -1, 1893409971);
                     continue;
                  }

                  Geometry actorLocation = actor.getTransform().position;
                  deltaX = (int) origin.x - (int) actorLocation.x;
                  deltaZ = (int) origin.z - (int) actorLocation.z;
               } else {
                  // Any other target value is used as an npcTable key.
                  StringNode node = (StringNode) client.npcTable.get(target);
                  if (null == node) {
                     entity.turnTowards(slot, -1, 1893409971);
                     continue;
                  }

                  Geometry npcLocation = ((NpcEntity) node.value).getTransform().position;
                  deltaX = (int) origin.x - (int) npcLocation.x;
                  deltaZ = (int) origin.z - (int) npcLocation.z;
               }

               // No turn is issued when the target sits exactly at the origin, because atan2(0, 0)
               // gives no direction.
               if (0 != deltaX || deltaZ != 0) {
                  // Masking with 16383 wraps negative results into 0..16383, so -1 becomes 16383.
                  entity.turnTowards(slot, (int) (Math.atan2(deltaX, deltaZ) * 2607.5945876176133) & 16383, 1893409971);
               }
            }
         }

         if (finished != 0) {
            entity.partMask = null;
            entity.partAngles = null;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cv.ha(" + ')');
      }
   }

   static final void pushParamString(ScriptState3 frame, int ignored) {
      try {
         frame.intSp -= 1742366178;
         int id = frame.intStack[1459453457 * frame.intSp];
         int index = frame.intStack[frame.intSp * 1459453457 + 1];
         ObjectDefinition6 definition = CollisionCache.objectLoader.loadDefinition(id, 347114728);
         // The index is 1-based over actions. An index of 0, 6 or more, any negative index, or a
         // null action puts an empty string on the stack.
         if (index < 1 || index > 5 || null == definition.actions[index - 1]) {
            frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = "";
         } else {
            frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = definition.actions[index - 1];
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cv.acr(" + ')');
      }
   }
}
