/*
 * Builds right-click menu entries for players and turns entities to face their targets, alongside
 * script handlers that read from and write to a ScriptState3 int stack. addPlayerOptions assembles
 * a coloured name and level label and queues entries through ValueOps.queueEntry, each with its
 * own priority. It then renames the first matching listener in Flags2.entityList to the same
 * label. resolveMovement updates an entity's facing from a followed entity or a stored tile before
 * advancing its movement, and every method wraps a RuntimeException with a tag through
 * ErrorWrapper.
 */
package unnamed;

public class PlayerInteraction {
   static final short OP_50 = 50;
   static final short OP_3 = 3;
   static final short OP_4 = 4;
   static final short OP_5 = 5;
   static final short OP_1003 = 1003;
   static final short OP_1011 = 1011;
   static final short OP_9 = 9;
   static final short OP_10 = 10;
   static final short OP_8 = 8;
   static final short OP_12 = 12;
   static final short OP_13 = 13;
   static final short OP_15 = 15;
   static final short OP_16 = 16;
   static final short OP_1010 = 1010;
   static final short OP_18 = 18;
   static final short OP_57 = 57;
   static final short OP_20 = 20;
   static final short OP_60 = 60;
   static final short OP_22 = 22;
   static final short OP_23 = 23;
   static final short OP_25 = 25;
   static final short OP_30 = 30;
   static final short OP_6 = 6;
   static final short OP_45 = 45;
   static final short OP_46 = 46;
   static final short OP_47 = 47;
   static final short OP_21 = 21;
   static final short OP_49 = 49;
   static final short OP_1007 = 1007;
   static final short OP_51 = 51;
   static final short OP_52 = 52;
   static final short OP_17 = 17;
   static final short OP_53 = 53;
   static final short OP_58 = 58;
   static final short OP_59 = 59;
   static final short OP_19 = 19;
   static final short OP_1001 = 1001;
   static final short OP_1002 = 1002;
   static final short OP_1009 = 1009;
   static final short OP_1004 = 1004;
   static final short OP_1006 = 1006;
   static final short OP_44 = 44;
   static final short OP_1008 = 1008;
   static final short OP_48 = 48;
   static final short OP_11 = 11;
   static final short OP_1012 = 1012;
   static final short OP_2 = 2;

   /**
    * Construction always fails: Error is not a RuntimeException, so it passes the catch unwrapped.
    */
   PlayerInteraction() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ah.<init>(" + ')');
      }
   }

   static final void lookupAndSetInt(ScriptState3 frame, int dummy) {
      try {
         // The packed value is used twice: whole as the BitUtil.lookupEntry key, and shifted right
         // 16 bits as the frameBuffers index. Because the shift is arithmetic, a negative value
         // gives a negative index, which throws.
         int packed = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
         ClientHelper.setIntField(BitUtil.lookupEntry(packed, -2036911206), LookupTables.frameBuffers[packed >> 16], frame, 307541832);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ah.eu(" + ')');
      }
   }

   static final void pushSessionLookup(ScriptState3 frame, byte dummy) {
      try {
         int index = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
         // Writes back what keybindPrimary.canCombine returns for the index read from the stack.
         frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.keybindPrimary.canCombine(index, -1984524215);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ah.atz(" + ')');
      }
   }

   static final int resolveMovement(PlayerEntity entity, int dummy) {
      try {
         // An entity whose idle limit reads as zero gets no facing and no movement step; 0 is
         // returned at once.
         if (entity.idleLimit * -1332942937 == 0) {
            return 0;
         } else {
            if (-192823657 * entity.animationSpeed != -1) {
               PlayerEntity target = null;
               // Ids below 32768 (the char literal) name entries in client.entityMap, and ids from
               // 32768 up name player slots, so id 32770 picks client.players[2]. A missing map
               // entry or an empty slot leaves target null and skips the turn.
               if (-192823657 * entity.animationSpeed < '耀') {
                  StringNode node = (StringNode) client.entityMap.get(entity.animationSpeed * -192823657);
                  if (node != null) {
                     target = (PlayerEntity) node.value;
                  }
               } else if (-192823657 * entity.animationSpeed >= '耀') {
                  target = client.players[entity.animationSpeed * -192823657 - 32768];
               }

               if (target != null) {
                  Geometry delta = Geometry.delta(entity.getLocation().position, target.getLocation().position);
                  int dx = (int) delta.x;
                  int dy = (int) delta.z;
                  // atan2 gives radians, and the factor maps a full 2π turn onto 16384 units; the
                  // mask wraps negatives into 0..16383. So dx 1, dy 0 gives 4096, and dx -1, dy 0
                  // gives -4096, masked to 12288. A zero delta is skipped because it has no
                  // direction.
                  if (dx != 0 || 0 != dy) {
                     entity.faceTowards((int) (Math.atan2(dx, dy) * 2607.5945876176133) & 16383, 595279645);
                  }
               }
            }

            if (entity instanceof ActorEntity) {
               ActorEntity actor = (ActorEntity) entity;
               // A stored direction is applied only when no emote is running or catch-up steps
               // remain, and the field is then overwritten with a fixed value.
               if (-1 != -1354317153 * actor.lastActionTick && (0 == -207305481 * actor.emoteTicks || -894815969 * actor.catchUpSteps > 0)) {
                  actor.faceTowards(-1354317153 * actor.lastActionTick, 595279645);
                  actor.lastActionTick = 1390683809;
               }
            } else if (entity instanceof NpcEntity) {
               NpcEntity npc = (NpcEntity) entity;
               // An NPC turns toward a stored target tile. The tile fields and the scene base tile
               // from sceneView.getTile are converted into the units of position, and the
               // difference gives the angle as above.
               if (npc.maxSpeed * -493705655 != -1 && (0 == npc.emoteTicks * -207305481 || npc.catchUpSteps * -894815969 > 0)) {
                  Geometry position = npc.getLocation().position;
                  TileCoord base = client.sceneView.getTile(-973132801);
                  int dx = (int) position.x - (npc.maxSpeed * -1834596096 - 271714048 * base.x - base.x * 271714048);
                  int dy = (int) position.z - (597833472 * npc.maxHealth - -187815680 * base.y - -187815680 * base.y);
                  if (0 != dx || dy != 0) {
                     npc.faceTowards((int) (Math.atan2(dx, dy) * 2607.5945876176133) & 16383, 595279645);
                  }

                  npc.maxSpeed = 100783111;
               }
            }

            // Movement advances whether or not a turn happened, and its result is the method's
            // return value.
            return entity.advanceMovement(1923885651);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ah.hg(" + ')');
      }
   }

   /** resolveMovement (ah.hg) under the name that SceneRenderer3's first-commit lines call it by. */
   static int resolveInteraction(PlayerEntity entity, int dummy) {
      return resolveMovement(entity, dummy);
   }

   static void addPlayerOptions(ActorEntity actor, boolean compact, short dummy) {
      try {
         // No entries are built once Flags2.delayTicks reads 402 or more.
         if (-978707373 * Flags2.delayTicks >= 402) {
            return;
         }

         String label;
         if (ClientState.localPlayer == actor) {
            // The local player gets only a target-mode entry, and only when bit 16 of the sort
            // flags is set; none of the normal options are added for it.
            if (client.targetModeActive && (-294942985 * SortUtil.sortCount & 16) != 0) {
               ValueOps.queueEntry(client.targetName, client.targetLabel + " " + TextureUtil.useSeparator + " " + RandomOffsets.colorTag(16777215, (byte) 7) + StringTable.labelFull.format(TypeKind.sharedPool, 1710570468), Mouse.targetCursor * -1332897083, 16, -1, 0L, 0, 0, true, false, actor.index * 646276877, false, 65535);
            }
         } else {
            // animLoop chooses the label: zero gives the name plus a coloured level, -1 gives the
            // bare name, and any other value gives the name plus that value after labelName.
            if (0 == -1807732611 * actor.animLoop) {
               boolean levelColored = true;
               // getDifferenceColour is skipped when both players have an animEnd other than -1
               // and the gap between their rotationSpeed values exceeds the smaller animEnd. With
               // values 70 and 80 and animEnds 5 and 8, the gap of 10 exceeds 5, so the fixed
               // colorTag is used instead.
               if (ClientState.localPlayer.animEnd * 460744301 != -1 && 460744301 * actor.animEnd != -1) {
                  int range = 460744301 * ClientState.localPlayer.animEnd < actor.animEnd * 460744301 ? 460744301 * ClientState.localPlayer.animEnd : 460744301 * actor.animEnd;
                  int levelDiff = ClientState.localPlayer.rotationSpeed * 1252943875 - 1252943875 * actor.rotationSpeed;
                  if (levelDiff < 0) {
                     levelDiff = -levelDiff;
                  }

                  if (levelDiff > range) {
                     levelColored = false;
                  }
               }

               String levelPrefix;
               if (client.game == ClientMode.NORMAL) {
                  levelPrefix = StringTable.labelGuest.format(TypeKind.sharedPool, 1689028109);
               } else {
                  levelPrefix = StringTable.labelMember.format(TypeKind.sharedPool, 2026118997);
               }

               // A rotationSpeed below spawnFrame is shown with the shortfall appended, so 90
               // against a spawnFrame of 100 reads "90+10".
               if (actor.rotationSpeed * 1252943875 >= -1630550347 * actor.spawnFrame) {
                  label = actor.getFullDisplayName(true, -482338558) + (levelColored ? LoginManager.getDifferenceColour(actor.rotationSpeed * 1252943875, 1252943875 * ClientState.localPlayer.rotationSpeed, -550693984) : RandomOffsets.colorTag(16777215, (byte) 7)) + Checks2.openTag + levelPrefix + 1252943875 * actor.rotationSpeed + Checks2.closeTag;
               } else {
                  label = actor.getFullDisplayName(true, 1622833036) + (levelColored ? LoginManager.getDifferenceColour(1252943875 * actor.rotationSpeed, ClientState.localPlayer.rotationSpeed * 1252943875, -550693984) : RandomOffsets.colorTag(16777215, (byte) 7)) + Checks2.openTag + levelPrefix + 1252943875 * actor.rotationSpeed + "+" + (actor.spawnFrame * -1630550347 - 1252943875 * actor.rotationSpeed) + Checks2.closeTag;
               }
            } else if (-1807732611 * actor.animLoop == -1) {
               label = actor.getFullDisplayName(true, -1639370776);
            } else {
               label = actor.getFullDisplayName(true, -281984697) + Checks2.openTag + StringTable.labelName.format(TypeKind.sharedPool, 1651525601) + actor.animLoop * -1807732611 + Checks2.closeTag;
            }

            boolean overridden = false;
            // A linked definition with solidFace replaces the whole label with its own name,
            // adding its combat level when that is non-zero, and marks the label overridden. That
            // flag later changes the text colour and suppresses both the compact entry and the
            // listener rename.
            if (-529087035 * actor.definition.linkedModelId != -1) {
               MenuWidget def = ClientHooksAlt.sharedCache.lookupDef(-529087035 * actor.definition.linkedModelId, (byte) -6);
               if (def.solidFace) {
                  overridden = true;
                  label = ClientHooksAlt.sharedCache.lookupDef(actor.definition.linkedModelId * -529087035, (byte) -79).name;
                  if (0 != def.combatLevel * -388240931) {
                     String levelPrefix;
                     if (client.game == ClientMode.NORMAL) {
                        levelPrefix = StringTable.labelGuest.format(TypeKind.sharedPool, 1858670700);
                     } else {
                        levelPrefix = StringTable.labelMember.format(TypeKind.sharedPool, 1578533280);
                     }

                     label = label + LoginManager.getDifferenceColour(def.combatLevel * -388240931, 1252943875 * ClientState.localPlayer.rotationSpeed, -550693984) + Checks2.openTag + levelPrefix + def.combatLevel * -388240931 + Checks2.closeTag;
                  }
               }
            }

            // Target mode adds a priority-15 entry when not compact and bit 8 of the sort flags is
            // set.
            if (client.targetModeActive && !compact && 0 != (SortUtil.sortCount * -294942985 & 8)) {
               ValueOps.queueEntry(client.targetName, client.targetLabel + " " + TextureUtil.useSeparator + " " + RandomOffsets.colorTag(16777215, (byte) 7) + label, Mouse.targetCursor * -1332897083, 15, -1, 646276877 * actor.index, 0, 0, true, false, actor.index * 646276877, false, 65535);
            }

            if (!compact) {
               // Options are queued from slot 7 down to 0, and empty slots are skipped.
               for (int index = 7; index >= 0; --index) {
                  if (client.playerOptions[index] != null) {
                     int bonus = 0;
                     // The option matching labelPriorityOption in NORMAL mode earns the 2000 bonus
                     // when chatPriority is set and the target's rotationSpeed is higher. The
                     // animSequence check that follows overrides this: when both sequences are
                     // non-zero, the bonus becomes 2000 if they are equal and 0 otherwise. dirty2
                     // can grant the bonus only when one of the sequences is zero.
                     if (ClientMode.NORMAL == client.game && client.playerOptions[index].equalsIgnoreCase(StringTable.labelPriorityOption.format(TypeKind.sharedPool, 1771492238))) {
                        if (client.chatPriority && 1252943875 * actor.rotationSpeed > 1252943875 * ClientState.localPlayer.rotationSpeed) {
                           bonus = 2000;
                        }

                        if (0 != 1758637785 * ClientState.localPlayer.animSequence && actor.animSequence * 1758637785 != 0) {
                           if (1758637785 * ClientState.localPlayer.animSequence == 1758637785 * actor.animSequence) {
                              bonus = 2000;
                           } else {
                              bonus = 0;
                           }
                        } else if (actor.dirty2) {
                           bonus = 2000;
                        }
                     } else if (client.playerOptionFlags[index]) {
                        bonus = 2000;
                     }

                     // The sum is narrowed to short, so chatIcons 10 plus the bonus gives 2010,
                     // while a sum past 32767 would wrap to a negative value.
                     short priority = (short) (bonus + client.chatIcons[index]);
                     // A playerOptionCursors entry of -1 falls back to the default cursor.
                     // Overridden labels use 16776960 instead of 16777215 as their text colour.
                     int color = client.playerOptionCursors[index] != -1 ? client.playerOptionCursors[index] : -1091298011 * client.defaultCursor;
                     int textColor = overridden ? 16776960 : 16777215;
                     ValueOps.queueEntry(client.playerOptions[index], RandomOffsets.colorTag(textColor, (byte) 7) + label, color, priority, -1, 646276877 * actor.index, 0, 0, true, false, 646276877 * actor.index, false, 65535);
                  }
               }
            } else if (!overridden) {
               ValueOps.queueEntry(RandomOffsets.colorTag(13421772, (byte) 7) + label, "", -1, -1, 0, 0L, 0, 0, false, true, 646276877 * actor.index, false, 65535);
            }

            if (!compact && !overridden) {
               // Only the first listener whose counter reads 23 is renamed; the break stops the
               // scan there.
               for (Listener listener = (Listener) Flags2.entityList.first((byte) 45); null != listener; listener = (Listener) Flags2.entityList.next((byte) 77)) {
                  if (listener.counter * 192094903 == 23) {
                     listener.name = RandomOffsets.colorTag(16777215, (byte) 7) + label;
                     break;
                  }
               }
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ah.bj(" + ')');
      }
   }

   static final void pushReachable(ScriptState3 frame, int dummy) {
      try {
         // usePrimary picks which cursor checks the key against the watcher's sequence model. A
         // true result is written back as 1 and false as 0.
         int key = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
         NodeCursor cursor;
         if (frame.usePrimary) {
            cursor = frame.primary;
         } else {
            cursor = frame.secondary;
         }

         frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = cursor.attachChecked(frame.watcher.sequenceModel, key, -1, -1632842612) ? 1 : 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ah.auq(" + ')');
      }
   }
}
