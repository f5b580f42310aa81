/*
 * Holds two fixed display modes, SMALL and LARGE, along with static routines that run per client
 * tick or per script instruction. moveNpcTowardTarget reads an entity's queued path, its animation
 * state and its movement definition. It then moves the entity's position one stride toward the
 * next queued point and reports the result through the shared MovementState.speedMode and
 * ClientVars.moveDirections, which it sets before each return. openLink and setPlayerPlaying take
 * their arguments from a ScriptState3 stack.
 */
package unnamed;

public class DisplayMode {

   /**
    * The code is kept in scaled form, and both lookups multiply it by the same factor before
    * comparing.
    */
   int code;
   public static final DisplayMode SMALL = new DisplayMode(0);
   protected static int counter;
   public static Archive cacheSource;
   public static final DisplayMode LARGE = new DisplayMode(1);

   /**
    * Returns SMALL or LARGE when the argument equals that constant's scaled code, and null for any
    * other value; findByCode has the same body.
    */
   public static DisplayMode lookupByCode(int code) {
      if(code == SMALL.code * 463664705) {
         return SMALL;
      } else {
         return 463664705 * LARGE.code == code?LARGE:null;
      }
   }

   DisplayMode(int code) {
      try {
         this.code = code * -1441261119;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("hf.<init>(").append(')').toString());
      }
   }

   public static DisplayMode findByCode(int code) {
      if(code == SMALL.code * 463664705) {
         return SMALL;
      } else {
         return 463664705 * LARGE.code == code?LARGE:null;
      }
   }

   // Steps the entity along its queued path, updating facing, speed and movement flags.
   static final void moveNpcTowardTarget(PlayerEntity entity, boolean retry, int control) {
      try {
         // Supplies specularPower, which switches on and sizes the acceleration step further down.
         ItemFlags vars = entity.getMovementDefinition(-1856147251);
         // emoteTicks holds the queued step count, and the next target sits at index count − 1.
         // When nothing is queued, the entity stands still and any owed catch-up steps are
         // dropped.
         if(0 == -207305481 * entity.emoteTicks) {
            entity.catchUpSteps = 0;
            MovementState.speedMode = -1560036985 * MovementType.NONE.id;
            ClientVars.moveDirections = 0;
         } else {
            // While the walk sequence is running, some ticks hold movement back. animIndexA
            // decides this when animTicks is positive, animIndexB otherwise. A held tick adds one
            // owed catch-up step and reports no movement.
            if(entity.walker.isActive(-2138785576) && !entity.walker.isStalled(-1294257042)) {
               ObjectDef sequenceDef = entity.walker.getSequence(1234850834);
               if(-180181307 * entity.animTicks > 0 && sequenceDef.animIndexA * -1573118889 == 0) {
                  entity.catchUpSteps += 1370229471;
                  MovementState.speedMode = MovementType.NONE.id * -1560036985;
                  ClientVars.moveDirections = 0;
                  return;
               }

               if(-180181307 * entity.animTicks <= 0 && 0 == sequenceDef.animIndexB * -1541629411) {
                  entity.catchUpSteps += 1370229471;
                  MovementState.speedMode = MovementType.NONE.id * -1560036985;
                  ClientVars.moveDirections = 0;
                  return;
               }
            }

            int index;
            LocType spotAnim;
            // A body part can hold movement in the same way if it has a spot animation with a
            // stalled connection. The check goes through the sequence that the spot animation's
            // lightLevel names, and the first part that blocks ends the call.
            for(index = 0; index < entity.bodyParts.length; ++index) {
               if(-674690339 * entity.bodyParts[index].state != -1 && entity.bodyParts[index].connection.isStalled(-511177437)) {
                  spotAnim = SpotAnimDefs.loader.getEntry(-674690339 * entity.bodyParts[index].state, (short) -454);
                  if(spotAnim.interactive && -1 != -693068091 * spotAnim.lightLevel) {
                     ObjectDef spotSequenceDef = TaskQueue.sharedRe.loadRecord(-693068091 * spotAnim.lightLevel, (byte) 5);
                     if(0 < -180181307 * entity.animTicks && 0 == spotSequenceDef.animIndexA * -1573118889) {
                        entity.catchUpSteps += 1370229471;
                        MovementState.speedMode = MovementType.NONE.id * -1560036985;
                        ClientVars.moveDirections = 0;
                        return;
                     }

                     if(-180181307 * entity.animTicks <= 0 && 0 == spotSequenceDef.animIndexB * -1541629411) {
                        entity.catchUpSteps += 1370229471;
                        MovementState.speedMode = MovementType.NONE.id * -1560036985;
                        ClientVars.moveDirections = 0;
                        return;
                     }
                  }
               }
            }

            // A copy of the position is stepped and written back with moveTo. Both later branches
            // release it, and the early returns above happen before it exists.
            Geometry position = Geometry.copyOf(entity.getTransform().position);
            int currentX = (int)position.x;
            int currentZ = (int)position.z;
            // The target comes from the last queued entry: the path coordinate times 512, plus
            // getViewRadius times 256. For example, pathX 3 with radius 1 gives 1536 + 256 = 1792.
            int targetX = entity.pathX[-207305481 * entity.emoteTicks - 1] * 512 + entity.getViewRadius((short) 128) * 256;
            int targetZ = entity.pathY[-207305481 * entity.emoteTicks - 1] * 512 + entity.getViewRadius((short) 128) * 256;
            // Facing is chosen from the signs of the x and z gaps. A target at larger x and larger
            // z gives 10240, and one at larger z only gives 8192. An entity already on its target
            // keeps its orientation.
            if(currentX < targetX) {
               if(currentZ < targetZ) {
                  entity.setOrientation(10240, 595279645);
               } else if(currentZ > targetZ) {
                  entity.setOrientation(14336, 595279645);
               } else {
                  entity.setOrientation(12288, 595279645);
               }
            } else if(currentX > targetX) {
               if(currentZ < targetZ) {
                  entity.setOrientation(6144, 595279645);
               } else if(currentZ > targetZ) {
                  entity.setOrientation(2048, 595279645);
               } else {
                  entity.setOrientation(4096, 595279645);
               }
            } else if(currentZ < targetZ) {
               entity.setOrientation(8192, 595279645);
            } else if(currentZ > targetZ) {
               entity.setOrientation(0, 595279645);
            }

            // The path type of this step. It is compared with RUN and SLOW below and is reported
            // as speedMode when the stride stays under 32.
            byte facing = entity.pathTypes[-207305481 * entity.emoteTicks - 1];
            // Outside a retry, a target more than 1024 away on either axis is reached by
            // teleporting instead of walking. The step is consumed and no direction bits are
            // reported. For example, x 1000 with target 2100 is a gap of 1100, so the entity
            // jumps.
            if(!retry && (targetX - currentX > 1024 || targetX - currentX < -1024 || targetZ - currentZ > 1024 || targetZ - currentZ < -1024)) {
               entity.teleport(targetX, position.y, targetZ);
               entity.setTargetYaw(entity.targetYaw * 271982677, false, -829205410);
               entity.emoteTicks -= -1241039673;
               if(0 < -180181307 * entity.animTicks) {
                  entity.animTicks -= 1379919885;
               }

               MovementState.speedMode = MovementType.NONE.id * -1560036985;
               ClientVars.moveDirections = 0;
               position.release();
            } else {
               // Only NpcEntity instances can turn smooth movement off; every other entity uses
               // the smooth stride rules.
               boolean smooth = true;
               if(entity instanceof NpcEntity) {
                  smooth = ((NpcEntity)entity).definition.smoothMovement;
               }

               // The stride starts at 16. Smooth movement drops it to 8 when targetYaw differs
               // from speedX.position, animationSpeed is -1 and idleLimit is non-zero. Outside a
               // retry, a longer queue raises it: smooth walkers reach 24 above two queued steps
               // and 32 above three, and other walkers one step earlier. Later rules override
               // earlier ones.
               int stride = 16;
               if(smooth) {
                  if(entity.targetYaw * 271982677 - entity.speedX.position * 15534595 != 0 && -1 == entity.animationSpeed * -192823657 && -1332942937 * entity.idleLimit != 0) {
                     stride = 8;
                  }

                  if(!retry && entity.emoteTicks * -207305481 > 2) {
                     stride = 24;
                  }

                  if(!retry && entity.emoteTicks * -207305481 > 3) {
                     stride = 32;
                  }
               } else {
                  if(!retry && entity.emoteTicks * -207305481 > 1) {
                     stride = 24;
                  }

                  if(!retry && entity.emoteTicks * -207305481 > 2) {
                     stride = 32;
                  }
               }

               // An owed catch-up step forces a stride of 32 and is paid back, but only while more
               // than one step is queued.
               if(entity.catchUpSteps * -894815969 > 0 && entity.emoteTicks * -207305481 > 1) {
                  stride = 32;
                  entity.catchUpSteps -= 1370229471;
               }

               // RUN doubles the stride and SLOW halves it. For example, a smooth walker with four
               // queued steps, not retrying, on a RUN step goes from 32 to 64.
               if(facing == MovementType.RUN.id) {
                  stride <<= 1;
               } else if(facing == MovementType.SLOW.id) {
                  stride >>= 1;
               }

               int distanceX;
               int distanceY;
               // When the movement definition sets an acceleration (specularPower is not -1), the
               // stride becomes a speed. Each tick this speed moves by one acceleration step
               // toward a cap of stride << 9.
               if(1174748703 * vars.specularPower != -1) {
                  distanceX = stride << 9;
                  // On the last queued step the entity brakes. The squared speed is compared with
                  // the larger remaining axis gap shifted left by 9. The speed halves when it is
                  // far too high, drops one step when it is over twice the gap, and otherwise
                  // keeps accelerating up to the cap.
                  if(entity.emoteTicks * -207305481 == 1) {
                     distanceY = entity.speed * 1592629773 * (1592629773 * entity.speed);
                     int deltaX = (int)position.x > targetX?(int)position.x - targetX:targetX - (int)position.x;
                     deltaX <<= 9;
                     int deltaZ = (int)position.z > targetZ?(int)position.z - targetZ:targetZ - (int)position.z;
                     deltaZ <<= 9;
                     int maxDelta = deltaX > deltaZ?deltaX:deltaZ;
                     if(distanceY > maxDelta * (-1945469890 * vars.specularPower)) {
                        entity.speed = entity.speed * 1592629773 / 2 * 284247237;
                     } else if(distanceY / 2 > maxDelta) {
                        entity.speed -= -1313338917 * vars.specularPower;
                        if(entity.speed * 1592629773 < 0) {
                           entity.speed = 0;
                        }
                     } else if(1592629773 * entity.speed < distanceX) {
                        entity.speed += -1313338917 * vars.specularPower;
                        if(1592629773 * entity.speed > distanceX) {
                           entity.speed = 284247237 * distanceX;
                        }
                     }
                  } else if(entity.speed * 1592629773 < distanceX) {
                     entity.speed += vars.specularPower * -1313338917;
                     if(1592629773 * entity.speed > distanceX) {
                        entity.speed = distanceX * 284247237;
                     }
                  } else if(1592629773 * entity.speed > 0) {
                     entity.speed -= vars.specularPower * -1313338917;
                     if(1592629773 * entity.speed < 0) {
                        entity.speed = 0;
                     }
                  }

                  // The speed converts back to a stride with >> 9 and a minimum of 1. For example,
                  // speed 4096 gives stride 8, and any speed below 512 still moves 1.
                  stride = entity.speed * 1592629773 >> 9;
                  if(stride < 1) {
                     stride = 1;
                  }
               }

               // Direction bits are rebuilt on every tick: 4 for +x, 8 for −x, 1 for +z and 2 for
               // −z. A diagonal move therefore reports two bits.
               ClientVars.moveDirections = 0;
               if(targetX == currentX && targetZ == currentZ) {
                  MovementState.speedMode = MovementType.NONE.id * -1560036985;
               } else {
                  // Each axis moves by the stride and is clamped to the target so it never
                  // overshoots. For example, x 1700 with target 1792 and stride 128 lands exactly
                  // on 1792.
                  if(currentX < targetX) {
                     position.x += (float)stride;
                     ClientVars.moveDirections = 867858273 * (4 | ClientVars.moveDirections * -803312479);
                     if(position.x > targetX) {
                        position.x = targetX;
                     }
                  } else if(currentX > targetX) {
                     position.x -= (float)stride;
                     ClientVars.moveDirections = 867858273 * (ClientVars.moveDirections * -803312479 | 8);
                     if(position.x < targetX) {
                        position.x = targetX;
                     }
                  }

                  if(currentZ < targetZ) {
                     position.z += (float)stride;
                     ClientVars.moveDirections = 867858273 * (ClientVars.moveDirections * -803312479 | 1);
                     if(position.z > targetZ) {
                        position.z = targetZ;
                     }
                  } else if(currentZ > targetZ) {
                     position.z -= (float)stride;
                     ClientVars.moveDirections = 867858273 * (ClientVars.moveDirections * -803312479 | 2);
                     if(position.z < targetZ) {
                        position.z = targetZ;
                     }
                  }

                  entity.moveTo(position);
                  // A stride of 32 or more is reported as running, whatever the step's path type.
                  if(stride >= 32) {
                     MovementState.speedMode = -1560036985 * MovementType.RUN.id;
                  } else {
                     MovementState.speedMode = facing * -1560036985;
                  }
               }

               // Arriving on both axes consumes the step, so the next call heads for the next
               // lower entry in the path arrays.
               if((int)position.x == targetX && (int)position.z == targetZ) {
                  entity.emoteTicks -= -1241039673;
                  if(entity.animTicks * -180181307 > 0) {
                     entity.animTicks -= 1379919885;
                  }
               }

               position.release();
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("hf.hm(").append(')').toString());
      }
   }

   /**
    * Both strings come after a single stack-pointer decrement. The first is read at the new top
    * index and the second in the slot above it, and they go to Definition.openUrl in that order.
    */
   static final void openLink(ScriptState3 state, int control) {
      try {
         // Pops two strings: the message from the lower slot, the name from the one above.
         String url = (String)state.objStack[(state.objSp -= 1630169298) * -15492135];
         String target = (String)state.objStack[1 + state.objSp * -15492135];
         Definition.openUrl(url, target, (short) 15665);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("hf.xv(").append(')').toString());
      }
   }

   /**
    * Pops one int from the interface script stack. client.playing is overwritten on every call, so
    * a 0 turns it off without calling reset.
    */
   static final void setPlayerPlaying(ScriptState3 interfaceScriptState, int control) {
      try {
         // Only the value 1 turns playing on; turning it on also ends target mode.
         client.playing = interfaceScriptState.intStack[(interfaceScriptState.intSp -= -1276300559) * 1459453457] == 1;
         if(client.playing) {
            CanvasRenderer.reset(53030510);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("hf.aum(").append(')').toString());
      }
   }
}
