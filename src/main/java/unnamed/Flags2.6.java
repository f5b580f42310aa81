package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Static view and picking state shared by the scene menu builder, plus helpers for string sizing
 * and reusing pooled script states.
 */
public class Flags2 {

   static int offsetY;
   static int updateTick;
   static final int EVENT_KIND_CLICK = 501;
   static NodeTable2 entryCache;
   static NodeList primaryEntries;
   static int offsetX;
   static int viewportWidth;
   static Vector2 projectionMatrix;
   static Camera modelMatrix;
   static float[] colorBuffer;
   static int viewportHeight;


   /**
    * Builds the menu entries for a mouse position: a tile option from a ray cast into the scene,
    * then options for each hit tester under the cursor. Negative coordinates, a missing projection
    * or no current scene add nothing.
    */
   static void addPickOptions(RenderDevice device, int mouseX, int mouseY, byte unused) {
      try {
         if(mouseX < 0 || mouseY < 0) {
            return;
         }

         if(null == Flags2.projectionMatrix) {
            return;
         }

         TileCoord baseTile = client.engine.currentTile(-896232389);
         Vector2 matrix = device.matrix();
         ModeKind.applyViewport(device, (byte)0);
         // The combined model and projection matrix is inverted so transformPoint maps normalized
         // device coordinates back to world space; the order of the multiply matters.
         matrix.copyFrom(Flags2.modelMatrix);
         matrix.multiplyBy(Flags2.projectionMatrix);
         matrix.invert();
         // Mouse position made relative to the viewport origin before it is normalized.
         int localX = mouseX - Flags2.offsetX * 176899801;
         int localY = mouseY - Flags2.offsetY * 325256689;
         if(client.engine.currentScene(1051200681) == null) {
            return;
         }

         // The tile option is built unless pickingMode is on with the 64 bit of the scaled
         // sortCount clear.
         if(!client.pickingMode || 0 != (SortUtil.sortCount * -294942985 & 64)) {
            int pickTileX = -1;
            int pickTileY = -1;
            // Unproject the mouse position into a ray between the near and far planes.
            float ndcX = 2.0F * (float)localX / (float)(-586716541 * Flags2.viewportWidth) - 1.0F;
            float ndcY = 2.0F * (float)localY / (float)(1498512947 * Flags2.viewportHeight) - 1.0F;
            matrix.transformPoint(ndcX, ndcY, -1.0F, Flags2.colorBuffer);
            // Perspective divide by w gives the world point on the near plane; the far point
            // follows at z = 1.
            float nearX = Flags2.colorBuffer[0] / Flags2.colorBuffer[3];
            float nearY = Flags2.colorBuffer[1] / Flags2.colorBuffer[3];
            float nearZ = Flags2.colorBuffer[2] / Flags2.colorBuffer[3];
            matrix.transformPoint(ndcX, ndcY, 1.0F, Flags2.colorBuffer);
            float farX = Flags2.colorBuffer[0] / Flags2.colorBuffer[3];
            float farY = Flags2.colorBuffer[1] / Flags2.colorBuffer[3];
            float farZ = Flags2.colorBuffer[2] / Flags2.colorBuffer[3];
            // A fraction above 0 is taken as a hit along the ray; otherwise the tile stays -1 and
            // no tile option is queued.
            float hitFraction = DefinitionCache2.traceLineFraction(nearX, nearY, nearZ, farX, farY, farZ, 4, (short)800);
            if(hitFraction > 0.0F) {
               float deltaX = farX - nearX;
               float deltaZ = farZ - nearZ;
               int hitX = (int)(nearX + deltaX * hitFraction);
               int hitZ = (int)(nearZ + hitFraction * deltaZ);
               // Ray hit converted to a tile, offset by half the player's footprint. With a radius
               // of 1 the offset is 0, so hitX 1300 gives 1300 >> 9 = 2.
               pickTileX = hitX + (ClientState.localPlayer.getViewRadius((short)128) - 1 << 8) >> 9;
               pickTileY = hitZ + (ClientState.localPlayer.getViewRadius((short)128) - 1 << 8) >> 9;
               int plane = ((ActorEntity)ClientState.localPlayer).plane;
               if(plane < 3 && (client.engine.collisions(82339231).flags[1][hitX >> 9][hitZ >> 9] & 2) != 0) {
                  ++plane;
               }
            }

            // Both tile coordinates must be set by a hit.
            if(-1 != pickTileX && pickTileY != -1) {
               if(client.pickingMode && (SortUtil.sortCount * -294942985 & 64) != 0) {
                  // With no target found, target mode is cleared instead of queueing the option.
                  if(GraphicsContext.lookupTarget(1538154085 * ClientConfig.counter, -1507778839 * client.keyState, (byte)0) == null) {
                     CanvasRenderer.clearTargetMode(-1995604446);
                  } else {
                     TextUtil.queueEntry(client.chatTarget, " " + TextureUtil.separator + " ", Mouse.clickX * -1332897083, 59, -1, 0L, pickTileX, pickTileY, true, false, pickTileX << 32 | pickTileY, true, '\uffff');
                  }
               } else {
                  if(DebugFlags.debugEnabled) {
                     TextUtil.queueEntry(StringTable.table.get(TypeKind.sharedPool, 1572823583), "", -1, 60, -1, 0L, pickTileX, pickTileY, true, false, pickTileX << 32 | pickTileY, true, '\uffff');
                  }

                  TextUtil.queueEntry(MenuLabels.defaultName, "", client.cursorSlot * -1938103249, 23, -1, 0L, pickTileX, pickTileY, true, false, pickTileX << 32 | pickTileY, true, '\uffff');
               }
            }
         }

         TaskQueue taskQueue = client.engine.currentScene(1679089717).tasks;
         int testX = mouseX;
         int testY = mouseY;
         Iterator<SceneHitTester> iterator = ((List<SceneHitTester>)taskQueue.entries).iterator();

         // Only returns once every tester has been visited.
         while(true) {
            SceneHitTester tester;
            do {
               if(!iterator.hasNext()) {
                  return;
               }

               // A tester is skipped unless its hit test passes; the plane check applies only
               // outside debugMode, because && binds tighter than ||.
               tester = (SceneHitTester)iterator.next();
            } while(!client.debugMode && ((ActorEntity)ClientState.localPlayer).plane != ((TileGridBase)tester.hitData).plane || !tester.checkHitGuarded(device, testX, testY, -516362709));

            int entityX = 0;
            int entityY = 0;
            // Actor2 keeps its own tile; other hits derive it from position, for example x 1300 >>
            // 9 = 2.
            if(tester.hitData instanceof Actor2) {
               entityX = ((Actor2)tester.hitData).tileX;
               entityY = ((Actor2)tester.hitData).tileY;
            } else {
               Geometry position = tester.hitData.locate().pos;
               entityX = (int)position.x >> 9;
               entityY = (int)position.z >> 9;
            }

            Geometry center;
            int originX;
            int originZ;
            if(tester.hitData instanceof ActorEntity) {
               ActorEntity actor = (ActorEntity)tester.hitData;
               int size = actor.getViewRadius((short)128);
               center = actor.locate().pos;
               // Only when the actor stands exactly on its tile grid: also add everything it covers.
               if(0 == (size & 1) && ((int)center.x & 511) == 0 && ((int)center.z & 511) == 0 || 1 == (size & 1) && 256 == ((int)center.x & 511) && ((int)center.z & 511) == 256) {
                  // Origin is the footprint's corner, centre minus (size - 1) * 256. Size 2
                  // centred at x 1024 gives origin 768.
                  originX = (int)center.x - (actor.getViewRadius((short)128) - 1 << 8);
                  originZ = (int)center.z - (actor.getViewRadius((short)128) - 1 << 8);

                  for(int npcSlot = 0; npcSlot < 905056675 * client.npcCount; ++npcSlot) {
                     CacheNode node = (CacheNode)client.npcTable.get(client.npcIndexes[npcSlot]);
                     if(node != null) {
                        NpcEntity npc = (NpcEntity)node.value;
                        // syncTick equal to syncToken marks an entity already listed in this pass,
                        // so overlapping testers or footprints never add it twice.
                        if(client.syncToken != 49116153 * npc.syncTick && npc.active) {
                           Geometry npcPosition = npc.locate().pos;
                           int npcX = (int)npcPosition.x - (npc.definition.size * -1804406033 - 1 << 8);
                           int npcZ = (int)npcPosition.z - (-1804406033 * npc.definition.size - 1 << 8);
                           // Contained when the NPC's corner is not before the origin and it fits
                           // in the remaining tiles. With origin 768 and size 2, a size 1 NPC at
                           // 1280 is 1 tile in, and 1 <= 2 - 1, so it is listed.
                           if(npcX >= originX && npc.definition.size * -1804406033 <= actor.getViewRadius((short)128) - (npcX - originX >> 9) && npcZ >= originZ && npc.definition.size * -1804406033 <= actor.getViewRadius((short)128) - (npcZ - originZ >> 9)) {
                              boolean otherPlane = ((TileGridBase)tester.hitData).plane != ((ActorEntity)ClientState.localPlayer).plane;
                              UpdateLoop.showChatLine(npc, otherPlane, 1502743399);
                              npc.syncTick = -1149706679 * client.syncToken;
                           }
                        }
                     }
                  }

                  int playerCount = 1945694525 * WorldSync.activeCount;
                  int[] playerIndexes = WorldSync.playerIndexes;

                  for(int playerSlot = 0; playerSlot < playerCount; ++playerSlot) {
                     ActorEntity other = client.actors[playerIndexes[playerSlot]];
                     // The actor itself is skipped here and listed after the sweep.
                     if(null != other && 49116153 * other.syncTick != client.syncToken && other != actor && other.active) {
                        Geometry otherPosition = other.locate().pos;
                        int otherX = (int)otherPosition.x - (other.getViewRadius((short)128) - 1 << 8);
                        int otherZ = (int)otherPosition.z - (other.getViewRadius((short)128) - 1 << 8);
                        if(otherX >= originX && other.getViewRadius((short)128) <= actor.getViewRadius((short)128) - (otherX - originX >> 9) && otherZ >= originZ && other.getViewRadius((short)128) <= actor.getViewRadius((short)128) - (otherZ - originZ >> 9)) {
                           boolean otherPlane = ((ActorEntity)ClientState.localPlayer).plane != ((TileGridBase)tester.hitData).plane;
                           PlayerInteraction.applyInteraction(other, otherPlane, (short)-9982);
                           other.syncTick = -1149706679 * client.syncToken;
                        }
                     }
                  }
               }

               // Already listed, possibly by another tester in this pass.
               if(actor.syncTick * 49116153 == client.syncToken) {
                  continue;
               }

               boolean otherPlane = ((ActorEntity)ClientState.localPlayer).plane != ((TileGridBase)tester.hitData).plane;
               PlayerInteraction.applyInteraction(actor, otherPlane, (short)-540);
               actor.syncTick = client.syncToken * -1149706679;
            }

            if(tester.hitData instanceof NpcEntity) {
               NpcEntity npc = (NpcEntity)tester.hitData;
               // An NPC with no definition gets no options.
               if(null != npc.definition) {
                  center = npc.locate().pos;
                  if((-1804406033 * npc.definition.size & 1) == 0 && ((int)center.x & 511) == 0 && 0 == ((int)center.z & 511) || 1 == (npc.definition.size * -1804406033 & 1) && 256 == ((int)center.x & 511) && 256 == ((int)center.z & 511)) {
                     originX = (int)center.x - (-1804406033 * npc.definition.size - 1 << 8);
                     originZ = (int)center.z - (npc.definition.size * -1804406033 - 1 << 8);

                     for(int npcSlot = 0; npcSlot < 905056675 * client.npcCount; ++npcSlot) {
                        CacheNode node = (CacheNode)client.npcTable.get(client.npcIndexes[npcSlot]);
                        if(null != node) {
                           NpcEntity other = (NpcEntity)node.value;
                           // The NPC itself is skipped here and listed after the sweep.
                           if(client.syncToken != other.syncTick * 49116153 && npc != other && other.active) {
                              Geometry otherPosition = other.locate().pos;
                              int otherX = (int)otherPosition.x - (-1804406033 * other.definition.size - 1 << 8);
                              int otherZ = (int)otherPosition.z - (-1804406033 * other.definition.size - 1 << 8);
                              if(otherX >= originX && other.definition.size * -1804406033 <= -1804406033 * npc.definition.size - (otherX - originX >> 9) && otherZ >= originZ && other.definition.size * -1804406033 <= -1804406033 * npc.definition.size - (otherZ - originZ >> 9)) {
                                 boolean otherPlane = ((TileGridBase)tester.hitData).plane != ((ActorEntity)ClientState.localPlayer).plane;
                                 UpdateLoop.showChatLine(other, otherPlane, 1502743399);
                                 other.syncTick = -1149706679 * client.syncToken;
                              }
                           }
                        }
                     }

                     int playerCount = 1945694525 * WorldSync.activeCount;
                     int[] playerIndexes = WorldSync.playerIndexes;

                     for(int playerSlot = 0; playerSlot < playerCount; ++playerSlot) {
                        ActorEntity player = client.actors[playerIndexes[playerSlot]];
                        if(player != null && 49116153 * player.syncTick != client.syncToken && player.active) {
                           Geometry playerPosition = player.locate().pos;
                           int playerX = (int)playerPosition.x - (player.getViewRadius((short)128) - 1 << 8);
                           int playerZ = (int)playerPosition.z - (player.getViewRadius((short)128) - 1 << 8);
                           if(playerX >= originX && player.getViewRadius((short)128) <= -1804406033 * npc.definition.size - (playerX - originX >> 9) && playerZ >= originZ && player.getViewRadius((short)128) <= -1804406033 * npc.definition.size - (playerZ - originZ >> 9)) {
                              boolean otherPlane = ((ActorEntity)ClientState.localPlayer).plane != ((TileGridBase)tester.hitData).plane;
                              PlayerInteraction.applyInteraction(player, otherPlane, (short)11948);
                              player.syncTick = -1149706679 * client.syncToken;
                           }
                        }
                     }
                  }

                  if(49116153 * npc.syncTick == client.syncToken) {
                     continue;
                  }

                  boolean otherPlane = ((ActorEntity)ClientState.localPlayer).plane != ((TileGridBase)tester.hitData).plane;
                  UpdateLoop.showChatLine(npc, otherPlane, 1502743399);
                  npc.syncTick = -1149706679 * client.syncToken;
               }
            }

            if(tester.hitData instanceof SceneObjectDef) {
               // Scene-local tile plus the base tile gives world coordinates for the tile lookup.
               int worldX = entityX + 1292907015 * baseTile.x;
               int worldY = entityY + baseTile.y * -1426797015;
               // Tile key packs plane, y and x.
               int key = ((TileGridBase)tester.hitData).plane << 28 | worldY << 14 | worldX;
               Tile tile = (Tile)client.tileTable.get(key);
               if(null != tile) {
                  int index = 0;
                  // Every object on the tile gets options, not only the one that was hit.
                  Dimensions locNode = (Dimensions)tile.locList.head((byte)-77);

                  while(null != locNode) {
                     ObjectDefinition6 definition = ObjectLookup.defs.get(502456867 * locNode.width, 1645997039);
                     int nameColor;
                     if(definition.useAltModel) {
                        nameColor = 434882221 * definition.altModelId;
                     } else if(definition.hasTransform) {
                        nameColor = 1825063823 * LogoutState.sprites.baseId;
                     } else {
                        nameColor = LogoutState.sprites.fallbackId * 1921606467;
                     }

                     if(client.pickingMode && ((TileGridBase)tester.hitData).plane == ((ActorEntity)ClientState.localPlayer).plane) {
                        // A selected value exists only when pendingCount is not -1.
                        ValueNode selected = 1067066591 * ClientTask.pendingCount != -1?EntityDefinition.sharedBuffer.get(1067066591 * ClientTask.pendingCount, (byte)8):null;
                        // Use on objects needs the 1 bit of the scaled sortCount, and is offered
                        // when nothing is selected or the object's value differs from it.
                        if(0 != (-294942985 * SortUtil.sortCount & 1) && (selected == null || definition.findValue(1067066591 * ClientTask.pendingCount, -1065631195 * selected.value, 1239083291) != -1065631195 * selected.value)) {
                           TextUtil.queueEntry(client.chatTarget, client.chatPrefix + " " + TextureUtil.separator + " " + RandomOffsets.colorTag(nameColor, (byte)7) + definition.name, -1332897083 * Mouse.clickX, 17, -1, 502456867 * locNode.width, entityX, entityY, true, false, index, false, '\uffff');
                        }
                     }

                     if(((TileGridBase)tester.hitData).plane == ((ActorEntity)ClientState.localPlayer).plane) {
                        String[] actions = definition.actions;

                        // Slots are queued from last to first, so slot 0 is queued last.
                        for(int slot = actions.length - 1; slot >= 0; --slot) {
                           if(null != actions[slot]) {
                              int opcode = 0;
                              int cursorId = -1091298011 * client.defaultColor;
                              // Slots 0 to 4 map to opcodes 18 to 22 and slot 5 to 1004; any
                              // higher slot keeps 0.
                              if(slot == 0) {
                                 opcode = 18;
                              }

                              if(slot == 1) {
                                 opcode = 19;
                              }

                              if(2 == slot) {
                                 opcode = 20;
                              }

                              if(slot == 3) {
                                 opcode = 21;
                              }

                              if(slot == 4) {
                                 opcode = 22;
                              }

                              if(5 == slot) {
                                 opcode = 1004;
                              }

                              // A per-slot cursor replaces the default unless it is -1.
                              int slotCursor = definition.indexOf(slot, (byte)-107);
                              if(-1 != slotCursor) {
                                 cursorId = slotCursor;
                              }

                              TextUtil.queueEntry(actions[slot], RandomOffsets.colorTag(nameColor, (byte)7) + definition.name, cursorId, opcode, -1, 502456867 * locNode.width, entityX, entityY, true, false, index, false, '\uffff');
                           }
                        }
                     }

                     locNode = (Dimensions)tile.locList.next(144507864);
                     // The object's position in the tile list is passed as its entry identifier.
                     ++index;
                  }
               }
            }

            if(tester.hitData instanceof Actionable) {
               Actionable actionable = (Actionable)tester.hitData;
               TileLocation location = client.engine.definitions((byte)-27).lookup(actionable.getOffset(-727614503), 1066262937);
               // A location with transforms is resolved first; the result may be null, and then
               // the tester adds nothing.
               if(null != location.transforms) {
                  location = location.resolve(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1929414632);
               }

               if(location == null) {
                  continue;
               }

               if(client.pickingMode && ((ActorEntity)ClientState.localPlayer).plane == ((TileGridBase)tester.hitData).plane) {
                  ValueNode selected = -1 != 1067066591 * ClientTask.pendingCount?EntityDefinition.sharedBuffer.get(1067066591 * ClientTask.pendingCount, (byte)30):null;
                  // Use on actionables needs the 4 bit of the scaled sortCount, and the same
                  // selected-value test as objects.
                  if((-294942985 * SortUtil.sortCount & 4) != 0 && (selected == null || location.findSlot(ClientTask.pendingCount * 1067066591, selected.value * -1065631195, (byte)37) != -1065631195 * selected.value)) {
                     TextUtil.queueEntry(client.chatTarget, client.chatPrefix + " " + TextureUtil.separator + " " + RandomOffsets.colorTag(65535, (byte)7) + location.label, Mouse.clickX * -1332897083, 2, -1, ByteArrays.computeObjectKey(actionable, entityX, entityY, (short)15791), entityX, entityY, true, false, actionable.hashCode(), false, '\uffff');
                  }
               }

               if(((ActorEntity)ClientState.localPlayer).plane == ((TileGridBase)tester.hitData).plane) {
                  String[] options = location.menuActions;
                  if(null != options) {
                     for(int slot = options.length - 1; slot >= 0; --slot) {
                        if(options[slot] != null) {
                           int opcode = 0;
                           int cursorId = -1091298011 * client.defaultColor;
                           // Slots 0 to 3 map to opcodes 3 to 6, slot 4 to 1001 and slot 5 to
                           // 1002.
                           if(0 == slot) {
                              opcode = 3;
                           }

                           if(slot == 1) {
                              opcode = 4;
                           }

                           if(slot == 2) {
                              opcode = 5;
                           }

                           if(3 == slot) {
                              opcode = 6;
                           }

                           if(4 == slot) {
                              opcode = 1001;
                           }

                           if(5 == slot) {
                              opcode = 1002;
                           }

                           int slotCursor = location.indexOfOption(slot, -422456064);
                           if(slotCursor != -1) {
                              cursorId = slotCursor;
                           }

                           TextUtil.queueEntry(options[slot], RandomOffsets.colorTag(65535, (byte)7) + location.label, cursorId, opcode, -1, ByteArrays.computeObjectKey(actionable, entityX, entityY, (short)9506), entityX, entityY, true, false, actionable.hashCode(), false, '\uffff');
                        }
                     }
                  }
               }
            }
         }
      } catch (RuntimeException exception) {
         // Any runtime failure is rethrown wrapped with this method's tag.
         throw ErrorWrapper.wrapException(exception, "w.u(" + ')');
      }
   }

   /**
    * Length plus one for a terminator; "abc" gives 4. A null text fails and is rethrown wrapped.
    */
   public static int sizeWithTerminator(String text, int unused) {
      try {
         return text.length() + 1;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "w.k(" + ')');
      }
   }

   /**
    * Returns the next pooled state, growing the pool by one when the index reaches its end. States
    * are reused, never removed here, so the index must be reset elsewhere to start again.
    */
   static final ScriptState3 acquireFromPool(int unused) {
      try {
         if(ViewConstants.poolIndex * 956599569 == ViewConstants.pool.size()) {
            ViewConstants.pool.add(new ScriptState3());
         }

         ScriptState3 state = (ScriptState3)ViewConstants.pool.get(956599569 * ViewConstants.poolIndex);
         // Advances the scaled poolIndex by one slot.
         ViewConstants.poolIndex += 873464817;
         return state;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "w.t(" + ')');
      }
   }

}
